/*
 * Fills a grid of member tiles that all share one layout: view type 0 is a FriendBean member, type
 * 1 an add tile and type 2 a remove tile. A member tile takes its name and avatar from the chat
 * user cache, using the same rules as the friend list. It also shows a delete badge when isDelete
 * is set and a role badge for owners and managers. Its delete badge is registered as a child click
 * for the adapter's listener. The two action tiles clear the name and the delete badge that an
 * earlier member tile in the same view may have left.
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
import unnamed.ImageLoader;

public class FriendTagListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    public FriendTagListAdapter(List<BaseMultiItemEntity> data) {
        super(data);
        // All three types use one layout, so convert relies on the view type alone to decide what
        // to draw.
        addItemType(0, R.layout.item_friend_tag_image);
        addItemType(1, R.layout.item_friend_tag_image);
        addItemType(2, R.layout.item_friend_tag_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        ImageView headImageView = helper.getView(R.id.iv_user_img);
        TextView tvUserName = helper.getView(R.id.tv_nickname);
        // The delete badge's id comes from the maplib module's R class, not the app's.
        ImageView ivDel = helper.getView(com.telvoro.maplib.R.id.iv_delete);
        ImageView ivUserSign = helper.getView(R.id.iv_user_sign);

        EaseUser userInfo;
        String uerId;
        switch (helper.getItemViewType()) {
            case 0:
                FriendBean frienRequestBean = (FriendBean) item.data;
                // The id is friend_member_id when present and member_id otherwise, as in the
                // friend list.
                uerId = frienRequestBean.getMember_id();
                if (!TextUtils.isEmpty(frienRequestBean.getFriend_member_id())) {
                    uerId = frienRequestBean.getFriend_member_id();
                }
                userInfo = DemoHelper.getInstance().getUserCache().get(uerId);
                // With no cached user, or no cached nickname, the tile falls back to the bean's
                // avatar and show name.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getNickname())) {
                    ImageLoader.load(mContext, frienRequestBean.getAvatar(), R.drawable.ic_default_img, headImageView);
                    tvUserName.setText(frienRequestBean.getShowName());
                } else {
                    ImageLoader.load(mContext, userInfo.getAvatar(), R.drawable.ic_default_img, headImageView);
                    // The bean's alias is used only when the cached user has no remark name.
                    if (TextUtils.isEmpty(userInfo.getRemark_name()) && !TextUtils.isEmpty(frienRequestBean.getAlias())) {
                        tvUserName.setText(frienRequestBean.getAlias());
                    } else {
                        tvUserName.setText(userInfo.getNickname());
                    }
                }
                if (frienRequestBean.isDelete()) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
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
                // Taps on the delete badge reach the item-child-click listener that the owner sets
                // on this adapter.
                helper.addOnClickListener(com.telvoro.maplib.R.id.iv_delete);
                break;
            case 1:
                headImageView.setImageResource(R.drawable.ic_add_member);
                tvUserName.setText("");
                ivDel.setVisibility(View.GONE);

                break;
            case 2:
                headImageView.setImageResource(R.drawable.ic_del_member);
                tvUserName.setText("");
                ivDel.setVisibility(View.GONE);
                break;
        }
    }
}
