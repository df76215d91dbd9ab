/*
 * Holds the payment-method string codes that handlePayResponse switches on and that appear in pay
 * callbacks, plus three shared ready-made entries for WeChat, Alipay and balance, each pairing a
 * drawable icon and a display title with its code. Instances are mutable list items whose balance
 * and selection are filled in after they are built.
 */
package com.telvoro.sschat.common.bean;

import com.telvoro.sschat.R;

/**
 * 支付方式
 */
public class PaymentTypeBean {
    /**
     * 微信支付
     */
    public static final String wechat = "wechat";
    /**
     * 支付宝支付
     */
    public static final String alipay = "alipay";
    /**
     * 支付宝支付（H5支付）
     */
    public static final String alipayH5 = "alipayH5";
    /**
     * 余额支付
     */
    public static final String money = "money";
    /**
     * 微信小程序支付
     */
    public static final String wxxcx = "xcx";

    /**
     * 微信支付方式
     */
    public static PaymentTypeBean wx = new PaymentTypeBean(R.drawable.wallet_pay_we,
            "微信支付", PaymentTypeBean.wechat);
    /**
     * 支付宝支付方式
     */
    public static PaymentTypeBean ali = new PaymentTypeBean(R.drawable.wallet_pay_zhi,
            "支付宝支付", PaymentTypeBean.alipay);
    /**
     * 余额支付方式
     */
    public static PaymentTypeBean mon = new PaymentTypeBean(R.drawable.icon_qianb,
            "余额支付", PaymentTypeBean.money);
    private int image; // 支付方式图标ID
    private String title; // 支付方式标题
    /**
     * The constructor does not set it, so it stays null until setBalance is called.
     */
    private String balance;
    private String type; // 支付方式类型
    /**
     * Starts false; since wx, ali and mon are single shared instances, setSelect or setBalance on
     * them is seen by every user of those fields.
     */
    private boolean isSelect; // 支付方式是否选中

    /**
     * Balance and selection keep their defaults (null and false) until their setters are called.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
