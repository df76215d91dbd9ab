/*
 * Searches the locally stored messages of one conversation for a keyword and lists the hits with
 * the sender's avatar, nickname, text and send time. The "chatId" extra picks the conversation. An
 * optional "keyword" extra runs a search as soon as initData has wired the views; otherwise a
 * search runs only when the search button is tapped, using the trimmed text of the edit field.
 * searchMessages refills the shared messages list in place and notifies ChatRecordAdapter, which
 * binds each message and colours the first keyword match in its text.
 */
package com.telvoro.sschat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.noober.background.drawable.DrawableCreator;
import com.view.ClearWriteEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils3;
import unnamed.ImageLoader;

public class SearchChatRecordActivity extends BaseActivity {

    @BindView(com.telvoro.sschat.R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(com.telvoro.sschat.R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Passed as the maximum number of messages one search returns.
     */
    private int pageSize = 10000;
    private String chatId;
    private ChatRecordAdapter recordAdapter;
    /**
     * This same list instance is handed to the adapter, so searches must mutate it rather than
     * assign a new list.
     */
    private List<EMMessage> messages = new ArrayList<>();
    /**
     * The "" default is overwritten in initData by getStringExtra, which yields null when no
     * keyword extra was passed.
     */
    private String keyword = "";

    public static Intent getStartIntent(Context context, String chatId) {
        Intent intent = new Intent(context, SearchChatRecordActivity.class);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    public static Intent getSearchIntent(Context context, String chatId, String keyword) {
        Intent intent = new Intent(context, SearchChatRecordActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("keyword", keyword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.telvoro.sschat.R.layout.activity_search_chat_record);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        chatId = getIntent().getStringExtra("chatId");
        keyword = getIntent().getStringExtra("keyword");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text gets a grey background and a disabled button; any other text gets a
                // yellow one with the button enabled. Whitespace-only text counts as non-empty
                // here.
                Drawable drawable;
                if (TextUtils.isEmpty(s.toString())) {
                    drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(com.telvoro.sschat.R.dimen.dp_4)).setSolidColor(0xFFD3D3D3).build();
                    tvSearch.setEnabled(false);
                } else {
                    drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(com.telvoro.sschat.R.dimen.dp_4)).setSolidColor(0xFFFFDB06).setGradientAngle(0).build();
                    tvSearch.setEnabled(true);
                }
                tvSearch.setBackground(drawable);
            }
        });

        // Setting the text fires the watcher just added, so the button starts disabled with the
        // grey background.
        etSearch.setText("");

        recordAdapter = new ChatRecordAdapter(com.telvoro.sschat.R.layout.item_chat_record_layout, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The field is filled before searching, so the watcher enables the button and the user
        // sees the keyword that produced the list.
        if (keyword != null) {
            etSearch.setText(keyword);
            searchMessages();
        }
    }

    private void searchMessages() {
        // Searches the conversation's local store for the keyword from timestamp 0 and caps the
        // hits at pageSize, 10000.
        List<EMMessage> eMMessages = EMClient.getInstance().chatManager().getConversation(chatId).searchMsgFromDB(keyword, 0, pageSize, "", EMConversation.EMSearchDirection.DOWN);
        // Clearing and refilling in place keeps the adapter's reference valid;
        // notifyDataSetChanged then rebinds every row.
        messages.clear();
        messages.addAll(eMMessages);
        recordAdapter.notifyDataSetChanged();
    }

    @SingleClick
    @OnClick({com.telvoro.sschat.R.id.iv_back, com.telvoro.sschat.R.id.tv_search})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == com.sobot.chat.R.id.iv_back) {
            finish();
        } else if (id == com.telvoro.sschat.R.id.tv_search) {
            // The field is updated before the search because both searchMessages and the adapter's
            // convert read it, so the highlighting matches the latest query.
            keyword = etSearch.getText().toString().trim();
            searchMessages();
        }
    }

    private class ChatRecordAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {
        public ChatRecordAdapter(int layoutResId, @Nullable List<EMMessage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMMessage item) {
            // The sender is looked up per row from the message's from id, so rows for one
            // conversation can show different senders.
            EaseUser easeUser = EaseUserUtils.getUserInfo(item.getFrom());
            ImageView avatarImg = ((ImageView) helper.getView(com.telvoro.sschat.R.id.iv_user_head));
            TextView content = ((TextView) helper.getView(com.telvoro.sschat.R.id.tv_content));
            ImageLoader.load(mContext, easeUser.getAvatar(), com.telvoro.sschat.R.drawable.ic_default_img, avatarImg);
            helper.setText(com.telvoro.sschat.R.id.tv_nickname, easeUser.getNickname());
            // Only text bodies set the content view; other message types leave it as it was.
            if (item.getBody() instanceof EMTextMessageBody) {
                String contentStr = ((EMTextMessageBody) item.getBody()).getMessage();
                // Highlight the first occurrence of the keyword
                if (contentStr.indexOf(keyword) != -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1676FE"));
                    SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
                    // Example: for content "see you soon" and keyword "you", indexOf gives 4, so
                    // characters 4 to 7 turn blue. Later matches stay plain, and an empty keyword
                    // matches at 0 with a zero-length span.
                    builder.setSpan(colorSpan, contentStr.indexOf(keyword), contentStr.indexOf(keyword) + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    content.setText(builder);
                } else {
                    // Only unmatched texts go through smiley conversion; highlighted texts are
                    // shown without it.
                    content.setText(EaseSmileUtils.getSmiledText(mContext, contentStr), TextView.BufferType.SPANNABLE);
                }
            }
            // getMsgTime is in milliseconds, which is the unit the Date constructor expects.
            helper.setText(com.telvoro.sschat.R.id.tv_create_time, DateUtils3.formatDefault(new Date(item.getMsgTime())));
        }
    }
}
