/*
 * Builds a choice list for one comment from isMine and canDeleteOthers and reports the chosen item
 * to whichever listener the constructor was given. Each constructor sets exactly one listener and
 * leaves the other two null, so onChosen calls all three behind null checks. Choices are matched
 * by their label text, not by position, because the length of the list varies.
 */
package com.telvoro.sschat.view.circle;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClipboardUtil;

/**
 * The choices for a tapped comment: copy, reply (others' comments), delete (your own, or any one
 * when the viewer may delete others' comments), report, cancel. Copy puts the text on the
 * clipboard before the listener hears of it. The screens give one of three listener kinds.
 */
public class CommentDynamicDialog {

    /** Square post comments. */
    public interface OnCommentActionListener {
        void onCopy();

        void onDeleteComment();

        void onDeleteSuperComment();

        void onReport();

        void onReply();

        void onCancel();
    }

    /** Article comments. */
    public interface CommentListener {
        void onCopy();

        void onReport();

        void onDeleteComment();

        void onReply();

        void onCancel();

        void onDeleteStudyComment();
    }

    /** Audio and video comments. */
    public interface CommentActionListener {
        void onDeleteClick();

        void onAdminDeleteClick();

        void onReplyClick();

        void onCopyClick();

        void onReportClick();

        void onCancelClick();
    }

    /**
     * These labels are both the items shown and the switch cases in onChosen.
     */
    private static final String COPY = "复制", REPLY = "回复", DELETE = "删除", REPORT = "举报", CANCEL = "取消";

    private final Context context;
    private final boolean isMine;
    private final String content;
    private final boolean canDeleteOthers;
    private OnCommentActionListener actionListener;
    private CommentListener commentListener;
    private CommentActionListener clickListener;

    public CommentDynamicDialog(Context context, boolean isMine, String content, boolean canDeleteOthers, OnCommentActionListener listener) {
        this.context = context;
        this.isMine = isMine;
        this.content = content;
        this.canDeleteOthers = canDeleteOthers;
        this.actionListener = listener;
    }

    public CommentDynamicDialog(Context context, boolean isMine, String content, CommentListener listener) {
        // The cast picks the first constructor, since a bare null would fit all three.
        // canDeleteOthers is false here, so these callers see delete only on their own comments.
        this(context, isMine, content, false, (OnCommentActionListener) null);
        this.commentListener = listener;
    }

    public CommentDynamicDialog(Context context, boolean isMine, String content, CommentActionListener listener) {
        this(context, isMine, content, false, (OnCommentActionListener) null);
        this.clickListener = listener;
    }

    public void show() {
        // Examples: an own comment gives copy, delete, cancel. Another's comment with
        // canDeleteOthers gives copy, reply, delete, report, cancel. Without it the list is copy,
        // reply, report, cancel.
        List<String> items = new ArrayList<>();
        items.add(COPY);
        if (!isMine) items.add(REPLY);
        if (isMine || canDeleteOthers) items.add(DELETE);
        if (!isMine) items.add(REPORT);
        items.add(CANCEL);
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onChosen(items.get(which)))
                .show();
    }

    private void onChosen(String item) {
        switch (item) {
            case COPY:
                // The text is copied here before any listener runs, so listeners only react to the
                // copy.
                ClipboardUtil.copy(context, content);
                if (actionListener != null) actionListener.onCopy();
                if (commentListener != null) commentListener.onCopy();
                if (clickListener != null) clickListener.onCopyClick();
                break;
            case REPLY:
                if (actionListener != null) actionListener.onReply();
                if (commentListener != null) commentListener.onReply();
                if (clickListener != null) clickListener.onReplyClick();
                break;
            case DELETE:
                if (actionListener != null) {
                    // Delete on another's comment is only offered with canDeleteOthers, and for
                    // this listener it goes to onDeleteSuperComment instead.
                    if (isMine) actionListener.onDeleteComment();
                    else actionListener.onDeleteSuperComment();
                }
                // The other two listener kinds get a single delete callback, whoever wrote the
                // comment.
                if (commentListener != null) commentListener.onDeleteComment();
                if (clickListener != null) clickListener.onDeleteClick();
                break;
            case REPORT:
                if (actionListener != null) actionListener.onReport();
                if (commentListener != null) commentListener.onReport();
                if (clickListener != null) clickListener.onReportClick();
                break;
            // Cancel is the only label left, so the default case handles it.
            default:
                if (actionListener != null) actionListener.onCancel();
                if (commentListener != null) commentListener.onCancel();
                if (clickListener != null) clickListener.onCancelClick();
        }
    }
}
