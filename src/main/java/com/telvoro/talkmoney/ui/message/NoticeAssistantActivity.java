/*
 * Shows a fixed list of five system-message categories and opens a different screen for each
 * tapped category. loadData builds the list locally, with no request, and hands it to
 * ListActivity. The click handler in init matches the tapped item's id against the category
 * constants and opens the auto-friend screen with tab 0 or 1, the integral screen with tab 0 or 1,
 * or a generic system-message screen for any other id.
 */
package com.telvoro.talkmoney.ui.message;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListActivity;
import com.hyphenate.easeui.EaseConstant;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.im.ui.IMSystemMsgActivity;
import com.telvoro.talkmoney.ui.mine.IntegralActivity;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class NoticeAssistantActivity extends ListActivity<EaseConstant.SYSMSG> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SysmsgViewHolder(parent);
    }

    @Override
    protected void init() {
        setTitle("通知助手");
        setItemClickListener(position -> {
            // Items are matched by id with equals, not by position, so reordering loadData does
            // not change where a tap leads. c2cmyorder_user matches no branch and falls through to
            // the generic screen.
            if (EaseConstant.SYSMSG.systemfriendmsg.id.equals(((EaseConstant.SYSMSG) adapter.getItem(position)).id)) {
                AllAutoFriendActivity.start(mContext, 0);
            } else if (EaseConstant.SYSMSG.payfriendmsg.id.equals(((EaseConstant.SYSMSG) adapter.getItem(position)).id)) {
                AllAutoFriendActivity.start(mContext, 1);
            } else if (EaseConstant.SYSMSG.integralgive.id.equals(((EaseConstant.SYSMSG) adapter.getItem(position)).id)) {
                startActivity(IntegralActivity.newIntent(mContext, 0));
            } else if (EaseConstant.SYSMSG.coupongive.id.equals(((EaseConstant.SYSMSG) adapter.getItem(position)).id)) {
                startActivity(IntegralActivity.newIntent(mContext, 1));
            } else {
                // The fallback passes an empty string first and the item's id second.
                IMSystemMsgActivity.start(mContext, "", ((EaseConstant.SYSMSG) adapter.getItem(position)).id);
            }
        });
    }

    @Override
    protected void loadData() {
        List<EaseConstant.SYSMSG> data = new ArrayList<>();
        // The order of these adds is the order shown on screen.
        data.add(EaseConstant.SYSMSG.integralgive);
        data.add(EaseConstant.SYSMSG.c2cmyorder_user);
        data.add(EaseConstant.SYSMSG.coupongive);
        data.add(EaseConstant.SYSMSG.payfriendmsg);
        data.add(EaseConstant.SYSMSG.systemfriendmsg);
        setListData(data, "");
    }

    private class SysmsgViewHolder extends BaseViewHolder<EaseConstant.SYSMSG> {
        ImageView icon;

        public SysmsgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sysmsg);
            icon = (ImageView) else__2(R.id.icon);
        }

        @Override
        public void setData(EaseConstant.SYSMSG data) {
            super.setData(data);
            class__2(R.id.name, data.name);
            icon.setImageResource(data.icon);
        }
    }
}
