/*
 * Result callback for the area details screen: when that screen finishes with RESULT_OK, the
 * fragment's header banner is requested again for its current districtId.
 */
package com.telvoro.sschat.ui.home;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.base.BaseActivity;

class ActivityResultRefresher implements BaseActivity.ResultCallback {
    final DynamicFragment fragment;

    ActivityResultRefresher(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            fragment.loadLordBanner();
        }
    }
}
