/*
 * Paged list of official notices from message/v1/system, using ListActivity's page and pageSize.
 * loadData triggers loadMessages, which hands results to onDataLoaded or shows an error view. On
 * init the screen zeroes the stored unread count, marks the notice conversation read and clears
 * the notification. A tap opens SystemMessageDetailActivity with the notice's content, title,
 * formatted date and resolved cover URL. Both the back key and the title bar's left button open
 * MainActivity first if it is not already running, then finish.
 */
package com.telvoro.sschat.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.AppUrls;
import com.base.ListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.message.SysMsgBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class SystemMessageActivity extends ListActivity<SysMsgBean> {

    /**
     * page and pageSize come from ListActivity and are sent as strings.
     */
    private void loadMessages() {
        addDisposable(EasyHttp.get("message/v1/system")
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .execute(new HttpCallback<List<SysMsgBean>>() {
                    @Override
                    public void onSuccess(List<SysMsgBean> messageBeans) {
                        onDataLoaded(messageBeans, "");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        // A failure produces both a toast and the list's error view.
                        showErrorView(e.getMessage());
                    }
                }));
    }

    @Override
    protected void init() {
        setTitle("官方公告");
        refreshView.addItemDecoration(new SpaceViewItemLine(4));
        // The stored count is reset before the sticky event is posted, so a listener that reads
        // the preference in response sees zero. Because the event is sticky, subscribers that
        // register later still receive it.
        UserPrefs.putPreference(this, "SystemMsgAmount", 0);//先把红色角标去掉
        EventBus.getDefault().postSticky("RefreshMsgMark");
        //          未读
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.communique.id,
                EaseCommonUtils.getConversationType(1),
                true);
        // Read-marking, notification cancel and the "ReceiveImMessage" post happen only when a
        // conversation object is returned.
        if (conversation != null) {
            //设为已读
            conversation.markAllMessagesAsRead();
            //最后，通知通知栏消除
            DemoHelper.getInstance().getNotifier().cancelNotification();
            EventBus.getDefault().post("ReceiveImMessage");
        }
        initRefreshListener();
        enableFirstPageLoadMore();
        setOnItemClickListener(position -> {
            Intent intent = new Intent(SystemMessageActivity.this.mContext, SystemMessageDetailActivity.class);
            intent.putExtra("content", dataList.get(position).getContent());
            intent.putExtra("title", dataList.get(position).getName());
            // The dateline string is parsed as a long, so a non-numeric value throws
            // NumberFormatException here.
            String fullDate = DateUtils3.format(Long.parseLong(dataList.get(position).getDateline()), "yyyy-MM-dd HH:mm");
            intent.putExtra("date", fullDate);
            // The cover extra is omitted when empty, and the detail screen then hides its image
            // view.
            if (!TextUtils.isEmpty(dataList.get(position).getCover())) {
                intent.putExtra("cover", AppUrls.resolveUrl(dataList.get(position).getCover()));
            }
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {
        loadMessages();
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity first when it is not already running, so finishing this screen still
        // leaves it underneath. super.onBackPressed is not called; finish ends the screen.
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button takes the same path as the back key.
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SysMsgViewHolder(parent);
    }

    class SysMsgViewHolder extends BaseViewHolder<SysMsgBean> {

        ImageView coverView;

        public SysMsgViewHolder(ViewGroup parent) {
            super(parent, R.layout.frag_app_two_sys_msg_item);
            coverView = (ImageView) getView(R.id.iv_sys_msg_head);
        }

        @Override
        public void setData(SysMsgBean data) {
            super.setData(data);
            // Formatted as "MM月dd日 HH:mm", a shorter form than the "yyyy-MM-dd HH:mm" passed to
            // the detail screen.
            setText(R.id.tv_sys_msg_time, DateUtils3.format(Long.parseLong(data.getDateline()), "MM月dd日 HH:mm"));
            // getName fills the title view and getTitle fills the content view, matching the
            // detail screen, which also uses getName as its title.
            setText(R.id.tv_sys_msg_title, data.getName());
            setText(R.id.tv_sys_msg_content, data.getTitle());
            // Visibility is set in both branches because recycled holders may carry the state from
            // an earlier item.
            if (TextUtils.isEmpty(data.getCover())) {
                coverView.setVisibility(View.GONE);
            } else {
                coverView.setVisibility(View.VISIBLE);
                // Loaded with a width of 800, the same value the detail screen uses for its cover.
                ImageLoader.loadWithWidth(SystemMessageActivity.this.mContext, AppUrls.resolveUrl(data.getCover()), coverView, 800);
            }
        }
    }

}
