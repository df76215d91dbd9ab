/*
 * Card row for a shared shop item: title as the heading, price as the text line, img as the
 * picture, labelled 商品.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Chat row for a shared shop item.
 */
public class ChatRowShopGoods extends ChatRowCard {
    public ChatRowShopGoods(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter, "title", "price", "img", "商品");
    }
}
