/*
 * Background job that gathers the member ids of the requested group through the chat SDK, page by
 * page, then hands the list to MemberCheckCallback on the UI thread. A fetch error posts
 * FetchFailedCallback instead, which opens the apply menu without the check. Both hand-offs go
 * through the fragment's activity, and nothing is posted if the fragment has no activity.
 */
package com.telvoro.talkmoney.ui.friend;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.talkmoney.entity.group.GroupJoinApplyBean;

import java.util.ArrayList;
import java.util.List;

class MemberCheckTask implements Runnable {

    final GroupItemClickListener listener;
    final GroupJoinApplyBean bean;
    final View view;

    MemberCheckTask(GroupItemClickListener listener, GroupJoinApplyBean bean,
                    View view) {
        this.listener = listener;
        this.bean = bean;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            List members = new ArrayList<>();
            EMCursorResult<String> resultCursor = null;
            // The loop stops when the server returns no further cursor or a page comes back short.
            // For 4500 members the pages are 2000, 2000 and 500, and the 500 page ends the loop.
            do {
                // The first request uses an empty cursor; each later one continues from the cursor
                // the previous page returned.
                String cursor = resultCursor != null ? resultCursor.getCursor() : "";
                resultCursor = EMClient.getInstance().groupManager()
                    .fetchGroupMembers(bean.getGroupId(), cursor, 2000);
                members.addAll(resultCursor.getData());
            }
            while (!TextUtils.isEmpty(resultCursor.getCursor()) && resultCursor.getData().size() == 2000);

            //检查申请的用户是否已经在群成员中
            Activity activity = listener.fragment.getActivity();
            if (activity != null) {
                // Views may only be touched on the main thread, so the result is posted there.
                activity.runOnUiThread(new MemberCheckCallback(this, members));
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            Activity activity = listener.fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new FetchFailedCallback(this));
            }
        }
    }
}
