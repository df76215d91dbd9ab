/*
 * Row holder for a group member list that inflates item_group_user; setData only calls the base
 * version and binds nothing itself.
 */
package com.telvoro.sschat.ui.group;

import android.view.ViewGroup;

import com.telvoro.sschat.R;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class UserHolder extends BaseViewHolder {
    public UserHolder(ViewGroup parent) {
        super(parent, R.layout.item_group_user);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }
}
