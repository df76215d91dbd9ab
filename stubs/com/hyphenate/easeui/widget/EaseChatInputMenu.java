// Stand-in for EaseUI (com.hyphenate.easeui): the chat input bar (text field, hold-to-talk, emoji
// and "+" panels, send button). The "+" panel holds the items the screen registers.
package com.hyphenate.easeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

import java.util.List;

public class EaseChatInputMenu extends LinearLayout {
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        default void onBigExpressionClicked(EaseEmojicon emojicon) {
        }

        default boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
            return false;
        }

        default void onTyping(CharSequence s, int start, int before, int count) {
        }

        default void onEditTextClicked() {
        }

        default void onToggleExtendClicked() {
        }

        default void onToggleEmojiconClicked() {
        }
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /** The text row of the input bar. */
    public class PrimaryMenu {
        public EditText getEditText() {
            return editText;
        }
    }

    private final EditText editText;
    private final Button speakButton;
    private final GridLayout extendMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private final PrimaryMenu primaryMenu = new PrimaryMenu();
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        int pad = dp(6);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        TextView voice = button(context, "◉");
        editText = new EditText(context);
        editText.setId(R.id.et_sendmessage);
        editText.setMaxLines(4);
        speakButton = new Button(context);
        speakButton.setText("按住 说话");
        speakButton.setVisibility(GONE);
        TextView emoji = button(context, "☺");
        TextView more = button(context, "+");
        Button send = new Button(context);
        send.setText("发送");
        send.setId(R.id.btn_send);
        send.setVisibility(GONE);
        row.addView(voice);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(emoji);
        row.addView(more);
        row.addView(send);
        addView(row);
        extendMenu = new GridLayout(context);
        extendMenu.setColumnCount(4);
        extendMenu.setVisibility(GONE);
        addView(extendMenu);
        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.setVisibility(GONE);
        emojiconMenu.setEmojiconMenuListener(e -> {
            if (listener != null) listener.onBigExpressionClicked(e);
        });
        addView(emojiconMenu);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean empty = s.length() == 0;
                send.setVisibility(empty ? GONE : VISIBLE);
                more.setVisibility(empty ? VISIBLE : GONE);
                if (listener != null) listener.onTyping(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnClickListener(v -> {
            hideExtendMenuContainer();
            if (listener != null) listener.onEditTextClicked();
        });
        send.setOnClickListener(v -> {
            String text = editText.getText().toString();
            editText.setText("");
            if (listener != null) listener.onSendMessage(text);
        });
        more.setOnClickListener(v -> {
            emojiconMenu.setVisibility(GONE);
            extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            if (listener != null) listener.onToggleExtendClicked();
        });
        emoji.setOnClickListener(v -> {
            extendMenu.setVisibility(GONE);
            emojiconMenu.setVisibility(emojiconMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            if (listener != null) listener.onToggleEmojiconClicked();
        });
        voice.setOnClickListener(v -> {
            boolean talk = speakButton.getVisibility() != VISIBLE;
            speakButton.setVisibility(talk ? VISIBLE : GONE);
            editText.setVisibility(talk ? GONE : VISIBLE);
        });
        speakButton.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(22);
        tv.setPadding(dp(8), 0, dp(8), 0);
        return tv;
    }

    public void init(List<EaseEmojiconGroupEntity> emojiconGroups) {
        if (emojiconGroups != null) emojiconMenu.addEmojiconGroup(emojiconGroups);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener clickListener) {
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setPadding(dp(8), dp(8), dp(8), dp(8));
        item.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(itemId, v);
        });
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels / 4;
        extendMenu.addView(item, lp);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener clickListener) {
        registerExtendMenuItem(getContext().getString(nameRes), drawableRes, itemId, clickListener);
    }

    public PrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }

    public void insertText(String text) {
        int at = editText.getSelectionStart();
        editText.getText().insert(at < 0 ? editText.length() : at, text);
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
        emojiconMenu.setVisibility(GONE);
    }

    /** False when a panel was open and is now closed (back is used up). */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE || emojiconMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }
}
