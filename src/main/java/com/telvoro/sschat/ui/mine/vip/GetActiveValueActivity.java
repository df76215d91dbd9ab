/*
 * Lists the ways to earn active value and sends the user to the screen for each way.
 * loadActiveValue fetches the current value and the rule list, keeps the response in
 * activeValueBean, and refills ruleList in place; the adapter renders that same list. Item taps
 * are ignored until the first load succeeds. Closed rules get a toast, and unauthenticated users
 * get a popup that leads to AuthenCenterActivity. Otherwise the tap is dispatched on the rule's
 * type. Pull-to-refresh and successful returns from the authentication or publish screens all call
 * loadActiveValue again.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.AppUrls;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.sschat.entity.mine.ActiveValueListBean;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.ui.mine.spread.PromoCodeActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DynamicShareHelper;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

public class GetActiveValueActivity extends BaseActivity {

    @BindView(R.id.ll_value_record)
    LinearLayout llValueRecord;
    @BindView(R.id.tv_active_value)
    TextView tvActiveValue;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ActiveValueAdapter adapter;

    /**
     * Null until the first successful load; the item and record click handlers both do nothing
     * while it is null.
     */
    private ActiveValueListBean activeValueBean;

    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<ActiveValueListBean.GetActiveValueRuleBean> ruleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_active_value);
        setTitle("获取活跃值");
    }

    @Override
    protected void initData() {
        adapter = new ActiveValueAdapter(R.layout.item_active_value,ruleList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        //跳转
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (activeValueBean==null)
                    return;

                // The position indexes ruleList directly, which works because the adapter's data
                // is this list.
                ActiveValueListBean.GetActiveValueRuleBean bean = ruleList.get(position);
                // An is_open value of 0 marks a rule that cannot be used yet.
                if (bean.getIs_open()==0){
                    ToastUtils.show(mContext,"功能暂未开放！");
                    return;
                }
                // An is_auth value of 0 blocks every rule type behind the authentication popup
                // until the user is verified.
                if (activeValueBean.getIs_auth()==0){
                    SureCancelPopup sureCancelPopup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
                        @Override
                        public void onSure() {
                            // On RESULT_OK from the authentication screen, the data is reloaded so
                            // the new auth state takes effect.
                            startActivityForResult(AuthenCenterActivity.class, (resultCode, data) -> {
                                if (resultCode==RESULT_OK){
                                    loadActiveValue();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    sureCancelPopup.setTitleText("未实人认证");
                    sureCancelPopup.setContentText("您未进行实人认证，发布商机红包、购买商品、邀请好友参与精选活动不会获得活跃值，请您先去实人认证~");
                    sureCancelPopup.setCancelText("");
                    sureCancelPopup.setSureText("去认证");

                    //背景
                    Drawable drawableBackground = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                            .setGradientColor(Color.parseColor("#FFDCAD"), Color.parseColor("#FECB87"))
                            .setGradientAngle(0).build();
                    sureCancelPopup.setSureBackground(drawableBackground);
                    sureCancelPopup.show();
                    return;
                }

                // Types 1 to 4 each open a different screen; any other type does nothing.
                if (bean.getType()==1){
                    startActivity(PromoCodeActivity.class);
                }else if (bean.getType()==2){
                    //先调取相机，相册
                    DynamicShareHelper.INSTANCE.showMediaChooser(mContext, view, new DynamicShareHelper.MediaCallback() {
                        @Override
                        public void onSingleMediaResult(LocalMedia media) {

                        }

                        @Override
                        public void onMultipleMediaResult(List<LocalMedia> list) {
                        }

                        @Override
                        public void onCameraRequested() {
                            Intent intent = AddDynamicActivity.newIntent(mContext);
                            startActivityForResult(intent, (resultCode, data) -> {
                                if (resultCode==RESULT_OK){
                                    // Also reports RESULT_OK to whoever started this activity,
                                    // then refreshes the value shown here.
                                    setResult(RESULT_OK);
                                    loadActiveValue();
                                }
                            });
                        }
                    });
                }else if (bean.getType()==3){
                    //补贴
                    startActivity(SubsidyMainActivity.class);
                }else if (bean.getType()==4){
                    //购买vip会员卡
                    startActivity(VipCardDetailActivity.newIntent(mContext,true));
                }
            }
        });
        llValueRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick())
                    return;
                if (activeValueBean!=null){
                    // Opens the log screen with the current value from the last successful load.
                    ActiveValueLogActivity.start(mContext,activeValueBean.getCurrent_active_value());
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadActiveValue();
            }
        });
        // The whole rule list comes in one response, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);

        // The first load runs without a pull, and its finishRefresh call still closes the refresh
        // header.
        loadActiveValue();
    }


    /**
     * Fetches the active-value data and, on success, replaces the shown value and rebuilds
     * ruleList; on failure, the previous value and list stay on screen.
     */
    private void loadActiveValue(){
        addDisposable(EasyHttp.get(AppUrls.ApiPath.activeValuePath)
                .execute(new HttpCallback<ActiveValueListBean>() {
                    @Override
                    public void onSuccess(ActiveValueListBean activeValueListBean) {
                        refreshLayout.finishRefresh(true);
                        activeValueBean = activeValueListBean;
                        tvActiveValue.setText(activeValueListBean.getCurrent_active_value());
                        // Cleared before refilling, so rules from an earlier response never stay
                        // in the list.
                        ruleList.clear();
                        //满足条件时只保留已开放的规则
                        String isHideStr = "";
                        // When ActivityNavigator.isRestricted returns true, closed rules are
                        // dropped: rules with is_open 1, 0, 1 give two rows, against three when it
                        // returns false.
                        if (ActivityNavigator.isRestricted(mContext,isHideStr)){
                            for (ActiveValueListBean.GetActiveValueRuleBean ruleBean : activeValueListBean.getGet_active_value_rule()) {
                                if (ruleBean.getIs_open()!=0){
                                    ruleList.add(ruleBean);
                                }
                            }
                        }else{
                            ruleList.addAll(activeValueListBean.getGet_active_value_rule());
                        }
                        // Needed because ruleList was changed outside the adapter's own methods.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Each row shows the rule's title, its description, and a button label picked from the rule
     * type.
     */
    private class ActiveValueAdapter extends BaseQuickAdapter<ActiveValueListBean.GetActiveValueRuleBean, BaseViewHolder>{
        public ActiveValueAdapter(int layoutResId, @Nullable List<ActiveValueListBean.GetActiveValueRuleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActiveValueListBean.GetActiveValueRuleBean item) {
            helper.setText(R.id.title,item.getTitle());
            helper.setText(R.id.description_str,item.getDescription_str());

            // Types 1 and 4 share a label, and an unknown type leaves the button text empty.
            String btnStr = "";
            if (item.getType()==1){
                btnStr = "去邀请";
            }else if (item.getType()==2){
                btnStr = "去发布";
            }else if (item.getType()==3){
                btnStr = "去购买";
            }else if (item.getType()==4){
                btnStr = "去邀请";
            }
            helper.setText(R.id.btn,btnStr);
        }
    }
}
