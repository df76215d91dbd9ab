/*
 * Shows a vote's details: a header bound to fields and a vertical list whose rows each hold a
 * five-column grid. initData fills the outer adapter with three items. Each row's holder builds
 * its own inner adapter of seven items when it is bound, so each row lays them out as a full row
 * of five and a second row of two. The items are plain Integer values and nothing in this screen
 * reads them.
 */
package com.telvoro.sschat.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class GroupVoteDetailsActivity extends BaseActivity {

    private List<Object> list = new ArrayList<>();
    protected RecyclerArrayAdapter<Object> adapter;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.initiator)
    TextView initiator;
    @BindView(butterknife.R.id.time)
    TextView time;
    @BindView(R.id.states)
    TextView states;
    @BindView(R.id.allNum)
    TextView allNum;
    @BindView(R.id.realityNum)
    TextView realityNum;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Opens the screen from any BaseActivity; the data extra is put as an empty string and this
     * class never reads it.
     */
    public static void start(BaseActivity member) {
        Intent intent = new Intent(member, GroupVoteDetailsActivity.class);
        intent.putExtra("data","");
        member.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Needs mRecyclerView already bound from activity_group_vote_details, otherwise this call
        // throws NullPointerException. Each of the three added items becomes one
        // VoteDetailViewHolder row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerArrayAdapter<Object>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VoteDetailViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.add(1);
        adapter.add(1);
        adapter.add(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_vote_details);
        setTitle(R.string.group_vote_details);
    }


    static class VoteDetailViewHolder extends BaseViewHolder<Object> {
        RecyclerView avatarList;
        List<Object> items;

        VoteDetailViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_vote_details);
            avatarList = getView(com.telvoro.maplib.R.id.mRecyclerView);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // A fresh list and adapter are created on every bind, so a recycled holder replaces
            // its grid rather than appending to the previous one.
            items = new ArrayList<>();
            items.add(1);
            items.add(1);
            items.add(1);
            items.add(1);
            items.add(1);
            items.add(1);
            items.add(1);
            // Span count 5 with seven items gives two grid rows: items 0 to 4 fill the first, 5
            // and 6 the second.
            avatarList.setLayoutManager(new GridLayoutManager(getContext(), 5));
            RecyclerArrayAdapter<Object> adapter = new RecyclerArrayAdapter<Object>(getContext(), items) {

                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new UserHolder(parent);
                }
            };
            avatarList.setAdapter(adapter);
        }
    }
}
