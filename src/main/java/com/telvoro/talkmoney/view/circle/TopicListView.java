/*
 * Shows a list of topics as clickable "#title" spans separated by commas. setData stores the list
 * and calls refreshText. refreshText builds the text and installs CircleMovementMethod with the
 * highlight color. Clicking a topic reports its list index through OnTopicClickListener.
 * initColors gives every constructor the same fixed text and highlight colors and ignores the XML
 * attributes.
 */
package com.telvoro.talkmoney.view.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvoro.talkmoney.entity.home.TopicBean;

import java.util.List;

/**
 * 话题列表自定义view
 */
public class TopicListView extends TextView {

    private List<TopicBean> topicList; // 话题列表数据
    private OnTopicClickListener itemClickListener; // item 点击事件监听

    private int textColor;
    private int highlightColor;

    /**
     * This constructor sets the same fixed colors as the others.
     */
    public TopicListView(Context context) {
        super(context);
        initColors(null);
    }

    public TopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(attrs);
    }

    public TopicListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(attrs);
    }

    private void initColors(AttributeSet attrs) {
        textColor = Color.parseColor("#FF1676FE");
        highlightColor = Color.parseColor("#cccccc");
    }

    /**
     * 创建可点击的spanableString span
     * @param text 文本
     * @param position 点击的下标
     * @return spanableString span
     */
    @NonNull
    private SpannableString createTopicSpan(String text, final int position) {
        SpannableString spanableInfo = new SpannableString(text);
        // The listener is looked up when the span is clicked, so it can be set before or after
        // setData.
        spanableInfo.setSpan(new ColorClickableSpan(textColor) {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onTopicClick(position);
                }
            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    public void refreshText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (topicList != null && topicList.size() > 0) {
            for (int i = 0; i < topicList.size(); i++) {
                TopicBean bean = topicList.get(i);
                if (bean != null) {
                    // There is no leading icon, so a non-empty builder means a topic is already
                    // shown and the separator goes only between topics. Each entry adds at least
                    // "#", so this holds even for empty titles.
                    if (spannableStringBuilder.length() > 0) {
                        spannableStringBuilder.append(", ");
                    }
                    // i also counts skipped null entries, so [T1, null, T2] shows "#T1, #T2" and
                    // clicking the second topic reports 2.
                    spannableStringBuilder.append(createTopicSpan("#"+bean.getTopic_title(), i));
                }
            }
        }
        // A null or empty list leaves the text empty, while the movement method is still
        // installed.
        setText(spannableStringBuilder);
        setMovementMethod(new CircleMovementMethod(highlightColor));
    }

    public List<TopicBean> getData() {
        return topicList;
    }

    public OnTopicClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setData(List<TopicBean> topicList) {
        this.topicList = topicList;
        refreshText();
    }

    public void setOnItemClickListener(OnTopicClickListener listener) {
        this.itemClickListener = listener;
    }
    public interface OnTopicClickListener {
        void onTopicClick(int position);
    }
}
