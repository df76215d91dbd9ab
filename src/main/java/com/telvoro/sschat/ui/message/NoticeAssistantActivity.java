/*
 * Shows a fixed list of five system-notice categories and opens a different screen for each one
 * when tapped. The list is built in memory with no network call and handed to the base list
 * activity, whose adapter feeds each entry to a row holder showing its name and icon. Taps compare
 * the item's id with known constants and choose the target screen.
 */
package com.telvoro.sschat.ui.message;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListActivity;
import com.hyphenate.easeui.EaseConstant;
import com.telvoro.sschat.R;
import com.telvoro.sschat.im.ui.IMSystemMsgActivity;
import com.telvoro.sschat.ui.mine.IntegralActivity;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class NoticeAssistantActivity extends ListActivity<EaseConstant.SYSMSG> {

    @Override
    protected void init() {
        setTitle("通知助手");
        setOnItemClickListener(position -> {
            // Compares ids instead of references, checking them in order; any id not matched, such
            // as c2cmyorder_user, falls to the generic system-message screen, which gets that id.
            if (EaseConstant.SYSMSG.systemfriendmsg.id.equals(adapter.getItem(position).id)) {
                // The second argument picks the kind of auto-friend list: 0 for system friend
                // messages, 1 for paid ones.
                AllAutoFriendActivity.start(mContext, 0);
            } else if (EaseConstant.SYSMSG.payfriendmsg.id.equals(adapter.getItem(position).id)) {
                AllAutoFriendActivity.start(mContext, 1);
            } else if (EaseConstant.SYSMSG.integralgive.id.equals(adapter.getItem(position).id)) {
                // IntegralActivity gets 0 for points gifts and 1 for coupon gifts.
                startActivity(IntegralActivity.newIntent(mContext, 0));
            } else if (EaseConstant.SYSMSG.coupongive.id.equals(adapter.getItem(position).id)) {
                startActivity(IntegralActivity.newIntent(mContext, 1));
            } else {
                IMSystemMsgActivity.launch(mContext, "", adapter.getItem(position).id);
            }
        });
    }

    @Override
    protected void loadData() {
        // The order of these adds is the order the rows appear on screen.
        List<EaseConstant.SYSMSG> list = new ArrayList<>();
        list.add(EaseConstant.SYSMSG.integralgive);
        list.add(EaseConstant.SYSMSG.c2cmyorder_user);
        list.add(EaseConstant.SYSMSG.coupongive);
        list.add(EaseConstant.SYSMSG.payfriendmsg);
        list.add(EaseConstant.SYSMSG.systemfriendmsg);
        onDataLoaded(list,"");
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SysMsgViewHolder(parent);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    private class SysMsgViewHolder extends BaseViewHolder<EaseConstant.SYSMSG> {
        /**
         * Field initializers run after the super constructor has inflated item_sysmsg, so the icon
         * view can be looked up here.
         */
        ImageView iconView = (ImageView) getView(R.id.icon);

        public SysMsgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sysmsg);
        }

        @Override
        public void setData(EaseConstant.SYSMSG data) {
            super.setData(data);
            setText(R.id.name, data.name);
            iconView.setImageResource(data.icon);
        }
    }
}
