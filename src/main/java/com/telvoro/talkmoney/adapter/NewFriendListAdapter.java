/*
 * Builds the contacts list from four view types: 0 is a header of shortcut entries backed by a
 * FriendNoticeBean, 1 is a letter heading, 2 is a friend row from a FriendBean and 3 is a system
 * account row from a SystemUserBean. convert picks the branch by the holder's view type and casts
 * item.data to the matching class, so each entity's type and payload must agree. Taps on the
 * header shortcuts are only registered here as child clicks; the owner of the adapter handles them
 * through the library's item child click listener.
 */
package com.telvoro.talkmoney.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.message.FriendNoticeBean;
import com.telvoro.talkmoney.entity.message.SystemUserBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ActivityNavigator;

public class NewFriendListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    public NewFriendListAdapter(List<BaseMultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_friend_title_layout);
        addItemType(1, R.layout.item_sort_title);
        addItemType(2, R.layout.item_friend_list_layout);
        addItemType(3, R.layout.item_system_user_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:

                FriendNoticeBean temp = (FriendNoticeBean) item.data;

                final TextView unreadLabel = helper.getView(R.id.tv_friend_unread);

                // For example, a friend number of 25 renders as "- 共有25个好友 -".
                helper.setText(R.id.tv_friend_num, "- 共有" + temp.getFriendNum() + "个好友 -");

                // The label's visibility depends on getNewFriendApplyNum(), but its text comes
                // from ActivityNavigator.getUnreadCount().
                if (temp.getNewFriendApplyNum() != 0) {
                    unreadLabel.setVisibility(View.VISIBLE);
                    unreadLabel.setText("" + ActivityNavigator.getUnreadCount());
                } else {
                    unreadLabel.setVisibility(View.GONE);
                    // Resetting the text to "0" while hiding the label stops a recycled header
                    // from carrying an old count.
                    unreadLabel.setText("0");
                }

                // Each id is registered as a child click, so the item child click listener
                // receives it together with this header's position.
                helper.addOnClickListener(R.id.ll_official_announce);
                helper.addOnClickListener(R.id.ll_system_message);
                helper.addOnClickListener(R.id.ll_online_customer);
                helper.addOnClickListener(R.id.ll_asset_notice);
                helper.addOnClickListener(R.id.ll_new_friend);
                helper.addOnClickListener(R.id.ll_mine_group);
                helper.addOnClickListener(R.id.ll_mine_tag);
                helper.addOnClickListener(R.id.ll_mine_export);

                break;
            case 1:
                Object title = item.data;
                // A null heading skips setText, so the view keeps whatever text it already had.
                if (title != null) {
                    helper.setText(R.id.tv_letter, (String) title);
                }
                break;
            case 2:
                FriendBean temp1 = (FriendBean) item.data;
                ImageView iv_user_head = helper.getView(R.id.iv_user_head);
                LinearLayout ll_sex = helper.getView(R.id.ll_sex);
                TextView tv_want_and_behavior_type = helper.getView(R.id.tv_want_and_behavior_type);
                TextView tv_new_people = helper.getView(R.id.tv_new_people);
                ImageLoader.load(mContext, temp1.getAvatar(), R.drawable.ic_default_img, iv_user_head);
                helper.setText(R.id.tv_user_name, temp1.getShowName());
                helper.setText(R.id.tv_age, temp1.getAge() + "");
                // The selected state is set only for sex value 1; any other value leaves ll_sex
                // unselected.
                ll_sex.setSelected(temp1.getSex() == 1);
                // The interest line appears only when both the hobby name and the behavior text
                // are non-empty; for example, hobby "X" and behavior "Y" show "想X·Y".
                if (TextUtils.isEmpty(temp1.getHobby_name()) || TextUtils.isEmpty(temp1.getBehavior_type_text())) {
                    tv_want_and_behavior_type.setVisibility(View.GONE);
                } else {
                    tv_want_and_behavior_type.setVisibility(View.VISIBLE);
                    tv_want_and_behavior_type.setText("想" + temp1.getHobby_name() + "·" + temp1.getBehavior_type_text());
                }
                // The new-person tag shows when is_new equals 0 and is hidden for any other value.
                if (temp1.getIs_new() == 0) {
                    tv_new_people.setVisibility(View.VISIBLE);
                } else {
                    tv_new_people.setVisibility(View.GONE);
                }
                break;
            case 3:
                SystemUserBean systemUserBean = (SystemUserBean) item.data;
                ImageView iv_system_img = helper.getView(R.id.iv_system_img);
                // getIcon is used directly as a drawable resource id.
                iv_system_img.setImageResource(systemUserBean.getIcon());
                helper.setText(R.id.tv_system_name, systemUserBean.getName());
                break;
        }
    }
}
