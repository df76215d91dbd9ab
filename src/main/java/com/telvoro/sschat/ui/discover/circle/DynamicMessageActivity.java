/*
 * Paged list of dynamic notices such as likes, comments and replies, filtered by a message type
 * passed in the intent. init marks the dynamic-notice IM conversation as read, sets up refresh and
 * paging, and routes item taps by type. loadData asks the comment_like endpoint for one page and
 * hands it to the inherited list machinery. When a page has items, a right-title action asks for
 * confirmation and then calls clearMessages, which sends a PUT to clear_tips and empties the list.
 * NoticeViewHolder renders each row, and LikeIconSpan draws the like icon centred on the text
 * line.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.ListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.noober.background.drawable.DrawableCreator;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.circle.DynamicNoticeBean;
import com.telvoro.sschat.ui.home.dynamic.DynamicDetailActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class DynamicMessageActivity extends ListActivity<DynamicNoticeBean.ListBean> {
    /**
     * Read once from the "type" extra, defaulting to 0. The same value is sent as the type
     * parameter on both load and clear, and it picks the item click target.
     */
    private int messageType;

    @Override
    protected void init() {
        messageType = getIntent().getIntExtra("type", 0);
        setTitle("消息");
        // The read-marking and the "ReceiveImMessage" event on the default EventBus happen only
        // when the conversation exists. With no such conversation, nothing is posted.
        EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.dynamicmsg.id);
        if (emConversation != null) {
            emConversation.markAllMessagesAsRead();
            EventBus.getDefault().post("ReceiveImMessage");
        }

        initRefreshListener();
        enableFirstPageLoadMore();
        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#E8E8E8"),
                1, (int) getResources().getDimension(R.dimen.dp_60), 0));

        // Taps rejected by ClickUtils.isFastClick are ignored. Type 0 opens the dynamic detail,
        // type 1 does nothing, and any other type opens the circle detail with request code 101.
        setOnItemClickListener(position -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }

            // The position indexes dataList directly, so it must match the adapter's order.
            DynamicNoticeBean.ListBean listBean = dataList.get(position);
            if (messageType == 0) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("dynamicId", listBean.getDynamic_id());
                startActivity(intent);
            } else if (messageType != 1) {
                Intent intent = CircleDetailActivity.newIntent(mContext, listBean.getDynamic_id());
                startActivityForResult(intent, 101);
            }
        });
    }

    @Override
    protected void loadData() {
        // Each call fetches one page, using the inherited page and pageSize values along with
        // messageType. The request is registered through addDisposable alongside the activity's
        // other requests.
        addDisposable(EasyHttp.get("member/v1/member_about/comment_like")
                .params("page", String.valueOf(page))
                .params("per_page", String.valueOf(pageSize))
                .params("type", String.valueOf(messageType))
                .execute(new HttpCallback<DynamicNoticeBean>() {
                    @Override
                    public void onSuccess(DynamicNoticeBean dynamicNoticeBean) {
                        // The page goes to the base list together with the empty-state text,
                        // before the clear action is considered.
                        onDataLoaded(dynamicNoticeBean.getData(), "暂无通知");
                        // The clear action is set up only when this page returned items. After an
                        // empty or null page, the right title and its listener stay as they were.
                        if (dynamicNoticeBean.getData() != null && !dynamicNoticeBean.getData().isEmpty()) {
                            setRightTitle("清空");
                            // setOnClickListener replaces the previous listener, so loading many
                            // non-empty pages still leaves a single handler.
                            getRightView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                                    dialog.setTitle("提示");
                                    dialog.setContent("清空所有消息？");
                                    dialog.setSureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog closes before the request starts, so
                                            // clearing runs with no dialog on screen.
                                            dialog.dismiss();
                                            clearMessages();
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A load failure shows both a toast and the list's error view.
                        ToastUtils.show(e.getMessage());
                        showErrorView(e.getMessage());
                    }
                })
        );
    }

    /**
     * Uses the same type as the list. On success, the right title is blanked, the adapter is
     * emptied, and an empty list is reported so the "暂无通知" empty state appears.
     */
    private void clearMessages() {
        addDisposable(EasyHttp.put("member/v1/member_about/clear_tips")
                .params("type", messageType + "")
                .submit(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the only effect is a toast. The rows stay in place.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        setRightTitle("");
                        adapter.clear();
                        onDataLoaded(new ArrayList<>(), "暂无通知");
                    }
                })
        );
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(parent, R.layout.item_dynamic_message);
    }

    /**
     * Views are looked up once in the constructor. In setData, dynamic_type controls the preview
     * area and action_type controls the message line.
     */
    private class NoticeViewHolder extends BaseViewHolder<DynamicNoticeBean.ListBean> {
        ImageView avatarView, dynamicImage, playIcon;
        TextView messageText, contentText;

        @Override
        public void setData(DynamicNoticeBean.ListBean item) {
            super.setData(item);
            // dynamic_type 3 shows text content in place of the image. Type 1 shows the image
            // without the play icon, and any other type shows the image with the play overlay.
            if (item.getDynamic_type() == 3) {
                dynamicImage.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);

                contentText.setVisibility(View.VISIBLE);
                contentText.setText(item.getContent());
            } else {
                dynamicImage.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                if (item.getDynamic_type() == 1) {
                    playIcon.setVisibility(View.GONE);
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                }

                ImageLoader.load(mContext, item.getImage(), dynamicImage);
            }
            // The acting user's avatar, nickname and relative creation time are set for every
            // action type.
            ImageLoader.load(mContext, item.getAction_avatar(), avatarView);

            setText(R.id.tv_user_nickname, item.getAction_nickname());
            // create_time is first parsed with the default format and then turned into relative
            // wording.
            setText(R.id.tv_create_time, DateUtils3.formatRelativeTime(DateUtils3.parseDefault(item.getCreate_time())));
            // action_type 1 is a like. "TA赞了你  " has 7 characters: span 0–6 colours the first six,
            // and the image span replaces the seventh, the trailing space, with the like icon.
            // Changing the string's length would shift or break these fixed indices.
            if (item.getAction_type() == 1) {
                Drawable drawable = new DrawableCreator.Builder().setSolidColor(Color.WHITE).build();
                String message = "TA赞了你  ";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2169CE"));
                spannableStringBuilder.setSpan(foregroundColorSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                LikeIconSpan likeIconSpan = new LikeIconSpan(mContext, R.drawable.ic_like1);
                spannableStringBuilder.setSpan(likeIconSpan, 6, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                messageText.setBackground(drawable);
                messageText.setText(spannableStringBuilder);
            } else if (item.getAction_type() == 0) {
                // is_delete 0 means a live comment on a white background. Any other value uses the
                // grey branch below.
                if (item.getIs_delete() == 0) {
                    Drawable drawable = new DrawableCreator.Builder().setSolidColor(Color.WHITE).build();
                    // A parent_id other than "0" marks a reply. The prefix "回复 " is 3 characters,
                    // so a nickname "abc" is coloured over indices 3 to 6, right before " ：" and
                    // the comment text.
                    if (!"0".equals(item.getParent_id())) {
                        String content = "回复 " + item.getBe_nickname() + " ：" + item.getContent_del();
                        SpannableStringBuilder builder = new SpannableStringBuilder(content);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2169CE")),
                                3, 3 + item.getBe_nickname().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        messageText.setBackground(drawable);
                        messageText.setText(builder);
                    } else {
                        String content = item.getContent_del();
                        messageText.setBackground(drawable);
                        messageText.setText(content);
                    }
                } else {
                    // A deleted comment gets a grey 0xFFC9C9C9 background and shows content_del
                    // without the reply prefix.
                    Drawable drawable = new DrawableCreator.Builder().setSolidColor(0xFFC9C9C9).build();
                    messageText.setBackground(drawable);
                    messageText.setText(item.getContent_del());
                }
            } else if (item.getAction_type() == 2) {
                Drawable drawable = new DrawableCreator.Builder().setSolidColor(Color.WHITE).build();
                messageText.setBackground(drawable);
                messageText.setText(item.getContent_del());
            }
        }

        /**
         * View references are cached so that setData avoids repeated lookups on each bind.
         */
        public NoticeViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            avatarView = (ImageView) getView(R.id.iv_user_img);
            messageText = (TextView) getView(R.id.tv_message);
            dynamicImage = (ImageView) getView(R.id.iv_dynamic_img);
            playIcon = (ImageView) getView(R.id.iv_play);
            contentText = (TextView) getView(R.id.tv_content);
        }
    }

    // Image span drawn vertically centred on the text line
    private class LikeIconSpan extends ImageSpan {

        public LikeIconSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // The text line's vertical centre is y plus the average of ascent and descent;
            // subtracting half the drawable height centres the icon on it. Example: with y 100,
            // ascent −30, descent 8 and bounds bottom 40, the result is (108+70)/2 − 20 = 69, so
            // the icon spans 69 to 109, centred at 89.
            int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
