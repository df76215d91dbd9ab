/*
 * Binds a sectioned contact list: type 1 items carry a String section letter, and type 2 items
 * carry a FriendBean shown as a friend row. Each friend row takes its avatar and name from the
 * chat user map in ChatMessageSender when that map has an entry with a nickname, and from the bean
 * otherwise. It then sets role badges, an optional selection icon and an optional sent-time label.
 * editable is fixed at construction, while showSendTime can be changed later through
 * setShowSendTime.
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
import unnamed.DynamicActionHelper;
import unnamed.ImageLoader;

public class FriendListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    /**
     * When true, each friend row shows a selection icon.
     */
    private boolean editable = false;
    /**
     * Read only inside convert, so a change affects rows as they are bound again.
     */
    private boolean showSendTime = false;

    public FriendListAdapter(List<BaseMultiItemEntity> data, boolean editable) {
        super(data);
        // Items must report view type 1 or 2 to match these layouts and the switch in convert.
        addItemType(1, R.layout.item_sort_title);
        addItemType(2, R.layout.item_friend_content);
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Title items must carry a String in data, or this cast throws.
                String title= (String) item.data;
                helper.setText(R.id.tv_letter,title);
                break;
            case 2:
                FriendBean bean= (FriendBean) item.data;
                ImageView ivHead=helper.getView(R.id.iv_user_img);
                ImageView ivSelect=helper.getView(R.id.iv_select);
                ImageView ivsign=helper.getView(R.id.iv_user_sign);

                // friend_member_id, when non-empty, wins over member_id; the chosen id is used
                // both for the user map lookup and for the send-time lookup.
                String memberId=bean.getMember_id();
                if(!TextUtils.isEmpty(bean.getFriend_member_id())){
                    memberId=bean.getFriend_member_id();
                }
                EaseUser easeUser = ChatMessageSender.getInstance().getUserMap().get(memberId);

                // A map entry is used only when its nickname is non-empty; otherwise the bean's
                // avatar and show name are used.
                if(easeUser!=null && !TextUtils.isEmpty(easeUser.getNickname())){
                    ImageLoader.load(mContext,easeUser.getAvatar(), R.drawable.ic_default_img,ivHead);
                    helper.setText(R.id.tv_user_name,easeUser.getNickname());

                    // The alias replaces the nickname only when the chat user has no remark name
                    // and the alias is non-empty; with an empty remark name and alias "A", the row
                    // shows "A".
                    if(TextUtils.isEmpty(easeUser.getRemark_name()) && !TextUtils.isEmpty(bean.getAlias())){
                        //没有设置备注 取接口返回的昵称
                       helper.setText(R.id.tv_user_name,bean.getAlias());
                    }else {
                        helper.setText(R.id.tv_user_name,easeUser.getNickname());
                    }
                }else {
                    ImageLoader.load(mContext,bean.getAvatar(), R.drawable.ic_default_img,ivHead);
                    helper.setText(R.id.tv_user_name, bean.getShowName());
                }

                // Owner is checked first, so a member flagged as both owner and manager gets the
                // owner badge.
                if(bean.isGroupOwner()){
                    ivsign.setVisibility(View.VISIBLE);
                    ivsign.setImageResource(R.drawable.ic_qz_sign);
                }else if(bean.isGroupManager()){
                    ivsign.setVisibility(View.VISIBLE);
                    ivsign.setImageResource(R.drawable.ic_qgl_sign);
                }else {
                    ivsign.setVisibility(View.GONE);
                }
                /**
                 * 带选择框
                 */
                if(editable){
                    ivSelect.setVisibility(View.VISIBLE);
                    // A row that is not editable keeps the fixed icon whatever its selected flag;
                    // editable rows show the selected or unselected icon.
                    if(!bean.isSelectedCanEdit()){
                        ivSelect.setImageResource(R.drawable.ic_select2);
                    }else {
                        if(bean.isSelected()){
                            ivSelect.setImageResource(R.drawable.ic_select1);
                        }else {
                            ivSelect.setImageResource(R.drawable.ic_select0);
                        }
                    }
                }else {
                    ivSelect.setVisibility(View.GONE);
                }
                TextView tv_send_time = helper.getView(R.id.tv_send_time);
                if(showSendTime){
                    // An empty or null result hides the label; otherwise the time is shown with a
                    // fixed suffix appended.
                    String sendTime = DynamicActionHelper.instance.getSendTime(memberId, null);
                    if(TextUtils.isEmpty(sendTime)){
                        tv_send_time.setVisibility(View.GONE);
                    }else {
                        tv_send_time.setText(sendTime + "发送过");
                        tv_send_time.setVisibility(View.VISIBLE);
                    }
                }else {
                    // The label is hidden explicitly because a recycled row may still show a time
                    // from an earlier bind.
                    tv_send_time.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void setShowSendTime(boolean showSendTime) {
        this.showSendTime = showSendTime;
    }
}
