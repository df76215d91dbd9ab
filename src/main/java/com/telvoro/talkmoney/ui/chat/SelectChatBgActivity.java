/*
 * Lets the user pick a chat background, either the default or a picture from the album. The choice
 * applies to one chat, or to all chats under the key "GlobalChatBg" when no "chatId" extra is
 * given. It is stored through PreferenceManager, where an empty value means the default. initData
 * and each click show the matching check image, and every change posts the string event
 * "RefreshChatBgEvent" on the default EventBus.
 */
package com.telvoro.talkmoney.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvoro.talkmoney.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.PictureSelectHelper;
import unnamed.ClickUtils;

public class SelectChatBgActivity extends BaseActivity {
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.iv_from_album)
    ImageView ivFromAlbum;
    /**
     * When this is null or empty, every read and write in this class uses the global key instead.
     */
    private String chatId;

    public static Intent createIntent(Context context, String chatId) {
        Intent intent = new Intent(context, SelectChatBgActivity.class);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_chat_bg);
        setTitle("选择聊天背景");
    }

    @Override
    protected void initData() {
        chatId = getIntent().getStringExtra("chatId");
        String chatBg;
        if (TextUtils.isEmpty(chatId)) {
            chatBg = PreferenceManager.getInstance().getChatBg("GlobalChatBg");
        } else {
            chatBg = PreferenceManager.getInstance().getChatBg(chatId);
        }

        // An empty stored value marks the default background, so only ivDefault is shown; any
        // stored path shows ivFromAlbum instead.
        if (TextUtils.isEmpty(chatBg)) {
            ivDefault.setVisibility(View.VISIBLE);
            ivFromAlbum.setVisibility(View.GONE);
        } else {
            ivDefault.setVisibility(View.GONE);
            ivFromAlbum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.rl_default, R.id.rl_from_album})
    public void onClick(View view) {
        // Goes on only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_default:
                // Choosing the default stores an empty string, which initData reads back as the
                // default on the next visit.
                ivDefault.setVisibility(View.VISIBLE);
                ivFromAlbum.setVisibility(View.GONE);
                if (TextUtils.isEmpty(chatId)) {
                    PreferenceManager.getInstance().setChatBg("GlobalChatBg", "");
                } else {
                    PreferenceManager.getInstance().setChatBg(chatId, "");
                }
                // Subscribers that take String events receive this and can reload the background.
                EventBus.getDefault().post("RefreshChatBgEvent");
                break;
            case R.id.rl_from_album:
                PictureSelectHelper.openAlbum(this, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A cancelled or empty selection leaves the stored value and the check
                        // images unchanged.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // Only the first selected item is used; the path PictureSelectHelper gives
                        // for it becomes the stored background.
                        String path = PictureSelectHelper.getPath(result.get(0));
                        if (TextUtils.isEmpty(chatId)) {
                            PreferenceManager.getInstance().setChatBg("GlobalChatBg", path);
                        } else {
                            PreferenceManager.getInstance().setChatBg(chatId, path);
                        }
                        ivDefault.setVisibility(View.GONE);
                        ivFromAlbum.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post("RefreshChatBgEvent");
                    }

                    @Override
                    public void onCancel() {

                    }
                }, false);
                break;
        }
    }
}
