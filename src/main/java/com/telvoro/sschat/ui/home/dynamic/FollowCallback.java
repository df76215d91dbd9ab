/*
 * Handles the reply to a follow or unfollow request for one list entry: an error is shown as a
 * toast, and success flips the entry's is_follow flag and redraws the holder's adapter.
 */
package com.telvoro.sschat.ui.home.dynamic;

import com.telvoro.sschat.entity.home.FollowerListBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class FollowCallback extends HttpCallback<Object> {

	final DynamicListFragment.HeaderViewHolder fragmentHolder;
	final FollowerListBean.ListBean listBean;

	FollowCallback(DynamicListFragment.HeaderViewHolder fragmentHolder, FollowerListBean.ListBean listBean) {
		this.fragmentHolder = fragmentHolder;
		this.listBean = listBean;
	}

	@Override
	public void onError(ApiException e) {
		ToastUtils.show(fragmentHolder.fragment.activity, e.getMessage());
	}

	@Override
	public void onSuccess(Object data) {
		// A value of 1 becomes 0 and any other value becomes 1.
		listBean.setIs_follow(listBean.getIs_follow() == 1 ? 0 : 1);
		fragmentHolder.adapter.notifyDataSetChanged();
	}
}
