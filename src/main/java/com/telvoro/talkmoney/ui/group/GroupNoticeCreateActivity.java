/*
 * Lets the user write a group announcement and publish it. onCreate adds a publish button to the
 * toolbar. Its handler checks the trimmed text, then builds a single-choice popup whose one item
 * calls publishAnnouncement. publishAnnouncement sets the announcement through the Hyphenate group
 * manager off the main thread. On success it posts an AnnouncementEvent, returns the text to the
 * caller as the activity result and finishes.
 */
package com.telvoro.talkmoney.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.view.LimitCountEditTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.event.AnnouncementEvent;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;
import unnamed.ToastUtils;

/**
 * <p>描述：创建群公告</p>
 */
public class GroupNoticeCreateActivity extends BaseActivity {
    @BindView(R.id.input)
    LimitCountEditTextView input;

    private GroupInfoBean groupInfo;
    /**
     * String form of groupInfo's group id, set in initData. It stays null if the intent carried no
     * groupInfo.
     */
    private String groupId;

    public static Intent newIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupNoticeCreateActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    /**
     * The blocking updateGroupAnnouncement call runs on an io thread, and the result is handled on
     * the main thread. On error aBoolean is null, so the activity stays open, and only a
     * HyphenateException shows its message.
     */
    final void publishAnnouncement(String content) {
        addDisposable(Single.create((SingleOnSubscribe<Boolean>) e -> {
            EMClient.getInstance().groupManager().updateGroupAnnouncement(groupId, content);
            e.onSuccess(true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((aBoolean, throwable) -> {
            if (throwable instanceof HyphenateException) {
                ToastUtils.show(mContext, throwable.getMessage());
            }

            if (aBoolean != null && aBoolean) {
                // The content is added to the launching intent, which is then returned as the
                // result data with RESULT_OK.
                Intent mIntent = getIntent();
                mIntent.putExtra("content", content);
                EventBus.getDefault().post(new AnnouncementEvent(content, groupId, 0));
                setResult(Activity.RESULT_OK, mIntent);
                finish();
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice_create);
        setTitle(R.string.group_notice);

        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        ((TextView) rightView.findViewById(R.id.text)).setText("发布");
        toolbar.setRightView(rightView);
        rightView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }

            // Input made only of whitespace trims to empty and is rejected with a toast.
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(mContext, getString(R.string.please_fill_in_content));
                return;
            }
            List<String> strings = new ArrayList<>();
            strings.add("发布");
            SingleSelectionPopup singleSelectionPopup = new SingleSelectionPopup<>(mContext);
            singleSelectionPopup.setTitle("该公告会通知全部群成员，是否发布?");
            singleSelectionPopup.setItems(strings, (text, index) -> publishAnnouncement(content));
        });
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        if (groupInfo != null) {
            // Concatenating with "" turns the group id into a String whatever its type.
            groupId = groupInfo.getGroupid() + "";
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
