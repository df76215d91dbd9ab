/*
 * LinearLayout that shows a list of CircleCommentBean objects as one inflated row each, without an
 * adapter. setData stores the list and calls populateItems, which clears all children and builds a
 * row per comment through createItemView. Each row's text joins the author, an optional reply
 * target and the formatted content. The names are clickable spans that open a user profile; taps
 * and long taps on the rest of the row go to the item listeners with the row's position. Colors
 * come from the PraiseListView styleable attributes.
 */
package com.telvoro.sschat.view.circle;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.circle.CircleCommentBean;

import java.util.ArrayList;
import java.util.List;

import com.AppContext;
import unnamed.ContentFormatter;
import unnamed.ActivityNavigator;

/**
 * 评论列表
 */
public class CommentListView extends LinearLayout {
    /**
     * Created on the first createItemView call and reused for later rows.
     */
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; getData returns the same list, and changes to it show only
     * after populateItems runs again.
     */
    private List<CircleCommentBean> comments;

    /**
     * pressedColor goes to SpanClickMovementMethod; normalColor colors the name spans.
     */
    private int pressedColor;
    private int normalColor;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    /**
     * Does not call initAttributes, so both colors stay 0 when the view is built this way.
     */
    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public List<CircleCommentBean> getData() {
        return comments;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return itemLongClickListener;
    }

    protected void initAttributes(AttributeSet attrs) {
        Resources.Theme theme = getContext().getTheme();
        // Reuses the PraiseListView attribute set; a missing attribute falls back to the
        // praise_item color resources.
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            normalColor = ta.getColor(R.styleable.PraiseListView_item_color, getResources().getColor(R.color.praise_item_default));
            pressedColor = ta.getColor(R.styleable.PraiseListView_item_selector_color, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            ta.recycle();
        }
    }

    public void setData(List<CircleCommentBean> data) {
        // Null becomes an empty list, so getData never returns null after this call. The rows are
        // rebuilt at once.
        this.comments = (data != null) ? data : new ArrayList<CircleCommentBean>();
        populateItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void populateItems() {
        // Clearing first makes repeated calls replace rows instead of appending; an empty list
        // leaves the view empty.
        this.removeAllViews();
        if (comments == null || comments.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < comments.size(); i++) {
            final int position = i;
            View view = createItemView(position);
            if (view == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Adding at index position keeps the rows in list order.
            this.addView(view, position, itemParams);
        }
    }

    private View createItemView(final int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // Inflated without a parent; populateItems supplies the layout params when it adds the
        // row.
        View itemView = inflater.inflate(R.layout.item_circle_comment, null, false);
        TextView textView = (TextView) itemView.findViewById(R.id.commentTv);
        // Each row gets its own movement method, so its click and long-click handlers consult only
        // that instance.
        final SpanClickMovementMethod movementMethod = new SpanClickMovementMethod(pressedColor, pressedColor);
        CircleCommentBean bean = comments.get(position);
        String nickname = bean.getMember_nickname() == null ? "" : bean.getMember_nickname();
        String memberId = bean.getMember_id();
        String parentNickname = TextUtils.isEmpty(bean.getParent_member_nickname()) ? "" : bean.getParent_member_nickname();
        // The text reads 'nickname 回复 parent: content' for a reply, otherwise 'nickname: content'.
        // For example, nickname A, parent B and content hi give 'A 回复 B: hi'.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(buildClickableName(nickname, memberId));
        if (!TextUtils.isEmpty(parentNickname)) {
            spannableStringBuilder.append(" 回复 ");
            spannableStringBuilder.append(buildClickableName(parentNickname, bean.getParent_member_id()));
        }
        spannableStringBuilder.append(": ");
        spannableStringBuilder.append(ContentFormatter.format(bean.getContent()));
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(movementMethod);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap is forwarded only while the movement method reports itself enabled;
                // with no listener set, the tap does nothing.
                if (movementMethod.isEnabled() && itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (movementMethod.isEnabled()) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(position);
                    }
                    // When enabled, the long press is consumed even if no listener is set;
                    // returning false otherwise leaves it to other handlers.
                    return true;
                }
                return false;
            }
        });

        return itemView;
    }

    @NonNull
    private SpannableString buildClickableName(String nickname, final String memberId) {
        // The span covers the whole nickname, so an empty nickname gives a zero-length span that
        // cannot be tapped.
        SpannableString spannableString = new SpannableString(nickname);
        spannableString.setSpan(new ColorClickableSpan(normalColor) {
            @Override
            public void onClick(View view) {
                // Uses the context from AppContext rather than this view's context; memberId is
                // passed exactly as it came from the bean.
                ActivityNavigator.openUserProfile(AppContext.getContext(), memberId);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
