package com.telvoro.sschat.entity.pool;

import java.io.Serializable;

/** The answer to a planet sign-in: the reward and the tips shown with it. */
public class SignResultBean implements Serializable {
    private String bonus_title;
    private String default_reward;
    private String force;
    private String give_tip;
    private String result;

    public String getBonus_title() {
        return bonus_title;
    }

    public String getDefault_reward() {
        return default_reward;
    }

    public String getForce() {
        return force;
    }

    public String getGive_tip() {
        return give_tip;
    }

    public String getResult() {
        return result;
    }
}
