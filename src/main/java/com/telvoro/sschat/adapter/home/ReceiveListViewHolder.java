/*
 * Binds one receive record row: avatar, nickname, amount and time. The type given at construction
 * picks the fields. Type 0 uses the amount and the numeric receive time. Any other type uses
 * actual_amount and the string create_time, and type 1 blanks the amount and hides the time when
 * actual_amount is empty.
 */
package com.telvoro.sschat.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.ReceiveDetailBean;

import java.util.Date;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DateUtils3;
import unnamed.ImageLoader;

public class ReceiveListViewHolder extends BaseViewHolder<ReceiveDetailBean> {
    private ImageView avatarView;
    private TextView createTimeView;
    /**
     * Fixed for the holder's lifetime; 0, 1 and any other value select the three branches in
     * setData.
     */
    private int type;

    public ReceiveListViewHolder(ViewGroup parent, int resId, int type) {
        super(parent, resId);
        avatarView = (ImageView) getView(R.id.iv_user_head);
        createTimeView = (TextView) getView(R.id.tv_create_time);
        this.type = type;
    }

    @Override
    public void setData(ReceiveDetailBean detailBean) {
        super.setData(detailBean);
        ImageLoader.load(getContext(),detailBean.getAvatar(),avatarView);
        setText(R.id.tv_user_name,detailBean.getNickname());
        if (type == 0) {
            setText(R.id.tv_receive_amount,detailBean.getAmount() + "券");
            // Receive time is in seconds, so it is multiplied by 1000 for Date's milliseconds;
            // 1700000000 becomes 1700000000000.
            setText(R.id.tv_create_time, DateUtils3.formatDefault(new Date(detailBean.getReceive_time() * 1000L)));
            createTimeView.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            // Only type 1 handles an empty actual amount; other non-zero types append 券 to
            // whatever the field holds.
            if (TextUtils.isEmpty(detailBean.getActual_amount())) {
                setText(R.id.tv_receive_amount, "");
                setText(R.id.tv_create_time, "");
                createTimeView.setVisibility(View.GONE);
            } else {
                setText(R.id.tv_receive_amount,detailBean.getActual_amount() + "券");
                // create_time is a string of seconds; Long.parseLong throws NumberFormatException
                // if it is null or not numeric.
                setText(R.id.tv_create_time, DateUtils3.formatDefault(new Date(Long.parseLong(detailBean.getCreate_time()) * 1000L)));
                createTimeView.setVisibility(View.VISIBLE);
            }
        } else {
            setText(R.id.tv_receive_amount,detailBean.getActual_amount() + "券");
            setText(R.id.tv_create_time, DateUtils3.formatDefault(new Date(Long.parseLong(detailBean.getCreate_time()) * 1000L)));
            createTimeView.setVisibility(View.VISIBLE);
        }
    }
}
