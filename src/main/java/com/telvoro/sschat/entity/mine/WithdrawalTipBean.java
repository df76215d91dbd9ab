/*
 * Holds the withdrawal notes text and one String per payout way (agent, alipay, bank, purse,
 * wechat), all read through getters only.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

/** Withdrawal notes and which payout ways are open (member/v1/withdraw/cash_tip). */
public class WithdrawalTipBean implements Serializable {
    private String agent;
    /**
     * Each payout way is held as a String, so a screen must compare it as text to decide whether
     * that way is offered.
     */
    private String alipay;
    private String bank;
    private String content;
    private String purse;
    private String wechat;

    public String getAgent() {
        return agent;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getBank() {
        return bank;
    }

    public String getContent() {
        return content;
    }

    public String getPurse() {
        return purse;
    }

    public String getWechat() {
        return wechat;
    }
}
