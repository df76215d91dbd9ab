/*
 * Looks up either a member, by phone number or user ID, or a group, by group ID, and opens the
 * match. isMemberSearch picks which request the search button sends. switchTab sets that flag,
 * styles the two tabs and clears the input. Callers open the screen through start with a "tab"
 * extra: 0 for members, 1 for groups. On success with data the matching profile or group page
 * opens. An empty result or an error shows hintText instead. Each request is handed to
 * addDisposable.
 */
package com.telvoro.sschat.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.sobot.chat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.ui.group.StrangeGroupInfoActivity;
import com.telvoro.sschat.user.bean.LoginBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ExecutableRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ToastUtils;

/**
 * 功能描述 : 搜索用户/群
 */
public class SearchFriendActivity extends BaseActivity {
    /**
     * Shown when a search returns nothing or fails, and hidden again when a search finds a match.
     */
    private TextView hintText;

    private FrameLayout contentFrame;
    private RelativeLayout headerLayout;
    private LinearLayout memberTab;
    private LinearLayout groupTab;
    private TextView memberTabText;
    private TextView groupTabText;
    /**
     * Starts true, so a "tab" extra other than 0 or 1 leaves the screen in member mode with
     * neither tab selected.
     */
    private boolean isMemberSearch = true;
    private EditText searchInput;
    private TextView searchButton;


    /**
     * Disables the search button until the callback runs, so a second tap can't send another
     * request. Both success and error enable it again and dismiss the loading dialog.
     */
    private void searchMember(String keyword) {
        showLoadingDialog("");
        searchButton.setEnabled(false);
        HttpRequest request = EasyHttp.get("member/v1/member/search");
        request.addParam("keyword", keyword);
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                dismissLoadingDialog();
                searchButton.setEnabled(true);
                if (data == null || data.getMember() == null) {
                    hintText.setVisibility(View.VISIBLE);
                } else {
                    hintText.setVisibility(View.GONE);
                    //搜索类型（1：手机号 2.用户id）
                    if (keyword.length() == 11) {
                        ActivityNavigator.openUserProfile(mContext, data.getMember().getUid(), "1");
                    } else {
                        ActivityNavigator.openUserProfile(mContext, data.getMember().getUid(), "2");
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                hintText.setVisibility(View.VISIBLE);
                searchButton.setEnabled(true);
            }
        }));
    }

    /**
     * Sends the keyword as b_id. A result counts as found only when its id is non-empty; it then
     * opens StrangeGroupInfoActivity with an intent built from the bean.
     */
    private void searchGroup(String keyword) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("group/v1/switchId");
        request.addParam("b_id", keyword);
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean data) {
                dismissLoadingDialog();
                if (data == null || TextUtils.isEmpty(data.getId())) {
                    hintText.setVisibility(View.VISIBLE);
                } else {
                    hintText.setVisibility(View.GONE);
                    startActivity(StrangeGroupInfoActivity.createIntentFromBean(mContext, data));
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                hintText.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * getDimension returns pixels, so COMPLEX_UNIT_PX keeps the sp values from being scaled twice.
     * The selected tab label gets sp_23 and the other gets sp_15. The input is cleared so a
     * keyword never carries across modes. Values other than 0 and 1 change nothing.
     */
    private void switchTab(int type) {
        if (type == 0) {
            memberTab.setSelected(true);
            groupTab.setSelected(false);
            memberTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.telvoro.sschat.R.dimen.sp_23));
            groupTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.telvoro.sschat.R.dimen.sp_15));
            searchInput.setText("");
            searchInput.setHint("输入赚钱号/手机号");
            isMemberSearch = true;
        } else if (type == 1) {
            memberTab.setSelected(false);
            groupTab.setSelected(true);
            memberTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.telvoro.sschat.R.dimen.sp_15));
            groupTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.telvoro.sschat.R.dimen.sp_23));
            searchInput.setText("");
            searchInput.setHint("请输入群ID");
            isMemberSearch = false;
        }
    }

    public static void start(Context activity, int type) {
        activity.startActivity(new Intent(activity, SearchFriendActivity.class)
                .putExtra("tab", type));
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        // Looks up the view fields again before the listeners below use them.
        initView();
        // These ids are routed to onClick below.
        setOnClickListener(new int[]{R.id.iv_back, com.telvoro.sschat.R.id.ll_group_tab, com.telvoro.sschat.R.id.ll_member_tab});
        setStatusBarPadding(contentFrame);
        setStatusBarPadding(headerLayout);
        searchButton.setOnClickListener(v -> {
            // Goes on only when ClickUtils.isFastClick() returns true; otherwise the tap is
            // dropped.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Trimmed, so input of only spaces counts as empty and shows the prompt toast.
            String keyword = searchInput.getText().toString().trim();
            if (isMemberSearch) {
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show("请输入赚钱号或手机号");
                } else {
                    searchMember(keyword);
                }
            } else {
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show("请输入群ID");
                } else {
                    searchGroup(keyword);
                }
            }
        });
        // A missing extra defaults to 0, the member tab.
        int tab = getIntent().getIntExtra("tab", 0);
        switchTab(tab);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case com.telvoro.sschat.R.id.ll_group_tab:
                switchTab(1);
                break;
            case com.telvoro.sschat.R.id.ll_member_tab:
                switchTab(0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_search_friend);
        // Runs after setContentView, so findViewById can find the views in the inflated layout.
        initView();
    }

    private void initView() {
        contentFrame = findViewById(com.telvoro.sschat.R.id.fl_content);
        headerLayout = findViewById(com.telvoro.sschat.R.id.rl_header);
        memberTab = findViewById(com.telvoro.sschat.R.id.ll_member_tab);
        memberTabText = findViewById(com.telvoro.sschat.R.id.tv_member_tab);
        groupTab = findViewById(com.telvoro.sschat.R.id.ll_group_tab);
        groupTabText = findViewById(com.telvoro.sschat.R.id.tv_group_tab);
        searchInput = findViewById(com.telvoro.sschat.R.id.et_search);
        searchButton = findViewById(com.telvoro.sschat.R.id.tv_search_button);
        hintText = findViewById(com.telvoro.sschat.R.id.tv_hint);
    }
}
