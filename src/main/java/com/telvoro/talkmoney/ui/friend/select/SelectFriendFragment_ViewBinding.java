/*
 * Connects SelectFriendFragment's view fields to its inflated layout, and disconnects them again.
 * The constructor finds each id in the given root view and assigns the view to the matching field.
 * unbind sets every field back to null.
 */
package com.telvoro.talkmoney.ui.friend.select;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;

public class SelectFriendFragment_ViewBinding implements Unbinder {
    private SelectFriendFragment target;

    @UiThread
    public SelectFriendFragment_ViewBinding(SelectFriendFragment target, View source) {
        this.target = target;

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
        target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
        target.etStartIndex = Utils.findRequiredViewAsType(source, R.id.et_start_index, "field 'etStartIndex'", EditText.class);
        target.etEndIndex = Utils.findRequiredViewAsType(source, R.id.et_end_index, "field 'etEndIndex'", EditText.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.llQuickSelect = Utils.findRequiredViewAsType(source, R.id.ll_quick_select, "field 'llQuickSelect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFriendFragment target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyword = null;
        target.recyclerView = null;
        target.cpOverlay = null;
        target.sideIndexBar = null;
        target.etStartIndex = null;
        target.etEndIndex = null;
        target.tvSelect = null;
        target.llQuickSelect = null;
    }
}
