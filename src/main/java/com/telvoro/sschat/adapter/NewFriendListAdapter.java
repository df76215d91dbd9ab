/*
 * Renders the contacts screen from five row types. Type 0 is a header with the friend count, an
 * unread badge and several tappable entries. Type 1 is a letter title, type 2 a friend with
 * avatar, age, sex and tags, type 3 a built-in system entry, and type 4 a plain count line. Each
 * branch casts item.data to the class its type expects.
 */
package com.telvoro.sschat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.message.FriendNoticeBean;
import com.telvoro.sschat.entity.message.SystemUserBean;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;

public class NewFriendListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {


    public NewFriendListAdapter(List<BaseMultiItemEntity> data) {
        super(data);
        // These type numbers must match the types the data items report, because the switch in
        // convert casts item.data on them.
        addItemType(0, R.layout.item_friend_title_layout);
        addItemType(1, R.layout.item_sort_title);
        addItemType(2, R.layout.item_friend_list_layout);
        addItemType(3, R.layout.item_system_user_layout);
        addItemType(4, R.layout.item_friend_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        FriendNoticeBean friendNoticeBean;
        FriendBean friendBean;
        SystemUserBean systemUserBean;
        ImageView userHeadView, systemUserHead;
        LinearLayout sexLayout;
        TextView wantAndBehaviorTypeView, newPeopleView, unreadView;
        switch (helper.getItemViewType()) {
            case 0:
                friendNoticeBean = (FriendNoticeBean) item.data;
                unreadView = helper.getView(R.id.tv_friend_unread);
                // A friend count of 25 renders as "- 共有25个好友 -".
                helper.setText(R.id.tv_friend_num, "- 共有"+friendNoticeBean.getFriendNum()+"个好友 -");
                // The badge's visibility depends on the bean's apply count, but the number shown
                // comes from ActivityNavigator.getUnreadCount().
                if (friendNoticeBean.getNewFriendApplyNum() != 0){
                    unreadView.setVisibility(View.VISIBLE);
                    unreadView.setText(ActivityNavigator.getUnreadCount() + "");
                }else {
                    unreadView.setVisibility(View.GONE);
                    // Resetting the text along with hiding keeps a recycled header from carrying
                    // an old number.
                    unreadView.setText("0");
                }
                // Registering these child ids routes taps on them to the adapter's item-child
                // click listener, where the caller tells them apart by view id.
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
                String sortTitle = (String) item.data;
                // A null title leaves the TextView's current text unchanged.
                if (sortTitle != null) {
                    helper.setText(R.id.tv_letter, (String) item.data);
                }
                break;
            case 2:
                friendBean = (FriendBean) item.data;
                userHeadView = helper.getView(R.id.iv_user_head);
                sexLayout = helper.getView(R.id.ll_sex);
                wantAndBehaviorTypeView = helper.getView(R.id.tv_want_and_behavior_type);
                newPeopleView = helper.getView(R.id.tv_new_people);
                ImageLoader.load(mContext, friendBean.getAvatar(), R.drawable.ic_default_img, userHeadView);
                helper.setText(R.id.tv_user_name, friendBean.getShowName());
                helper.setText(R.id.tv_age, friendBean.getAge() + "");
                // Selected state is true only for sex 1, letting a state-based background or
                // drawable on ll_sex show it.
                sexLayout.setSelected(friendBean.getSex() == 1);
                // Both texts are needed. Hobby 跑步 and behavior 周末 show 想跑步·周末, and if either is
                // empty the tag is hidden.
                if (TextUtils.isEmpty(friendBean.getHobby_name()) || TextUtils.isEmpty(friendBean.getBehavior_type_text())) {
                    wantAndBehaviorTypeView.setVisibility(View.GONE);
                }else {
                    wantAndBehaviorTypeView.setVisibility(View.VISIBLE);
                    wantAndBehaviorTypeView.setText("想"+friendBean.getHobby_name()+"·"+friendBean.getBehavior_type_text());

                }
                // The test is on 0, not 1: a value of 0 shows the tag and any other value hides
                // it.
                if (friendBean.getIs_new() == 0) {
                    // 显示刚加入
                    newPeopleView.setVisibility(View.VISIBLE);
                } else {
                    newPeopleView.setVisibility(View.GONE);
                }

                break;
            case 3:
                systemUserBean = (SystemUserBean) item.data;
                systemUserHead = helper.getView(R.id.iv_system_img);
                // getIcon is used directly as a drawable resource id.
                systemUserHead.setImageResource(systemUserBean.getIcon());
                helper.setText(R.id.tv_system_name, systemUserBean.getName());
                break;
            case 4:
                // Type 4 rows carry ready-made text rather than a bean.
                helper.setText(R.id.tv_friend_num, (String) item.data);
                break;
        }
    }
}
