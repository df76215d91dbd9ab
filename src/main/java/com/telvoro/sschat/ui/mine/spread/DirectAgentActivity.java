/*
 * Shows a paged list of direct agents. init sets up the list and the header, and loadData posts
 * the current page to operate/v1/direct. The callback hands the returned list to onDataLoaded, and
 * the week total fills the header on the first page only. DirectAgentViewHolder renders each row,
 * and tapping a row opens that user's profile.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.AppUrls;
import com.base.ListActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.DirectAgentBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.ToastUtils;

public class DirectAgentActivity extends ListActivity<DirectAgentBean.ListBean> {

	@BindView(R.id.tv_week)
	TextView tvWeek;
	@BindView(R.id.tv_all)
	TextView tvAll;

	@Override
	protected void init() {
		setTitle(R.string.directly_agent);
		refreshView.addItemDecoration(new SpaceViewItemLine(4));

		// Opens the profile only when ClickUtils.isFastClick() returns true; concatenating with an
		// empty string turns the id into a string.
		setOnItemClickListener(position -> {
			if (!ClickUtils.isFastClick()) return;
			ActivityNavigator.openUserProfile(mContext, "" + dataList.get(position).getId());
		});

		initRefreshListener();
		enableFirstPageLoadMore();
		// 500 rows per request, sent as the pagesize parameter.
		setPageSize(500);
		// The all-agents total comes from the launching intent, not from the server.
		String allPerson = getIntent().getStringExtra("AllDirect");
		tvAll.setText(allPerson);
	}

	@Override
	protected void loadData() {
		HttpRequest request = EasyHttp.post("operate/v1/direct");
		request.params("pageNum", page + "");
		request.params("pagesize", pageSize + "");
		addDisposable(((PostRequest) request).execute(new HttpCallback<DirectAgentBean>() {
					@Override
					public void onSuccess(DirectAgentBean result) {
						// The week count is only rewritten on page 1, so later pages keep it.
						if (page == 1) {
							tvWeek.setText(result.getWeek() + "");
						}
						onDataLoaded(result.getList(), "");
					}

					@Override
					public void onError(ApiException e) {
						ToastUtils.show(mContext, e.getMessage());
						showErrorView(e.getMessage());
					}
				}));
	}

	@Override
	protected BaseViewHolder createViewHolder(ViewGroup parent, int type) {
		return new DirectAgentViewHolder(parent);
	}

	@Override
	protected int getCustomLayoutId() {
		return R.layout.act_four_direct_agent;
	}

	class DirectAgentViewHolder extends BaseViewHolder<DirectAgentBean.ListBean> {

		/**
		 * Field initializers run after super(parent, layout) returns, so this lookup happens once
		 * the item layout is set.
		 */
		ImageView avatarView = (ImageView) getView(R.id.iv_collection_head);

		public DirectAgentViewHolder(ViewGroup parent) {
			super(parent, R.layout.act_four_direct_agent_item);
		}

		@Override
		public void setData(DirectAgentBean.ListBean data) {
			setText(R.id.tv_collection_name, data.getNickname());
			setText(R.id.rtv_spread_level, data.getAgent_level_name());
			// A null or empty description falls back to the literal prefix followed by the raw
			// dateline value.
			setText(R.id.tv_collection_time, TextUtils.isEmpty(data.getDateline_des()) ? "销售 " + data.getDateline() : data.getDateline_des());
			ImageLoader.load(DirectAgentActivity.this.mContext, AppUrls.resolveUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatarView);
		}
	}
}
