/*
 * Binds a grid of member tiles whose item types all share one layout: type 0 is a member drawn
 * from a FriendBean, type 1 an add tile and type 2 a remove tile. Member tiles take their name and
 * avatar in the same way as the friend list, preferring the chat user map entry when it has a
 * nickname. Only member tiles register their delete icon with the adapter's child-click callback,
 * so the host decides what a removal does.
 */
package com.telvoro.talkmoney.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;

import java.util.List;

import unnamed.ChatMessageSender;
import unnamed.ImageLoader;

public class FriendTagListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {
    public FriendTagListAdapter(List<BaseMultiItemEntity> data) {
        super(data);
        // All three types use the same layout, so the switch in convert is what makes them look
        // different.
        addItemType(0, R.layout.item_friend_tag_image);
        addItemType(1, R.layout.item_friend_tag_image);
        addItemType(2, R.layout.item_friend_tag_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        ImageView ivhead=helper.getView(R.id.iv_user_img);
        TextView tvNickname=helper.getView(R.id.tv_nickname);
        // The delete icon's id comes from the maplib resource class, so that id must exist in the
        // tile layout.
        ImageView ivDelte=helper.getView(com.telvoro.maplib.R.id.iv_delete);
        ImageView ivsign=helper.getView(R.id.iv_user_sign);
        switch (helper.getItemViewType()){
            case 1:
                // The name is cleared and the delete icon hidden because the recycled holder may
                // have shown a member before.
                ivhead.setImageResource(R.drawable.ic_add_member);
                tvNickname.setText("");
                ivDelte.setVisibility(View.GONE);
                break;
            case 2:
                ivhead.setImageResource(R.drawable.ic_del_member);
                tvNickname.setText("");
                ivDelte.setVisibility(View.GONE);
                break;
            case 0:
                FriendBean bean= (FriendBean) item.data;
                // friend_member_id, when non-empty, wins over member_id for the user map lookup.
                String memberId=bean.getMember_id();
                if(!TextUtils.isEmpty(bean.getFriend_member_id())){
                    memberId=bean.getFriend_member_id();
                }
                EaseUser easeUser = ChatMessageSender.getInstance().getUserMap().get(memberId);

                if(easeUser!=null && !TextUtils.isEmpty(easeUser.getNickname())){
                    ImageLoader.load(mContext,easeUser.getAvatar(), R.drawable.ic_default_img,ivhead);
                    // The alias is shown only when the chat user has no remark name and the alias
                    // is non-empty; otherwise the nickname is shown.
                    if(TextUtils.isEmpty(easeUser.getRemark_name()) && !TextUtils.isEmpty(bean.getAlias())){
                        //没有设置备注 取接口返回的昵称
                        tvNickname.setText(bean.getAlias());
                    }else {
                        tvNickname.setText(easeUser.getNickname());
                    }
                }else {
                    ImageLoader.load(mContext,bean.getAvatar(), R.drawable.ic_default_img,ivhead);
                    tvNickname.setText(bean.getShowName());
                }

                // The delete icon follows the bean's isDelete flag.
                if(bean.isDelete()){
                    ivDelte.setVisibility(View.VISIBLE);
                }else {
                    ivDelte.setVisibility(View.GONE);
                }

                // An owner flag outranks a manager flag when both are set.
                if(bean.isGroupOwner()){
                    ivsign.setVisibility(View.VISIBLE);
                    ivsign.setImageResource(R.drawable.ic_qz_sign);
                }else if(bean.isGroupManager()){
                    ivsign.setVisibility(View.VISIBLE);
                    ivsign.setImageResource(R.drawable.ic_qgl_sign);
                }else {
                    ivsign.setVisibility(View.GONE);
                }
                // Taps on the delete icon reach the adapter's item-child click listener; add and
                // remove tiles do not register it.
                helper.addOnClickListener(com.telvoro.maplib.R.id.iv_delete);
                break;

        }
    }
}
