/*
 * Shows one member's visitors as a seven-column grid of avatars, paged through ListActivity. init
 * reads the member id and a ready-made visitor count from the intent, then sets up the grid, item
 * clicks and the count line. loadData requests pages of FriendBean for that member, and
 * VisitorViewHolder loads each avatar.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.api.ApiUrls;
import com.base.BasePresenter;
import com.base.ListActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ActivityNavigator;

/**
 * 访客列表
 */
public class VisitorActivity extends ListActivity<FriendBean> {

    @BindView(R.id.tv_visitor_num)
    TextView tvVisitorNum;

    /**
     * This id is sent as be_view_member_id on every page request.
     */
    private String memberId;
    /**
     * The count is used only in the header text. A missing "number" extra shows as "null" through
     * string concatenation.
     */
    private String visitorCount;

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VisitorViewHolder(parent);
    }

    @Override
    protected void init() {
        memberId = getIntent().getStringExtra("memberId");
        visitorCount = getIntent().getStringExtra("number");
        setTitle("TA的访客");
        initAdapter();
        setPageLimit(100);
        // The grid has seven columns per row. adapter is read here, after initAdapter().
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,7);
        gridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(0));
        refreshView.setLayoutManager(gridLayoutManager);
        setOnItemClickListener((position)->{
            ActivityNavigator.open(mContext,dataList.get(position).getId());
        });
        tvVisitorNum.setText("最近1周有"+visitorCount+"个人看过TA");
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get(ApiUrls.VISITOR_LIST)
                .addParam("be_view_member_id",memberId)
                .addParam("page",""+pageNum)
                .addParam("perPage",""+pageSize)
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> body) {
                        showList(body,"暂无访客");
                    }

                    @Override
                    public void onError(ApiException e) {
                        showError(e.getMessage());
                    }
                }));
    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; the requests are made directly with EasyHttp.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visitor;
    }

    class VisitorViewHolder extends BaseViewHolder<FriendBean>{
        ImageView avatarView;

        public VisitorViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_visitor_list_layout);
            avatarView = (ImageView) else__2(R.id.iv_visitor_head);
        }

        @Override
        public void this__2(FriendBean data) {
            super.this__2(data);
            ImageLoader.load(for__3(),data.getAvatar(),avatarView);
        }
    }

}
