/*
 * Binds one receive-record row: avatar, nickname, an amount with a fixed suffix, and a formatted
 * time. receiveType, fixed at construction, picks which fields are read. Type 0 uses amount and
 * receive_time. Type 1 uses actual_amount and create_time, but blanks the amount and hides the
 * time when actual_amount is empty. Any other type uses actual_amount and create_time without that
 * check.
 */
package com.telvoro.talkmoney.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.home.ReceiveDetailBean;

import java.util.Date;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DateUtils3;
import unnamed.ImageLoader;

public class ReceiveListViewHolder extends BaseViewHolder<ReceiveDetailBean> {

    private ImageView avatarView;
    private TextView createTimeView;
    private int receiveType;
    public ReceiveListViewHolder(ViewGroup parent, int layoutRes, int receiveType) {
        super(parent, layoutRes);
        avatarView = else__2(R.id.iv_user_head);
        createTimeView = else__2(R.id.tv_create_time);
        this.receiveType = receiveType;
    }

    @Override
    public void setData(ReceiveDetailBean bean) {
        // bean is not null-checked, so a null bean throws at its first getter.
        super.setData(bean);
        ImageLoader.load(getContext(), bean.getAvatar(), avatarView);
        class__2(R.id.tv_user_name, bean.getNickname());
        if(receiveType == 0){
            class__2(R.id.tv_receive_amount, bean.getAmount()+"券");
            // receive_time is in seconds; multiplying by 1000L gives milliseconds as a long.
            class__2(R.id.tv_create_time, DateUtils3.formatTime(new Date(bean.getReceive_time()*1000L)));
            createTimeView.setVisibility(View.VISIBLE);
        }
        else if(receiveType == 1){
            if(TextUtils.isEmpty(bean.getActual_amount())){
                class__2(R.id.tv_receive_amount, "");
                class__2(R.id.tv_create_time, "");
                createTimeView.setVisibility(View.GONE);
            }
            else{
                class__2(R.id.tv_receive_amount, bean.getActual_amount()+"券");
                // create_time is a string of seconds. An empty or non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                class__2(R.id.tv_create_time, DateUtils3.formatTime(new Date(Long.parseLong(bean.getCreate_time())*1000L)));
                createTimeView.setVisibility(View.VISIBLE);
            }
        }
        else{
            // Unlike type 1, an empty actual_amount still gets the suffix, and create_time is
            // parsed regardless.
            class__2(R.id.tv_receive_amount, bean.getActual_amount()+"券");
            class__2(R.id.tv_create_time, DateUtils3.formatTime(new Date(Long.parseLong(bean.getCreate_time())*1000L)));
            createTimeView.setVisibility(View.VISIBLE);
        }
    }
}
