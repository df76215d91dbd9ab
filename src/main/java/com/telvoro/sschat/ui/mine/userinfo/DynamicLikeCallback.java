/*
 * Handles the server reply to a like toggle on one dynamic. A failure only shows the error message
 * as a toast. Success flips the bean's like flag locally, adjusts its count, and refreshes the
 * holder's count text and like state.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.DynamicInfoBean;

import unnamed.ToastUtils;
import unnamed.HttpCallback;
import unnamed.ApiException;

class DynamicLikeCallback extends HttpCallback<Object> {
   final DynamicInfoBean bean;
   final SquareDynamicActivity.DynamicInfoViewHolder owner;

   DynamicLikeCallback(SquareDynamicActivity.DynamicInfoViewHolder owner, DynamicInfoBean bean) {
      super();
      this.owner = owner;
      this.bean = bean;
   }

   @Override
   public void onError(ApiException e) {
      ToastUtils.showToast(this.owner.getContext(), e.getMessage());
   }

   @Override
   public void onSuccess(Object result) {
      DynamicInfoBean dynamic = this.bean;
      byte value;
      // Any is_like other than 1 counts as not liked and becomes 1, while 1 becomes 0.
      if (dynamic.getIs_like() == 1) {
         value = 0;
      } else {
         value = 1;
      }

      dynamic.setIs_like(value);
      dynamic = this.bean;
      // The step follows the new flag. For example, 5 likes with is_like 0 become is_like 1 and 6
      // likes, and the reverse gives 4.
      if (dynamic.getIs_like() == 1) {
         value = 1;
      } else {
         value = -1;
      }

      dynamic.setLike_num(dynamic.getLike_num() + value);
      this.owner.setText(R.id.tv_like_num, this.bean.getLike_num() + "");
      SquareDynamicActivity.DynamicInfoViewHolder holder = this.owner;
      boolean liked;
      if (this.bean.getIs_like() == 1) {
         liked = true;
      } else {
         liked = false;
      }

      holder.setLikeState(liked);
   }
}
