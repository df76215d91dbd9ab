/*
 * Builds an AlertDialog list for one comment. Copy is always first, and delete is added only when
 * the comment's member_id matches the signed-in uid. Choosing delete just calls the listener.
 */
package com.telvoro.sschat.view.circle;

import android.app.AlertDialog;
import android.content.Context;

import com.telvoro.sschat.entity.circle.CircleCommentBean;
import com.telvoro.sschat.singleton.UserSession;

import unnamed.ClipboardUtil;

/**
 * The choices for a moment comment: copy its text, and delete it when it is the viewer's own.
 */
public class CommentDialog {

    public interface OnDeleteListener {
        void onDelete();
    }

    private final Context context;
    private final CircleCommentBean comment;
    private final OnDeleteListener listener;

    public CommentDialog(Context context, CircleCommentBean comment, OnDeleteListener listener) {
        this.context = context;
        this.comment = comment;
        this.listener = listener;
    }

    public void show() {
        // A null member_id counts as someone else's comment.
        boolean mine = comment.getMember_id() != null
                && comment.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid());
        String[] items = mine ? new String[]{"复制", "删除"} : new String[]{"复制"};
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    // Index 0 is always copy, so any other index can only be delete, which exists
                    // only in the two-item list.
                    if (which == 0) {
                        ClipboardUtil.copy(context, comment.getContent());
                    } else {
                        listener.onDelete();
                    }
                })
                .show();
    }
}
