/*
 * Pairs a rate and a rule as two plain text fields, each read back exactly as set and null until
 * then.
 */
package com.telvoro.sschat.entity.red_packet;

public class RuleBean {

    private String rate;
    private String rule;

    public String getRate() {
        return rate;
    }

    public String getRule() {
        return rule;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
