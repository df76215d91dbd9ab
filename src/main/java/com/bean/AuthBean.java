package com.bean;

import java.io.Serializable;

/**
 * One verification of a member: its kind (type_info_id 1 phone, 2 ID card, 4 WeChat), whether it
 * passed (status "1"), whether it included the face check (is_bio) and the verified real name.
 */
public class AuthBean implements Serializable {
    private String type_info_id;
    private String status;
    private String is_bio;
    private String truename;

    public String getType_info_id() {
        return type_info_id;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_bio() {
        return is_bio;
    }

    public String getTruename() {
        return truename;
    }

    public void setType_info_id(String type_info_id) {
        this.type_info_id = type_info_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIs_bio(String is_bio) {
        this.is_bio = is_bio;
    }
}
