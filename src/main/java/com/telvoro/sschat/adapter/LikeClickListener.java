/*
 * When the praise area of a friend moment is tapped, sends a like toggle as a PUT whose JSON body
 * is {"id": dynamic_id}. It keeps the holder and the bean so that LikeCallback can update both of
 * them.
 */
package com.telvoro.sschat.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonRequest;

class LikeClickListener implements View.OnClickListener {

    final FriendDynamicListViewHolder holder;

    final DynamicInfoBean dynamicInfo;

    LikeClickListener(FriendDynamicListViewHolder holder, DynamicInfoBean dynamicInfo) {
        this.holder = holder;
        this.dynamicInfo = dynamicInfo;
    }

    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        // The raw Map lets Gson write the post id exactly as getDynamic_id returns it.
        Map body = new HashMap<>();
        body.put("id", dynamicInfo.getDynamic_id());
        // One request both likes and unlikes; the client's state flips only in LikeCallback, after
        // a success.
        JsonRequest request = EasyHttp.put("friend/v1/moment/like/toggle");
        request.upJson(gson.toJson(body));
        ((JsonRequest) request).execute(new LikeCallback(this));

    }
}
