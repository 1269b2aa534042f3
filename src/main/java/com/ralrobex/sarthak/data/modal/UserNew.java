/*
 * Holds a user's profile as read from JSON: identity and contact data, office and area codes, role
 * and designation, attendance times and messages, shift settings, location, pictures and flags.
 * Gson fills each field from the key in its annotation. The accessors only read and write those
 * fields, except getFaceidentityPicture, which turns null into an empty string. Primitive fields
 * fall back to 0 or false when their key is absent, while boxed and reference fields stay null, so
 * callers must know which group a field is in before unboxing it.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserNew {
    @SerializedName("AccessToken")
    private String accessToken;
    /**
     * Stored as an int, so an absent "user_activity_mandatory" key gives 0, and any other number
     * is kept exactly as sent.
     */
    @SerializedName("user_activity_mandatory")
    private int activityMandatory;
    /**
     * These two keys are lowercase with underscores, and the Java names copy them. That is why
     * accessors such as getAlert_check_in_msg follow the key and not Java naming.
     */
    @SerializedName("alert_check_in_msg")
    private String alert_check_in_msg;
    @SerializedName("alert_check_out_msg")
    private String alert_check_out_msg;

    @SerializedName("Block")
    private String block;

    /**
     * BlockName is an Integer while Block is a String, and TehsilName and Tehsil split the same
     * way. Either one may be null when its key is missing.
     */
    @SerializedName("BlockName")
    private Integer blockName;

    /**
     * Check-in and check-out stay as the Strings that were sent; no time parsing happens in this
     * class.
     */
    @SerializedName("CheckIn")
    private String checkIn;

    @SerializedName("CheckOut")
    private String checkOut;

    /**
     * A nested object that Gson builds from the "ContactUs" key, or null when the key is absent.
     */
    @SerializedName("ContactUs")
    private ContactUs contactUs;

    @SerializedName("Designation")
    private String designation;

    @SerializedName("DesignationID")
    private Integer designationID;

    @SerializedName("District")
    private String district;

    @SerializedName("DistrictCode")
    private Integer districtCode;

    @SerializedName("EmailID")
    private String emailID;
    /**
     * The key starts in lowercase, "faceidentityPicture", unlike most keys here, and its getter
     * never returns null.
     */
    @SerializedName("faceidentityPicture")
    private String faceidentityPicture;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("GenderID")
    private Integer genderID;
    /**
     * A boxed Boolean has three states: true, false, or null when the key is missing. An if on
     * getIsOfficeLocationMarked() therefore throws a NullPointerException in the null case.
     */
    @SerializedName("IsOfficeLocationMarked")
    private Boolean isOfficeLocationMarked;
    /**
     * Primitive, so an absent "Isfaceactive" key reads as false.
     */
    @SerializedName("Isfaceactive")
    private boolean Isfaceactive;
    @SerializedName("LoginId")
    private String LoginId;
    @SerializedName("MinimumNumberOfTour")
    private Integer minimumNumberOfTour;
    /**
     * Kept as a String, so leading zeros and a plus sign survive.
     */
    @SerializedName("MobileNumber")
    private String mobileNumber;
    /**
     * The key "multishiftlst" is all lowercase, while Update reads the same list type from
     * "Multishiftlst", and Gson will not match one key to the other. The list is null if the key
     * is absent and may be empty otherwise.
     */
    @SerializedName("multishiftlst")
    private List<MultiShift> multiShift;
    @SerializedName("Office")
    private String office;
    @SerializedName("OfficeID")
    private Integer officeID;
    @SerializedName("OfficeLocation")
    private String officeLocation;
    @SerializedName("ProfilePicture")
    private String profilePicture;
    @SerializedName("Role")
    private String role;
    @SerializedName("RoleID")
    private Integer roleID;
    /**
     * SelectedShift and ShiftFlag default to 0 and false when their keys are absent, while the two
     * shift-time Strings below them default to null.
     */
    @SerializedName("SelectedShift")
    private int SelectedShift;
    @SerializedName("IsShift_flag")
    private boolean ShiftFlag;
    @SerializedName("Shift_Check_In_Time")
    private String Shift_Check_In_Time;
    @SerializedName("Shift_Check_out_Time")
    private String Shift_Check_out_Time;
    @SerializedName("Tehsil")
    private String tehsil;

    @SerializedName("TehsilName")
    private Integer tehsilName;

    /**
     * The field is a primitive int, but getUserID and setUserID use Integer: reading boxes the
     * value and writing unboxes it.
     */
    @SerializedName("UserID")
    private int userID;

    @SerializedName("Username")
    private String username;

    /**
     * Read from "is_last_shift_cons_next"; as an int it is 0 whenever the key is missing.
     */
    @SerializedName("is_last_shift_cons_next")
    private int lastShiftNext;

    @SerializedName("lat")
    private String lat;
    /**
     * The key is "_long" with a leading underscore, and the field and its accessors get_long and
     * set_long copy that name; it pairs with the "lat" key above.
     */
    @SerializedName("_long")
    private String _long;

    /**
     * midTime and multiShiftEnable are ints read from "mid_time" and "user_multi_shift"; each
     * becomes 0 when its key is absent.
     */
    @SerializedName("mid_time")
    private int midTime;
    @SerializedName("user_multi_shift")
    private int multiShiftEnable;
    @SerializedName("UUID")
    private String UUID;

    public String getAccessToken() {
        return accessToken;
    }

    public int getActivityMandatory() {
        return activityMandatory;
    }

    public String getAlert_check_in_msg() {
        return alert_check_in_msg;
    }

    public String getAlert_check_out_msg() {
        return alert_check_out_msg;
    }

    public String getBlock() {
        return block;
    }

    public Integer getBlockName() {
        return blockName;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public ContactUs getContactUs() {
        return contactUs;
    }

    public String getDesignation() {
        return designation;
    }

    public Integer getDesignationID() {
        return designationID;
    }

    public String getDistrict() {
        return district;
    }

    public Integer getDistrictCode() {
        return districtCode;
    }

    public String getEmailID() {
        return emailID;
    }

    /**
     * Returns "" in place of null, so callers can call String methods on the result directly. As a
     * result, an empty string stands both for a missing key and for an empty value in the JSON.
     */
    public String getFaceidentityPicture() {
        if (faceidentityPicture == null) {
            return "";
        } else {
            return faceidentityPicture;
        }
    }

    public String getGender() {
        return gender;
    }

    public Integer getGenderID() {
        return genderID;
    }

    public Boolean getIsOfficeLocationMarked() {
        return isOfficeLocationMarked;
    }

    public int getLastShiftNext() {
        return lastShiftNext;
    }

    public String getLat() {
        return lat;
    }

    public String getLoginId() {
        return LoginId;
    }

    /**
     * Returns the raw int from "mid_time"; this class checks no unit or range for it.
     */
    public int getMidTime() {
        return midTime;
    }

    public Integer getMinimumNumberOfTour() {
        return minimumNumberOfTour;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public List<MultiShift> getMultiShift() {
        return multiShift;
    }

    public int getMultiShiftEnable() {
        return multiShiftEnable;
    }

    public String getOffice() {
        return office;
    }

    public Integer getOfficeID() {
        return officeID;
    }

    public String getOfficeLocation() {
        return officeLocation;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getRole() {
        return role;
    }

    public Integer getRoleID() {
        return roleID;
    }

    public int getSelectedShift() {
        return SelectedShift;
    }

    public String getShift_Check_In_Time() {
        return Shift_Check_In_Time;
    }

    public String getShift_Check_out_Time() {
        return Shift_Check_out_Time;
    }

    public String getTehsil() {
        return tehsil;
    }

    public Integer getTehsilName() {
        return tehsilName;
    }

    public String getUUID() {
        return UUID;
    }

    /**
     * Boxes the int field, so the result is never null, and a user whose key was missing reads as
     * 0.
     */
    public Integer getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String get_long() {
        return _long;
    }

    public boolean isIsfaceactive() {
        return Isfaceactive;
    }

    public boolean isShiftFlag() {
        return ShiftFlag;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setActivityMandatory(int activityMandatory) {
        this.activityMandatory = activityMandatory;
    }

    public void setAlert_check_in_msg(String alert_check_in_msg) {
        this.alert_check_in_msg = alert_check_in_msg;
    }

    public void setAlert_check_out_msg(String alert_check_out_msg) {
        this.alert_check_out_msg = alert_check_out_msg;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setBlockName(Integer blockName) {
        this.blockName = blockName;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setContactUs(ContactUs contactUs) {
        this.contactUs = contactUs;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDesignationID(Integer designationID) {
        this.designationID = designationID;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCode(Integer districtCode) {
        this.districtCode = districtCode;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    /**
     * Stores null unchanged; only the getter maps it to "".
     */
    public void setFaceidentityPicture(String faceidentityPicture) {
        this.faceidentityPicture = faceidentityPicture;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderID(Integer genderID) {
        this.genderID = genderID;
    }

    public void setIsOfficeLocationMarked(Boolean isOfficeLocationMarked) {
        this.isOfficeLocationMarked = isOfficeLocationMarked;
    }

    public void setIsfaceactive(boolean isfaceactive) {
        this.Isfaceactive = isfaceactive;
    }

    public void setLastShiftNext(int lastShiftNext) {
        this.lastShiftNext = lastShiftNext;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLoginId(String loginId) {
        LoginId = loginId;
    }

    public void setMidTime(int midTime) {
        this.midTime = midTime;
    }

    public void setMinimumNumberOfTour(Integer minimumNumberOfTour) {
        this.minimumNumberOfTour = minimumNumberOfTour;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getMultiShift.
     */
    public void setMultiShift(List<MultiShift> multiShift) {
        this.multiShift = multiShift;
    }

    public void setMultiShiftEnable(int multiShiftEnable) {
        this.multiShiftEnable = multiShiftEnable;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public void setOfficeID(Integer officeID) {
        this.officeID = officeID;
    }

    public void setOfficeLocation(String officeLocation) {
        this.officeLocation = officeLocation;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleID(Integer roleID) {
        this.roleID = roleID;
    }

    public void setSelectedShift(int selectedShift) {
        SelectedShift = selectedShift;
    }

    public void setShiftFlag(boolean shiftFlag) {
        ShiftFlag = shiftFlag;
    }

    public void setShift_Check_In_Time(String shift_Check_In_Time) {
        Shift_Check_In_Time = shift_Check_In_Time;
    }

    public void setShift_Check_out_Time(String shift_Check_out_Time) {
        Shift_Check_out_Time = shift_Check_out_Time;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public void setTehsilName(Integer tehsilName) {
        this.tehsilName = tehsilName;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    /**
     * Auto-unboxes into the int field, so setUserID(null) throws a NullPointerException before
     * anything is assigned.
     */
    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void set_long(String _long) {
        this._long = _long;
    }
}
