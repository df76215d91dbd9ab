/*
 * Shows a reward screen: a status header with either a remaining-count figure or one to three
 * level icons, above a list of award records. initData attaches a RecyclerArrayAdapter built on
 * AwardViewHolder and calls requestAwardList. That request fetches the first 30 records, fills the
 * header through showAwardInfo and replaces the list. The same request runs again when a started
 * activity returns RESULT_OK. A failed request closes the screen.
 */
package com.telvoro.talkmoney.ui.mine.spread;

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
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.BeeListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class HoneyAwardActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initData and filled in requestAwardList's callback, so initData has to set it
     * before any request runs.
     */
    protected RecyclerArrayAdapter<BeeListBean.ListBean> adapter;

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; this screen posts its request directly through EasyHttp.
        return null;
    }


    /**
     * 加载 奖励
     */
    private void requestAwardList() {
        // Only page 1 with a limit of 30 is requested, and there is no paging, so records beyond
        // the first 30 are not shown.
        showLoadingDialog("");
        addDisposable(EasyHttp.post("app/spreadNew/platform_index")
                .addParam("page", 1 + "")
                .addParam("limit", 30 + "")
                .execute(new HttpCallback<BeeListBean>() {
                    @Override
                    public void onSuccess(BeeListBean beeListBean) {
                        dismissLoadingDialog();

                        showAwardInfo(beeListBean.getInfo());

                        if (beeListBean.getLists() != null) {
                            // Both the backing list and the adapter are cleared before adding, so
                            // a reload replaces the rows rather than appending them. A null list
                            // leaves the previous rows in place.
                            beeList.clear();
                            adapter.clear();
                            beeList.addAll(beeListBean.getLists());
                            adapter.addAll(beeListBean.getLists());
                        }
                    }

                    @Override
                    public void onError(ApiException ft) {
                        ToastUtils.showToast(mContext, ft.getMessage());
                        dismissLoadingDialog();

                        // The error text is put in label, but finish() closes the screen right
                        // after, so the toast is what remains visible.
                        label.setText(ft.getMessage());
                        finish();
                    }
                }));
    }


    /**
     * 展示信息
     */
    private void showAwardInfo(BeeListBean.InfoBean info) {
        // All four indicators are hidden first, so a reload in a different state does not keep
        // icons from the previous one. A null info leaves the header untouched.
        if (info != null) {
            number.setVisibility(View.GONE);
            beef1.setVisibility(View.GONE);
            beef2.setVisibility(View.GONE);
            beef3.setVisibility(View.GONE);
            //未达标：显示还差的人数和说明
            if (info.getIs_reach().equals("0")) {
                number.setVisibility(View.VISIBLE);
                number.setText(info.getWait_direct_number());
                label.setText(info.getDesc());
            }
            //已达标：按推荐等级显示图标
            else {
                // Levels "1" to "3" show that many icons; for example, "2" shows beef1 and beef2.
                // Any other level shows none and leaves label as it was.
                if (info.getRecommend_level().equals("1")) {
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

            // The direct count is inserted into the off_the_stocks string resource, and balance
            // shows ye_profit as sent.
            msg.setText(getString(R.string.off_the_stocks, info.getDirect_number()));
            balance.setText(info.getYe_profit());
        }
    }


    class AwardViewHolder extends BaseViewHolder<BeeListBean.ListBean> {

        public AwardViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_award);
        }

        @Override
        public void setData(BeeListBean.ListBean beeListBean) {
            super.setData(beeListBean);
            setText(R.id.table, beeListBean.getTitle());
            setText(R.id.number, beeListBean.getAmount());
            try {
                // The formatted time is split on spaces: the first part goes to time_date and the
                // second to time_h. A non-numeric time, or formatted text with no space, throws
                // and falls back to the raw value with an empty time.
                String[] dateTime = DateUtils3.formatTimestamp(Long.valueOf(beeListBean.getConfirm_bonus_time()) * 1000).split(" ");
                setText(R.id.time_date, dateTime[0]);
                setText(R.id.time_h, dateTime[1]);
            } catch (Exception e) {
                setText(R.id.time_date, beeListBean.getConfirm_bonus_time());
                setText(R.id.time_h, "");
            }
        }
    }


    /**
     * Keeps a copy of the rows alongside the adapter. requestAwardList clears and refills it
     * together with the adapter.
     */
    protected List<com.telvoro.talkmoney.entity.mine.BeeListBean.ListBean> beeList = new ArrayList<>();


    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<com.telvoro.talkmoney.entity.mine.BeeListBean.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AwardViewHolder(parent);
            }
        });

        requestAwardList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the request code.
        if (resultCode == RESULT_OK) {
            requestAwardList();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honey_award);
        // The title is cleared and set to white, and the back arrow only calls onBackPressed.
        title.setText("");
        title.setTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.head_back_white);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}
