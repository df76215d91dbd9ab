/*
 * Renders a sorted contact list with two kinds of row: type 1 headers whose data is a String
 * letter, and type 2 friend rows whose data is a FriendBean. Friend rows prefer the cached chat
 * user's avatar and nickname over the bean's own fields, and they badge group owners and managers.
 * They can also show a selection icon and the last time a share was sent to that user. selectable
 * is fixed at construction, while showSendTime can be changed later and takes effect when rows are
 * next bound.
 */
package com.telvoro.sschat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;

import java.util.List;

import unnamed.DemoHelper;
import unnamed.DynamicShareHelper;
import unnamed.ImageLoader;

public class FriendListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    /**
     * When true, every friend row shows a selection icon; when false, the icon is hidden.
     */
    private boolean selectable = false;

    private boolean showSendTime = false;

    public FriendListAdapter(List<BaseMultiItemEntity> data, boolean selectable) {
        super(data);
        addItemType(1, R.layout.item_sort_title);
        addItemType(2, R.layout.item_friend_content);
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_letter, (String) item.data);
                break;
            case 2:
                FriendBean frienRequestBean = (FriendBean) item.data;
                ImageView headImageView = helper.getView(R.id.iv_user_img);
                ImageView selectImageView = helper.getView(R.id.iv_select);
                ImageView ivUserSign = helper.getView(R.id.iv_user_sign);

                // The user id is friend_member_id when that is present and member_id otherwise.
                // The same id is used for both the cache lookup and the send-time lookup.
                String uerId = frienRequestBean.getMember_id();
                if (!TextUtils.isEmpty(frienRequestBean.getFriend_member_id())) {
                    uerId = frienRequestBean.getFriend_member_id();
                }
                EaseUser userInfo = DemoHelper.getInstance().getUserCache().get(uerId);
                // If there is no cached user, or it has no nickname, the avatar and getShowName
                // come from the bean instead.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getNickname())) {
                    ImageLoader.load(mContext, frienRequestBean.getAvatar(), R.drawable.ic_default_img, headImageView);
                    helper.setText(R.id.tv_user_name, frienRequestBean.getShowName());
                } else {
                    ImageLoader.load(mContext, userInfo.getAvatar(), R.drawable.ic_default_img, headImageView);
                    helper.setText(R.id.tv_user_name, userInfo.getNickname());
                    // The bean's alias replaces the nickname only when the cached user has no
                    // remark name.
                    if (TextUtils.isEmpty(userInfo.getRemark_name()) && !TextUtils.isEmpty(frienRequestBean.getAlias())) {
                        helper.setText(R.id.tv_user_name, frienRequestBean.getAlias());
                    } else {
                        helper.setText(R.id.tv_user_name, userInfo.getNickname());
                    }

                }

                // When both flags are set, the owner badge wins over the manager badge; with
                // neither flag, the badge view is hidden.
                if (frienRequestBean.isGroupOwner()) {
                    ivUserSign.setVisibility(View.VISIBLE);
                    ivUserSign.setImageResource(R.drawable.ic_qz_sign);
                } else if (frienRequestBean.isGroupManager()) {
                    ivUserSign.setVisibility(View.VISIBLE);
                    ivUserSign.setImageResource(R.drawable.ic_qgl_sign);
                } else {
                    ivUserSign.setVisibility(View.GONE);
                }

                if (selectable) {
                    selectImageView.setVisibility(View.VISIBLE);
                    // A row that cannot be edited shows a fixed icon whatever isSelected says; an
                    // editable row shows the selected or unselected icon.
                    if (!frienRequestBean.isSelectedCanEdit()) {
                        selectImageView.setImageResource(R.drawable.ic_select2);
                    } else {
                        if (frienRequestBean.isSelected()) {
                            selectImageView.setImageResource(R.drawable.ic_select1);
                        } else {
                            selectImageView.setImageResource(R.drawable.ic_select0);
                        }
                    }
                } else {
                    selectImageView.setVisibility(View.GONE);
                }

                TextView tvSendTime = helper.getView(R.id.tv_send_time);
                if (showSendTime) {
                    final DynamicShareHelper shareHelper = DynamicShareHelper.INSTANCE;
                    // An empty result hides the label; otherwise the label shows the time followed
                    // by "发送过".
                    String lastSendTime = shareHelper.findLastSendTime(uerId, null);
                    if (TextUtils.isEmpty(lastSendTime)) {
                        tvSendTime.setVisibility(View.GONE);
                    } else {
                        tvSendTime.setText(lastSendTime + "发送过");
                        tvSendTime.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvSendTime.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * 控制是否展示消息过时间。
     */
    public void setShowSendTime(boolean show) {
        // The flag is only read inside convert, so rows that are already bound keep their old
        // state until they are bound again.
        this.showSendTime = show;
    }
}
