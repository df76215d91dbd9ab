/*
 * Shows a paged list of friend-adding records. The "type" intent extra picks the kind: 0 loads
 * system-gift records, and any other value loads records of friends bought with coupons. init
 * reads the type once, and every later step branches on it: the title, the endpoint in loadData
 * and the row title in the view holder. loadData fetches the current page and passes the list to
 * the base list logic, which the row holder then renders.
 */
package com.telvoro.sschat.ui.message;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.base.ListActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendingRecordBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;

public class FriendingRecordActivity extends ListActivity<FriendingRecordBean.DataBean> {

    /**
     * 0 means system gift and 1 means purchase; any value other than 0 is treated as purchase.
     */
    private int friendingType;  //0系统赠送 1购买

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void init() {
        // Defaults to 0, so starting the activity without the extra shows system-gift records.
        friendingType = getIntent().getIntExtra("type", 0);
        if (friendingType == 0) {
            setTitle("系统赠送记录");
        } else {
            setTitle("自动添加好友记录");
        }

        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#F8F8F8"),
                (int) getResources().getDimension(R.dimen.dp_1),
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15)));
        setToolbarColor(R.color.dark_black, R.color.dark_yellow);

        toolbar.getButtomLine().setVisibility(View.GONE);

        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void loadData() {
        // The endpoint follows the same 0-versus-other split as the title; the casts below assume
        // EasyHttp.get returns a GetRequest.
        HttpRequest request = EasyHttp.get(friendingType == 0
                ? "friend/v1/auto/giveDetail" : "friend/v1/auto/buySource");
        request.params("per_page", pageSize + "");
        ((GetRequest) request).params("page", page + "");
        addDisposable(((GetRequest)request).execute(new HttpCallback<FriendingRecordBean>() {
            @Override
            public void onSuccess(FriendingRecordBean data) {
                // The string passed here is the text shown when the returned list is empty.
                onDataLoaded(data.getList(), "暂无数据");
            }

            @Override
            public void onError(ApiException e) {
                // A failed request falls back to the empty view, which carries the error message.
                showEmptyView(e.getMessage());
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new FriendingRecordViewHolder(parent, R.layout.item_friending_record_layout);
    }

    /**
     * Declared non-static so setData can read the activity's friendingType and pick the matching
     * row title.
     */
    private class FriendingRecordViewHolder extends BaseViewHolder<FriendingRecordBean.DataBean> {

        public FriendingRecordViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void setData(FriendingRecordBean.DataBean data) {
            super.setData(data);
            setText(R.id.tv_create_time, data.getCreate_time());
            if (friendingType == 0) {
                setText(R.id.tv_title, data.getRemark());
            } else {
                setText(R.id.tv_title, "支付" + data.getPrice() + "幸运券");
            }
            setText(R.id.tv_state, "+" + data.getNum() + "人");
        }
    }
}
