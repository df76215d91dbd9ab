/*
 * Shows, in a grid, everyone who liked one feed post, with a header giving the server's total.
 * initData reads the post id and like count from the launching intent, attaches a LikeGridAdapter
 * built on the likes list, and makes one GET request to square/v1/like_list. The success callback
 * refills that list and notifies the adapter. Tapping a cell opens the profile of the member at
 * that position.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.home.LikeGridAdapter;
import com.telvoro.talkmoney.entity.home.DynamicLikeListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.HttpCallback;

public class DynamicMoreLikeActivity extends BaseActivity {

    @BindView(R.id.tv_total_like)
    TextView tvTotalLike;
    @BindView(R.id.gv_like)
    GridView gvLike;

    private String dynamicId;
    private int likeNum = 0;
    /**
     * Filled only by the like_list callback; the grid click listener indexes into it by position.
     */
    private List<DynamicLikeListBean.DynamicLikeBean> likes = new ArrayList<>();
    private LikeGridAdapter likeAdapter;
    /**
     * Stays 1 in this class, so each successful load clears the list before adding, instead of
     * appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_more_like);
        setTitle("点赞");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        dynamicId = getIntent().getStringExtra("dynamicId");
        // Sent as per_page, so a single request asks for as many rows as the post has likes. For
        // example, likeNum 37 sends page=1&per_page=37. Defaults to 0 when the extra is absent.
        likeNum = getIntent().getIntExtra("likeNum", 0);
        likeAdapter = new LikeGridAdapter(mContext, likes,false);
        gvLike.setAdapter(likeAdapter);
        gvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "7" argument is passed to openUserProfile as given.
                ActivityNavigator.openUserProfile(mContext, likes.get(position).getMember_id(), "7");
            }
        });

        loadLikeList();

    }

    private void loadLikeList() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("square/v1/like_list")
                .params("dynamic_id", dynamicId)
                .params("page", page + "")
                .params("per_page", likeNum + "")
                .execute(new HttpCallback<DynamicLikeListBean>() {
                    @Override
                    public void onSuccess(DynamicLikeListBean bean) {
                        dismissLoadingDialog();
                        // The header total comes from the response, not from likeNum.
                        tvTotalLike.setText("共" + bean.getTotal() + "人喜欢这条动态");
                        // On the first page the old rows are dropped, so reloading does not
                        // duplicate entries.
                        if (page == 1) {
                            likes.clear();
                        }
                        likes.addAll(bean.getList());
                        likeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The dialog is dismissed on both paths, so a failed load does not leave
                        // the loading dialog showing.
                        dismissLoadingDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }
}
