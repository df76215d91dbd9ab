/*
 * Shows a group's profile to a user and lets them apply to join it, or open its chat if they have
 * already joined. The group arrives either as a serialized bean (newIntent) or as two ids
 * (newIntentByIds); in the second case initData fetches the bean first, and bindGroupInfo then
 * fills the views. The fields groupInfo, easeGroupId and serverGroupId are shared by loading,
 * binding and the click handler. The join flow branches on getAllow() and, for modes 2 and 4, ends
 * in submitApply, which opens the chat and closes this page on success.
 */
package com.telvoro.talkmoney.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.entity.group.GroupTypeBean;
import com.telvoro.talkmoney.im.ui.ChatActivity;
import com.telvoro.talkmoney.singleton.GroupIdCache;
import com.telvoro.talkmoney.singleton.UserManager;

import java.util.HashMap;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

import com.zhouyou.http.EasyHttp;
import unnamed.HttpCallback;
import unnamed.ChatMessageSender;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.GroupInfoManager;
import unnamed.ClickUtils;
import unnamed.JsonRequest;
import unnamed.DensityUtil;
import unnamed.PostRequest;

/**
 * 陌生群资料页面
 */
public class StrangeGroupInfoActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.tv_group_type)
    TextView tvGroupType;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.payNum)
    TextView payNum;
    @BindView(R.id.payLl)
    LinearLayout payLl;
    @BindView(R.id.apply_group)
    LinearLayout applyGroup;
    @BindView(R.id.iv_apply_group)
    ImageView ivApplyGroup;
    @BindView(R.id.tv_apply_group)
    TextView tvApplyGroup;
    /**
     * Stays null until initData reads the extra or loadGroupInfo succeeds, and the click handler
     * ignores clicks while it is null.
     */
    private GroupInfoBean groupInfo;
    private String easeGroupId;
    private String serverGroupId;
    /**
     * This fallback limit is used only when no group type is cached for the group's level. Once a
     * type is found it overwrites this value, and the new value is kept for later clicks.
     */
    private int maxMemberCount = 1000;

    /**
     * Chains two requests: the applyGroupCount GET and, only if it succeeds, the applyGroup POST
     * with params as a JSON body. The loading dialog shown here is dismissed by either request's
     * error callback or by the final success.
     */
    private void submitApply(Map<String, Object> params) {
        showLoadingDialog("");
        EasyHttp.get("group/v2/applyGroupCount")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        JsonRequest request = EasyHttp.post("group/v1/applyGroup");
                        request.setJson(new Gson().toJson(params));
                        addDisposable(((PostRequest) request)
                                .execute(new HttpCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        dismissLoadingDialog();
                                        // Before the chat opens, an EaseGroup is built from the
                                        // bean's chat id, name, avatar and server id and handed to
                                        // ChatMessageSender. finish() then removes this page, so
                                        // going back skips it.
                                        EaseGroup easeGroup = new EaseGroup(groupInfo.getGroupid());
                                        easeGroup.setGroupName(groupInfo.getGroup_name());
                                        easeGroup.setAvatar(groupInfo.getHead_image());
                                        easeGroup.setServerGroupId("" + groupInfo.getId());
                                        ChatMessageSender.getInstance().setGroup(easeGroup);

                                        startActivity(ChatActivity.createIntent(mContext, groupInfo.getGroupid(), 2));
                                        finish();
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        dismissLoadingDialog();
                                        ToastUtils.showToast(e.getMessage());
                                    }
                                }));
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Overwrites both id fields from the bean, so later join checks and chat launches use the
     * bean's ids rather than the intent extras.
     */
    private void bindGroupInfo() {
        if (groupInfo == null)
            return;
        easeGroupId = groupInfo.getGroupid();
        serverGroupId = groupInfo.getId();
        ImageLoader.load(mContext, groupInfo.getHead_image(), image);
        groupName.setText(groupInfo.getGroup_name());
        number.setText("群成员：" + groupInfo.getNum() + "人");
        location.setText("群位置：" + groupInfo.getAddress());
        GroupTypeBean groupTypeBean = GroupIdCache.getInstance().getGroupType(groupInfo.getLevel());
        if (groupTypeBean != null) {
            // The colour string must hold at least two comma-separated colours that
            // Color.parseColor accepts, otherwise colorSplit[1] or parseColor throws. For example,
            // "#FF0000,#0000FF" gives a gradient from the first colour to the second at angle 0.
            String[] colorSplit = groupTypeBean.getColour().split(",");
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4.0f))
                    .setGradientColor(Color.parseColor(colorSplit[0]), Color.parseColor(colorSplit[1]))
                    .setGradientAngle(0)
                    .build();
            tvGroupType.setBackground(drawable);
            tvGroupType.setText(groupTypeBean.getTitle());
        }
        // An empty or null description leaves the layout's default text in place.
        if (!TextUtils.isEmpty(groupInfo.getDesc())) {
            introduce.setText(groupInfo.getDesc());
        }

        // Mode 4 is the paid mode, so only then is the price row shown, with the price followed by
        // the voucher unit.
        if (groupInfo.getAllow() == 4) {
            payLl.setVisibility(View.VISIBLE);
            payNum.setText("(" + groupInfo.getPrice() + "幸运劵)");
        } else {
            payLl.setVisibility(View.GONE);
            payNum.setText("(免费)");
        }

        // The button's icon and label are chosen here from the same joined check that
        // onViewClicked uses to decide between chatting and applying.
        if (GroupIdCache.getInstance().isJoined(groupInfo.getGroupid())) {
            ivApplyGroup.setImageResource(R.drawable.chwl_grzy_chat);
            tvApplyGroup.setText("发起聊天");
        } else {
            ivApplyGroup.setImageResource(R.drawable.yqrq_ok);
            tvApplyGroup.setText("申请进群");
        }
    }

    @Override
    protected void initData() {
        // Only one factory method's extras are present, so either groupInfo or the two ids come
        // back null.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        easeGroupId = getIntent().getStringExtra("hxGroupId");
        serverGroupId = getIntent().getStringExtra("serverGroupId");
        // A title bar action of 1 closes the page. Other actions are ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == 1) {
                finish();
            }
        });
        if (groupInfo != null) {
            bindGroupInfo();
        } else {
            loadGroupInfo();
        }
    }

    private void loadGroupInfo() {
        // A null server id is sent as an empty string, and the chat group id is passed unchanged.
        // On error, groupInfo stays null, so the apply button does nothing.
        GroupInfoManager.getInstance().getGroupInfo(easeGroupId, serverGroupId == null ? "" :
                serverGroupId, new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean data) {
                groupInfo = data;
                bindGroupInfo();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    @OnClick({R.id.apply_group})
    public void onViewClicked(View view) {
        // The click goes on only when ClickUtils.isFastClick() returns true. This is on top of the
        // debouncing listener set up in the binding class.
        if (!ClickUtils.isFastClick()) return;
        if (view.getId() == R.id.apply_group) {
            if (groupInfo == null) {
                return;
            }
            if (GroupIdCache.getInstance().isJoined(easeGroupId)) {
                //已加入群聊
                startActivity(ChatActivity.createIntent(mContext, easeGroupId, 2));
            } else {
                GroupTypeBean groupTypeBean = GroupIdCache.getInstance().getGroupType(groupInfo.getLevel());
                if (groupTypeBean != null) {
                    // For example, if the type allows 500 people and getNum() is 500, the user
                    // gets a toast and no request is sent.
                    maxMemberCount = groupTypeBean.getPeople();
                }
                if (groupInfo.getNum() >= maxMemberCount) {
                    ToastUtils.show(mContext, "群人数已达上限无法申请入群");
                    return;
                }

                // Mode 1 opens the application form and waits for its result. Only RESULT_OK shows
                // the "sent, awaiting review" message, and cancelling shows nothing.
                if (groupInfo.getAllow() == 1) {
                    addDisposable(RxActivityResult.on(mContext)
                            .startIntent(GroupApplyActivity.newIntent(mContext, groupInfo))
                            .subscribe(result -> {
                                if (result.resultCode() == RESULT_OK) {
                                    ToastUtils.showSuccess(mContext, "申请已发送，请耐心等待群管理审核。");
                                }
                            }));
                } else if (groupInfo.getAllow() == 2) {
                    // Mode 2 submits straight away, with the server group id as the only
                    // parameter.
                    Map<String, Object> params = new HashMap<>();
                    params.put("group_id", groupInfo.getId());
                    submitApply(params);
                } else if (groupInfo.getAllow() == 4) {
                    // Mode 4 first shows the pay dialog. Only if it is confirmed does a password
                    // popup appear showing the price, and the entered password is sent as pay_pass
                    // along with the group id.
                    UserManager.getInstance().showPayDialog(mContext, true,
                            confirm -> {
                                if (confirm) {
                                    new SelectPopupWindow(mContext, "申请入群需要支付的券数量", groupInfo.getPrice() + "幸运券", (pwd, confirm1) -> {
                                        if (confirm1) {
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("group_id", groupInfo.getId());
                                            params.put("pay_pass", pwd);
                                            submitApply(params);
                                        }
                                    }).show();
                                }
                            });
                } else {
                    // Any other mode value, including 3, shows the "joining disabled by admin"
                    // warning.
                    ToastUtils.showWarning("操作无效，管理员开启了禁止加群");
                }
            }
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // This page issues its requests directly and has no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strange_group_info);
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    /**
     * Passes the full bean, so initData binds the views immediately without a network call.
     */
    public static Intent newIntent(Context context, GroupInfoBean groupInfoBean) {
        Intent intent = new Intent(context, StrangeGroupInfoActivity.class);
        intent.putExtra("groupInfo", groupInfoBean);
        return intent;
    }

    /**
     * Passes only ids, so initData has to fetch the group before anything is shown.
     */
    public static Intent newIntentByIds(Context context, String hxGroupId, String serverGroupId) {
        Intent intent = new Intent(context, StrangeGroupInfoActivity.class);
        intent.putExtra("hxGroupId", hxGroupId);
        intent.putExtra("serverGroupId", serverGroupId);
        return intent;
    }
}
