/*
 * Paged grid of members who viewed a given member's profile. The intent built by newIntent carries
 * the member id. init stores that id, and loadData sends it as be_view_member_id along with the
 * base class's page and pageSize. Results go to onDataLoaded with an empty-list message, and
 * failures go to showErrorView. Each cell binds only the visitor's avatar, and tapping a cell
 * opens that visitor's profile by id.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.AppUrls;
import com.base.ListActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class VisitorActivity extends ListActivity<FriendBean> {

    private String memberId;
    @BindView(R.id.tv_visitor_num)
    TextView tvVisitorNum;

    public static Intent newIntent(Context context, String memberId, String number) {
        Intent intent = new Intent(context, VisitorActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("number", number);
        return intent;
    }

    @Override
    protected void init() {
        memberId = getIntent().getStringExtra("memberId");
        getIntent().getStringExtra("number");
        setTitle("访客");

        enableFirstPageLoadMore();
        setPageSize(100);
        // Seven cells per row, so a full page of 100 visitors spans fifteen rows, the last one
        // holding two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        gridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(0));
        refreshView.setLayoutManager(gridLayoutManager);
        // The clicked position indexes dataList directly, so it must match the order of the list
        // the base class fills from onDataLoaded.
        setOnItemClickListener(i -> {
            ActivityNavigator.openUserProfile(mContext, dataList.get(i).getId());
        });
        tvVisitorNum.setText("最近一周TA看过您");
    }

    @Override
    protected void loadData() {
        // The request is registered through addDisposable on the base class, and page and pageSize
        // are sent as strings.
        addDisposable(EasyHttp.get(AppUrls.ApiPath.viewDetailPath)
                .params("be_view_member_id", memberId)
                .params("page", page + "")
                .params("perPage", pageSize + "")
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> friendBeans) {
                        onDataLoaded(friendBeans, "暂无访客");
                    }

                    @Override
                    public void onError(ApiException e) {
                        showErrorView(e.getMessage());
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new VisitorHolder(parent);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_visitor;
    }

    /**
     * Holder for one grid cell; it ignores every FriendBean field except the avatar.
     */
    class VisitorHolder extends BaseViewHolder<FriendBean> {

        ImageView avatarView;

        public VisitorHolder(ViewGroup parent) {
            super(parent, R.layout.item_visitor_list_layout);
            avatarView = (ImageView) getView(R.id.iv_visitor_head);
        }

        @Override
        public void setData(FriendBean data) {
            super.setData(data);
            ImageLoader.load(getContext(), data.getAvatar(), avatarView);
        }
    }
}
