/*
 * Third page of the flow. It loads the behavior list from the server into a single-choice grid and
 * preselects the first item, then writes the chosen item's id to behavior_type in the activity's
 * map. Confirm moves to page 3, the last page, whether or not a list was loaded.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.view.MyGridView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.BehaviorBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import com.telvoro.sschat.adapter.home.IdentityAdapter;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * Third page: pick one behavior. Its id is stored under behavior_type.
 */
public class PerfectInfoThreeFrag extends BaseFragment {
    @BindView(R.id.gv_identity)
    MyGridView gvIdentity;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Shared with `IdentityAdapter` and refilled in place, so the adapter always sees the current
     * contents.
     */
    private List<BehaviorBean> behaviors = new ArrayList<>();
    private IdentityAdapter adapter;

    private void loadBehaviors() {
        // Cached by its URL. Each delivery to `onSuccess` refills the list and selects the first
        // item again, overriding an earlier tap.
        addDisposable(EasyHttp.get("member/v1/member_hobby/behavior/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheKey("member/v1/member_hobby/behavior/list")
                .execute(new HttpCallback<List<BehaviorBean>>() {
                    @Override
                    public void onSuccess(List<BehaviorBean> list) {
                        behaviors.clear();
                        behaviors.addAll(list);
                        if (behaviors != null && !behaviors.isEmpty()) {
                            // Default so behavior_type is set without a tap; an empty or failed load
                            // leaves it unset.
                            behaviors.get(0).setSelected(true);
                            ((PerfectInfoActivity) getActivity()).perfectParams.put("behavior_type", behaviors.get(0).getId());
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(activity, e.getMessage());
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_three;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        // Moves on without checking anything, so behavior_type stays unset if the load failed or
        // returned nothing.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PerfectInfoActivity) getActivity()).goToPage(3);
            }
        });

        // The adapter is created before `loadBehaviors`, because the success callback notifies it.
        adapter = new IdentityAdapter(activity, behaviors);
        gvIdentity.setAdapter(adapter);
        gvIdentity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps exactly one item selected: tapping position 1 of three items leaves the
                // flags false, true, false.
                for (int i = 0; i < behaviors.size(); i++) {
                    behaviors.get(i).setSelected(i == position);
                }
                ((PerfectInfoActivity) getActivity()).perfectParams.put("behavior_type", behaviors.get(position).getId());
                adapter.notifyDataSetChanged();
            }
        });

        loadBehaviors();
    }
}
