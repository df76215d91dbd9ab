/*
 * Sends a like request for a post that is not type 2 when its praise area is tapped. It posts the
 * post id as the dynamic_id parameter, and SquareLikeCallback handles the reply using this
 * listener's holder and bean.
 */
package com.telvoro.talkmoney.adapter;

import android.view.View;

import com.telvoro.talkmoney.entity.home.DynamicInfoBean;
import com.zhouyou.http.EasyHttp;

import unnamed.PostRequest;
import unnamed.HttpRequest;

class SquareLikeClickListener implements View.OnClickListener {

    /**
     * Read by SquareLikeCallback to update the bean and redraw the row.
     */
    final FriendDynamicListViewHolder holder;
    final DynamicInfoBean bean;

    SquareLikeClickListener(FriendDynamicListViewHolder holder, DynamicInfoBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        HttpRequest request = EasyHttp.post("square/v1/like_dynamic");
        // The id goes as a request parameter, not as a JSON body as in the toggle request; each
        // tap sends its own request.
        request.params("dynamic_id", bean.getDynamic_id());
        ((PostRequest) request).execute(new SquareLikeCallback(this));
    }
}
