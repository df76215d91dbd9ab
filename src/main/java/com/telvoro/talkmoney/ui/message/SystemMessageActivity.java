/*
 * Lists official announcements page by page and opens a detail screen for a tapped one. init
 * resets the stored unread count, posts refresh events, marks the announcement conversation read,
 * and then sets up the list and starts a refresh. loadData asks the server for ListActivity's
 * current page and page size and passes the result to setListData. Leaving the screen, whether by
 * back or by the listener's position 1, first opens the main screen if it is not alive.
 */
package com.telvoro.talkmoney.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ImageUrlUtils;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.message.SysMsgBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityUtil;
import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.DateUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class SystemMessageActivity extends ListActivity<SysMsgBean> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SysMsgViewHolder(parent);
    }

    @Override
    protected void init() {
        setTitle("官方公告");
        setListener((view, position, id) -> {
            // Every position except 1 is ignored by this listener.
            if (position == 1) {
                if (!ActivityUtil.isActivityAlive(mContext, MainActivity.class)) {
                    ActivityNavigator.openMain(mContext);
                }
                finish();
            }
        });
        recyclerView.addItemDecoration(new SpaceViewItemLine(4));
        // The stored count is zeroed before the event is posted, so a receiver that rereads it
        // gets 0. The sticky post also reaches subscribers that register later.
        AppConfig.putInt(this, "SystemMsgAmount", 0);
        EventBus.getDefault().postSticky("RefreshMsgMark");
        // The final true asks the chat SDK to create the conversation if it does not exist yet.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.communique.id, EaseCommonUtils.getConversationType(1), true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            // The notification is cleared and the unread indicators are told to refresh only when
            // a conversation was returned.
            ChatMessageSender.getInstance().getNotifier().cancelNotification();
            EventBus.getDefault().post("ReceiveImMessage");
        }

        // The list is set up before startRefresh so the first page has a view to land in.
        initListView();
        startRefresh();

        setItemClickListener(position -> {
            Intent intent = new Intent(mContext, SystemMessageDetailActivity.class);
            intent.putExtra("content", ((SysMsgBean) dataList.get(position)).getContent());
            intent.putExtra("title", ((SysMsgBean) dataList.get(position)).getName());
            // getDateline must hold a numeric string, or Long.parseLong throws
            // NumberFormatException.
            intent.putExtra("date", DateUtil.format(Long.parseLong(((SysMsgBean) dataList.get(position)).getDateline()), "yyyy-MM-dd HH:mm"));
            // The cover extra is added only when it is non-empty, so the detail screen receives
            // null and hides its image.
            if (!TextUtils.isEmpty(((SysMsgBean) dataList.get(position)).getCover())) {
                intent.putExtra("cover", ImageUrlUtils.getFullUrl(((SysMsgBean) dataList.get(position)).getCover()));
            }
            mContext.startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        loadMessages();
    }

    private void loadMessages() {
        HttpRequest request = EasyHttp.get("message/v1/system");
        // page and pageSize belong to ListActivity, which advances them between loads.
        request.params("page", "" + page);
        HttpRequest getRequest = (GetRequest) request;
        getRequest.params("per_page", "" + pageSize);
        addDisposable(((GetRequest) getRequest).execute(new HttpCallback<List<SysMsgBean>>() {
            @Override
            public void onSuccess(List<SysMsgBean> sysMsgBeans) {
                setListData(sysMsgBeans, "");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                // An error both shows a toast and puts ListActivity into its load-error state.
                showLoadError(e.getMessage());
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // The main screen is opened first when needed, so finishing this screen never leaves the
        // app with nothing underneath.
        if (!ActivityUtil.isActivityAlive(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }

    class SysMsgViewHolder extends BaseViewHolder<SysMsgBean> {
        ImageView icon;

        public SysMsgViewHolder(ViewGroup parent) {
            super(parent, R.layout.frag_app_two_sys_msg_item);
            icon = (ImageView) else__2(R.id.iv_sys_msg_head);
        }

        @Override
        public void setData(SysMsgBean data) {
            super.setData(data);
            class__2(R.id.tv_sys_msg_time, DateUtil.format(Long.parseLong(data.getDateline()), "MM月dd日 HH:mm"));
            class__2(R.id.tv_sys_msg_title, data.getName());
            class__2(R.id.tv_sys_msg_content, data.getTitle());
            // An item without a cover hides the image entirely rather than leaving an empty slot.
            if (TextUtils.isEmpty(data.getCover())) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                ImageLoader.load(
                        SystemMessageActivity.this.mContext,
                        ImageUrlUtils.getFullUrl(data.getCover()),
                        icon,
                        800
                );
            }
        }
    }
}
