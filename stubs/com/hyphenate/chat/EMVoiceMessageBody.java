// Stand-in for the IM chat SDK (com.hyphenate): a voice message's content.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private int length;

    public EMVoiceMessageBody(File file, int length) {
        this(Uri.fromFile(file), length);
    }

    public EMVoiceMessageBody(Uri uri, int length) {
        super(uri);
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
