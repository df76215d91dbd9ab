/*
 * Lists group votes through the ListActivity base, with one VoteListViewHolder per item. loadData
 * registers a child-click handler, adds four items and enables load-more for the first page. A tap
 * on a row's states view opens GroupVoteDetailsActivity.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.view.ViewGroup;

import com.base.ListActivity;
import com.telvoro.sschat.R;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter.OnItemChildClickListener;

public class GroupVoteListActivity extends ListActivity {

    @Override
    protected void init() {
        setTitle(R.string.group_vote_list);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Only the states child is registered as clickable in VoteListViewHolder.setData,
                // so other child views never reach this handler.
                if (view.getId() == R.id.states) {
                    GroupVoteDetailsActivity.start(mContext);
                }
            }
        });
        adapter.add(1);
        adapter.add(1);
        adapter.add(1);
        adapter.add(1);
        enableFirstPageLoadMore();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new VoteListViewHolder(parent);
    }

    static class VoteListViewHolder extends BaseViewHolder<Object> {

        public VoteListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_vote_list);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);

            // Registering on each bind keeps recycled rows clickable after their data changes.
            addOnClickListener(R.id.states);
        }
    }
}
