/*
 * Lists lucky stamps of one type in a white list with line dividers. Each page request fetches the
 * stamps for stampType, hands the whole response to the hosting LuckyStampsListActivity, and then
 * feeds its items to the base list. The success callback relies on the activity reference that
 * initData stores. Tapping a row or its join view opens the detail screen for that item's id.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LuckyStampsListBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class LuckyStampsListFragment extends ListFragment<LuckyStampsListBean.DataBean> {

    /**
     * Set in initData by casting getActivity(), so this fragment must be hosted by
     * LuckyStampsListActivity or the cast throws ClassCastException.
     */
    private LuckyStampsListActivity activity2;
    /**
     * Sent as the type query parameter and defaults to 1 when the fragment is built without
     * newInstance.
     */
    public int stampType = 1;

    /**
     * The type is stored in a plain field on the new instance rather than in fragment arguments,
     * so it lives only in this object.
     */
    public static Fragment newInstance(int type) {
        LuckyStampsListFragment instnace = new LuckyStampsListFragment();
        instnace.stampType = type;
        return instnace;
    }

    @Override
    protected void initData() {
        activity2 = (LuckyStampsListActivity) getActivity();
        refreshView.setBackgroundColor(Color.WHITE);
        // A light grey divider whose thickness comes from dp_1 and whose two insets come from
        // dp_15.
        refreshView.addItemDecoration(new DividerViewItemLine(0xFFE3E4E6,
                (int) getResources().getDimension(R.dimen.dp_1),
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15)
        ));
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes dataList, which holds the items the base list has loaded.
                startActivity(LuckyStampsDetailActivity.createIntent(activity, dataList.get(position).getId()));
            }
        });
    }

    @Override
    protected void requestPage() {
        // The int type is sent as text, so stampType 2 gives type=2.
        addDisposable(EasyHttp.get("lucky_stamps/v1/list")
                .params("type", "" + stampType)
                .execute(new HttpCallback<LuckyStampsListBean>() {
                    @Override
                    public void onSuccess(LuckyStampsListBean bean) {
                        // The host gets the full response before the list is filled, so its header
                        // and the rows come from the same reply.
                        activity2.setStampsInfo(bean);
                        // The second argument is the text shown when the list is empty.
                        onDataLoaded(bean.getData(), "暂无数据");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the list is replaced by the error view with the server
                        // message, and the host is not updated.
                        showErrorView(e.getMessage());
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new StampViewHolder(parent, R.layout.item_lucky_stamps_list_layout);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    private class StampViewHolder extends BaseViewHolder<LuckyStampsListBean.DataBean> {

        private ImageView coverImage;
        private TextView titleView;
        private TextView descView;
        private TextView luckyVoucherView;
        private TextView joinView;

        public StampViewHolder(ViewGroup parent, int res) {
            super(parent , res);
            coverImage = (ImageView) getView(R.id.iv_cover);
            titleView = (TextView) getView(R.id.tv_title);
            descView = (TextView) getView(R.id.tv_desc);
            luckyVoucherView = (TextView) getView(R.id.tv_lucky_voucher);
            joinView = (TextView) getView(R.id.tv_join);
        }

        @Override
        public void setData(LuckyStampsListBean.DataBean data) {
            super.setData(data);
            // Only type 1 gets the voucher cover, and every other type value falls through to the
            // value cover.
            if (data.getType() == 1) {
                coverImage.setImageResource(R.drawable.ic_red_packet_voucher);
            } else {
                coverImage.setImageResource(R.drawable.ic_red_packet_value);
            }
            titleView.setText(data.getName());
            descView.setText(data.getDesc());
            // The label is built as part_in, then a unit word chosen by type, then a fixed suffix.
            // For example, part_in "5" with type 1 gives "5" followed by the type-1 unit and the
            // suffix.
            StringBuffer buffer = new StringBuffer();
            buffer.append(data.getPart_in());
            buffer.append(data.getType() == 1 ? "幸运券" : "幸运值");
            buffer.append("参与");
            SpannableStringBuilder spannable = new SpannableStringBuilder(buffer.toString());
            // The span starts at the end of part_in, so only the unit word and suffix are drawn at
            // 14 dip (true means dip). The number keeps the view's own text size.
            spannable.setSpan(new AbsoluteSizeSpan(14, true), data.getPart_in().length(), buffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            luckyVoucherView.setText(spannable);
            // The listener is replaced on every bind, so a recycled holder opens the item it
            // currently shows.
            joinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LuckyStampsDetailActivity.createIntent(activity, data.getId()));
                }
            });
        }
    }
}
