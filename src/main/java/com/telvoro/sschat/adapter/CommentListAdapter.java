/*
 * Binds comment records into rows of a BaseQuickAdapter, showing avatar, nickname, relative time
 * and content. A comment whose parent id is not "0" and whose parent nickname is non-empty is
 * shown as a reply, with the parent nickname colored and bold; any other comment shows its plain
 * content. Tapping the avatar opens that member's profile.
 */
package com.telvoro.sschat.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.CommentBean;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DateUtils3;
import unnamed.ImageLoader;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * These fields are overwritten on each convert call and read only inside it, so they hold the
     * views of the most recently bound row.
     */
    private ImageView avatarView;
    private TextView contentView;

    public CommentListAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.item_dynamic_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        avatarView = helper.getView(R.id.iv_comment_user_head);
        contentView = helper.getView(R.id.tv_comment_content);
        ImageLoader.load(mContext, item.getAvatar(), avatarView);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's item, so a recycled view opens the profile of
                // the comment currently bound to it.
                ActivityNavigator.openUserProfile(mContext,item.getMember_id());
            }
        });
        helper.setText(R.id.tv_comment_user_name, item.getNickname());
        // The create time string is parsed with DateUtils3's default format and then shown as a
        // time relative to now.
        helper.setText(R.id.tv_comment_time, DateUtils3.formatRelative(DateUtils3.parseDefault(item.getCreate_time())));
        if (!item.getP_id().equals("0") && !TextUtils.isEmpty(item.getP_nickname())) {
            StringBuilder builder = new StringBuilder();
            builder.append("回复" + item.getP_nickname() + "：" + item.getContent());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder.toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#363636"));
            // indexOf returns the first match of the nickname, which comes right after the
            // two-character prefix; for example, nickname Ann spans indexes 2 to 5, with the end
            // exclusive.
            spannableStringBuilder.setSpan(foregroundColorSpan, builder.indexOf(item.getP_nickname()),
                    builder.indexOf(item.getP_nickname()) + item.getP_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The same range also gets a bold style, so the nickname is both dark-colored and bold
            // while the reply text keeps the default style.
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableStringBuilder.setSpan(styleSpan, builder.indexOf(item.getP_nickname()),
                    builder.indexOf(item.getP_nickname()) + item.getP_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableStringBuilder);
        } else {
            contentView.setText(item.getContent());
        }
    }
}
