/*
 * Binds a sectioned list of group members: type 1 items carry a String section letter, and type 2
 * items carry a FriendBean. A member id of "0" is drawn with the group icon and the bean's show
 * name. Any other member takes its name and avatar from the chat user map when that map has an
 * entry with a nickname, and from the bean otherwise. Owner and manager badges are then added.
 */
package com.telvoro.talkmoney.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;

import java.util.List;

import unnamed.ChatMessageSender;
import unnamed.ImageLoader;

public class GroupUserListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    public GroupUserListAdapter(List<BaseMultiItemEntity> data) {
        super(data);
        // Items must report view type 1 or 2 to match these layouts and the switch in convert.
        addItemType(1, R.layout.item_sort_title);
        addItemType(2, R.layout.item_groupuser_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                String title= (String) item.data;
                helper.setText(R.id.tv_letter,title);
                break;
            case 2:
                FriendBean bean= (FriendBean) item.data;
                ImageView ivHead=helper.getView(R.id.iv_user_head);
                ImageView ivsign=helper.getView(R.id.iv_user_sign);
                // member_id must not be null, since equals is called on it; "0" skips the user map
                // lookup.
                if(bean.getMember_id().equals("0")){
                    ImageLoader.loadResId(mContext,R.drawable.ease_groups_icon,ivHead);
                    helper.setText(R.id.tv_user_name,(bean.getShowName()));
                }else {
                    // The lookup uses member_id only; friend_member_id is not consulted here.
                    EaseUser easeUser = ChatMessageSender.getInstance().getUserMap().get(
                            bean.getMember_id());

                    if(easeUser!=null && !TextUtils.isEmpty(easeUser.getNickname())){
                        ImageLoader.load(mContext,easeUser.getAvatar(), R.drawable.ic_default_img,ivHead);

                        // The alias is shown only when the chat user has no remark name and the
                        // alias is non-empty.
                        if(TextUtils.isEmpty(easeUser.getRemark_name()) && !TextUtils.isEmpty(bean.getAlias())){
                            //没有设置备注 取接口返回的昵称
                            helper.setText(R.id.tv_user_name,bean.getAlias());
                        }else {
                            helper.setText(R.id.tv_user_name,easeUser.getNickname());
                        }
                    }else {
                        ImageLoader.load(mContext,bean.getAvatar(), R.drawable.ic_default_img,ivHead);
                        helper.setText(R.id.tv_user_name,bean.getShowName());
                    }
                }

                // Badges are applied to the "0" row as well; owner outranks manager.
                if(bean.isGroupOwner()){
                    ivsign.setVisibility(View.VISIBLE);
                    ivsign.setImageResource(R.drawable.ic_qz_sign);
                }else if(bean.isGroupManager()){
                    ivsign.setVisibility(View.VISIBLE);
                    ivsign.setImageResource(R.drawable.ic_qgl_sign);
                }else {
                    ivsign.setVisibility(View.GONE);
                }
                break;
        }
    }
}
