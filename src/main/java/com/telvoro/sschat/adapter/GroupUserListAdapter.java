/*
 * Renders group members sorted under letter headers: type 1 rows carry a String letter and type 2
 * rows carry a FriendBean. A member_id of "0" marks a row drawn with the groups icon and the
 * bean's show name, with no user lookup. Other members take their avatar and name from the chat
 * user cache when it has a nickname, and from the bean otherwise. Owner and manager badges follow
 * the same rules as the friend list.
 */
package com.telvoro.sschat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;

import java.util.List;

import unnamed.DemoHelper;
import unnamed.ImageLoader;

public class GroupUserListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {
    public GroupUserListAdapter(List<BaseMultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_sort_title);
        addItemType(2, R.layout.item_groupuser_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_letter, (String) item.data);
                break;
            case 2:
                FriendBean frienRequestBean = (FriendBean) item.data;

                ImageView headImageView = helper.getView(R.id.iv_user_head);
                ImageView ivUserSign = helper.getView(R.id.iv_user_sign);


                // equals is called on getMember_id, so a null member id would throw here. Unlike
                // the friend list, friend_member_id is never consulted.
                if (frienRequestBean.getMember_id().equals("0")) {
                    ImageLoader.load(mContext, R.drawable.ease_groups_icon, headImageView);
                    helper.setText(R.id.tv_user_name, frienRequestBean.getShowName());
                } else {
                    // The cache is keyed by member_id alone for every member row.
                    EaseUser userInfo = DemoHelper.getInstance().getUserCache().get(frienRequestBean.getMember_id());
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getNickname())) {
                        ImageLoader.load(mContext, frienRequestBean.getAvatar(), R.drawable.ic_default_img, headImageView);
                        helper.setText(R.id.tv_user_name, frienRequestBean.getShowName());
                    } else {
                        ImageLoader.load(mContext, userInfo.getAvatar(), R.drawable.ic_default_img, headImageView);
                        // The bean's alias replaces the nickname only when the cached user has no
                        // remark name.
                        if (TextUtils.isEmpty(userInfo.getRemark_name()) && !TextUtils.isEmpty(frienRequestBean.getAlias())) {
                            helper.setText(R.id.tv_user_name, frienRequestBean.getAlias());
                        } else {
                            helper.setText(R.id.tv_user_name, userInfo.getNickname());
                        }

                    }
                }

                // The owner badge wins over the manager badge; with neither flag, the badge is
                // hidden.
                if (frienRequestBean.isGroupOwner()) {
                    ivUserSign.setVisibility(View.VISIBLE);
                    ivUserSign.setImageResource(R.drawable.ic_qz_sign);
                } else if (frienRequestBean.isGroupManager()) {
                    ivUserSign.setVisibility(View.VISIBLE);
                    ivUserSign.setImageResource(R.drawable.ic_qgl_sign);
                } else {
                    ivUserSign.setVisibility(View.GONE);
                }
                break;
        }
    }
}
