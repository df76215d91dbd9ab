/*
 * View container that keeps one view reference of type b, set through a(b) and read back through
 * the overridden a(). That getter returns null until a view is set and again after release,
 * because release clears the reference before the superclass release runs.
 */
package cn.zalretro.adsuyi.adapter.baidu.widget.notice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zalretro.adsuyi.adapter.baidu.widget.a.b;

public class BaiduNoticeAdContainer extends a {

    private b adView;

    public BaiduNoticeAdContainer(@NonNull Context context) {
        this(context, null);
    }

    public BaiduNoticeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaiduNoticeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public b a() {
        return adView;
    }

    public void a(b adView) {
        this.adView = adView;
    }

    @Override
    public void release() {
        adView = null;
        super.release();
    }
}
