/*
 * Shows the membership centre: the signed-in user's avatar and name, level and active value with a
 * progress bar, the regular card text, the trial card section while it is unredeemed, and a rights
 * image. initData wires pull-to-refresh and calls loadData, which fetches the info for the current
 * uid and hands it to updateView. Opening the active-value screen or either card detail through
 * onViewClicked reloads when that screen returns RESULT_OK. Any activity result also reloads and
 * marks this screen's own result as RESULT_OK.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils.ApiUrls;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.VipInfoBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import rx_activity_result2.RxActivityResult;

import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.NumberParser;

/**
 * Registered under this route path so it can be opened by path through the router.
 */
@Route(path = "/app/VipCentreActivity")

public class VipCentreActivity extends BaseActivity {

    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_identify)
    TextView tvIdentify;
    @BindView(R.id.tv_active_value)
    TextView tvActiveValue;
    @BindView(R.id.number_1)
    TextView tvNumber1;
    @BindView(R.id.number_2)
    TextView tvNumber2;
    @BindView(R.id.number_3)
    TextView tvNumber3;
    @BindView(R.id.number_4)
    TextView tvNumber4;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_card_desc)
    TextView tvCardDesc;
    @BindView(R.id.tv_card_condition)
    TextView tvCardCondition;
    @BindView(R.id.tv_couple_card_desc)
    TextView tvCoupleCardDesc;
    @BindView(R.id.tv_couple_card_condition)
    TextView tvCoupleCardCondition;
    @BindView(R.id.tv_couple_view)
    TextView tvCoupleView;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    /**
     * This id comes from a different module's R class than the other bindings.
     */
    @BindView(com.telvoro.sschat.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_couple_card)
    RelativeLayout rlCoupleCard;


    /**
     * Avatar and nickname come from the user held by UserManager rather than from the response;
     * everything else comes from data.
     */
    private void updateView(VipInfoBean data) {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        ImageLoader.loadCircle(mContext, userInfoBean.getAvatar(), ivUserHead);
        tvUserName.setText(userInfoBean.getNickname());
        tvIdentify.setText(data.getUser_level_text());
        tvActiveValue.setText("当前活跃值：" + data.getCurrent_active_value());
        // Progress is the current active value as a percentage of the maximum, so 300 of 1000
        // gives 30.
        progress.setProgress((int) (NumberParser.parseFloat(data.getCurrent_active_value()) * 100.0 / data.getMax_active_value()));
        // The four labels mark 0, half, the full and a tenth of the maximum; a maximum of 1000
        // gives 0, 500, 1000 and 100.
        tvNumber1.setText("0");
        tvNumber2.setText(data.getMax_active_value() / 2 + "");
        tvNumber3.setText(data.getMax_active_value() + "");
        tvNumber4.setText(data.getMax_active_value() / 10 + "");
        tvCardDesc.setText(data.getConnection_description());
        tvCardCondition.setText(data.getConnection_condition());
        // Only is_redeem_new 0 shows the trial card section; any other value hides it.
        if (data.getIs_redeem_new() == 0) {
            //您未使用过新人体验卡
            rlCoupleCard.setVisibility(View.VISIBLE);
            tvCoupleCardDesc.setText(data.getConnection_description_new());
            tvCoupleCardCondition.setText(data.getConnection_condition_new());
        } else {
            rlCoupleCard.setVisibility(View.GONE);
        }
        // Without a rights image, the view keeps its current layout parameters and loads nothing.
        if (data.getRights_and_interests_image() != null) {
            // getLayoutParams returns the ViewGroup type, so this copy keeps only width and
            // height. The side margins and the BELOW rule must therefore be set again, or the
            // image would lose its place under the title.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ivImage1.getLayoutParams());
            params.setMargins(DensityUtil.dpToPx(mContext, 15.0F), 0, DensityUtil.dpToPx(mContext, 15.0F), 0);
            params.addRule(RelativeLayout.BELOW, R.id.ll_title2);
            // Keeps the image's aspect ratio at a 330dp width; a 660 by 300 image gives 330 / 660
            // * 300 = 150dp.
            params.height = DensityUtil.dpToPx(mContext, 330f/ NumberParser.parseFloatNumber(data.getRights_and_interests_image().getWith())* NumberParser.parseFloatNumber(data.getRights_and_interests_image().getHeight()));
            ivImage1.setLayoutParams(params);
            ImageLoader.load(mContext, data.getRights_and_interests_image().getUrl(), ivImage1);
        }
    }

    /**
     * setUrl replaces the base URL with one that has the current uid appended. The cache mode can
     * deliver stored data before the network response, so onSuccess and updateView may run more
     * than once for one call.
     */
    public void loadData() {
        HttpRequest request = EasyHttp.get(ApiUrls.vipInfo);
        request.setUrl(ApiUrls.vipInfo + UserManager.getInstance().getUserInfo().getUid());
        request.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request).execute(new HttpCallback<VipInfoBean>() {
                    @Override
                    public void onSuccess(VipInfoBean data) {
                        // The refresh indicator is finished as succeeded here and as failed on
                        // error, so a pull-to-refresh is closed either way.
                        refreshLayout.finishRefresh(true);
                        runOnUiThread(() -> {
                            updateView(data);
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        //加载失败
                        refreshLayout.finishRefresh(false);
                        showToast(e.getMessage());
                    }
                }));
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Only pull-to-refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData();
        // Runs for any returning activity, whatever its result code. It reloads and passes the
        // launch intent back as RESULT_OK, so the caller can refresh too.
        setResult(Activity.RESULT_OK,getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
    }

    @OnClick({R.id.back, R.id.tv_get_active_value, R.id.tv_view, R.id.tv_couple_view})
    public void onViewClicked(View view) {
        // The click goes through only when ClickUtils.isFastClick returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_get_active_value:
                //获取活跃值
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, GetActiveValueActivity.class))
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                loadData();
                            }
                        }));
                break;
            // Opens the regular card (isNew false); its RESULT_OK after a purchase triggers a
            // reload.
            case R.id.tv_view:
                //查看人脉卡详情
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(VipCardDetailActivity.createIntent(mContext, false))
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                loadData();
                            }
                        }));
                break;
            // Opens the trial card (isNew true), with the same reload on RESULT_OK.
            case R.id.tv_couple_view:
                //查看新人体验卡详情
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(VipCardDetailActivity.createIntent(mContext, true))
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                loadData();
                            }
                        }));
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
