/*
 * Last page of the flow: the user picks one hobby from a grid, then sends the collected profile.
 * The hobby list is loaded from the server and the first item is preselected, and each tap writes
 * the chosen item's type to hobby_id in the activity's map. Pressing the enter button disables it
 * and calls `submitProfile`. Only if that succeeds does it fetch the user info, store the returned
 * member in `MemberCache` and `UserSession`, close all activities and start `MainActivity`. If
 * either request fails, the loading dialog is dismissed, the button is enabled again and the error
 * is shown.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.noober.background.drawable.DrawableCreator;
import com.view.MyGridView;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.HobbyBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.LoginBean;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AppHolder;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ApiException;
import com.telvoro.sschat.adapter.home.HobbyAdapter;
import unnamed.ProfileApi;
import unnamed.ToastUtils;
import unnamed.MemberCache;

public class PerfectInfoFourFrag extends BaseFragment {
    @BindView(R.id.gv_interested)
    MyGridView gvInterested;
    @BindView(R.id.tv_enter_lzq)
    TextView tvEnterLzq;

    /**
     * The same list object is handed to `HobbyAdapter`, so it is refilled in place rather than
     * replaced.
     */
    private List<HobbyBean> hobbies = new ArrayList<>();
    private HobbyAdapter adapter;

    private void loadHobbies() {
        // The request uses the EasyHttp cache mode, with the URL as the cache key. Each delivery
        // to `onSuccess` refills the list and selects the first item again, so it overrides an
        // earlier tap.
        addDisposable(EasyHttp.get("member/v1/member_hobby/hooby/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheKey("member/v1/member_hobby/hooby/list")
                .execute(new HttpCallback<List<HobbyBean>>() {
                    @Override
                    public void onSuccess(List<HobbyBean> list) {
                        // `clear` then `addAll` keeps the list instance the adapter holds.
                        hobbies.clear();
                        hobbies.addAll(list);
                        if (hobbies != null && !hobbies.isEmpty()) {
                            // Preselect the first item so hobby_id is set even without a tap;
                            // an empty list leaves it unset.
                            hobbies.get(0).setSelected(true);
                            ((PerfectInfoActivity) getActivity()).perfectParams.put("hobby_id", hobbies.get(0).getType());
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
        return R.layout.frag_perfect_info_four;
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Changes the style and the clickable state together: yellow when enabled, grey when disabled,
     * both with a dp_4 corner radius.
     */
    private void setButtonState(boolean enabled) {
        Drawable drawable;
        if (enabled) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xffffdb06)
                    .build();
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xffe5e5e5)
                    .build();
        }
        tvEnterLzq.setBackground(drawable);
        tvEnterLzq.setEnabled(enabled);
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        tvEnterLzq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;

                // 点击后立即禁用按钮，防止重复点击
                setButtonState(false);
                // The dialog stays up through both requests and is dismissed in whichever callback
                // ends the chain.
                showLoading("");
                
                // 提交资料，成功后获取用户信息并保存，然后进入主页
                ProfileApi.submitProfile(activity,
                        ((PerfectInfoActivity) getActivity()).perfectParams,
                        new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                dismissLoading();
                                // 接口失败时恢复按钮状态
                                setButtonState(true);
                                ToastUtils.showToast(activity, e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object o) {
                                // The user info is fetched only after the submit succeeds. Its
                                // member is written to MemberCache and UserSession before leaving.
                                ProfileApi.fetchUserInfo(activity, new HttpCallback<LoginBean>() {
                                    @Override
                                    public void onSuccess(LoginBean loginBean) {
                                        dismissLoading();
                                        UserInfoBean userInfoBean = new UserInfoBean();
                                        userInfoBean.setUserInfo(loginBean.getMember());
                                        MemberCache.save(loginBean.getMember());
                                        UserSession.getInstance().saveUserInfo(userInfoBean);
                                        navigateToMain();
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        dismissLoading();
                                        // 接口失败时恢复按钮状态
                                        setButtonState(true);
                                        ToastUtils.showToast(activity, e.getMessage());
                                    }
                                });
                            }
                        });
            }
        });

        // The adapter must exist before `loadHobbies` runs, because the success callback calls
        // `adapter.notifyDataSetChanged()`.
        adapter = new HobbyAdapter(activity, hobbies);
        gvInterested.setAdapter(adapter);
        gvInterested.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: tapping position 2 of four items leaves the flags false,
                // false, true, false.
                for (int i = 0; i < hobbies.size(); i++) {
                    hobbies.get(i).setSelected(i == position);
                }
                ((PerfectInfoActivity) getActivity()).perfectParams.put("hobby_id", hobbies.get(position).getType());
                adapter.notifyDataSetChanged();
            }
        });

        loadHobbies();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Posts to the UI thread, closes every activity through `ActivityNavigator`, then starts
     * `MainActivity` from the application holder.
     */
    public void navigateToMain() {
        getActivity().runOnUiThread(() -> {
            ActivityNavigator.closeAll(activity);
            AppHolder.get().startActivity(MainActivity.class);
        });
    }
}
