package com.telvoro.sschat.c2c.bean.packet;

import java.io.Serializable;

/** The couple cash packet on offer (cashpacket/v1/cash_packet_couple). */
public class CashCouplePacketBean implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
