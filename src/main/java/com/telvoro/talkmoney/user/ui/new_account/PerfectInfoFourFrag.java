/*
 * The last wizard page loads a list of options into a single-choice grid and stores the chosen
 * item's type under behavior_type in the activity's shared map. Tapping the enter button disables
 * it and hands the whole map to RegisterPresenter.submitInfo. The presenter answers through
 * RegisterView: on success the user cache is cleared and the app goes home, and on failure the
 * button is enabled again so the user can retry.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.noober.background.drawable.DrawableCreator;
import com.view.MyGridView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.home.HobbyBean;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HobbyAdapter;
import unnamed.RegisterPresenter;
import unnamed.RegisterPresenterImpl;
import unnamed.RegisterView;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UserCache;
import unnamed.ActivityNavigator;

public class PerfectInfoFourFrag extends BaseFragment<RegisterPresenter> implements RegisterView {
    @BindView(R.id.gv_interested)
    MyGridView gvInterested;
    @BindView(R.id.tv_enter_lzq)
    TextView tvEnterLzq;

    /**
     * Built over the same hobbies list instance, so the list must be changed in place and then
     * notifyDataSetChanged called; assigning a new list to the field would leave the grid showing
     * the old one.
     */
    private HobbyAdapter hobbyAdapter;

    private List<HobbyBean> hobbies = new ArrayList<>();

    @Override
    protected void initData() {

    }

    /**
     * Sets the button's colour and its enabled flag together. It is called with false on each tap
     * to block repeat submits, and with true only from onSubmitFailed; after success the button
     * stays disabled.
     */
    private void updateNextButton(boolean enabled) {
        Drawable disableDrawable;
        if (enabled) {
            disableDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F))
                    .setSolidColor(0xFFFFdB06)
                    .build();
        } else {
            disableDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F))
                    .setSolidColor(0xFFe5e5e5)
                    .build();
        }
        tvEnterLzq.setBackground(disableDrawable);
        tvEnterLzq.setEnabled(enabled);
    }

    private void loadHobbies() {

        // The same path is used as the cache key, so cached and remote answers for this list share
        // one entry.
        addDisposable(EasyHttp.get("member/v1/member_hobby/hooby/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheKey("member/v1/member_hobby/hooby/list")
                .execute(new HttpCallback<List<HobbyBean>>() {

                    @Override
                    public void onSuccess(List<HobbyBean> hobbyBeans) {
                        // Replaces the contents instead of appending, so a second delivery of the
                        // list does not double the items.
                        hobbies.clear();
                        hobbies.addAll(hobbyBeans);
                        if (null != hobbies && !hobbies.isEmpty()) {
                            // The first option is preselected and recorded, so a submit without
                            // any tap still carries behavior_type; an empty list records nothing
                            // and leaves the grid empty.
                            hobbies.get(0).setSelected(true);
                            ((PerfectInfoActivity) getActivity()).extraParams
                                    .put("behavior_type", hobbies.get(0).getType());
                        }
                        hobbyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                }));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvEnterLzq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Disabled before the request so a second tap cannot start a second submit while
                // the first is in progress.
                updateNextButton(false);

                presenter.submitInfo(((PerfectInfoActivity) getActivity()).extraParams);
            }
        });

        hobbyAdapter = new HobbyAdapter(mContext, hobbies);
        gvInterested.setAdapter(hobbyAdapter);
        gvInterested.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps exactly one item selected; with four items, tapping position 2 sets the
                // flags to false, false, true, false.
                for (int i = 0; i < hobbies.size(); i++) {
                    hobbies.get(i).setSelected(i == position);
                }
                ((PerfectInfoActivity) getActivity()).extraParams
                        .put("behavior_type", hobbies.get(position).getType());
                hobbyAdapter.notifyDataSetChanged();
            }
        });

        loadHobbies();
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {

    }

    @Override
    public void onSubmitSuccess(String msg) {
        // The work is posted to the UI thread, so the toast, cache clear and navigation run there
        // whatever thread the presenter calls from.
        getActivity().runOnUiThread(() -> {
            ToastUtils.show(msg);
            // The cache is cleared before going home.
            UserCache.clear();
            ActivityNavigator.navigateToHome(mContext);
        });
    }

    @Override
    public void onSubmitFailed(int code, String msg) {
        getActivity().runOnUiThread(() -> {
            // The button is enabled again only here, which is what allows a retry after a failed
            // submit.
            updateNextButton(true);
            ToastUtils.showError(mContext, msg);
        });
    }

    @Override
    public void onRequestError(String error) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public RegisterPresenterImpl createPresenter() {
        return new RegisterPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_four;
    }
}
