/*
 * Bean for a decoded password-recovery QR code. A JSON reader fills the snake_case fields by
 * matching names, and callers read model to choose how recovery proceeds.
 */
package com.ml.yunmonitord.model;

/**
 * Content of a device's password-recovery QR code (Gson, same key names). model 1 carries the
 * password itself; otherwise the recovery goes by phone or email.
 */
public class FindDevPwd {

    private String temp_password;
    /**
     * Boxed Integer, so a code without model leaves it null; check for null or use equals before
     * unboxing, since unboxing null throws.
     */
    private Integer model;
    private String phone;
    private String email;
    private String test_self;

    public String getTemp_password() {
        return temp_password;
    }

    public void setTemp_password(String temp_password) {
        this.temp_password = temp_password;
    }

    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTest_self() {
        return test_self;
    }

    public void setTest_self(String test_self) {
        this.test_self = test_self;
    }
}
