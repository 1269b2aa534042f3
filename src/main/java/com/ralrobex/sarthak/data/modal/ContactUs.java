/*
 * Describes one contact person together with the user id it belongs to. It can be built empty and
 * filled through setters, or built in one step through the six-argument constructor. The five
 * contact fields map to capitalised JSON keys, while userId keeps its own field name. Every value
 * is stored exactly as given, with no check of email or number format.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class ContactUs {
    /**
     * Boxed and unannotated, so it stays null after the empty constructor. Under Gson defaults, a
     * null field is left out of the written JSON.
     */
    private Integer userId;

    @SerializedName("ContactPersonName")
    private String contactPersonName;
    @SerializedName("ContactPersonEmailId")
    private String contactPersonEmailId;
    @SerializedName("ContactPersonMobileNumber")
    private String contactPersonMobileNumber;
    @SerializedName("ContactPersonDesignation")
    private String contactPersonDesignation;
    @SerializedName("ContactPersonRole")
    private String contactPersonRole;

    /**
     * Leaves every field null, so a reflective mapper can create the object first and then fill it
     * from JSON.
     */
    public ContactUs() {
    }

    /**
     * Arguments follow the field order: userId, name, email, mobile number, designation, role. All
     * five strings share one type, so swapping two at a call site still compiles and stores the
     * wrong value.
     */
    public ContactUs(Integer userId, String contactPersonName, String contactPersonEmailId, String contactPersonMobileNumber, String contactPersonDesignation, String contactPersonRole) {
        this.userId = userId;
        this.contactPersonName = contactPersonName;
        this.contactPersonEmailId = contactPersonEmailId;
        this.contactPersonMobileNumber = contactPersonMobileNumber;
        this.contactPersonDesignation = contactPersonDesignation;
        this.contactPersonRole = contactPersonRole;
    }

    public String getContactPersonDesignation() {
        return contactPersonDesignation;
    }

    public String getContactPersonEmailId() {
        return contactPersonEmailId;
    }

    public String getContactPersonMobileNumber() {
        return contactPersonMobileNumber;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getContactPersonRole() {
        return contactPersonRole;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setContactPersonDesignation(String contactPersonDesignation) {
        this.contactPersonDesignation = contactPersonDesignation;
    }

    public void setContactPersonEmailId(String contactPersonEmailId) {
        this.contactPersonEmailId = contactPersonEmailId;
    }

    public void setContactPersonMobileNumber(String contactPersonMobileNumber) {
        this.contactPersonMobileNumber = contactPersonMobileNumber;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setContactPersonRole(String contactPersonRole) {
        this.contactPersonRole = contactPersonRole;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
