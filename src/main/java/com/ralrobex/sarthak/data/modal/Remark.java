/*
 * Holds one remark option read from JSON under snake_case keys: a name, a value and an office
 * distance, all strings.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class Remark {
    @SerializedName("remark_name")
    private String remarkName;

    @SerializedName("remark_value")
    private String remarkValue;

    @SerializedName("office_distance")
    private String officeDistance;

    /**
     * Leaves all three fields null, for a mapper or the setters to fill.
     */
    public Remark() {
    }

    /**
     * Takes the value first and the name second, the reverse of the field order above, and
     * officeDistance stays null.
     */
    public Remark(String remarkValue, String remarkName) {
        this.remarkValue = remarkValue;
        this.remarkName = remarkName;
    }

    public String getOfficeDistance() {
        return officeDistance;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getRemarkValue() {
        return remarkValue;
    }

    public void setOfficeDistance(String officeDistance) {
        this.officeDistance = officeDistance;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setRemarkValue(String remarkValue) {
        this.remarkValue = remarkValue;
    }
}
