/*
 * Shows the details screen for a vote: header views bound through Butter Knife and a vertical list
 * in which each row holds a nested grid. initData fills the outer adapter with three items. Each
 * AvatarViewHolder then builds a fresh seven-item list and a five-column grid adapter that creates
 * UserHolder views. Nothing from the intent is read here.
 */
package com.telvoro.talkmoney.ui.group;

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
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class GroupVoteDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.initiator)
    TextView initiator;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.states)
    TextView states;
    @BindView(R.id.allNum)
    TextView allNum;
    @BindView(R.id.realityNum)
    TextView realityNum;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    protected RecyclerArrayAdapter<Object> adapter;

    public GroupVoteDetailsActivity() {
        new ArrayList<>();
    }

    /**
     * Opens the screen from any BaseActivity; this class writes the "data" extra but never reads
     * it.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, GroupVoteDetailsActivity.class);
        intent.putExtra("data", "");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_vote_details);
        setTitle(R.string.group_vote_details);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerArrayAdapter<Object>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new AvatarViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);

        // Three items of value 1; each one becomes an AvatarViewHolder row.
        adapter.catch__2(1);
        adapter.catch__2(1);
        adapter.catch__2(1);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    static class AvatarViewHolder extends BaseViewHolder<Object> {
        RecyclerView recyclerView;
        List<Object> avatars;

        AvatarViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_vote_details);
            recyclerView = (RecyclerView) else__2(R.id.mRecyclerView);
        }

        /**
         * Runs on every bind, so each rebind replaces the nested grid's layout manager, list and
         * adapter instead of updating them.
         */
        @Override
        public void this__2(Object data) {
            super.this__2(data);
            avatars = new ArrayList<>();
            avatars.add(1);
            avatars.add(1);
            avatars.add(1);
            avatars.add(1);
            avatars.add(1);
            avatars.add(1);
            avatars.add(1);

            // Five columns with seven entries give two grid rows, holding five and two.
            recyclerView.setLayoutManager(new GridLayoutManager(for__3(), 5));
            recyclerView.setAdapter(new RecyclerArrayAdapter<Object>(for__3(), avatars) {
                @Override
                public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                    return new UserHolder(parent);
                }
            });
        }
    }
}
