/*
 * Text block that shows at most collapsedLines lines, with a toggle label beneath it to expand or
 * collapse. The toggle's click handler picks its action from the label it currently shows, then
 * updates the expanded flag. setText waits for the next pre-draw pass, when the text is laid out,
 * to decide whether the toggle is needed and to apply the stored expanded state. Views that are
 * reused should get setExpand before setText, so the pre-draw pass applies the intended state.
 */
package com.telvoro.sschat.view.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoro.sschat.R;

public class ExpandTextView extends LinearLayout {

    private TextView contentView;
    private TextView toggleView;
    /**
     * Written only through setExpand; the toggle handler and setText's pre-draw pass read it to
     * choose the label and line limit.
     */
    private boolean expanded;
    private OnExpandStatusListener expandStatusListener;
    private OnTextClickListener textClickListener;
    /**
     * Collapsed limit in lines; the toggle appears only when the laid-out text has more lines than
     * this.
     */
    private int collapsedLines = 3;

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);

        contentView = findViewById(R.id.contentText);

        // The view starts collapsed before any text is set.
        if (collapsedLines > 0) {
            contentView.setMaxLines(collapsedLines);
        }

        toggleView = findViewById(R.id.textPlus);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label, not the expanded flag, decides the action, so the two must stay in
                // step; setText's pre-draw pass resets the label from the flag.
                String text = toggleView.getText().toString().trim();
                if ("全文".equals(text)) {
                    // Integer.MAX_VALUE lifts the line limit.
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    toggleView.setText("收起");
                    setExpand(true);
                } else {
                    contentView.setMaxLines(collapsedLines);
                    toggleView.setText("全文");
                    setExpand(false);
                }

                // The listener gets the new state after both the view and the flag have changed.
                if (expandStatusListener != null) {
                    expandStatusListener.onExpandStatusChanged(isExpanded());
                }
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only stores the flag; the line limit and label change on the next setText, not here.
     */
    public void setExpand(boolean isExpand) {
        expanded = isExpand;
    }

    public void setExpandStatusListener(OnExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public void setOnTextViewClickListener(OnTextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    public void setText(CharSequence text) {
        // The line count is known only after layout, so the check runs in a one-shot pre-draw
        // listener that unregisters itself first.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);

                // With the limit of 3, text that lays out to five lines shows the toggle, labelled
                // according to the flag; text of three lines hides it.
                if (contentView.getLineCount() > collapsedLines) {
                    if (expanded) {
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        toggleView.setText("收起");
                    } else {
                        contentView.setMaxLines(collapsedLines);
                        toggleView.setText("全文");
                    }

                    toggleView.setVisibility(VISIBLE);
                } else {
                    toggleView.setVisibility(GONE);
                }


                // Returning true lets this frame draw.
                return true;
            }
        });

        contentView.setText(text);
        // The text stays selectable for copying, and the click listener set below still forwards
        // taps to textClickListener.
        contentView.setTextIsSelectable(true);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(textClickListener!=null){
                    textClickListener.onTextClick();
                }
            }
        });
    }

    public interface OnExpandStatusListener {
        void onExpandStatusChanged(boolean isExpand);
    }

    //点击文本内容
    public interface OnTextClickListener{
        void onTextClick();
    }
}
