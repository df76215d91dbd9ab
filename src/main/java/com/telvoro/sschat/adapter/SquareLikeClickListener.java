/*
 * When the praise area of a square post is tapped, posts dynamic_id as a form parameter to the
 * square like endpoint. The reply goes to SquareLikeCallback, which updates the holder and bean
 * captured here.
 */
package com.telvoro.sschat.adapter;

import android.view.View;

import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.zhouyou.http.EasyHttp;

import unnamed.PostRequest;

class SquareLikeClickListener implements View.OnClickListener {

    final FriendDynamicListViewHolder holder;

    final DynamicInfoBean dynamicInfo;

    SquareLikeClickListener(FriendDynamicListViewHolder holder, DynamicInfoBean dynamicInfo) {
        this.holder = holder;
        this.dynamicInfo = dynamicInfo;
    }

    @Override
    public void onClick(View v) {
        // Unlike the friend-moment toggle, this request is a POST carrying a form parameter rather
        // than a JSON body.
        PostRequest request = EasyHttp.post("square/v1/like_dynamic");
        request.params("dynamic_id", dynamicInfo.getDynamic_id());
        ((PostRequest) request).execute(new SquareLikeCallback(this));

    }
}
