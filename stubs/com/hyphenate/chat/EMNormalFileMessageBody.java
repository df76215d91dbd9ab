// Stand-in for the IM chat SDK (com.hyphenate): a plain file message's content.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(File file) {
        super(Uri.fromFile(file));
    }

    public EMNormalFileMessageBody(Uri uri) {
        super(uri);
    }
}
