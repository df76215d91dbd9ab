/*
 * Butter Knife binding for GlobalSearchActivity. The constructor looks up five views in source by
 * id, assigns them to the activity's fields, and hooks the back icon to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener; calling it a second time
 * throws.
 */
package com.telvoro.sschat.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
    private GlobalSearchActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View backView;

    @UiThread
    public GlobalSearchActivity_ViewBinding(final GlobalSearchActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
        target.svSearchResult = Utils.findRequiredViewAsType(source, R.id.sv_search_result, "field 'svSearchResult'", ScrollView.class);
        target.llFriendList = Utils.findRequiredViewAsType(source, R.id.ll_friend_list, "field 'llFriendList'", LinearLayout.class);
        target.llChatRecordList = Utils.findRequiredViewAsType(source, R.id.ll_chat_record_list, "field 'llChatRecordList'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // Butter Knife's debouncing runs before the activity's own single-click aspect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GlobalSearchActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws
        // IllegalStateException.
        if (target != null) {
            this.target = null;
            target.etSearch = null;
            target.svSearchResult = null;
            target.llFriendList = null;
            target.llChatRecordList = null;
            target.llNoData = null;
            backView.setOnClickListener(null);
            backView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
