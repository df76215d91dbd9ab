/*
 * Lists one paged feed of the user's parties, joined (type 1) or published (type 2), chosen by the
 * "type" argument set in newInstance. initData wires the list, the adapter and the click routing.
 * requestPage and a "PartyEvaluate" bus message both call requestParties, which fetches the
 * current page and passes it to showParties. showParties replaces or extends dataList and the
 * adapter together. PartyViewHolder draws each row's status label, start time, credit and category
 * from the same PartyBean fields the click handler tests.
 */
package com.telvoro.sschat.ui.home.party;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyBean;
import com.telvoro.sschat.entity.party.PartyListBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.PermissionHelper;
import unnamed.ToastUtils;

public class MyPartyFragment extends ListFragment<PartyBean> {

    private int partyType;//1=参加 2=发布

    /**
     * The type travels in the arguments Bundle under "type" so initData can read it back; initData
     * reads getArguments() with no null check, so the fragment must be built here.
     */
    public static MyPartyFragment newInstance(int type) {
        MyPartyFragment myPartyFragment = new MyPartyFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        myPartyFragment.setArguments(args);
        return myPartyFragment;
    }

    @Subscribe
    public void onEventThread(String msg) {

        // A "PartyEvaluate" message resets paging to page 1, so showParties replaces the list
        // instead of appending and rows pick up their new evaluate state.
        if (msg.equals("PartyEvaluate")) {

            /**
             * 如果是评价，则需要刷新数据
             */
            this.page = 1;
            refresh(partyType);
        }
    }

