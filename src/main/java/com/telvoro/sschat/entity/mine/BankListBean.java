package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

/** A bank the payout card can belong to (member/v1/withdraw/bank_list). */
public class BankListBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The picker shows the bank by its name. */
    @Override
    public String toString() {
        return name;
    }
}
