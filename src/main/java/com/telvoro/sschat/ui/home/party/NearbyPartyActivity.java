/*
 * Shows nearby parties, with a horizontal category strip above four sort tabs. loadCategories
 * fills the strip from the server and puts a local "all" entry first. Tapping an entry marks it as
 * the only choice and posts that PartyClassify on the default EventBus for any subscriber. The
 * tabs are PartyListFragment pages for sort types 1 to 4, wired through TabLayoutBuilder. The
 * floating create button opens PartyCreateActivity.
 */
package com.telvoro.sschat.ui.home.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.DragFloatImageView;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyClassify;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class NearbyPartyActivity extends BaseActivity {


    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.telvoro.maplib.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.create_party)
    DragFloatImageView createParty;

    private RecyclerArrayAdapter<PartyClassify> classifyAdapter;
    private List<PartyClassify> classifies = new ArrayList<>();

    private List<String> sortTitles = new ArrayList<>();
    private List<Fragment> subFragments;

    @Override
    protected void initData() {

        this.createParty.setPlace(2);

        // Horizontal layout, so the categories scroll sideways as a single row.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));

        classifyAdapter = new RecyclerArrayAdapter<PartyClassify>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ClassifyViewHolder(parent);
            }
        };

        this.mRecyclerView.setAdapterWithProgress(classifyAdapter);
        this.classifyAdapter.setOnItemClickListener(position -> {

            // Negative positions return early, so classifies.get is never called with them.
            if (position < 0) return;

            // Every flag is cleared before one is set, so only the tapped entry stays chosen;
            // notifyDataSetChanged then redraws every row's tick icon.
            for (PartyClassify classify : classifies) {
                classify.setChoice(false);
            }

            classifies.get(position).setChoice(true);

            // Posts the PartyClassify object itself, so subscribers see its id; the "all" entry
            // carries an empty id.
            EventBus.getDefault().post(classifies.get(position));
            classifyAdapter.notifyDataSetChanged();
        });

        sortTitles.add("最近距离");
        sortTitles.add("最快开始");
        sortTitles.add("最多参与");
        sortTitles.add("信誉最高");

        // Sort type follows title order: 1 nearest distance, 2 soonest start, 3 most joined, 4
        // highest credit.
        subFragments = new ArrayList<>();
        subFragments.add(PartyListFragment.newInstance(1));
        subFragments.add(PartyListFragment.newInstance(2));
        subFragments.add(PartyListFragment.newInstance(3));
        subFragments.add(PartyListFragment.newInstance(4));

        TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, tabLayout, getSupportFragmentManager(), mViewPager);
        builder.setFragments(subFragments);
        builder.setTitles(sortTitles);
        builder.setSelectedTextSize(16);
        builder.setUnselectedTextSize(14);
        builder.apply();

        loadCategories();
    }

    protected void loadCategories() {
        // Uses the endpoint path as the cache key with CACHEANDREMOTEDISTINCT mode. Each success
        // clears the adapter before adding, so a repeat delivery rebuilds the strip instead of
        // appending to it.
        addDisposable(EasyHttp.get("party/v1/rendezvous_cat_list")
                .cacheKey("party/v1/rendezvous_cat_list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<PartyClassify>>() {
                    @Override
                    public void onSuccess(List<PartyClassify> list) {

                        // The server list becomes classifies and is changed in place. The local
                        // "all" entry, with an empty id and the ic_party_all drawable, goes in at
                        // index 0, so server categories start at position 1.
                        classifies = list;
                        PartyClassify classify = new PartyClassify();
                        classify.setDrawable(R.drawable.ic_party_all);
                        classify.setId("");
                        classifies.add(0, classify);
                        classifyAdapter.clear();
                        classifyAdapter.addAll(classifies);
                    }

                    @Override
                    public void onError(ApiException e) {

                        ToastUtils.show(mContext, e.getMessage());
                        // classifies starts as an empty list, so the error text replaces the strip
                        // only when no categories have been loaded.
                        if (classifies.size() == 0) {
                            mRecyclerView.setEmptyText(R.id.tv_content, e.getMessage());
                        }
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_party);
        setTitle(R.string.near_by_party);
    }

    @SingleClick
    @OnClick(R.id.create_party)
    public void onViewClicked() {
        // Request code 999 identifies the create-party result.
        startActivityForResult(new Intent(mContext, PartyCreateActivity.class),999);
    }

    class ClassifyViewHolder extends BaseViewHolder<PartyClassify> {

        private ImageView image;
        private ImageView choiceIcon;

        public ClassifyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_classify);

            image = (ImageView) getView(R.id.image);
            choiceIcon = (ImageView) getView(R.id.party_choice);
        }

        @Override
        public void setData(PartyClassify classify) {
            super.setData(classify);

            // A server image URL in classX wins; otherwise a non-zero drawable resource is loaded,
            // which is how the local "all" entry gets its icon when it has no URL.
            if (!TextUtils.isEmpty(classify.getClassX())) {
                ImageLoader.load(mContext, classify.getClassX(), image);
            } else if (classify.getDrawable() != 0) {
                ImageLoader.load(mContext, classify.getDrawable(), image);
            }

            if (classify.isChoice()) {
                choiceIcon.setVisibility(View.VISIBLE);
            } else {
                choiceIcon.setVisibility(View.GONE);
            }
        }
    }
}
