/*
 * Share callback whose constructor accepts a dynamic view holder and its bean but keeps neither.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import com.telvoro.sschat.entity.home.DynamicInfoBean;

import unnamed.DynamicShareHelper;

class DynamicBeanListener implements DynamicShareHelper.ShareCallback {

   DynamicBeanListener(SquareDynamicActivity.DynamicInfoViewHolder holder, DynamicInfoBean bean) {
   }

}
