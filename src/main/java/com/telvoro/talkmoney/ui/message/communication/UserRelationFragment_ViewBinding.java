/*
 * Binds UserRelationFragment's search box, count text and search button from its layout, and
 * unbind clears those three fields. unbind works only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.message.communication;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class UserRelationFragment_ViewBinding implements Unbinder {
  private UserRelationFragment target;

  @UiThread
  public UserRelationFragment_ViewBinding(UserRelationFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting its description if the id is missing from source
    // or the view has another type.
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.b5p, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRelationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchFriend = null;
    target.tvFriendNum = null;
    target.tvSearch = null;
  }
}
