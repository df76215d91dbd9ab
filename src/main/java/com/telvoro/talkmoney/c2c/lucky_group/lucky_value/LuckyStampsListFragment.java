/*
 * Shows one type of lucky-stamp entries as a refreshable list and opens a detail screen for the
 * tapped entry. newInstance records the type, initList restores it from the arguments and caches
 * the host activity, and loadData fetches the list for that type. Each response is handed whole to
 * the host activity before its entries reach the list. The inner holder renders rows, and both its
 * join button and a tap on the whole row open the same detail screen with the entry's id.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LuckyStampsListBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.HttpCallback;

public class LuckyStampsListFragment extends ListFragment<LuckyStampsListBean.DataBean> {

    /**
     * Defaults to 1 and is sent to the server as the list filter; initList overwrites it from the
     * arguments when they exist.
     */
    public int type = 1;
    /**
     * Set by a cast in initList and used in loadData's success callback, so the host must be a
     * LuckyStampsListActivity and initList must have run first.
     */
    private LuckyStampsListActivity activity;

    /**
     * Type is stored in the field and in fragment arguments, so a system-recreated instance
     * restores it.
     */
    public static Fragment newInstance(int type) {
        LuckyStampsListFragment fragment = new LuckyStampsListFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new LuckyStampsItemHolder(parent, R.layout.item_lucky_stamps_list_layout);
    }

    /**
     * Binds one entry; the cover image and the wording of the count both depend on whether the
     * entry's type equals 1.
     */
    private class LuckyStampsItemHolder extends BaseViewHolder<LuckyStampsListBean.DataBean> {

        private ImageView cover;
        private TextView title;
        private TextView desc;
        private TextView luckyVoucher;
        private TextView join;

        public LuckyStampsItemHolder(ViewGroup parent, int res) {
            super(parent, res);

            this.cover = (ImageView) else__2(R.id.iv_cover);
            this.title = (TextView) else__2(R.id.tv_title);
            this.desc = (TextView) else__2(R.id.tv_desc);
            this.luckyVoucher = (TextView) else__2(R.id.tv_lucky_voucher);
            this.join = (TextView) else__2(R.id.tv_join);
        }

        @Override
        public void setData(LuckyStampsListBean.DataBean data) {
            super.setData(data);
            // Any type other than 1 gets the value-style cover.
            if (data.getType() == 1) {
                cover.setImageResource(R.drawable.ic_red_packet_voucher);
            } else {
                cover.setImageResource(R.drawable.ic_red_packet_value);
            }

            title.setText(data.getName());
            desc.setText(data.getDesc());

            // Builds the count, then a type-dependent word, then a fixed suffix, so the count
            // always sits at the start of the text.
            StringBuffer buffer = new StringBuffer();
            buffer.append(data.getPart_in());
            buffer.append(data.getType() == 1 ? "幸运券" : "幸运值");
            buffer.append("参与");

            SpannableStringBuilder ssb = new SpannableStringBuilder(buffer.toString());

            // Only the text after the count gets the 14dp size. For example, part_in "5" yields a
            // 6-character string, so the span covers indexes 1 to 6 and the count keeps the view's
            // own text size.
            ssb.setSpan(new AbsoluteSizeSpan(14, true), data.getPart_in().length(), buffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            luckyVoucher.setText(ssb);

            // The listener is set again on each bind, so a recycled row opens the entry it
            // currently shows and not an earlier one.
            join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LuckyStampsDetailActivity.newIntent(LuckyStampsListFragment.this.mContext, data.getId()));
                }
            });
        }
    }

    @Override
    protected void loadData() {
        HttpRequest request = EasyHttp.get("lucky_stamps/v1/list");
        // The type is sent as a string query parameter, for example "1" or "2".
        request.addParam("type", type + "");
        HttpRequest getRequest = (GetRequest) request;

        addDisposable(((GetRequest) getRequest).execute(new HttpCallback<LuckyStampsListBean>() {
            @Override
            public void onSuccess(LuckyStampsListBean result) {
                // The host receives the full response before the list is filled.
                activity.setLuckyBean(result);
                // The given text is shown when the returned list is empty.
                showListData(result.getData(), "暂无数据");
            }

            @Override
            public void onError(ApiException e) {
                showLoadError(e.getMessage());
            }
        }));
    }

    @Override
    protected void initList() {
        activity = (LuckyStampsListActivity) getActivity();
        // The argument takes priority over the field because a fragment recreated by the system
        // starts with the field back at 1 and only the arguments still hold its real type.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }

        recyclerView.setBackgroundColor(Color.WHITE);

        // Rows are separated by a line decoration whose sizes are given in dp and converted to
        // pixels for this device's density.
        recyclerView.addItemDecoration(new DividerViewItemLine(0xFFE3E4E6, DensityUtil.dpToPx(mContext, 1f), DensityUtil.dpToPx(mContext, 15F), DensityUtil.dpToPx(mContext, 15F)));

        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped entry is read from dataList by its adapter position.
                startActivity(LuckyStampsDetailActivity.newIntent(mContext, ((LuckyStampsListBean.DataBean) dataList.get(position)).getId()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
