/*
 * Renders a list of praise entries as one block of text: a like icon, then the members' nicknames
 * separated by commas, each nickname a clickable span. setData stores the list and calls
 * refreshText. refreshText rebuilds the text and installs SpanClickMovementMethod so the spans
 * react to touches. A click reports the entry's index in the list through OnPraiseClickListener.
 * Colors come from XML attributes read in initAttributes.
 */
package com.telvoro.sschat.view.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.circle.CirclePraiseBean;

import java.util.List;

/**
 * 朋友圈点赞列表自定义view
 */
public class PraiseListView extends TextView {

    private List<CirclePraiseBean> praiseList; // 点赞列表数据
    private OnPraiseClickListener itemClickListener; // item 点击事件监听


    private int textColor;
    private int highlightColor;

    /**
     * This constructor does not call initAttributes, so textColor and highlightColor keep their
     * default value 0.
     */
    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            // When the attributes are absent, the praise_item_default and
            // praise_item_selector_default color resources are used.
            textColor = typedArray.getColor(R.styleable.PraiseListView_item_color, getResources().getColor(R.color.praise_item_default));
            highlightColor = typedArray.getColor(R.styleable.PraiseListView_item_selector_color,getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            // TypedArray objects are shared and must be recycled.
            typedArray.recycle();
        }
    }

    /**
     * 创建可点击的spanableString span
     * @param text 文本
     * @param position 点击的下标
     * @return spanableString span
     */
    @NonNull
    private SpannableString createClickableSpan(String text, final int position) {
        SpannableString spanableInfo = new SpannableString(text);
        // The span covers the whole nickname. The listener is looked up on click, so it may be set
        // after setData.
        spanableInfo.setSpan(new ColorClickableSpan(textColor) {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPraiseClick(position);
                }
            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * 创建点赞icon
     * @return 创建点赞icon 的spanableString span
     */
    private SpannableString createLikeIcon() {
        // The text is two spaces: the ImageSpan replaces only the first, and the second remains as
        // a gap before the first nickname.
        SpannableString spanLike = new SpannableString("  ");
        ImageSpan span = new ImageSpan(getContext(), R.drawable.ic_like1, ImageSpan.ALIGN_BASELINE);
        spanLike.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanLike;
    }
    public void refreshText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (praiseList != null && praiseList.size() > 0) {
            spannableStringBuilder.append(createLikeIcon());
            boolean firstShown = true;
            // Null entries are skipped, but i still counts them, so positions match the original
            // list. For [A, null, B], the text is the icon followed by "A, B", and clicking B
            // reports 2.
            for (int i = 0; i < praiseList.size(); i++) {
                CirclePraiseBean bean = praiseList.get(i);
                if (bean != null) {
                    // firstShown places the separator only between shown names, never before the
                    // first.
                    if (!firstShown) {
                        spannableStringBuilder.append(", ");
                    }
                    firstShown = false;
                    spannableStringBuilder.append(createClickableSpan(bean.getMember_nickname(), i));
                }
            }
        }
        // A null or empty list produces empty text with no icon.
        setText(spannableStringBuilder);
        setMovementMethod(new SpanClickMovementMethod(highlightColor));
    }

    public List<CirclePraiseBean> getData() {
        return praiseList;
    }

    public OnPraiseClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setData(List<CirclePraiseBean> praiseList) {
        // The list is kept by reference, so later changes to it appear only after another
        // refreshText call.
        this.praiseList = praiseList;
        refreshText();
    }

    public void setOnItemClickListener(OnPraiseClickListener listener) {
        this.itemClickListener = listener;
    }
    public interface OnPraiseClickListener {
        void onPraiseClick(int position);
    }
}
