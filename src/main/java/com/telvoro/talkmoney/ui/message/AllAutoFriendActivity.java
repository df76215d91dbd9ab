/*
 * Shows a paged list of friends that were added automatically, reading one of two server lists
 * chosen by the "type" extra: 0 (also the default) picks the system-given list and any other value
 * picks the paid auto-add list. init picks the endpoint and title, marks the matching
 * system-message conversation read, and sets up the list. loadData then requests page pageindex
 * with percount items and writes the server's running total into the header. Each page passes
 * through filterNewFriends before reaching onLoadSuccess; its friendIds list carries member ids
 * from one page to the next, so page order matters.
 */
package com.telvoro.talkmoney.ui.message;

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
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.SystemFriendViewHolder;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.BaseListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class AllAutoFriendActivity extends ListActivity<FriendBean> {

    /**
     * Builds the launch intent without starting it, so a caller can start it another way; the
     * "type" extra is what init reads.
     */
    public static Intent createIntent(Context context, int type){
        Intent intent = new Intent(context, AllAutoFriendActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AllAutoFriendActivity.class);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    @BindView(R.id.count)
    TextView count;

    private String requestUrl;
    /**
     * Member ids already handed to the list since the last first-page load; a linear contains
     * check runs on each lookup.
     */
    private List<String> friendIds = new ArrayList<>();

    // Drops friends already shown on earlier pages; loading the first page starts over.
    private List<FriendBean> filterNewFriends(List<FriendBean> friendBeans) {
        // Example: page 1 returns members A and B, page 2 returns B and C; only C is passed on
        // from page 2.
        List<FriendBean> tempList = new ArrayList<>();

        // Clearing on page 1 lets a pull-to-refresh show everyone again instead of filtering out
        // every member seen before.
        if(pageindex==1) {
            friendIds.clear();
        }

        for (int i=0;i<friendBeans.size();i++) {
            if(!friendIds.contains(friendBeans.get(i).getFriend_member_id())) {
                friendIds.add(friendBeans.get(i).getFriend_member_id());
                tempList.add(friendBeans.get(i));
            }
        }

        return tempList;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemFriendViewHolder(parent);
    }

    @Override
    protected void init() {
        setToolbarColor(R.color.grey850, R.color.yellow600);
        toolbar.getButtomLine().setVisibility(View.GONE);

        int type = getIntent().getIntExtra("type", 0);

        String sysMsgId;
        if (type == 0) {
            sysMsgId = EaseConstant.SYSMSG.systemfriendmsg.id;
            requestUrl = "friend/v1/auto/systemAll";
            setTitle("系统赠送好友");
        } else {
            sysMsgId = EaseConstant.SYSMSG.payfriendmsg.id;
            requestUrl = "friend/v1/auto/payAll";
            setTitle("自动添加好友");
        }
        // 标记对应的系统消息会话为已读
        EMConversation conversation1 = EMClient.getInstance().chatManager().getConversation(sysMsgId, EaseCommonUtils.getConversationType(1), true);
        // The read mark and the "ReceiveImMessage" event are both skipped when no conversation
        // comes back.
        if (conversation1 != null) {
            conversation1.markAllMessagesAsRead();
            EventBus.getDefault().post("ReceiveImMessage");
        }

        initRecyclerView();
        initRefreshLayout();

        // The clicked position indexes the adapter's items, and the member id of that friend opens
        // their page.
        setOnItemClickListener(position -> {
            FriendBean friendBean = adapter.getItem(position);
            ActivityNavigator.open(this.mContext, friendBean.getFriend_member_id());
        });
    }

    @Override
    protected void loadData() {
        HttpRequest request = EasyHttp.get(requestUrl);
        request.params("page", "" + pageindex);
        ((GetRequest) request).params("per_page", "" + percount);
        addDisposable(((GetRequest) request)
                .execute(new HttpCallback<BaseListBean<FriendBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<FriendBean> friendBeanBaseListBean) {
                        // The total comes from the server's count, not from the filtered page
                        // size, so de-duplication does not lower it.
                        count.setText(String.format("- 累计添加%s位好友 -","" + friendBeanBaseListBean.getCount()));
                        onLoadSuccess(filterNewFriends(friendBeanBaseListBean.getList()), "");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        // A failed page shows the message as a toast and also passes it to
                        // onLoadFailed.
                        onLoadFailed(e.getMessage());
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_auto_friend;
    }
}
