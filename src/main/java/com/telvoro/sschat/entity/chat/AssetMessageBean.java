package com.telvoro.sschat.entity.chat;

/**
 * The extension of an asset notice message: who caused it, the amount, whether it is income (1) or
 * spending, the asset type, its texts and the transaction number.
 */
public class AssetMessageBean {
    private String by_member_id;
    private String price;
    private int inc_or_dec;
    private int assets_type;
    private String title;
    private String msg;
    private String number;

    public String getBy_member_id() {
        return by_member_id;
    }

    public String getPrice() {
        return price;
    }

    public int getInc_or_dec() {
        return inc_or_dec;
    }

    public int getAssets_type() {
        return assets_type;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getNumber() {
        return number;
    }
}
