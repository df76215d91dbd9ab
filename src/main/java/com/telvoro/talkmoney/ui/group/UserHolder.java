/*
 * Holds one item_group_user row in a list and adds nothing to the base class's data binding.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.ViewGroup;

import com.telvoro.talkmoney.R;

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
