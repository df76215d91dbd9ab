/*
 * Handles the result of the auto-display lookup that FriendFragment starts. It stores the returned
 * bean on the fragment, where the click handler reads it later, and shows or hides the fragment's
 * auto-add icon according to the bean's display flag.
 */
package com.telvoro.sschat.ui.message.communication;

import android.view.View;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.message.AutoDisplayBean;

import unnamed.ApiException;
import unnamed.HttpCallback;

class AutoDisplayCallback extends HttpCallback<AutoDisplayBean> {
    final FriendFragment fragment;

    AutoDisplayCallback(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AutoDisplayBean autoDisplayBean) {
        fragment.autoDisplay = autoDisplayBean;
        // A flag of 0 or 1 shows the icon with the same drawable, and any other value hides it;
        // FriendFragment.onClick splits the flag the same way.
        if (fragment.autoDisplay.getIs_display() == 0) {
            fragment.autoAddImage.setImageResource(R.drawable.friending);
            fragment.autoAddImage.setVisibility(View.VISIBLE);
        } else if (fragment.autoDisplay.getIs_display() == 1) {
            fragment.autoAddImage.setImageResource(R.drawable.friending);
            fragment.autoAddImage.setVisibility(View.VISIBLE);
        } else {
            fragment.autoAddImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(ApiException e) {
    }
}
