/*
 * Shows the honey earned through referrals: a status header above a list of award entries, both
 * filled from one request. initData attaches the adapter and calls loadAwardData, which posts for
 * the first page of up to 30 entries. On success updateInfo fills the header and the list rows are
 * replaced; on error the screen closes. Coming back here with RESULT_OK from another screen runs
 * the same load again.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.BeeListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DateUtils3;
import unnamed.ToastUtils;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;

/**
 * 推广获得的蜂蜜
 */
public class HoneyAwardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.beef1)
    ImageView beef1;
    @BindView(R.id.beef2)
    ImageView beef2;
    @BindView(R.id.beef3)
    ImageView beef3;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.balance)
    TextView balance;
    /**
     * adapter and dataList are cleared and refilled together from each response, so they hold the
     * same rows.
     */
    protected RecyclerArrayAdapter<BeeListBean.ListBean> adapter;
    protected List<BeeListBean.ListBean> dataList = new ArrayList<>();

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, and title and toolbar are used only after that
        // call.
        setContentView(R.layout.activity_honey_award);

        title.setText("");
        title.setTextColor(getResources().getColor(R.color.white));

        toolbar.setNavigationIcon(R.drawable.head_back_white);
        toolbar.setNavigationOnClickListener((View view) -> onBackPressed());
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The anonymous adapter returns an AwardViewHolder for every view type.
        adapter = new RecyclerArrayAdapter<BeeListBean.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AwardViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);
        loadAwardData();
    }

    private void loadAwardData() {
        showLoadingDialog("");
        // Only page 1 with a limit of 30 is requested, and nothing asks for later pages, so the
        // list shows at most what this one page returns.
        PostRequest request = EasyHttp.post("app/spreadNew/platform_index")
                .params("page", "1")
                .params("limit", "30");
        addDisposable(request.execute(new HttpCallback<BeeListBean>() {
            @Override
            public void onSuccess(BeeListBean beeListBean) {
                dismissLoadingDialog();
                updateInfo(beeListBean.getInfo());
                // A null list keeps the current rows. A non-null one, even an empty one, replaces
                // them.
                if (beeListBean.getLists() != null) {
                    dataList.clear();
                    adapter.clear();
                    dataList.addAll(beeListBean.getLists());
                    adapter.addAll(beeListBean.getLists());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
                // The label gets the message, but finish() closes the screen right after.
                label.setText(e.getMessage());
                finish();
            }
        }));
    }

    /**
     * Does nothing when info is null. Otherwise all four indicators are hidden first, so a reload
     * never keeps ones from an earlier state.
     */
    private void updateInfo(BeeListBean.InfoBean info) {
        if (info != null) {
            number.setVisibility(View.GONE);
            beef1.setVisibility(View.GONE);
            beef2.setVisibility(View.GONE);
            beef3.setVisibility(View.GONE);

            //是否直推成功
            if (info.getIs_reach().equals("0")) {
                //失败
                number.setVisibility(View.VISIBLE);
                // When is_reach is "0", the count shows wait_direct_number and the label shows
                // desc.
                number.setText(info.getWait_direct_number());
                label.setText(info.getDesc());
            } else {
                //成功
                if (info.getRecommend_level().equals("1")) {
                    // recommend_level "1" to "3" shows that many bee images; for example "2" shows
                    // beef1 and beef2. Any other level shows none and leaves the label as it was.
                    beef1.setVisibility(View.VISIBLE);
                    label.setText(getString(R.string.complete_award));
                } else if (info.getRecommend_level().equals("2")) {
                    beef1.setVisibility(View.VISIBLE);
                    beef2.setVisibility(View.VISIBLE);
                    label.setText(getString(R.string.complete_award));
                } else if (info.getRecommend_level().equals("3")) {
                    beef1.setVisibility(View.VISIBLE);
                    beef2.setVisibility(View.VISIBLE);
                    beef3.setVisibility(View.VISIBLE);
                    label.setText(getString(R.string.complete_award));
                }
            }
            // These two lines run in both states.
            msg.setText(getString(R.string.off_the_stocks, info.getDirect_number()));
            balance.setText(info.getYe_profit());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only the result code decides whether to reload.
        if (resultCode == Activity.RESULT_OK) {
            loadAwardData();
        }
    }

    class AwardViewHolder extends BaseViewHolder<BeeListBean.ListBean> {

        public AwardViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_award);
        }

        @Override
        public void setData(BeeListBean.ListBean data) {
            super.setData(data);
            setText(R.id.table, data.getTitle());
            setText(R.id.number, data.getAmount());
            String confirmBonusTime = data.getConfirm_bonus_time();
            try {
                // confirm_bonus_time is in seconds. The formatted text is split at spaces, with
                // the first part going to time_date and the second to time_h.
                String[] date = DateUtils3.formatMillis(Long.valueOf(confirmBonusTime) * 1000).split(" ");
                setText(R.id.time_date, date[0]);
                setText(R.id.time_h, date[1]);
            } catch (Exception ignored) {
                // Any failure, such as a non-numeric time or text without a space, shows the raw
                // value as the date and clears the hour.
                setText(R.id.time_date, confirmBonusTime);
                setText(R.id.time_h, "");
            }
        }
    }
}
