/*
 * Sends a like toggle for one type 2 post when its praise area is tapped. The request is a JSON
 * body holding the post id, sent with PUT, and the reply goes to LikeToggleCallback, which reads
 * this listener's holder and bean.
 */
package com.telvoro.talkmoney.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.telvoro.talkmoney.entity.home.DynamicInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonRequest;
import unnamed.PostRequest;

class LikeToggleClickListener implements View.OnClickListener {

    /**
     * Read by LikeToggleCallback to update the bean and redraw the row.
     */
    final FriendDynamicListViewHolder holder;
    final DynamicInfoBean bean;

    LikeToggleClickListener(FriendDynamicListViewHolder holder, DynamicInfoBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The body holds only "id" set to the post's dynamic_id; the local like state changes only
        // after the server replies with success.
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getDynamic_id());
        JsonRequest request = EasyHttp.put("friend/v1/moment/like/toggle");
        request.setJsonBody(new Gson().toJson(params));
        ((PostRequest) request).execute(new LikeToggleCallback(this));
    }
}
