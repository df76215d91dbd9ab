/*
 * Binds each CommentBean to a comment row: the avatar is loaded and opens the member's profile on
 * tap, and the nickname and reformatted creation time are set. The content is shown as is, or for
 * a reply behind a prefix naming the replied-to user in bold and a fixed colour. The two view
 * fields are overwritten on every convert call, so they only refer to the views of the row bound
 * last.
 */
package com.telvoro.talkmoney.adapter;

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
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.home.CommentBean;

import java.util.List;

import unnamed.DateUtils3;
import unnamed.ImageLoader;
import unnamed.ActivityNavigator;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    private ImageView userHeadView;
    private TextView contentView;
    public CommentListAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.item_dynamic_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        userHeadView = helper.getView(R.id.iv_comment_user_head);
        contentView = helper.getView(R.id.tv_comment_content);
        ImageLoader.load(mContext,item.getAvatar(),userHeadView);
        // A new listener on each bind captures this row's item, so a reused row opens the current
        // member's profile.
        userHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openUserProfile(mContext, item.getMember_id());
            }
        });
        helper.setText(R.id.tv_comment_user_name,item.getNickname());
        // The creation time string is parsed and then reformatted by DateUtils3 before display.
        helper.setText(R.id.tv_comment_time,DateUtils3.formatDate(DateUtils3.parseDate(item.getCreate_time())));
        // Top-level comments have p_id "0". A reply with an empty parent nickname also shows plain
        // content, since there is no name to highlight.
        if(item.getP_id().equals("0")||TextUtils.isEmpty(item.getP_nickname())){
            contentView.setText(item.getContent());
        }else{
            // reply: highlight the replied user's nickname
            StringBuilder resultSb = new StringBuilder();
            resultSb.append("回复"+item.getP_nickname()+"：").append(item.getContent());
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(resultSb.toString());
            // The span bounds come from the first occurrence of the nickname, which follows the
            // two-character prefix, so nickname Amy gives start 2 and end 5. Exclusive bounds keep
            // text added at either edge out of the span.
            spBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), resultSb.indexOf(item.getP_nickname()),
                    resultSb.indexOf(item.getP_nickname()) + item.getP_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bold span uses the same bounds, so colour and weight cover exactly the nickname.
            spBuilder.setSpan(new StyleSpan(Typeface.BOLD), resultSb.indexOf(item.getP_nickname()), resultSb.indexOf(item.getP_nickname()) + item.getP_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spBuilder);
        }
    }
}
