// Stand-in for the IM chat SDK (com.hyphenate): an image message's content.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

/**
 * No thumbnail is made: the thumbnail getters give the image itself or its remote url. Width and
 * height come only from file uris, else 0.
 */
public class EMImageMessageBody extends EMFileMessageBody {
    private String thumbnailUrl;
    private boolean sendOriginalImage;
    private int width;
    private int height;

    public EMImageMessageBody(File file) {
        this(Uri.fromFile(file));
    }

    public EMImageMessageBody(Uri uri) {
        super(uri);
        if (uri != null && "file".equals(uri.getScheme())) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri.getPath(), options);
            width = options.outWidth;
            height = options.outHeight;
        }
    }

    public String getThumbnailUrl() {
        return thumbnailUrl != null ? thumbnailUrl : remoteUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Uri thumbnailLocalUri() {
        return localUri;
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
