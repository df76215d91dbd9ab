/*
 * Shows a paged list of direct agents, with a weekly count and an overall count above it.
 * ListActivity drives the paging. init wires the list, the refresh and the empty view. loadData
 * posts the current page and page size, and hands the result to showData or showError.
 * createViewHolder binds each row through AgentViewHolder. The overall count comes from the
 * launching intent, and the weekly count comes from the first page of the response.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ImageUrlUtils;
import com.base.ListActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.DirectAgentBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * 直接代理
 */
public class DirectAgentActivity extends ListActivity<DirectAgentBean.ListBean> {

    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_all)
    TextView tvAll;


    @Override
    protected int getLayoutId() {
        return R.layout.act_four_direct_agent;
    }


    @Override
    protected void init() {
        setTitle(R.string.directly_agent);
        adapter.addItemDecoration(new SpaceViewItemLine(4));
        // Tapping a row opens the user profile for that row's id, converted to a string. The tap
        // is acted on only when ClickUtils.isFastClick() returns true.
        setOnItemClickListener(position -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ActivityNavigator.openUserProfile(mContext, dataList.get(position).getId() + "");
        });
        initRefresh();
        initEmptyView();
        setLoadDelay(500);
        // The overall total is not fetched from the server. It is read from the "AllDirect" extra
        // that the caller put on the intent.
        String all = getIntent().getStringExtra("AllDirect");
        tvAll.setText(all);
    }


    @Override
    protected void loadData() {
        addDisposable(EasyHttp.post("operate/v1/direct")
                .addParam("pageNum", page + "")
                .addParam("pagesize", pageSize + "")
                .request(new HttpCallback<DirectAgentBean>() {
                    @Override
                    public void onSuccess(DirectAgentBean listBeans) {
                        // The weekly figure is set only from page 1, so loading later pages leaves
                        // it as it was.
                        if (page == 1) {
                            tvWeek.setText(listBeans.getWeek() + "");
                        }

                        showData(listBeans.getList(), "");
                    }

                    @Override
                    public void onError(ApiException ft) {
                        ToastUtils.showToast(mContext, ft.getMessage());
                        showError(ft.getMessage());
                    }
                }));
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new AgentViewHolder(parent);
    }


    class AgentViewHolder extends BaseViewHolder<DirectAgentBean.ListBean> {

        ImageView avatarImage;

        public AgentViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_direct_agent_item);
            avatarImage = findViewById(R.id.iv_collection_head);
        }


        @Override
        public void setData(DirectAgentBean.ListBean info) {
            setText(R.id.tv_collection_name, info.getNickname());
            setText(R.id.rtv_spread_level, info.getAgent_level_name());
            // Uses the server's date description when it is present, and otherwise shows "销售 "
            // followed by the raw dateline.
            setText(R.id.tv_collection_time,
                    TextUtils.isEmpty(info.getDateline_des()) ? "销售 " + info.getDateline() : info.getDateline_des());
            // ImageUrlUtils turns the avatar path into a full URL, and the default avatar is used
            // as the placeholder.
            ImageLoader.load(mContext,
                    ImageUrlUtils.getImageUrl(info.getAvatar()),
                    R.drawable.ic_default_avatar,
                    avatarImage);
        }
    }
}
