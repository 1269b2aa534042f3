/*
 * Carries the fields of a password-recovery exchange. Each constructor sets only the fields that
 * one step needs and leaves the rest null. There are no annotations, so a reflective JSON mapper
 * uses the capitalised field names themselves as keys, and there is no no-argument constructor.
 */
package com.ralrobex.sarthak.data.modal;

import java.io.Serializable;

public class ForgotRequest implements Serializable {
    private String Mobileno;
    private String Otp;
    private String Password;
    private String Username;

    /**
     * Only Username is set here; Mobileno, Otp and Password remain null.
     */
    public ForgotRequest(String username) {
        this.Username = username;
    }

    public ForgotRequest(String username, String mobileno) {
        this.Username = username;
        this.Mobileno = mobileno;
    }

    /**
     * Argument order is username, password, otp, and Mobileno stays null.
     */
    public ForgotRequest(String username, String password, String otp) {
        this.Username = username;
        this.Password = password;
        this.Otp = otp;
    }

    public String getMobileno() {
        return Mobileno;
    }

    public String getOtp() {
        return Otp;
    }

    public String getPassword() {
        return Password;
    }

    public String getUsername() {
        return Username;
    }

    public void setMobileno(String mobileno) {
        Mobileno = mobileno;
    }

    public void setOtp(String otp) {
        Otp = otp;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
