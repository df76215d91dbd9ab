// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): the base of its notice ad
// containers (obfuscated name a as the callers name it), which holds one notice ad view.
package cn.zalretro.adsuyi.adapter.baidu.widget.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.adapter.baidu.widget.a.b;

public abstract class a extends FrameLayout {
    public a(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The notice ad view shown, if any. */
    public abstract b a();

    public void release() {
        removeAllViews();
    }
}
