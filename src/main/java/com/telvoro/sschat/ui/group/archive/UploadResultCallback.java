/*
 * Plays a downloaded voice file once it is ready, keyed by the holder's current position as a
 * string; an empty path or a download error does nothing.
 */
package com.telvoro.sschat.ui.group.archive;

import android.text.TextUtils;

import unnamed.FileDownloader;

class UploadResultCallback extends FileDownloader.Callback {
    final RecordActivity.VoiceViewHolder outer;

    UploadResultCallback(RecordActivity.VoiceViewHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String filepath) {
        if (!TextUtils.isEmpty(filepath)) outer.playVoice(filepath, "" + outer.getDataPosition());
    }

    @Override
    public void onError(Throwable e) {
    }
}
