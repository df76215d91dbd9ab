/*
 * Holds the member's payout card as string fields read through getters only, with no setters.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

/** The member's payout card (member/v1/member_bank/list). */
public class MyBankBean implements Serializable {
    private String address;
    /**
     * bank_id is text here, while BankListBean.id is an int, so matching a card to its bank needs
     * a conversion, for example "3" against 3.
     */
    private String bank_id;
    private String card;
    private String id;
    private String name;
    private String number;

    public String getAddress() {
        return address;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getCard() {
        return card;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
