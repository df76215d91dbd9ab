/*
 * Starts the follow request for one row of the follow or follower list. A click gets through only
 * when ClickUtils.isFastClick() returns true, and then posts the row's member id to
 * square/v1/follow_member. FollowCallback handles the reply and reads the holder and bean back
 * from this listener.
 */
package com.telvoro.talkmoney.ui.message.communication;

import android.view.View;

import com.base.BaseFragment;
import com.telvoro.talkmoney.entity.home.FollowerListBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.PostRequest;

class FollowClickListener implements View.OnClickListener {
        final UserRelationFragment.FollowerViewHolder holder;
        final String followMemberId;
        final FollowerListBean.ListBean bean;

        FollowClickListener(UserRelationFragment.FollowerViewHolder holder, String followMemberId, FollowerListBean.ListBean bean) {
            this.holder = holder;
            this.followMemberId = followMemberId;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            BaseFragment fragment = holder.getFragment();
            HttpRequest postRequest = EasyHttp.post("square/v1/follow_member");
            postRequest.params("follow_member_id", followMemberId);
            // The running request goes to the fragment's addRequest, not to a field of this
            // listener.
            fragment.addRequest(((PostRequest) postRequest).execute(new FollowCallback(this)));
        }
}
