/*
 * Shows a list screen titled with the group vote list text, one row per item, each built by
 * GroupVoteViewHolder from item_group_vote_list. loadData hands adapter.a a child-click listener
 * that opens GroupVoteDetailsActivity when the clicked view is the states view each holder
 * registers in setData.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.view.ViewGroup;

import com.base.ListActivity;
import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.OnChildViewClickListener;

public class GroupVoteListActivity extends ListActivity {

    @Override
    protected void init() {
        setTitle(R.string.group_vote_list);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup vp, int vt) {
        return new GroupVoteViewHolder(vp);
    }

    @Override
    protected void loadData() {
        adapter.a(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int position) {
                // Only the states id is handled, so clicks on any other registered child view fall
                // through the switch and do nothing.
                switch (view.getId()){
                    case R.id.states:
                        GroupVoteDetailsActivity.start(mContext);
                        break;
                }
            }
        });
        adapter.catch__2(1);
        adapter.catch__2(1);
        adapter.catch__2(1);
        adapter.catch__2(1);
        recyclerView.throw__2();
    }

    /**
     * Binds every row to the same item_group_vote_list layout whatever the data object is; the
     * data is passed through to the base class unchanged.
     */
    static class GroupVoteViewHolder extends BaseViewHolder<Object> {

        public GroupVoteViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_vote_list);
        }

        @Override
        public void setData(Object o) {
            super.setData(o);
            // Registered on every bind so the states view's id reaches the listener set in
            // loadData, where it matches the R.id.states case.
            addOnClickListener(R.id.states);
        }
    }
}
