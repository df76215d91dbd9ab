/*
 * Wraps one page of parties as a list, exposed read-only through its getter.
 */
package com.telvoro.sschat.entity.party;

import java.util.List;

/**
 * A page of parties.
 */
public class PartyListBean {
    private List<PartyBean> list;

    public List<PartyBean> getList() {
        return list;
    }

}
