/*
 * Lists ways to earn active value in a pull-to-refresh list loaded from activeValueUrl, and shows
 * the current value with a link to its record page. Each load replaces the rule list in place and
 * notifies the adapter, which labels each row's button by rule type. A row tap passes three checks
 * in order: data has loaded, the rule is open, and is_auth is nonzero. Only then does the row's
 * type choose a target screen. A successful authentication or a successful text post triggers a
 * reload.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ApiUrls;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.talkmoney.entity.mine.ActiveValueListBean;
import com.telvoro.talkmoney.popup.SureCancelPopup;
import com.telvoro.talkmoney.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.talkmoney.ui.mine.authen.AuthenCenterActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.DynamicActionHelper;
import unnamed.ClickUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class GetActiveValueActivity extends BaseActivity {
    @BindView(R.id.ll_value_record)
    LinearLayout llValueRecord;
    @BindView(R.id.tv_active_value)
    TextView tvActiveValue;
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;

    private ActiveValueRuleAdapter adapter;
    /**
     * One list instance is shared with the adapter. Loads change it with clear and addAll instead
     * of replacing it, because the adapter keeps the reference it was given.
     */
    private List<ActiveValueListBean.GetActiveValueRuleBean> rules = new ArrayList<>();

    /**
     * Holds the last successful response. It stays null until the first load succeeds, and row
     * taps and the record link do nothing while it is null.
     */
    private ActiveValueListBean activeValueData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_active_value);
        setTitle("获取活跃值");
    }

    /**
     * Both branches end the refresh, with success or failure, so a pull-to-refresh always stops.
     */
    private void loadActiveValue() {
        addDisposable(EasyHttp.get(ApiUrls.Path.activeValueUrl).execute(new HttpCallback<ActiveValueListBean>() {
            @Override
            public void onSuccess(ActiveValueListBean bean) {
                refreshLayout.finishRefresh(true);
                activeValueData = bean;

                tvActiveValue.setText(bean.getCurrent_active_value());

                rules.clear();
                // addAll needs the response's rule list to be non-null.
                rules.addAll(bean.getGet_active_value_rule());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh(false);
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    @Override
    protected void initData() {
        // The adapter must exist before loadActiveValue runs, because the success path calls
        // notifyDataSetChanged on it.
        adapter = new ActiveValueRuleAdapter(R.layout.item_active_value, rules);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The listener passed to instanceof__2 gets a position in do__4 and uses it as an index
        // into rules.
        adapter.instanceof__2(new BaseQuickAdapter.else_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                if (activeValueData == null) {
                    return;
                }

                ActiveValueListBean.GetActiveValueRuleBean item = rules.get(position);

                // The checks run in order, so a closed rule shows only the info toast even for a
                // user with is_auth 0.
                if (item.getIs_open() == 0) {
                    ToastUtils.showInfo(mContext, "功能暂未开放！");
                    return;
                }

                // is_auth comes from the whole response, not from the row, so every open row is
                // blocked the same way until it changes.
                if (activeValueData.getIs_auth() == 0) {
                    SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelCallback() {
                        @Override
                        public void onSure() {
                            // Opens AuthenCenterActivity and waits for its result; only RESULT_OK
                            // reloads, so backing out leaves the list unchanged.
                            addDisposable(rx_activity_result2.RxActivityResult.on(mContext)
                                    .startIntent((new Intent(mContext, AuthenCenterActivity.class)))
                                    .subscribe(result -> {
                                        if (result.resultCode() == RESULT_OK) {
                                            loadActiveValue();
                                        }
                                    }));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    popup.setTitleText("未实人认证");
                    popup.setContentText("您未进行实人认证，发布商机红包、购买商品、邀请好友参与精选活动不会获得活跃值，请您先去实人认证~");
                    popup.setCancelText("");
                    popup.setSureText("去认证");
                    // The sure button background has 20 dp corners and a gradient between two
                    // fixed colors at angle 0.
                    popup.setSureBackground(new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(mContext, 20.0F)).setGradientColor(Color.parseColor("#FFDCAD"), Color.parseColor("#FECB87")).setGradientAngle(0).build());
                    popup.show();
                    return;
                }

                // Types 1 and 4 open VipCardDetailActivity, differing only in the boolean passed
                // to createIntent. Types outside 1 to 4 do nothing.
                if (item.getType() == 1) {
                    startActivity(VipCardDetailActivity.createIntent(mContext, false));
                } else if (item.getType() == 2) {
                    // Only the text choice acts; image and video selections are ignored here.
                    DynamicActionHelper.INSTANCE.show(mContext, view, new DynamicActionHelper.OnActionListener() {
                        @Override
                        public void onTextDynamic() {
                            Intent intent = AddDynamicActivity.newIntent(mContext);
                            addDisposable(rx_activity_result2.RxActivityResult.on(mContext)
                                    .startIntent(intent)
                                    .subscribe(result -> {
                                        if (result.resultCode() == RESULT_OK) {
                                            // Sets this activity's own result to RESULT_OK before
                                            // reloading, so a caller waiting on its result sees
                                            // that a post was made.
                                            setResult(RESULT_OK);
                                            loadActiveValue();
                                        }
                                    }));
                        }

                        @Override
                        public void onImagesSelected(List<LocalMedia> selects) {
                        }

                        @Override
                        public void onVideoSelected(LocalMedia media) {
                        }
                    });
                } else if (item.getType() == 3) {
                    readyGo(SubsidyMainActivity.class);
                } else if (item.getType() == 4) {
                    startActivity(VipCardDetailActivity.createIntent(mContext, true));
                }
            }
        });
        llValueRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record page opens only when ClickUtils.isFastClick() returns true and data
                // has loaded.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                if (activeValueData != null) {
                    ActiveValueLogActivity.start(mContext, activeValueData.getCurrent_active_value());
                }
            }
        });
        // Pull-to-refresh reruns the same load. Load-more is off because each load replaces the
        // full list rather than appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadActiveValue();
            }
        });
        refreshLayout.setEnableLoadMore(false);

        // The first load starts only after the adapter and all listeners are in place.
        loadActiveValue();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private class ActiveValueRuleAdapter extends BaseQuickAdapter<ActiveValueListBean.GetActiveValueRuleBean, BaseViewHolder> {
        public ActiveValueRuleAdapter(int layoutResId, @Nullable List<ActiveValueListBean.GetActiveValueRuleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActiveValueListBean.GetActiveValueRuleBean item) {
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.description_str, item.getDescription_str());

            String btnStr = "";
            if (item.getType() == 1) {
                btnStr = "去邀请";
            } else if (item.getType() == 2) {
                btnStr = "去发布";
            } else if (item.getType() == 3) {
                btnStr = "去购买";
            } else if (item.getType() == 4) {
                btnStr = "去邀请";
            }

            helper.setText(R.id.btn, btnStr);
        }
    }

}
