/*
 * Reads the reward details from the Bundle the ad SDK passes to onRewardArrived. The constructor
 * copies five keyed values into fields once, and getters expose them; TTAdManager uses them for
 * logging and for failure reports.
 */
package com.telvoro.sschat.admanager.ttad;

import android.os.Bundle;

/**
 * 奖励信息
 */
public class RewardInfo {

    /**
     * 错误码
     */
    private int errorCode;
    /**
     * 错误码提示文案
     */
    private String errorMsg;
    /**
     * 奖励名称
     */
    private String rewardName;
    /**
     * 奖励数量
     */
    private int rewardAmount;

    /**
     * 建议奖励百分比
     */
    private float proposePercent;

    public RewardInfo(Bundle extraInfo) {
        // Bundle getters fall back to defaults for missing keys. An absent code or amount reads as
        // 0, an absent message or name as null, and an absent percent as 0.0.
        errorCode = extraInfo.getInt("reward_extra_key_error_code");
        errorMsg = extraInfo.getString("reward_extra_key_error_msg");
        rewardName = extraInfo.getString("reward_extra_key_reward_name");
        rewardAmount = extraInfo.getInt("reward_extra_key_reward_amount");
        proposePercent = extraInfo.getFloat("reward_extra_key_reward_propose");
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public float getProposePercent() {
        return proposePercent;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
