/*
 * Receives a FileDownloader result for a voice row and, when the returned local path is non-empty,
 * plays it on the holder with the holder's duration as text.
 */
package com.telvoro.sschat.adapter;

import android.text.TextUtils;

import unnamed.FileDownloader;

class ImportCallback extends FileDownloader.Callback {
    final CollectAdapter.VoiceViewHolder target;

    ImportCallback(CollectAdapter.VoiceViewHolder target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String path) {
        if (!TextUtils.isEmpty(path)) {
            target.playVoice(path, target.getDuration() + "");
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
