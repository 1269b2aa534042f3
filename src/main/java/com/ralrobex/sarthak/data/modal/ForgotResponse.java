/*
 * Pairs a mobile number with an Integer verify value, both set through the single constructor and
 * changeable by setters. Because verify is boxed it may be null, so check it before unboxing it to
 * int.
 */
package com.ralrobex.sarthak.data.modal;

import java.io.Serializable;

public class ForgotResponse implements Serializable {
    private String mobile_number;
    private Integer verify;

    public ForgotResponse(String mobile_number, Integer verify) {
        this.mobile_number = mobile_number;
        this.verify = verify;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public Integer getVerify() {
        return verify;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setVerify(Integer verify) {
        this.verify = verify;
    }
}
