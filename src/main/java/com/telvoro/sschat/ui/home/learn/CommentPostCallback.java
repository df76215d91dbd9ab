/*
 * Handles the server reply to a comment posted from the voice play screen. On success it clears
 * the input, puts the returned comment first in the list, raises the audio's comment count and
 * sends a command carrying the text and the new comment id. On error it closes the loading dialog
 * and shows the message.
 */
package com.telvoro.sschat.ui.home.learn;

import com.telvoro.sschat.entity.home.CommentBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class CommentPostCallback extends HttpCallback<CommentBean> {

    final VoicePlayActivity voicePlayActivity;
    final String comment;

    CommentPostCallback(VoicePlayActivity activity, String text) {
        voicePlayActivity = activity;
        comment = text;
    }

    @Override
    public void onSuccess(CommentBean data) {
        voicePlayActivity.dismissLoadingDialog();
        ToastUtils.showToast(voicePlayActivity.mContext, "评论成功");
        voicePlayActivity.etComment.setText("");
        voicePlayActivity.etComment.setHint("写评论~");
        voicePlayActivity.replyIndex = -1;
        voicePlayActivity.comments.add(0, data);
        voicePlayActivity.commentAdapter.notifyDataSetChanged();
        // The count is raised locally, for example 4 becomes 5, then shown as text; the + "" makes
        // setText take a string rather than treat the int as a resource id.
        int currentComment = voicePlayActivity.detail.getAudio().getComment() + 1;
        voicePlayActivity.detail.getAudio().setComment(currentComment);
        voicePlayActivity.tvCommentNum.setText(currentComment + "");
        Map<String, String> map = new HashMap<>();
        map.put("comment", comment);
        map.put("comment_type", "1");
        map.put("comment_id", data.getId());
        voicePlayActivity.sendCommand(map, null);
    }

    @Override
    public void onError(ApiException e) {
        voicePlayActivity.dismissLoadingDialog();
        ToastUtils.showError(voicePlayActivity.mContext, e.getMessage());
    }
}
