package com.telvoro.sschat.adapter;

import android.view.View;

import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ki0;
import unnamed.ni0;

/**
 * Click handler for non-type-2 items. It sends dynamic_id as a request parameter rather than a
 * JSON body.
 */
class SquareLikeClickListener implements View.OnClickListener {

    final FriendDynamicListViewHolder holder;

    final DynamicInfoBean dynamicInfo;

    SquareLikeClickListener(FriendDynamicListViewHolder holder, DynamicInfoBean dynamicInfo) {
        this.holder = holder;
        this.dynamicInfo = dynamicInfo;
    }

    @Override
    public void onClick(View v) {
        ki0 request = EasyHttp.default__2("square/v1/like_dynamic");
        request.catch__2("dynamic_id", dynamicInfo.getDynamic_id());
        ((ni0) request).throws__2(new SquareLikeCallback(this));

    }
}
