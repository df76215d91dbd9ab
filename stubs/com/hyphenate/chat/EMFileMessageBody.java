// Stand-in for the IM chat SDK (com.hyphenate): the content of a message that carries a file.
// There is no file server: the remote url of a sent file is its local uri.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    protected String fileName;
    protected Uri localUri;
    protected String remoteUrl;
    protected long fileLength;

    protected EMFileMessageBody(Uri localUri) {
        setLocalUri(localUri);
    }

    protected static Uri toUri(String path) {
        if (path == null) return null;
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri uri) {
        localUri = uri;
        if (uri == null) return;
        if (fileName == null) fileName = uri.getLastPathSegment();
        if ("file".equals(uri.getScheme())) fileLength = new File(uri.getPath()).length();
    }

    public String getLocalUrl() {
        if (localUri == null) return null;
        return "file".equals(localUri.getScheme()) ? localUri.getPath() : localUri.toString();
    }

    public void setLocalUrl(String localUrl) {
        setLocalUri(toUri(localUrl));
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public long getFileSize() {
        return fileLength;
    }

    public void setFileLength(long length) {
        fileLength = length;
    }
}
