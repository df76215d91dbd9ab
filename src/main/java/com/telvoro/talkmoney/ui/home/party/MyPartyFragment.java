/*
 * Shows a paged list of the current user's parties of one type, taken from the "type" argument set
 * by newInstance. Data comes from party/v1/rendezvous_user_page with page, limit and type
 * parameters. initViews builds the list, adapter, click routing, load-more and refresh. onRefresh
 * and a "PartyEvaluate" event both re-fetch, and results flow into showParties, which replaces the
 * list on page 1 and appends after that. Row labels and click targets both use the same status
 * rules, built from start_time in seconds, the evaluate flag and num.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.party.PartyBean;
import com.telvoro.talkmoney.entity.party.PartyListBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.DateUtils3;
import unnamed.ImageLoader;
import unnamed.PermissionHelper;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class MyPartyFragment extends ListFragment<PartyBean> {

    /**
     * Read from the arguments in initViews and reused for every reload.
     */
    private int partyType;

    private void reload(int type) {
        fetchParties(type);
    }

    public static MyPartyFragment newInstance(int type) {
        MyPartyFragment fragment = new MyPartyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * page and limit come from ListFragment, and page also decides whether showParties replaces or
     * appends.
     */
    private void fetchParties(int type) {
        GetRequest request = (GetRequest) EasyHttp.get("party/v1/rendezvous_user_page")
                .param("page", "" + this.page)
                .param("limit", "" + this.limit)
                .param("type", "" + type);
        addDisposable(request.execute(new HttpCallback<PartyListBean>() {
            @Override
            public void onSuccess(PartyListBean result) {
                showParties(result.getList());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                mRecyclerView.break__2();
                // The error text replaces the list only when nothing has loaded yet, so a failed
                // later page keeps the rows already shown.
                if (mList.size() == 0)
                    mRecyclerView.class__2(R.id.tv_content, e.getMessage());
            }
        }));
    }

    private void showParties(List<PartyBean> parties) {
        mRecyclerView.break__2();
        // Page 1 swaps mList for the new list and clears the adapter, while later pages append to
        // both. For example, 10 rows on page 1 and 5 on page 2 give 15.
        if (page == 1) {
            mList = parties;
            mAdapter.clear();
        } else {
            mList.addAll(parties);
        }
        mAdapter.addAll(parties);
        // If the total is still 0, the empty message "no party activities" is shown.
        if (mList.size() == 0)
            mRecyclerView.class__2(R.id.tv_content, "暂无聚会活动");
    }

    @Override
    protected void initViews() {
        initList();
        // Location permissions are requested when the views are set up.
        PermissionHelper.request(mContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        partyType = getArguments().getInt("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
        mRecyclerView.setAdapterWithProgress(mAdapter = new RecyclerArrayAdapter<PartyBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PartyViewHolder(parent);
            }
        });
        // Clicks follow the same order as the row status. A party that has not started opens
        // PartyInfoActivity with isTakePart true; evaluate "1" opens PartyEvaluateActivity; num of
        // 1 or less (launch failed) opens PartyInfoActivity; anything else opens
        // PartyGoEvaluateActivity. start_time is in seconds, so 1000 becomes 1000000 ms before it
        // is compared with the current time. A non-numeric start_time or num throws
        // NumberFormatException.
        setOnItemClickListener(position -> {
            //未开始
            if (Long.valueOf(mList.get(position).getStart_time()) * 1000L > System.currentTimeMillis()) {
                Intent intent = new Intent(mContext, PartyInfoActivity.class);
                intent.putExtra("partyId", mList.get(position).getOrder_id());
                intent.putExtra("isTakePart", true);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(mList.get(position).getEvaluate())
                    && mList.get(position).getEvaluate().equals("1")) {
                Intent intent = new Intent(mContext, PartyEvaluateActivity.class);
                intent.putExtra("partyId", mList.get(position).getOrder_id());
                startActivity(intent);
            } else if (Integer.valueOf(mList.get(position).getNum()) <= 1) {//发起失败
                Intent intent = new Intent(mContext, PartyInfoActivity.class);
                intent.putExtra("partyId", mList.get(position).getOrder_id());
                intent.putExtra("isTakePart", true);
                startActivity(intent);
            } else {//待评价
                Intent intent = new Intent(mContext, PartyGoEvaluateActivity.class);
                intent.putExtra("partyId", mList.get(position).getOrder_id());
                startActivity(intent);
            }
        });
        initLoadMore();
        initRefresh();
    }

    class PartyViewHolder extends BaseViewHolder<PartyBean> {

        /**
         * Field initializers run after the super constructor has inflated item_party_my, so the
         * lookups find their views.
         */
        ImageView avatarView = else__2(R.id.avatar);
        TextView evaluateView = else__2(R.id.evaluate);

        public PartyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_my);
        }

        @Override
        public void setData(PartyBean data) {
            super.setData(data);
            class__2(R.id.table, data.getTable());
            //状态
            if (Long.valueOf(data.getStart_time()) * 1000L > System.currentTimeMillis()) {
                class__2(R.id.evaluate, "未开始");
            } else if (!TextUtils.isEmpty(data.getEvaluate()) && data.getEvaluate().equals("1")) {
                class__2(R.id.evaluate, "");
            } else if (Integer.valueOf(data.getNum()) <= 1) {
                class__2(R.id.evaluate, "发起失败");
            } else {
                class__2(R.id.evaluate, "评价");
            }
            //时间
            try {
                // Parse or format failures are swallowed, so a bad start_time leaves the time view
                // as it was.
                class__2(R.id.startime, DateUtils3.format(DateUtils3.fromMillis(Long.valueOf(data.getStart_time()) * 1000L)));
            } catch (Exception e) {
            }
            //信誉值
            class__2(R.id.credit, TextUtils.isEmpty(data.getCredit()) ? "" : (Integer.valueOf(data.getCredit()) >= 0 ? "+" : "") + data.getCredit());
            //标签和人数
            class__2(R.id.type, data.getCategory_name() + "•" + data.getNumber() + "人聚");
            final__2(R.id.type, !TextUtils.isEmpty(data.getNumber()));
            //头像
            ImageLoader.load(MyPartyFragment.this.mContext, data.getHead(), avatarView);
        }
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PartyViewHolder(parent);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Subscribe
    public void onEventThread(String event) {
        // Resetting page to 1 makes the reload replace the list instead of appending.
        if (event.equals("PartyEvaluate")) {
            page = 1;
            reload(partyType);
        }
    }

    @Override
    protected void onRefresh() {
        // Reloads with the type from the arguments, at whatever page the base class currently
        // holds.
        reload(partyType);
    }
}
