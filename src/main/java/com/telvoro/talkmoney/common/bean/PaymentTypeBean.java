/*
 * Describes one entry in a payment chooser: an icon resource, a label, a type key, a selection
 * flag and a balance string. The string constants are the type keys. wx, ali and mon are shared
 * preset entries built from three of them, and no preset uses xcx or alipayH5.
 */
package com.telvoro.talkmoney.common.bean;

import com.telvoro.talkmoney.R;

public class PaymentTypeBean  {
    public static final String wechat="wechat";
    public static final String alipay="alipay";
    public static final String wxxcx="xcx";
    public static final String money="money";
    public static final String alipayH5="alipayH5";
    /**
     * Static, non-final and mutable, so setSelect or setBalance on a preset changes it for every
     * caller holding it.
     */
    public static PaymentTypeBean wx=new PaymentTypeBean(R.drawable.wallet_pay_we,"微信支付",wechat);
    public static PaymentTypeBean ali=new PaymentTypeBean(R.drawable.wallet_pay_zhi,"支付宝支付",alipay);
    public static PaymentTypeBean mon=new PaymentTypeBean(R.drawable.icon_qianb,"余额支付",money);
 private String balance;
 private int image;
 private String title;
 private boolean isSelect;
 private String type;

    public PaymentTypeBean(int image, String title, String type) {
        this.image = image;
        this.title = title;
        this.type = type;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
