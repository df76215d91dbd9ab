/*
 * Holds one withdrawal of promotion income as read-only text: its time, amount, state, type and a
 * reason.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

/** A promotion income withdrawal and its state. */
public class SpreadWithDrawRecord implements Serializable {
    private String dateline;
    private String price;
    private String reason;
    /**
     * status and type are Strings, not ints, so they must be compared with equals rather than ==.
     */
    private String status;
    private String type;

    public String getDateline() {
        return dateline;
    }

    public String getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
