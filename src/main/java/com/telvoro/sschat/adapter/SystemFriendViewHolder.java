/*
 * Binds one friend row in item_system_friend_layout, showing the avatar, nickname and creation
 * time.
 */
package com.telvoro.sschat.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;

import java.util.Date;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DateUtils3;
import unnamed.ImageLoader;

public class SystemFriendViewHolder extends BaseViewHolder<FriendBean> {

    private ImageView avatarView;
    public SystemFriendViewHolder(ViewGroup root) {
        super(root, R.layout.item_system_friend_layout);
        avatarView = (ImageView) getView(R.id.iv_user_head);
    }

    @Override
    public void setData(FriendBean data) {
        super.setData(data);
        ImageLoader.load(getContext(), data.getAvatar(), avatarView);
        setText(R.id.tv_user_name, data.getNickname());
        // create_time is in seconds and is multiplied by 1000L to get the milliseconds Date
        // expects. The long multiplier keeps the product from wrapping as an int does once the
        // seconds exceed about 2,147,483.
        setText(R.id.tv_create_time, DateUtils3.formatWith(new Date(data.getCreate_time()*1000L), DateUtils3.dateTimeFormat));
    }
}
