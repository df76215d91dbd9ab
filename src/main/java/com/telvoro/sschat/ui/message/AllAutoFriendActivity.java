/*
 * Shows a paged list of friends who were added automatically, in one of two modes chosen by the
 * "type" extra: 0 for the system-given list, and any other value for the paid list. init picks the
 * conversation to mark as read and the endpoint path. loadData then fetches each page from that
 * path, updates the running total, and passes the rows through filterNewFriends, which drops
 * friends already shown on earlier pages. Tapping a row opens that friend's profile.
 */
package com.telvoro.sschat.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.SystemFriendViewHolder;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.BaseListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ToastUtils;

/**
 * 全部自动好友
 */
public class AllAutoFriendActivity extends ListActivity<FriendBean> {

    /**
     * Endpoint path that init sets from the "type" extra and loadData reads, so init must run
     * before the first load.
     */
    private String apiPath;
    @BindView(R.id.count)
    TextView count;
    /**
     * Member ids already handed to the list since the last first-page load; used to drop repeats
     * across pages.
     */
    private List<String> addedFriendIds = new ArrayList<>();

    /**
     * Pass 0 for the system-given list; any other value selects the paid list.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, AllAutoFriendActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup p0, int p1) {
        return new SystemFriendViewHolder(p0);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_all_auto_friend;
    }

    @Override
    protected void init() {
        setToolbarColor(R.color.grey850,R.color.yellow600);
        toolbar.getButtomLine().setVisibility(View.GONE);
        String talId;
        if (getIntent().getIntExtra("type", 0) == 0) {
            talId = EaseConstant.SYSMSG.systemfriendmsg.id;
            apiPath = "friend/v1/auto/systemAll";
            setTitle("系统赠送好友");

        } else {
            talId = EaseConstant.SYSMSG.payfriendmsg.id;
            apiPath = "friend/v1/auto/payAll";
            setTitle("自动添加好友");

        }
        // The true argument lets the SDK create the conversation when none exists, so the unread
        // state can still be reset here.
        EMConversation conversation =
                EMClient.getInstance().chatManager().getConversation(talId,
                        EaseCommonUtils.getConversationType(1), true);
        if (conversation != null) {
            //把此会话的未读数置为0
            conversation.markAllMessagesAsRead();
            // Posts a plain string event that tells subscribers to this string that the messages
            // were marked read.
            EventBus.getDefault().post("ReceiveImMessage");
        }

        enableFirstPageLoadMore();
        initRefreshListener();
        setOnItemClickListener(position -> {
            FriendBean friendBean = adapter.getItem(position);
            ActivityNavigator.openUserProfile(mContext, friendBean.getFriend_member_id());
        });
    }

    @Override
    protected void loadData() {
        HttpRequest request = EasyHttp.get(apiPath);
        request.addParam("page", "" + page);
        // This cast assumes EasyHttp.get returns a GetRequest. Any other type throws
        // ClassCastException.
        GetRequest getRequest = (GetRequest) request;
        getRequest.addParam("per_page", "" + pageSize);
        addDisposable(getRequest.execute(new HttpCallback<BaseListBean<FriendBean>>() {
            @Override
            public void onSuccess(BaseListBean<FriendBean> t) {
                // The total comes from the response count, not from the size of the filtered page,
                // so dropped repeats do not lower it.
                count.setText(String.format("- 累计添加%s位好友 -", "" + t.getCount()));
                onDataLoaded(filterNewFriends(t.getList()), "");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                showErrorView(e.getMessage());
            }
        }));
    }

    /**
     * Keeps only the entries whose friend_member_id is not yet in addedFriendIds, and records each
     * new id as it goes. Page 1 resets the record first. Example: page 1 returns A, B and page 2
     * returns B, C, so page 2 yields only C. A repeat within a single page is dropped as well.
     */
    private List<FriendBean> filterNewFriends(List<FriendBean> data) {
        List<FriendBean> list = new ArrayList<>();
        if (page == 1) {
            addedFriendIds.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            if (!addedFriendIds.contains(data.get(i).getFriend_member_id())) {
                addedFriendIds.add(data.get(i).getFriend_member_id());
                list.add(data.get(i));
            }
        }
        return list;
    }

    /**
     * Builds the same intent as start without launching it, for callers that launch it themselves.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, AllAutoFriendActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

}
