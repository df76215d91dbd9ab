/*
 * The third wizard page loads a list of options into a single-choice grid and stores the chosen
 * item's id under hobby_id in the activity's shared map. The first option is preselected once the
 * list arrives. The confirm button moves straight to page 3 without any check, so with an empty
 * list no hobby_id is written.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.BasePresenter;
import com.view.MyGridView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.home.BehaviorBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.BehaviorAdapter;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class PerfectInfoThreeFrag extends BaseFragment {
    @BindView(R.id.gv_identity)
    MyGridView gvIdentity;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private BehaviorAdapter behaviorAdapter;

    /**
     * Shared with behaviorAdapter as the same instance, so updates go into this list in place and
     * are followed by notifyDataSetChanged.
     */
    private List<BehaviorBean> behaviors = new ArrayList<>();

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PerfectInfoActivity) getActivity()).setCurrentPage(3);
            }
        });

        behaviorAdapter = new BehaviorAdapter(mContext, behaviors);
        gvIdentity.setAdapter(behaviorAdapter);
        gvIdentity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped item stays selected; every other item is cleared, and its id
                // replaces any earlier hobby_id.
                for (int i = 0; i < behaviors.size(); i++) {
                    behaviors.get(i).setSelected(i == position);
                }
                ((PerfectInfoActivity) getActivity()).extraParams
                        .put("hobby_id", behaviors.get(position).getId());
                behaviorAdapter.notifyDataSetChanged();
            }
        });

        loadBehaviors();
    }

    private void loadBehaviors() {

        // Path and cache key are the same string; onSuccess clears the list before adding, so a
        // repeated delivery does not duplicate options.
        addDisposable(EasyHttp.get("member/v1/member_hobby/behavior/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheKey("member/v1/member_hobby/behavior/list")
                .execute(new HttpCallback<List<BehaviorBean>>() {

                    @Override
                    public void onSuccess(List<BehaviorBean> behaviorBeans) {
                        behaviors.clear();
                        behaviors.addAll(behaviorBeans);
                        if (null != behaviors && !behaviors.isEmpty()) {
                            // Preselecting the first option means hobby_id is set even if the user
                            // never taps the grid.
                            behaviors.get(0).setSelected(true);
                            ((PerfectInfoActivity) getActivity()).extraParams
                                    .put("hobby_id", behaviors.get(0).getId());
                        }
                        behaviorAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                }));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_three;
    }

}
