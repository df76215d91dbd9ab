/*
 * Lets the user edit and publish a group announcement through the Hyphenate chat SDK. initData
 * reads the GroupInfoBean extra, derives groupId and fetches the current announcement on an IO
 * thread to prefill the input. Tapping the toolbar's publish view checks the text, then opens a
 * one-item confirm popup whose choice calls publishAnnouncement. That method updates the
 * announcement off the main thread, broadcasts an AnnouncementEvent, returns the text as the
 * activity result and finishes. groupId is set only in initData and is read by both network calls.
 */
package com.telvoro.sschat.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.view.LimitCountEditTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.event.AnnouncementEvent;
import com.telvoro.sschat.popup.SingleSelectionPopup;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;
import unnamed.ToastUtils;
import unnamed.KeyboardHelper;
import unnamed.TitleBarHelper;
import unnamed.ClickHelper;

public class GroupNoticeCreateActivity extends BaseActivity {
    @BindView(R.id.input)
    LimitCountEditTextView input;
    private GroupInfoBean groupInfo;
    /**
     * Holds the group id as a String; it stays null when no groupInfo extra was passed.
     */
    private String groupId;// 群组id

    /**
     * The "groupInfo" key must match the one initData reads back.
     */
    public static Intent newIntent(Context context, GroupInfoBean groups) {
        Intent intent = new Intent(context, GroupNoticeCreateActivity.class);
        intent.putExtra("groupInfo", groups);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice_create);
        setTitle(R.string.group_notice);
        // A custom text view becomes the toolbar's right-hand publish button.
        View view = View.inflate(mContext, R.layout.layout_text, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText("发布");
        toolbar.setRightView(view);
        view.setOnClickListener(v -> {
            // The tap goes on only when isFastClick returns true; a false result drops it.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Trimmed first, so input made only of whitespace counts as empty and raises the
            // toast.
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(mContext, getString(R.string.please_fill_in_content));
                return;
            }
            // The popup's single item is the confirm action; dismissing the popup without choosing
            // it publishes nothing.
            List<String> data = new ArrayList<>();
            data.add("发布");
            SingleSelectionPopup<String> popup = new SingleSelectionPopup<>(mContext);
            popup.setTitle("该公告会通知全部群成员，是否发布?");
            popup.setItems(data, new SingleSelectionPopup.SelectionListener<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    // Uses the text captured when publish was tapped, not any edits made while the
                    // popup is open.
                    publishAnnouncement(content);
                }

                @Override
                public void bindItem(TextView textView, String item) {
                    textView.setText(item);
                }
            });
        });
    }

    /**
     * 发布群公告
     */
    final void publishAnnouncement(String newAnnouncement) {
        // The blocking SDK call runs on the io scheduler and the outcome is handled on the main
        // thread.
        Disposable subscribe = Single.create((SingleEmitter<Boolean> emitter) -> {
            EMClient.getInstance().groupManager().updateGroupAnnouncement(groupId,newAnnouncement);
            // Reached only if updateGroupAnnouncement returns without throwing.
            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((b, throwable) -> {
                    // Only HyphenateException messages are toasted; other errors are silent, and b
                    // is null on any error, so the success branch is skipped.
                    if(throwable instanceof HyphenateException){
                        String error = throwable.getMessage();
                        ToastUtils.showToast(mContext, error);
                    }
                    if(b != null && b){
                        // Reuses the launching intent, so the caller gets back the original
                        // groupInfo plus the new "content".
                        Intent intent = getIntent();
                        intent.putExtra("content", newAnnouncement);
                        //发送群公告修改事件
                        EventBus.getDefault().post(new AnnouncementEvent(newAnnouncement,groupId, 0));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        if (groupInfo != null) {
            groupId = "" + groupInfo.getGroupid();
            // The fetch runs only when groupInfo was supplied, so groupId is never null here.
            loadAnnouncement();
        }
    }

    /**
     * 获取群公告
     */
    private void loadAnnouncement() {
        Disposable subscribe = Single.create((SingleEmitter<String> emitter) -> {
            String announcement = EMClient.getInstance().groupManager().fetchGroupAnnouncement(groupId);
            emitter.onSuccess(announcement);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((s, throwable) -> {
                    if(throwable instanceof HyphenateException){
                        String error = throwable.getMessage();
                        ToastUtils.showToast(mContext, error);
                    }
                    // A null or empty announcement leaves the input as it is.
                    if(!TextUtils.isEmpty(s)){
                        input.setText(s);
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * These overrides pass each callback straight to the matching static helper with this
     * activity.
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
}
