/*
 * Browses nearby parties: a horizontal strip of category icons above four sorted tabs of
 * PartyListFragment, types 1 to 4. The tabs are nearest distance, soonest start, most participants
 * and highest reputation. Categories load from party/v1/rendezvous_cat_list with caching, and an
 * "all" entry with an empty id is placed first. Tapping a category marks it as the only chosen one
 * and posts that PartyClassify on the default EventBus. The floating button opens
 * PartyCreateActivity for a result.
 */
package com.telvoro.talkmoney.ui.home.party;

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

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.DragFloatImageView;
import com.view.TabLayoutHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.party.PartyClassify;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class NearbyPartyActivity extends BaseActivity {

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(com.telvoro.sschat.R.id.at2)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.create_party)
    DragFloatImageView createParty;

    private RecyclerArrayAdapter<PartyClassify> classifyAdapter;
    /**
     * The adapter is filled from this list, so adapter positions index straight into it in the
     * click handler.
     */
    private List<PartyClassify> classifies = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;

    protected void loadClassifies() {
        // The cache key equals the path. If onSuccess runs more than once, clear() before addAll
        // keeps the adapter from holding duplicate rows.
        GetRequest request = (GetRequest) EasyHttp.get("party/v1/rendezvous_cat_list")
                .cacheKey("party/v1/rendezvous_cat_list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(request.execute(new HttpCallback<List<PartyClassify>>() {
            @Override
            public void onSuccess(List<PartyClassify> result) {
                classifies = result;

                // The synthetic "all" entry uses a local drawable and an empty id and goes to
                // index 0. With 5 server categories the strip has 6 items, and server item k sits
                // at position k+1.
                PartyClassify all = new PartyClassify();
                all.setDrawable(R.drawable.ic_party_all);
                all.setId("");
                classifies.add(0, all);
                classifyAdapter.clear();
                classifyAdapter.addAll(classifies);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                // Error text replaces the strip only when no categories are loaded.
                if (classifies.size() == 0)
                    mRecyclerView.class__2(R.id.tv_content, e.getMessage());
            }
        }));
    }

    @Override
    protected void initData() {
        createParty.setPlace(2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
        mRecyclerView.setAdapterWithProgress(classifyAdapter = new RecyclerArrayAdapter<PartyClassify>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ClassifyViewHolder(parent);
            }
        });
        classifyAdapter.setOnItemClickListener(position -> {
            // Negative positions are ignored before indexing into classifies.
            if (position < 0) return;
            // Single choice: every flag is cleared, the tapped one is set, and
            // notifyDataSetChanged redraws the check marks through setData.
            for (PartyClassify item : classifies) {
                item.setChoice(false);
            }
            classifies.get(position).setChoice(true);
            // The chosen category object itself is posted, so subscribers get its id, which is
            // empty for "all".
            EventBus.getDefault().post(classifies.get(position));
            classifyAdapter.notifyDataSetChanged();
        });

        titles.add("最近距离");
        titles.add("最快开始");
        titles.add("最多参与");
        titles.add("信誉最高");

        fragments = new ArrayList<>();
        // Types 1 to 4 line up with the four titles added just above.
        fragments.add(PartyListFragment.newInstance(1));
        fragments.add(PartyListFragment.newInstance(2));
        fragments.add(PartyListFragment.newInstance(3));
        fragments.add(PartyListFragment.newInstance(4));

        TabLayoutHelper mTabLayoutHelper = TabLayoutHelper.create(mContext, tabLayout, getSupportFragmentManager(), mViewPager);
        mTabLayoutHelper.setFragments(fragments);
        mTabLayoutHelper.setTitles(titles);
        mTabLayoutHelper.setSelectedTextSize(16);
        mTabLayoutHelper.setTextSize(14);
        mTabLayoutHelper.build();

        // Runs last, after classifyAdapter exists, because onSuccess writes into it.
        loadClassifies();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_party);
        setTitle(R.string.near_by_party);
    }

    @OnClick(R.id.create_party)
    public void onViewClicked() {
        // Launched for a result with request code 999.
        startActivityForResult(new Intent(mContext, PartyCreateActivity.class), 999);
    }

    class ClassifyViewHolder extends BaseViewHolder<PartyClassify> {

        private ImageView imageView = else__2(R.id.image);
        private ImageView choiceView = else__2(R.id.party_choice);

        public ClassifyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_classify);
        }

        @Override
        public void setData(PartyClassify data) {
            super.setData(data);
            // A remote image URL in classX wins; otherwise a non-zero local drawable is used, as
            // for the "all" entry.
            if (!TextUtils.isEmpty(data.getClassX())) {
                ImageLoader.load(NearbyPartyActivity.this.mContext, data.getClassX(), imageView);
            } else if (data.getDrawable() != 0) {
                ImageLoader.load(NearbyPartyActivity.this.mContext, data.getDrawable(), imageView);
            }
            // The check mark shows only for the chosen category.
            if (data.isChoice()) {
                choiceView.setVisibility(View.VISIBLE);
            } else {
                choiceView.setVisibility(View.GONE);
            }
        }
    }
}
