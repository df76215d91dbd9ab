/*
 * Shows a group the user may not belong to and lets them open its chat or apply to join. initData
 * takes either a full GroupInfoBean or two group ids from the intent; with ids only, it fetches
 * the bean through GroupRepository, and showGroupInfo then fills the views and resets both ids
 * from the bean. A tap on apply_group opens the chat if the group is known locally; otherwise the
 * group's allow value picks the join flow. applyToGroup sends a count request, then the apply
 * request, and on success stores the group and opens its chat.
 */
package com.telvoro.sschat.ui.group;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.group.GroupTypeBean;
import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.DemoHelper;
import unnamed.GetRequest;
import com.telvoro.sschat.singleton.GroupRepository;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class StrangeGroupInfoActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(com.jaygoo.widget.R.id.number)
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
     * Null until it comes from the intent or from loadGroupInfo; click handling refuses to act
     * while it is null or has no server id.
     */
    private GroupInfoBean groupInfo;
    /**
     * IM group id and server group id, taken from the intent first and then overwritten from the
     * bean in showGroupInfo.
     */
    private String hxGroupId;
    private String serverGroupId;

    @BindView(R.id.tv_group_type)
    TextView tvGroupType;
    /**
     * Member cap used when no group type matches the level; on each apply tap a matching type
     * replaces it with that type's people count.
     */
    private int memberLimit = 1000;

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        hxGroupId = getIntent().getStringExtra("hxGroupId");
        serverGroupId = getIntent().getStringExtra("serverGroupId");

        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish();
            }
        });

        // A bean passed in is shown straight away; with only ids, the views stay empty until
        // loadGroupInfo's callback calls showGroupInfo.
        if (groupInfo != null) {
            showGroupInfo();
        } else {
            loadGroupInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strange_group_info);
    }

    private void showGroupInfo() {
        // Also covers a load that returned an empty bean: without a server id, nothing is shown
        // except the toast.
        if (groupInfo == null || TextUtils.isEmpty(groupInfo.getId())) {
            ToastUtils.showToast("找不到群组");
            return;
        }
        // Rewriting both ids from the bean keeps onViewClicked and applyToGroup working on the
        // group that is displayed, even when the intent ids differ.
        hxGroupId = groupInfo.getGroupid();
        serverGroupId = groupInfo.getId();
        ImageLoader.load(mContext, groupInfo.getHead_image(), image);
        groupName.setText(groupInfo.getGroup_name());
        number.setText("群成员：" + groupInfo.getNum() + "人");
        location.setText("群位置：" + groupInfo.getAddress());
        GroupTypeBean groupType = GroupRepository.getInstance().getGroupTypeByLevel(groupInfo.getLevel());
        if (groupType != null) {
            // colour is read as two colour strings separated by a comma, the first as the start
            // and the second as the end of a horizontal (angle 0) gradient.
            String color = groupType.getColour();
            String colorStart = color.split(",")[0];
            String colorEnd = color.split(",")[1];
            Drawable shape = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setGradientColor(Color.parseColor(colorStart), Color.parseColor(colorEnd))
                    .setGradientAngle(0)
                    .build();
            tvGroupType.setBackground(shape);
            tvGroupType.setText(groupType.getTitle());
        }

        // With no description, the introduce view keeps its layout text.
        if (!TextUtils.isEmpty(groupInfo.getDesc())) {
            introduce.setText(groupInfo.getDesc());
        }
        // allow 4 marks a paid group: the price row shows the cost in 幸运劵; for any other value the
        // row is hidden.
        if (groupInfo.getAllow() == 4) {
            payLl.setVisibility(View.VISIBLE);
            payNum.setText("(" + groupInfo.getPrice() + "幸运劵)");
        } else {
            payLl.setVisibility(View.GONE);
            payNum.setText("(免费)");
        }
        //判断是否已经加入群聊
        if (GroupRepository.getInstance().isGroupExist(groupInfo.getGroupid())) {
            ivApplyGroup.setImageResource(R.drawable.chwl_grzy_chat);
            tvApplyGroup.setText("发起聊天");
        } else {
            ivApplyGroup.setImageResource(R.drawable.yqrq_ok);
            tvApplyGroup.setText("申请进群");
        }
    }

    private void loadGroupInfo() {
        // A null server id is sent as an empty string.
        GroupRepository.getInstance().getGroupInfo(hxGroupId, serverGroupId == null ? "" : serverGroupId, new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean data) {
                groupInfo = data;
                showGroupInfo();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the page stays unfilled apart from this toast.
                ToastUtils.showToast(e.getMessage());
            }
        });
    }


    @SingleClick
    @OnClick(R.id.apply_group)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.apply_group) {
            // Tapping before the group has loaded only shows a toast.
            if (groupInfo == null || TextUtils.isEmpty(groupInfo.getId())) {
                ToastUtils.showToast("找不到群组");
                return;
            }
            // Membership is checked by hxGroupId, which showGroupInfo has set from the bean by
            // this point.
            if (GroupRepository.getInstance().isGroupExist(hxGroupId)) {
                //发起聊天
                startActivity(ChatActivity.createIntent(mContext, hxGroupId, 2));
            } else {  //申请入群
                //判断群类型
                GroupTypeBean groupType = GroupRepository.getInstance().getGroupTypeByLevel(groupInfo.getLevel());
                if (groupType != null) {
                    // Example: with no matching type, a group of 1000 members reaches the default
                    // limit of 1000 and the application is refused; a matching type with people
                    // 2000 would let it through.
                    memberLimit = groupType.getPeople();
                }
                if (groupInfo.getNum() >= memberLimit) {
                    ToastUtils.showLong(mContext, "群人数已达上限无法申请入群");
                    return;
                }
                // allow selects the flow: 1 opens GroupApplyActivity and shows a notice when it
                // returns RESULT_OK, 2 applies at once with only group_id, 4 needs the pay
                // password, and any other value means joining is disabled.
                if (groupInfo.getAllow() == 1) {
                    startActivityForResult(GroupApplyActivity.createIntent(mContext, groupInfo), (resultCode, data) -> {
                        if (resultCode == RESULT_OK) {
                            ToastUtils.showInfo(mContext, "申请已发送，请耐心等待群管理审核。");
                        }
                    });
                } else if (groupInfo.getAllow() == 2) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("group_id", groupInfo.getId());
                    applyToGroup(params);
                } else if (groupInfo.getAllow() == 4) {
                    // The price dialog appears only when the check reports true; choosing
                    // forgot-password in it opens ForgetPWDActivity instead of applying.
                    UserSession.getInstance().checkPayPassword(mContext, true, payed -> {
                        if (payed) {
                            SelectPopupWindow pop = new SelectPopupWindow(mContext, "申请入群需要支付的券数量", groupInfo.getPrice() + "幸运券", (pwd, pawPayBool, forgetPwd) -> {
                                if (forgetPwd) {
                                    startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
                                    return;
                                }
                                // The entered password is sent as pay_pass alongside group_id;
                                // when the dialog reports pawPayBool as false, nothing is sent.
                                if (pawPayBool) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("group_id", groupInfo.getId());
                                    params.put("pay_pass", pwd);
                                    applyToGroup(params);
                                }
                            });
                            pop.show();
                        }
                    });

                } else {
                    ToastUtils.showWarning("操作无效，管理员开启了禁止加群");
                }
            }
        }
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }


    /**
     * Two chained calls: the GET to group/v2/applyGroupCount must succeed before the POST to
     * group/v1/applyGroup is sent, and its response data is not used. The loading dialog stays up
     * between them and is dismissed on either error and on final success.
     */
    private void applyToGroup(Map<String, Object> params) {
        showLoadingDialog("");
        //申请进群
        GetRequest request = EasyHttp.get("group/v2/applyGroupCount");
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object data) {
                // params is serialised with Gson as the JSON body, so group_id and, for paid
                // groups, pay_pass are sent under exactly those keys.
                addDisposable(EasyHttp.post("group/v1/applyGroup")
                        .setRequestBody(new Gson().toJson(params))
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object data) {
                                dismissLoadingDialog();
                                // Stores the group through DemoHelper with its name, avatar and
                                // server id before opening its chat and closing this page.
                                EaseGroup group = new EaseGroup(groupInfo.getGroupid());
                                group.setGroupName(groupInfo.getGroup_name());
                                group.setAvatar(groupInfo.getHead_image());
                                group.setServerGroupId(groupInfo.getId() + "");
                                DemoHelper.getInstance().saveGroup(group);
                                startActivity(ChatActivity.createIntent(mContext, groupInfo.getGroupid(), 2));
                                finish();

                            }
                        }));
            }
        }));
    }


    /**
     * Entry with a full bean: the page renders with no request.
     */
    public static Intent createIntentFromBean(Context context, GroupInfoBean bean) {
        Intent intent = new Intent(context, StrangeGroupInfoActivity.class);
        intent.putExtra("groupInfo", bean);
        return intent;
    }

    /**
     * Entry with ids only: the page fetches the group through loadGroupInfo, and serverGroupId may
     * be null.
     */
    public static Intent createIntentFromIds(Context context, String hxGroupId, String serverGroupId) {
        Intent intent = new Intent(context, StrangeGroupInfoActivity.class);
        intent.putExtra("hxGroupId", hxGroupId);
        intent.putExtra("serverGroupId", serverGroupId);
        return intent;
    }
}
