/*
 * Lists the members who liked one dynamic post in a grid, using the post id and like count passed
 * in the starting intent. initData binds the grid to the shared likes list and calls loadLikes,
 * whose success refills that list and sets the total text. Tapping a cell opens that member's
 * profile.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.home.VisitorListAdapter;
import com.telvoro.sschat.entity.home.DynamicLikeListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class DynamicMoreLikeActivity extends BaseActivity {
    
    @BindView(R.id.tv_total_like) TextView tvTotalLike;
    @BindView(R.id.gv_like) GridView gvLike;
    private int likeNum = 0;
    private String dynamicId;
    private VisitorListAdapter likeAdapter;
    private List<DynamicLikeListBean.DynamicLikeBean> likes = new ArrayList<>();
    /**
     * Never advanced here, so every successful load clears and replaces the list.
     */
    private int page = 1;
    
    @Override
    protected void initData() {
        dynamicId = getIntent().getStringExtra("dynamicId");
        // This count is used as per_page, so the single request asks for that many likes; a
        // missing extra gives 0.
        likeNum = getIntent().getIntExtra("likeNum", 0);
        likeAdapter = new VisitorListAdapter(mContext, likes, false);
        gvLike.setAdapter(likeAdapter);
        gvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // Positions match likes because the adapter was built on the same list.
                ActivityNavigator.openUserProfile(mContext, likes.get(position).getMember_id(), "7");
            }
        });
        loadLikes();
    }
    
    private void loadLikes() {
        // The loading dialog is closed on both success and error.
        showLoadingDialog("");
        GetRequest okGo = EasyHttp.get("square/v1/like_list");
        addDisposable(okGo.addParam("dynamic_id", dynamicId)
                        .addParam("page", page + "")
                        .addParam("per_page", likeNum + "")
                        .execute(new HttpCallback<DynamicLikeListBean>() {
                            @Override
                            public void onSuccess(DynamicLikeListBean data) {
                                dismissLoadingDialog();
                                tvTotalLike.setText("共"+data.getTotal()+"人喜欢这条动态");
                                if (page == 1) {
                                    likes.clear();
                                }
                                // The adapter is notified only after the list has been refilled.
                                likes.addAll(data.getList());
                                likeAdapter.notifyDataSetChanged();
                            }
        
                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                ToastUtils.show(mContext, e.getMessage());
                            }
                        }));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_more_like);
        setTitle("点赞");
    }
}
