/*
 * Describes one cash packet for its detail view. status is the only field with a setter, so code
 * can change the packet's state on the same object without loading a new one.
 */
package com.telvoro.sschat.c2c.bean.packet;

import java.io.Serializable;

/** One cash packet (cashpacket/v1/cash_packet_details): when it opens, whether the member took it, and what to share. */
public class CashPacketDetailBean implements Serializable {
    private String id;
    private int status;
    private long start_time;
    /**
     * Sent alongside start_time in the same long form. A difference between the two, such as 1000
     * − 940 = 60, does not depend on the device clock.
     */
    private long server_time;
    private int receive_status;
    /**
     * The received amount stays a string as sent.
     */
    private String receive_price;
    private int is_couple;
    /**
     * Share details use a bean type from another package.
     */
    private com.bean.ShareInfoBean share_info;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public String getReceive_price() {
        return receive_price;
    }

    public int getIs_couple() {
        return is_couple;
    }

    public com.bean.ShareInfoBean getShare_info() {
        return share_info;
    }
}
