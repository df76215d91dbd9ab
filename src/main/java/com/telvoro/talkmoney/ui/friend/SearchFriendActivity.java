/*
 * Search screen with two modes, friend search by number or phone and group search by group ID.
 * switchTab sets the shared searchFriendMode flag, and the search button listener reads that flag.
 * The listener trims the input, rejects empty text with a toast, then calls searchFriend or
 * searchGroup. Each of those issues a GET request through EasyHttp. On a result it opens the user
 * profile or StrangeGroupInfoActivity; on an empty result or an error it shows tvHint. Tab taps
 * arrive in onClick through the debounced listeners in SearchFriendActivity_ViewBinding.
 */
package com.telvoro.talkmoney.ui.friend;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.ui.group.StrangeGroupInfoActivity;
import com.telvoro.talkmoney.user.bean.LoginBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.ExecutableRequest;
import unnamed.HttpRequest;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * 添加好友（手机号/群ID搜索）
 */
public class SearchFriendActivity extends BaseActivity {
    @BindView(com.sobot.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.talkmoney.R.id.tv_search_friend)
    TextView tvSearchFriend;
    @BindView(com.telvoro.talkmoney.R.id.tv_search_group)
    TextView tvSearchGroup;
    @BindView(R.id.qe)
    EditText etSearch;
    @BindView(com.telvoro.sschat.R.id.b5p)
    TextView tvSearch;
    @BindView(com.telvoro.talkmoney.R.id.tv_hint)
    TextView tvHint;

    //true表示搜索好友
    private boolean searchFriendMode = true;

    /**
     * Sends the keyword as the "keyword" query parameter. The loading dialog shown here is
     * dismissed in both callbacks, so every completed request hides it.
     */
    private void searchFriend(String keyword) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("member/v1/member/search");
        request.params("keyword", keyword);
        // The request's handle is passed to addDisposable on the base class, not held here.
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                dismissLoadingDialog();
                // A null body or a body without a member counts as not found and shows the hint,
                // the same as a network error.
                if (loginBean != null&&loginBean.getMember()!=null) {
                    tvHint.setVisibility(View.GONE);
                    // The third argument depends only on input length. "12345678901" (11
                    // characters) passes "1", and any other length, such as a 9-character number,
                    // passes "2".
                    if (keyword.length() == 11) {
                        ActivityNavigator.openUserProfile(mContext, loginBean.getMember().getUid(),"1");
                    } else {
                        ActivityNavigator.openUserProfile(mContext, loginBean.getMember().getUid(),"2");
                    }
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                tvHint.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Sends the typed group ID as "b_id". A non-null body is handed whole to
     * StrangeGroupInfoActivity.newIntent.
     */
    private void searchGroup(String groupId) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("group/v1/switchId");
        request.params("b_id", groupId);
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean o) {
                dismissLoadingDialog();
                if (o == null) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                    startActivity(StrangeGroupInfoActivity.newIntent(mContext, o));
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                tvHint.setVisibility(View.VISIBLE);
            }
        }));
    }

    private void switchTab(TextView targetView) {
        // 4 dp converted to pixels, used for the outer corners of the two tab backgrounds.
        int radius = DensityUtil.dpToPx(mContext, 4);
        // Any view other than tvSearchFriend is treated as the group tab.
        if (targetView == tvSearchFriend) {
            //切换至默认情况
            etSearch.setText("");
            etSearch.setHint("请输入赚钱号/手机号");
            tvHint.setVisibility(View.GONE);
            searchFriendMode = true;
            // The selected tab gets a solid white fill and the other tab only a 1 dp white stroke.
            // Text colour is the same in both modes, so the background alone marks the selection.
            Drawable drawableLeft = new DrawableCreator.Builder()
                    .setCornersRadius(radius, 0, radius, 0)
                    .setSolidColor(getResources().getColor(com.telvoro.talkmoney.R.color.white))
                    .build();
            tvSearchFriend.setBackground(drawableLeft);
            tvSearchFriend.setTextColor(0xff363636);
            Drawable drawableRight = new DrawableCreator.Builder()
                    .setCornersRadius(0, radius, 0, radius)
                    .setStrokeWidth(DensityUtil.dpToPx(mContext, 1))
                    .setStrokeColor(getResources().getColor(com.telvoro.talkmoney.R.color.white))
                    .build();
            tvSearchGroup.setBackground(drawableRight);
            tvSearchGroup.setTextColor(0xff363636);
        } else {
            //切换至群ID搜索模式
            etSearch.setText("");
            etSearch.setHint("请输入群ID");
            tvHint.setVisibility(View.GONE);
            searchFriendMode = false;
            // Mirror of the friend branch: here the friend tab is outlined and the group tab
            // filled.
            Drawable drawableLeft = new DrawableCreator.Builder()
                    .setCornersRadius(radius, 0, radius, 0)
                    .setStrokeWidth(DensityUtil.dpToPx(mContext, 1))
                    .setStrokeColor(getResources().getColor(com.telvoro.talkmoney.R.color.white))
                    .build();
            tvSearchFriend.setBackground(drawableLeft);
            tvSearchFriend.setTextColor(0xff363636);
            Drawable drawableRight = new DrawableCreator.Builder()
                    .setCornersRadius(0, radius, 0, radius)
                    .setSolidColor(getResources().getColor(com.telvoro.talkmoney.R.color.white))
                    .build();
            tvSearchGroup.setBackground(drawableRight);
            tvSearchGroup.setTextColor(0xff363636);
        }
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(v -> finish());
        tvSearch.setOnClickListener(v -> {
            // Taps are ignored while ClickUtils.isFastClick() returns false.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Trimming means input made only of spaces counts as empty and gets the toast instead
            // of a request.
            String keyword = etSearch.getText().toString().trim();
            if (searchFriendMode) {
                //好友搜索
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show("请输入赚钱号或手机号");
                    return;
                }
                searchFriend(keyword);
            } else {
                //群ID搜索
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show("请输入群ID");
                    return;
                }
                searchGroup(keyword);
            }
        });
        //默认选中好友搜索
        switchTab(tvSearchFriend);
    }

    /**
     * Reached through the DebouncingOnClickListener set in the binding class, and gated again by
     * ClickUtils.isFastClick in the same way as the search button.
     */
    @OnClick({com.telvoro.talkmoney.R.id.tv_search_friend, com.telvoro.talkmoney.R.id.tv_search_group})
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case com.telvoro.talkmoney.R.id.tv_search_friend:
                //搜索friend
                switchTab(tvSearchFriend);
                break;
            case com.telvoro.talkmoney.R.id.tv_search_group:
                //搜索群
                switchTab(tvSearchGroup);
                break;
            // Only the two bound ids reach this method, so the default branch does nothing.
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.talkmoney.R.layout.activity_search_friend);
    }

    @Override
    protected int showToolBarType() {
        // Returns toolbar type 0; navigation uses iv_back instead.
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
