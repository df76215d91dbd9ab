package com.telvoro.sschat.c2c.bean.packet;

import java.io.Serializable;

/** A cash packet of the campaign list (cashpacket/v1/cash_packet_lists); status 0 not started, 1 open, 2 over. */
public class CashPacketBean implements Serializable {
    private String id;
    private String title;
    private long start_time;
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }
}
