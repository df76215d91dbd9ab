/*
 * TextView that shows a list of topics as comma-separated "#title" links, each of which reports
 * its list position when tapped. setData stores the list and rebuilds the text through
 * refreshText, turning each topic into a ColorClickableSpan in the link colour. Touches go through
 * a SpanClickMovementMethod with a gray highlight. The listener is read at click time, so it may
 * be set before or after setData.
 */
package com.telvoro.sschat.view.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvoro.sschat.entity.home.TopicBean;

import java.util.List;

public class TopicListView extends TextView {

    private List<TopicBean> topics;
    private OnTopicClickListener itemClickListener;
    private int linkColor;
    private int grayColor;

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

    /**
     * attrs is ignored and both colours are fixed.
     */
    private void initColors(AttributeSet attrs) {
        linkColor = Color.parseColor("#FF1676FE");
        grayColor = Color.parseColor("#cccccc");
    }

    public interface OnTopicClickListener {
        void onTopicClick(int position);
    }

    @NonNull
    private SpannableString createTopicSpan(String str, int position) {
        SpannableString spannableString = new SpannableString(str);
        // position is the topic's index in the full list, null entries included, so for [A, null,
        // C] the text is "#A, #C" and tapping #C reports 2.
        spannableString.setSpan(new ColorClickableSpan(linkColor) {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onTopicClick(position);
                }
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void refreshText() {
        SpannableStringBuilder comments = new SpannableStringBuilder();
        // A null or empty list produces empty text.
        if (topics != null && topics.size() > 0) {
            for (int i = 0; i < topics.size(); i ++) {
                TopicBean topic = topics.get(i);
                if (topic != null) {
                    // The separator goes only between entries, never before the first one.
                    if (comments.length() > 0) {
                        comments.append(", ");
                    }
                    comments.append(createTopicSpan("#" + topic.getTopic_title(), i));
                }
            }
        }

        setText(comments);
        // Span clicks receive touches only through this movement method, and a new one is
        // installed on each refresh.
        setMovementMethod(new SpanClickMovementMethod(grayColor));
    }

    /**
     * Returns the list as stored, not a copy.
     */
    public List<TopicBean> getData() {
        return topics;
    }

    public OnTopicClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setData(List<TopicBean> topics) {
        this.topics = topics;
        refreshText();
    }

    public void setOnItemClickListener(OnTopicClickListener onTopicClickListener) {
        itemClickListener = onTopicClickListener;
    }
}
