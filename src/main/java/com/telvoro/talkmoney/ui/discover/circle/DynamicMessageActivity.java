/*
 * Shows a paged list of circle notifications for the category passed in the "type" extra, and lets
 * the user clear them all. init marks the IM system conversation as read, posts an EventBus event
 * and starts the first load. loadData fetches a page and, when it has rows, wires the right title
 * to a confirm dialog that calls clearMessages. messageType is shared by the request, the clear
 * call and the item-click routing. DynamicMessageViewHolder renders each row and uses LikeIconSpan
 * to draw the like icon inline in the text.
 */
package com.telvoro.talkmoney.ui.discover.circle;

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

import com.base.BasePresenter;
import com.base.ListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.noober.background.drawable.DrawableCreator;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.circle.DynamicNoticeBean;
import com.telvoro.talkmoney.ui.home.dynamic.DynamicDetailActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ClickUtils;
import unnamed.DensityUtil;

public class DynamicMessageActivity extends ListActivity<DynamicNoticeBean.ListBean> {
    /**
     * Category read from the "type" extra, 0 when absent; it is sent as the type param on both
     * load and clear, and it decides where an item click leads.
     */
    private int messageType = 0;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {
        messageType = getIntent().getIntExtra("type", 0);

        setTitle("消息");
        // The conversation is looked up by the dynamicmsg system id; only when it exists are its
        // messages marked read and the "ReceiveImMessage" string posted to EventBus subscribers.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.dynamicmsg.id);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            EventBus.getDefault().post("ReceiveImMessage");
        }

        loadFirstPage();
        initRefresh();

