// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): its notice ad view
// (obfuscated name b as the callers name it).
package cn.zalretro.adsuyi.adapter.baidu.widget.a;

import android.content.Context;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    public b(Context context) {
        super(context);
    }
}
