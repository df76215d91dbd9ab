/*
 * Holds an address string and an attention string, can be Java-serialized, and prints both through
 * toString.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;

public class PayAddressBean implements Serializable {

    private String address;
    private String attention;

    public String getAddress() {
        return address;
    }

    public String getAttention() {
        return attention;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, even null: address "A" alone prints
        // PayAddressBean{address='A', attention='null'}.
        return "PayAddressBean{" +
                "address='" + address + '\'' +
                ", attention='" + attention + '\'' +
                '}';
    }
}
