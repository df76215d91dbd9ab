/*
 * Keeps its own copy of the tag texts. Any change to the tags, the cross switch or the listener
 * throws away every child view and builds one TagView per text, so each view's position equals its
 * list index.
 */
package com.view.tagView;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/** Tags laid out in wrapping rows; the listener hears clicks on them. */
public class TagContainerLayout extends FlexboxLayout {
    private final List<String> tags = new ArrayList<>();
    private boolean enableCross;
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Wrapping moves tags that don't fit onto a new row instead of squeezing them.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setEnableCross(boolean enableCross) {
        this.enableCross = enableCross;
        layoutTags();
    }

    public void setTags(List<String> list) {
        tags.clear();
        if (list != null) tags.addAll(list);
        layoutTags();
    }

    public void removeTag(int position) {
        // Out-of-range positions are ignored. A cross click only reports its position, so a tag is
        // removed only when the listener calls this method.
        if (position < 0 || position >= tags.size()) return;
        tags.remove(position);
        layoutTags();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
        layoutTags();
    }

    private void layoutTags() {
        removeAllViews();
        // The margin around each tag is 4 dp in pixels, which is 12 px at density 3.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tags.size(); i++) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(new TagView(getContext(), tags.get(i), enableCross, i, listener), lp);
        }
    }
}