        // The third argument is 60 dp converted to pixels for the current density by
        // DensityUtil.dpToPx.
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#E8E8E8"), 1,
                DensityUtil.dpToPx(mContext,60), 0));
        setOnItemClickListener(position -> {
            // The click goes on only when ClickUtils.isFastClick() returns true; otherwise it is
            // dropped.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            DynamicNoticeBean.ListBean item = dataList.get(position);
            // Type 0 opens DynamicDetailActivity with a dynamicId extra, type 1 opens nothing, and
            // any other type starts CircleDetailActivity for result with request code 101.
            if (messageType == 0) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("dynamicId", item.getDynamic_id());
                startActivity(intent);
            } else if (messageType != 1) {
                startActivityForResult(CircleDetailActivity.newIntent(mContext, item.getDynamic_id()), 101);
            }
        });
    }

    @Override
    protected void loadData() {
        // GETs one page using ListActivity's page and pageSize counters plus messageType; showData
        // receives the list together with the empty-state text.
        addDisposable(EasyHttp.get("member/v1/member_about/comment_like")
                .params("page", "" + page)
                .params("per_page", "" + pageSize)
                .params("type", "" + messageType)
                .execute(new HttpCallback<DynamicNoticeBean>() {
            @Override
            public void onSuccess(DynamicNoticeBean bean) {
                showData(bean.getData(), "暂无通知");
                // The clear action is set up only when the page has rows, and its listener is set
                // again on each such load; an empty response does not call setRightTitle, so any
                // earlier right title stays as it was.
                if (bean.getData() != null && !bean.getData().isEmpty()) {
                    setRightTitle("清空");
                    getRightView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                            dialog.setTitle("提示");
                            dialog.setContent("清空所有消息？");
                            dialog.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes before the request starts; clearMessages
                                    // runs asynchronously and reports failure only by a toast.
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
            public void onError(ApiException ft) {
                ToastUtils.showToast(ft.getMessage());
                // The error is both toasted and passed to showError for the list's error state.
                showError(ft.getMessage());
            }
        }));
    }

    /**
     * PUTs a clear request for the current messageType. On success it removes the right title,
     * empties the adapter and shows the empty state through showData with a new empty list; on
     * failure the list is left untouched.
     */
    private void clearMessages() {
        addDisposable(EasyHttp.put("member/v1/member_about/clear_tips")
                .params("type", "" + messageType)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        setRightTitle("");
                        adapter.clear();
                        showData(new ArrayList<>(), "暂无通知");
                    }

                    @Override
                    public void onError(ApiException ft) {
                        ToastUtils.showToast(ft.getMessage());
                    }
                })
        );
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new DynamicMessageViewHolder(parent, R.layout.item_dynamic_message);
    }

    private class DynamicMessageViewHolder extends BaseViewHolder<DynamicNoticeBean.ListBean> {
        ImageView userAvatar;
        TextView messageText;
        ImageView dynamicImage;
        ImageView playIcon;
        TextView contentText;

        public DynamicMessageViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            userAvatar = (ImageView) getView(R.id.iv_user_img);
            messageText = (TextView) getView(R.id.tv_message);
            dynamicImage = (ImageView) getView(R.id.iv_dynamic_img);
            playIcon = (ImageView) getView(R.id.iv_play);
            contentText = (TextView) getView(R.id.tv_content);
        }

        @Override
        public void bindData(DynamicNoticeBean.ListBean bean) {
            super.bindData(bean);
            // dynamic_type 3 shows the text content in place of the image, 1 shows the image
            // without a play icon, and any other value shows the image with the play icon. Each
            // branch sets the visibility of every view it touches, because holders are reused
            // across rows.
            if (bean.getDynamic_type() == 3) {
                dynamicImage.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(bean.getContent());
            } else {
                dynamicImage.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                if (bean.getDynamic_type() == 1) {
                    playIcon.setVisibility(View.GONE);
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                }
                ImageLoader.load(mContext, bean.getImage(), dynamicImage);
            }

            ImageLoader.loadRoundImage(mContext, bean.getAction_avatar(), userAvatar);
            setText(R.id.tv_user_nickname, bean.getAction_nickname());
            setText(R.id.tv_create_time, DateUtils3.formatTime(DateUtils3.parseDate(bean.getCreate_time())));
            // For action_type 1 the text "TA赞了你  " has 7 characters: indices 0 to 5 get the blue
            // color span, and index 6 (the second trailing space) is replaced by the like icon.
            if (bean.getAction_type() == 1) {
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build();
                String text = "TA赞了你  ";
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2169CE")), 0,
                        6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.setSpan(new LikeIconSpan(mContext, R.drawable.ic_like1), 6, 7,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                messageText.setBackground(drawable);
                messageText.setText(stringBuilder);
            } else {
                // action_type 0 with is_delete 0 gets a white background; a nonzero is_delete
                // shows content_del on a gray #C9C9C9 background instead.
                if (bean.getAction_type() == 0) {
                    if (bean.getIs_delete() == 0) {
                        Drawable drawable = new DrawableCreator.Builder()
                                .setSolidColor(Color.WHITE)
                                .build();
                        // A parent_id other than "0" adds the prefix "回复 ", which is 3 characters
                        // long, so the nickname's color span runs from 3 to 3 plus its length; a
                        // 4-character nickname is colored from 3 to 7.
                        if (!"0".equals(bean.getParent_id())) {
                            String text = "回复 " + bean.getBe_nickname() + " ：" + bean.getContent_del();
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
                            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2169CE")), 3,
                                    3 + bean.getBe_nickname().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            messageText.setBackground(drawable);
                            messageText.setText(stringBuilder);
                        } else {
                            messageText.setBackground(drawable);
                            messageText.setText(bean.getContent_del());
                        }
                    } else {
                        Drawable drawable = new DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor("#C9C9C9"))
                                .build();
                        messageText.setBackground(drawable);
                        messageText.setText(bean.getContent_del());
                    }
                } else if (bean.getAction_type() == 2) {
                    Drawable drawable = new DrawableCreator.Builder()
                            .setSolidColor(Color.WHITE)
                            .build();
                    messageText.setBackground(drawable);
                    messageText.setText(bean.getContent_del());
                }
            }
        }
    }

    /**
     * ImageSpan whose drawable is centered on the midpoint of the line's text, rather than placed
     * at ImageSpan's default alignment.
     */
    private class LikeIconSpan extends ImageSpan {

        public LikeIconSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            // Saving before the translate and restoring after keeps the shift from affecting later
            // drawing on the same canvas.
            canvas.save();

            // center the icon vertically on the text line
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text midpoint is (y + descent + y + ascent) / 2, where ascent is negative, and
            // half the drawable's height is then subtracted. Example: y 100, ascent -40, descent
            // 10 and bounds bottom 30 give (110 + 60) / 2 - 15 = 70, so the icon spans 70 to 100
            // around the midpoint 85.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
