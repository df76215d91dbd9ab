package com.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What the server answers to a payment order: WeChat's signed request (appid ... sign, or a mini
 * program's out_trade_no), or Alipay's (type 1 with Ipaynow params, or a payUrl with its orderId); for a
 * status query (app/pay/order), status "1" when the order is paid.
 */
public class PayRequest {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    private String noncestr;
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String out_trade_no;
    private int type;
    private String params;
    private String payUrl;
    private String orderId;
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public int getType() {
        return type;
    }

    public String getParams() {
        return params;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getOrderId() {
        return orderId;
    }
}
