/*
 * Searches the locally stored messages of one conversation for a keyword and lists the hits with
 * sender avatar, nickname, text and time. initData wires a text watcher that enables the search
 * button only while the input is non-empty, and binds ChatRecordAdapter to the shared messages
 * list. When a "keyword" extra was supplied, it also runs a search at once. searchMessages refills
 * that same list from the SDK's database query and notifies the adapter, whose convert method
 * colors the first occurrence of keyword in each text message.
 */
package com.telvoro.talkmoney.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.noober.background.drawable.DrawableCreator;
import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils3;
import unnamed.ImageLoader;
import unnamed.ClickUtils;
import unnamed.DensityUtil;

public class SearchChatRecordActivity extends BaseActivity {
    @BindView(R.id.qe)
    ClearWriteEditText etSearch;
    @BindView(R.id.b5p)
    TextView tvSearch;
    @BindView(R.id.ais)
    RecyclerView recyclerView;
    private String chatId;
    /**
     * Maximum number of messages the database search may return.
     */
    private int searchLimit = 10000;
    /**
     * Replaced by the intent extra in initData (null when absent) and by the trimmed input on each
     * button press. convert reads it to place the highlight.
     */
    private String keyword = "";
    /**
     * The adapter holds this very list, so searchMessages must change its contents rather than
     * assign a new list.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private ChatRecordAdapter chatRecordAdapter;

    public static Intent createIntent(Context context, String chatId) {
        Intent intent = new Intent(context, SearchChatRecordActivity.class);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    /**
     * Variant that also passes a keyword, which initData puts in the search box and searches for
     * at once.
     */
    public static Intent createIntentWithKeyword(Context context, String chatId, String keyword) {
        Intent intent = new Intent(context, SearchChatRecordActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("keyword", keyword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.talkmoney.R.layout.activity_search_chat_record);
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
                Drawable background;
                // Empty input disables the search button and gives it the first fill color; any
                // text enables it with the second. Both backgrounds use a 4dp corner radius
                // converted to pixels.
                if (TextUtils.isEmpty(s.toString())) {
                    background = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext,
                                    4f))
                            .setSolidColor(0xffd3d3d3)
                            .build();
                    tvSearch.setEnabled(false);
                } else {
                    background = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext,
                                    4f))
                            .setSolidColor(0xffffdb06)
                            .setGradientAngle(0)
                            .build();
                    tvSearch.setEnabled(true);
                }
                tvSearch.setBackground(background);
            }
        });

        // Setting the text after the watcher is attached runs afterTextChanged once, so the button
        // starts disabled with the empty-input background.
        etSearch.setText("");


        chatRecordAdapter = new ChatRecordAdapter(com.telvoro.talkmoney.R.layout.item_chat_record_layout, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(chatRecordAdapter);
        chatRecordAdapter.instanceof__2(new BaseQuickAdapter.else_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // setText fires the watcher too, so a supplied keyword also enables the button before the
        // search runs.
        if (keyword != null) {
            etSearch.setText(keyword);
            searchMessages();
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({com.sobot.chat.R.id.iv_back, R.id.b5p})
    public void onClick(View view) {
        // Goes on only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.b5p:
                // The trimmed input becomes the keyword used both by the query and by the
                // highlighting in convert.
                keyword = etSearch.getText().toString().trim();
                searchMessages();
                break;
        }
    }

    /**
     * Queries the local store of the chatId conversation for keyword, starting at timestamp 0 in
     * the DOWN direction and capped at searchLimit hits. It then replaces the list contents and
     * redraws all rows.
     */
    private void searchMessages() {
        List<EMMessage> emMessages = EMClient.getInstance().chatManager().getConversation(chatId)
                .searchMsgFromDB(keyword, 0L, searchLimit, "", EMConversation.EMSearchDirection.DOWN);
        messages.clear();
        messages.addAll(emMessages);
        chatRecordAdapter.notifyDataSetChanged();
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    private class ChatRecordAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {

        public ChatRecordAdapter(int layoutResId, @Nullable List<EMMessage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMMessage message) {
            // Looks up each message's sender by its from id to fill the avatar (with a default
            // image) and the nickname.
            EaseUser userInfo = EaseUserUtils.getUserInfo(message.getFrom());
            ImageView ivHead = helper.getView(com.telvoro.talkmoney.R.id.iv_user_head);
            TextView tvContent = helper.getView(com.telvoro.talkmoney.R.id.tv_content);
            ImageLoader.load(mContext, userInfo.getAvatar(), com.telvoro.talkmoney.R.drawable.ic_default_img, ivHead);
            helper.setText(com.telvoro.talkmoney.R.id.tv_nickname, userInfo.getNickname());
            if (message.getBody() instanceof EMTextMessageBody) {
                String mes = ((EMTextMessageBody) message.getBody()).getMessage();

                // Only the first occurrence is colored. For the text "hello hi" and the keyword
                // "hi", indexOf returns 6 and the span covers indices 6 and 7. Matching is
                // case-sensitive, as with String.indexOf. This branch sets the plain text with the
                // span, while the else branch converts emoticons through EaseSmileUtils.
                if (mes.indexOf(keyword) != -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1676FE"));
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mes);
                    spannableStringBuilder.setSpan(colorSpan, mes.indexOf(keyword), mes.indexOf(keyword) + keyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvContent.setText(spannableStringBuilder);
                } else {
                    Spannable span = EaseSmileUtils.getSmiledText(mContext, mes);
                    // 设置内容
                    tvContent.setText(span, TextView.BufferType.SPANNABLE);
                }
            }
            // The message time in milliseconds is wrapped in a Date and formatted by DateUtils3
            // for every row, whether or not the body is text.
            helper.setText(com.telvoro.talkmoney.R.id.tv_create_time, DateUtils3.formatDate(new Date(message.getMsgTime())));

        }
    }
}
