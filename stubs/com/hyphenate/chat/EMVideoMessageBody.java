// Stand-in for the IM chat SDK (com.hyphenate): a video message's content.
package com.hyphenate.chat;

import android.net.Uri;

public class EMVideoMessageBody extends EMFileMessageBody {
    private Uri localThumbUri;
    private String thumbnailUrl;
    private int duration;

    public EMVideoMessageBody(Uri videoUri, Uri thumbUri, int duration, long videoLength) {
        super(videoUri);
        this.localThumbUri = thumbUri;
        this.duration = duration;
        if (videoLength > 0) fileLength = videoLength;
    }

    public Uri getLocalThumbUri() {
        return localThumbUri;
    }

    public String getLocalThumb() {
        if (localThumbUri == null) return null;
        return "file".equals(localThumbUri.getScheme()) ? localThumbUri.getPath() : localThumbUri.toString();
    }

    public void setLocalThumb(String path) {
        localThumbUri = toUri(path);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return fileLength;
    }
}
