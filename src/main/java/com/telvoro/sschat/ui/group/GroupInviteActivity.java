/*
 * Group invitation screen showing the group's id, head image, name and a 200×200 QR code, with
 * actions to copy the id, save the QR card as an image, or share it. Clicks on the three buttons
 * go to onViewClicked, which wraps the call in a join point and hands it to SingleClickAspect's
 * around advice, together with the method's @SingleClick annotation. onViewClickedBody then picks
 * the action by view id. The static join-point data is built once in the static initializer,
 * before any click can arrive. shareQrCode and the save action both capture rlQrCode as an image
 * named after the group id.
 */
package com.telvoro.sschat.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.bean.MenuBean;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.popup.SharePopup;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ClipboardUtil;
import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ViewImageUtil;
import unnamed.KeyboardHelper;
import unnamed.TitleBarHelper;
import unnamed.ClickHelper;

public class GroupInviteActivity extends BaseActivity {
    /**
     * Built once by initJoinPoints and shared by every instance for every click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation singleClickAnnotation;
    private GroupInfoBean groupInfo;
    @BindView(R.id.iv_group_head)
    ImageView ivGroupHead;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_qr_code)
    RelativeLayout rlQrCode;
    @BindView(R.id.tv_group_id)
    TextView tvGroupId;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;

    /**
     * Builds a Hyphenate image message from the local file path str for recipient str2, with the
     * send-original flag set to true, and sends it only if creation returned a message; the
     * default attributes are applied before sending.
     */
    protected void sendImageMessage(String str, String str2, EMMessage.ChatType chatType) {
        EMMessage createImageSendMessage = EMMessage.createImageSendMessage(str, true, str2);
        if (createImageSendMessage != null) {
            createImageSendMessage.setChatType(chatType);
            EaseUI.setDefAttribute(createImageSendMessage);
            EMClient.getInstance().chatManager().sendMessage(createImageSendMessage);
        }
    }

    public static Intent createIntent(Context context, GroupInfoBean groupInfoBean) {
        Intent intent = new Intent(context, GroupInviteActivity.class);
        intent.putExtra("groupInfo", groupInfoBean);
        return intent;
    }

    @Override
    protected void initData() {
        this.groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        // Appending "" turns the numeric id into text, for example 42 into "42".
        this.tvGroupId.setText(this.groupInfo.getId() + "");
        ImageLoader.load(this.mContext, this.groupInfo.getHead_image(), this.ivGroupHead);
        this.tvGroupName.setText(this.groupInfo.getGroup_name());
        // QR code payload identifying this group
        HashMap hashMap = new HashMap();
        // For id 42 the QR content is the Gson JSON of a map holding type "1" and id "42"; HashMap
        // does not fix the order of the two keys.
        hashMap.put("type", "1");
        hashMap.put("id", this.groupInfo.getId() + "");
        // The bitmap is 200×200 pixels and is drawn with no logo, since the last argument is null.
        this.ivQrCode.setImageBitmap(CodeUtils.createImage(new Gson().toJson(hashMap), 200, 200, null));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_invite);
        setTitle("进群邀请");
    }

    @OnClick({R.id.tv_copy_group_id, R.id.tv_save_to_album, R.id.tv_share})
    @SingleClick
    public void onViewClicked(View view) {
        try {
            // Routes the click through the single-click aspect before running onViewClickedBody
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The closure carries the activity, the view and the join point, so the aspect can
            // resume the call without any further reference to this method.
            ProceedingJoinPoint proceedingJoinPoint = new GroupInviteClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // A race here can only repeat the lookup, because both threads store the same
            // annotation.
            if (annotation == null) {
                annotation = GroupInviteActivity.class.getDeclaredMethod("onViewClicked", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspectOf.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown as it is, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    static final void onViewClickedBody(final GroupInviteActivity groupInviteActivity, View view, JoinPoint joinPoint) {
        // The three ids tested here are the ones listed in @OnClick; any other id falls through
        // with no action.
        int id = view.getId();
        if (id == R.id.tv_copy_group_id) {
            ClipboardUtil.copy(groupInviteActivity.mContext, groupInviteActivity.groupInfo.getId() + "");
            ToastUtils.show("已复制到剪切板");
        } else if (id == R.id.tv_save_to_album) {
            // The file name comes from the group id, for example "42.jpeg"; the callback ignores
            // its arguments and only shows a success toast.
            ViewImageUtil.saveImage(groupInviteActivity.rlQrCode, groupInviteActivity.groupInfo.getId() + ".jpeg",
                    (bitmap, str) -> ToastUtils.show("保存成功"));
        } else if (id != R.id.tv_share) {
        } else {
            SharePopup sharePopup = new SharePopup(groupInviteActivity.mContext);
            ArrayList arrayList = new ArrayList();
            // Each menu item carries its position, 0 to 2, and the listener passes the chosen item
            // and position to shareQrCode.
            MenuBean menuBean = new MenuBean(R.drawable.chwl_fzhy, "我的好友", 0);
            MenuBean menuBean2 = new MenuBean(R.drawable.chwl_fxql, "我的群组", 1);
            MenuBean menuBean3 = new MenuBean(R.drawable.wechat, "微信", 2);
            arrayList.add(menuBean);
            arrayList.add(menuBean2);
            arrayList.add(menuBean3);
            sharePopup.setItemsWithListener(arrayList, (item, position) -> groupInviteActivity.shareQrCode(item, position));
        }
    }

    /**
     * Produces the same <id>.jpeg capture as the save action, but through the four-argument
     * saveImage overload.
     */
    public void shareQrCode(MenuBean bean, int i) {
        // Captures the card view as <id>.jpeg and gives the chosen menu item to InviteShareHandler.
        ViewImageUtil.saveImage(rlQrCode, groupInfo.getId() + ".jpeg", false, new InviteShareHandler(this, bean));
    }

    static {
        // Runs when the class is initialized, so joinPointStaticPart is set before onViewClicked
        // can be called.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("GroupInviteActivity.java", GroupInviteActivity.class);
        // Describes onViewClicked(View v) returning void in GroupInviteActivity, which is the
        // static part that makeJP combines with each click's target and argument.
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.group.GroupInviteActivity", "android.view.View", "v", "", "void"), 95);
    }

    /**
     * Each override from here to sneakyThrow forwards to a helper, passing this activity and the
     * view.
     */
    @Override
    public void hideKeyboard(View view) {
        KeyboardHelper.hideKeyboard(this, view);
    }

    @Override
    public void onClick(View view) {
        ClickHelper.onClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardHelper.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardHelper.toggleSoftInput(this, view);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // the method never returns; its RuntimeException return type exists only so callers can
        // write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
