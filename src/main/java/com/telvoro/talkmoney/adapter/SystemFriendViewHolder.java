/*
 * Binds a FriendBean into a system friend row. On each this__2 it loads the avatar into the cached
 * ImageView, sets the nickname and formats create_time as a date with DateUtils3.format.
 */
package com.telvoro.talkmoney.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendBean;

import java.util.Date;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DateUtils3;
import unnamed.ImageLoader;

public class SystemFriendViewHolder extends BaseViewHolder<FriendBean> {
    /**
     * Found once in the constructor so that each bind reuses it.
     */
    private ImageView avatarView;

    public SystemFriendViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_system_friend_layout);
        avatarView = (ImageView) else__2(R.id.iv_user_head);
    }

    @Override
    public void this__2(FriendBean data) {
        super.this__2(data);
        ImageLoader.load(for__3(), data.getAvatar(), avatarView);
        // The time below is multiplied by 1000L, which makes the product a long, so seconds
        // convert to milliseconds without int overflow; for example, 86400 becomes 86,400,000.
        class__2(R.id.tv_user_name, data.getNickname());
        // create_time is in seconds
        class__2(R.id.tv_create_time, DateUtils3.formatDate(new Date(data.getCreate_time() * 1000L), DateUtils3.format));
    }
}
