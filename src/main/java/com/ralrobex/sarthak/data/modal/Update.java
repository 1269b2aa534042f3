/*
 * Models a JSON reply that carries a message, attendance details, a shift list and version fields:
 * whether a newer build exists, whether it must be installed, and where to get it. Gson fills the
 * fields directly through the annotated keys, not through the setters, so the getter names such as
 * isNewVersionAvailable play no part in parsing.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Update {

    @SerializedName("AttendanceInfo")
    private AttendanceInfo AttendanceInfo;
    @SerializedName("Message")
    private String Message;
    /**
     * The key is "Multishiftlst" with a capital M. Gson matches keys case-sensitively, so this key
     * is distinct from the lowercase "multishiftlst" that UserNew reads. The list stays null when
     * the key is missing.
     */
    @SerializedName("Multishiftlst")
    private List<MultiShift> multiShift;
    @SerializedName("NewVersionCode")
    private String NewVersionCode;
    @SerializedName("NewVersionName")
    private String NewVersionName;
    /**
     * Both flags are primitive booleans, so when either key is absent they stay false. A missing
     * key therefore reads as no new version and no forced update.
     */
    @SerializedName("IsNewVersionAvailable")
    private boolean IsNewVersionAvailable;
    @SerializedName("IsRequiredToForceUpdate")
    private boolean IsRequiredToForceUpdate;
    @SerializedName("UpdateUrl")
    private String UpdateUrl;

    public AttendanceInfo getAttendanceInfo() {
        return AttendanceInfo;
    }

    public String getMessage() {
        return Message;
    }

    public List<MultiShift> getMultiShift() {
        return multiShift;
    }

    public String getNewVersionCode() {
        return NewVersionCode;
    }

    public String getNewVersionName() {
        return NewVersionName;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public boolean isNewVersionAvailable() {
        return IsNewVersionAvailable;
    }

    public boolean isRequiredToForceUpdate() {
        return IsRequiredToForceUpdate;
    }

    public void setAttendanceInfo(AttendanceInfo attendanceInfo) {
        AttendanceInfo = attendanceInfo;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMultiShift(List<MultiShift> multiShift) {
        this.multiShift = multiShift;
    }

    public void setNewVersionAvailable(boolean newVersionAvailable) {
        IsNewVersionAvailable = newVersionAvailable;
    }

    public void setNewVersionCode(String newVersionCode) {
        NewVersionCode = newVersionCode;
    }

    public void setNewVersionName(String newVersionName) {
        NewVersionName = newVersionName;
    }

    public void setRequiredToForceUpdate(boolean requiredToForceUpdate) {
        IsRequiredToForceUpdate = requiredToForceUpdate;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }
}
