/*
 * Implements the share callback interface; its constructor takes a view holder and a post but
 * keeps neither.
 */
package com.telvoro.sschat.adapter.home;

import com.telvoro.sschat.entity.home.DynamicInfoBean;

import unnamed.DynamicShareHelper;

class LikeClickListener implements DynamicShareHelper.ShareCallback {
    LikeClickListener(DynamicListViewHolder dynamicListViewHolder, DynamicInfoBean dynamicInfoBean) {
    }
}