    private void refresh(int type) {
        requestParties(type);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

        registerEventBus();
        PermissionHelper.request(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);


        // Read before any request, because requestParties sends partyType as the "type" query
        // value.
        this.partyType = getArguments().getInt("type");
        refreshView.setLayoutManager(new LinearLayoutManager(activity));
        refreshView.addItemDecoration(new SpaceViewItemLine(4));

        adapter = new RecyclerArrayAdapter<PartyBean>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PartyViewHolder(parent);
            }
        };
        refreshView.setAdapterWithProgress(adapter);
        // Positions index dataList directly; this lines up with the adapter because showParties
        // feeds both the same items in the same order.
        setOnItemClickListener(position -> {

            // start_time holds seconds, so multiplying by 1000 gives milliseconds comparable with
            // currentTimeMillis, e.g. "1700000000" becomes 1700000000000.
            long startTime = Long.valueOf(dataList.get(position).getStart_time()) * 1000;
            long nowTime = System.currentTimeMillis();

            if (startTime > nowTime) {

                /**
                 * 未开始则跳转详情页面
                 */
                Intent intent = new Intent(activity, PartyInfoActivity.class);
                intent.putExtra("partyId", dataList.get(position).getOrder_id());
                intent.putExtra("isTakePart", true);
                startActivity(intent);

            } else {

                // Routing order: not started goes to details, evaluate "1" goes to the evaluation
                // page, num <= 1 goes to details, and everything else goes to evaluate.
                // PartyViewHolder.setData picks its labels with the same tests, so change both
                // together.
                if (!TextUtils.isEmpty(dataList.get(position).getEvaluate())
                        && dataList.get(position).getEvaluate().equals("1")) {

                    /**
                     * 已评价则跳转到评价页面
                     */
                    Intent intent = new Intent(activity, PartyEvaluateActivity.class);
                    intent.putExtra("partyId", dataList.get(position).getOrder_id());
                    startActivity(intent);

                } else if (Integer.valueOf(dataList.get(position).getNum()) <= 1) {

                    /**
                     * 参加人数<=1则跳转到详情页面
                     */
                    Intent intent = new Intent(activity, PartyInfoActivity.class);
                    intent.putExtra("partyId", dataList.get(position).getOrder_id());
                    intent.putExtra("isTakePart", true);
                    startActivity(intent);

                } else {

                    /**
                     * 去评价
                     */
                    Intent intent = new Intent(activity, PartyGoEvaluateActivity.class);
                    intent.putExtra("partyId", dataList.get(position).getOrder_id());
                    startActivity(intent);
                }
            }
        });

        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void requestPage() {
        // Paging hook: loads whatever page number is held in page for this tab's partyType.
        refresh(partyType);
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new PartyViewHolder(parent);
    }

    private void requestParties(int type) {

        // Sends page, limit and type as strings, and registers the returned request through
        // addDisposable; only the list part of the response reaches showParties.
        addDisposable(EasyHttp.get("party/v1/rendezvous_user_page")
                .params("page", page + "")
                .params("limit", pageSize + "")
                .params("type", type + "")
                .execute(new HttpCallback<PartyListBean>() {
                    @Override
                    public void onSuccess(PartyListBean party) {
                        showParties(party.getList());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                        // Stops the refresh spinner; the error text replaces the empty view only
                        // when no rows are loaded, so rows from earlier pages stay visible after a
                        // failed load.
                        refreshView.setRefreshing(false);
                        if (dataList.size() == 0) {
                            refreshView.setEmptyText(R.id.tv_content, e.getMessage());
                        }
                    }
                }));
    }

    private void showParties(List<PartyBean> list) {
        refreshView.setRefreshing(false);
        // Page 1 replaces dataList with the new list and clears the adapter, while later pages
        // append to both, e.g. 10 rows on page 1 plus 10 on page 2 give 20.
        if (page == 1) {
            this.dataList = list;
            adapter.clear();
        } else {
            this.dataList.addAll(list);
        }
        adapter.addAll(list);
        // Checked after the update, so an empty first page shows the no-parties text, while an
        // empty later page keeps the existing rows.
        if (dataList.size() == 0) {
            refreshView.setEmptyText(R.id.tv_content, "暂无聚会活动");
        }
    }

    /**
     * Row holder for item_party_my; the image and evaluate views are looked up once, when the
     * holder is built.
     */
    class PartyViewHolder extends BaseViewHolder<PartyBean> {


        ImageView image;
        TextView evaluate;


        public PartyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_my);

            image = (ImageView) getView(R.id.image);
            evaluate = (TextView) getView(R.id.evaluate);
        }

        @Override
        public void setData(PartyBean partyBean) {
            super.setData(partyBean);

            setText(R.id.table, partyBean.getTable());

            // A start still in the future shows "未开始" whatever evaluate or num hold.
            long startTime = Long.valueOf(partyBean.getStart_time()) * 1000;
            long nowTime = System.currentTimeMillis();

            //1.判断是否已经开始 未开始显示未开始
            if (startTime > nowTime) {

                setText(R.id.evaluate, "未开始");

            } else {

                // Once started and not evaluated, num of 1 or less shows "发起失败" and more than 1
                // shows "评价".
                if (TextUtils.isEmpty(partyBean.getEvaluate())
                        || !partyBean.getEvaluate().equals("1")) {
                    if (Integer.valueOf(partyBean.getNum()) <= 1) {
                        setText(R.id.evaluate, "发起失败");
                    } else {
                        setText(R.id.evaluate, "评价");
                    }
                } else {
                    // Reached only when evaluate is "1", so the label comes out blank.
                    setText(R.id.evaluate,
                            TextUtils.isEmpty(partyBean.getEvaluate()) ? "评价" :
                                    partyBean.getEvaluate().equals("1") ? "" : "评价");
                }
            }

            // A start_time that cannot be parsed or formatted is swallowed, leaving startime
            // unchanged.
            try {
                setText(R.id.startime, DateUtils3.formatChatTime(DateUtils3.fromMillis(
                        Long.valueOf(partyBean.getStart_time()) * 1000)));
            } catch (Exception ignored) {
            }

            // Non-negative credit gets a plus sign and negative keeps its own: "5" shows "+5", "0"
            // shows "+0", "-3" shows "-3", and empty shows nothing.
            setText(R.id.credit, TextUtils.isEmpty(partyBean.getCredit()) ? "" :
                    Integer.valueOf(partyBean.getCredit()) >= 0
                            ? "+" + partyBean.getCredit() : "" + partyBean.getCredit());

            // Joins category name, a dot and the headcount, e.g. "Dinner•4人聚"; the label is hidden
            // when number is empty.
            setText(R.id.type, partyBean.getCategory_name() + "•" + partyBean.getNumber() + "人聚");
            setVisible(R.id.type, !TextUtils.isEmpty(partyBean.getNumber()));

            ImageLoader.load(activity, partyBean.getHead(), image);
        }
    }
}
