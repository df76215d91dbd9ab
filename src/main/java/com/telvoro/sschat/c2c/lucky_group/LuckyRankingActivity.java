/*
 * Top-level lucky-group ranking screen: it fetches the list of ranking categories from the server
 * and builds one tab per category. A category with sub-entries gets a LuckyDogFragment holding its
 * own tab row, type "4" gets a LuckyRankingSubsidyFragment, and any other gets a plain
 * LuckyRankingFragment. An optional "jump_type" intent extra picks which tab is selected first.
 */
package com.telvoro.sschat.c2c.lucky_group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.RankNameBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyRankingActivity extends BaseActivity {

    private ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    /**
     * Null until the first successful response, and rebuilt on each one.
     */
    private List<Fragment> fragments;
    /**
     * Category type to open on; if it is empty or absent, the first tab stays selected.
     */
    private String jumpType;

    private void initView() {
        jumpType = getIntent().getStringExtra("jump_type");
        backButton = findViewById(R.id.back);
        tabLayout = findViewById(R.id.mTabLayout);
        viewPager = findViewById(com.telvoro.maplib.R.id.mViewPager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        initView();
        GetRequest getRequest = (GetRequest) EasyHttp.get("lucky/v1/luckyGroup/rankListName");
        getRequest.tag("lucky/v1/luckyGroup/rankListName");
        // With this EasyHttp cache mode, a cached result can be delivered and then a differing
        // remote one, so onSuccess may run more than once.
        getRequest.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(getRequest.execute(new HttpCallback<List<RankNameBean>>() {
            @Override
            public void onSuccess(List<RankNameBean> list) {
                // Fresh lists on every call, so a second delivery replaces the tabs instead of
                // appending to them.
                titles = new ArrayList<>();
                fragments = new ArrayList<>();
                int pos = 0;
                for (int i = 0; i < list.size(); i++) {
                    RankNameBean rankNameBean = list.get(i);
                    if (rankNameBean.getSub_title() != null && rankNameBean.getSub_title().size() > 0){
                        //有子菜单
                        titles.add(rankNameBean.getName());
                        // The sub-entry list must actually be an ArrayList for this cast; its
                        // entries become the nested tabs.
                        fragments.add(LuckyDogFragment.newInstance(rankNameBean.getType(), (ArrayList<RankNameBean>) rankNameBean.getSub_title()));
                    }else {
                        //没有子菜单
                        if("4".equals(rankNameBean.getType())){
                            titles.add(rankNameBean.getName());
                            fragments.add(new LuckyRankingSubsidyFragment());
                        }else {
                            //普通排行榜
                            titles.add(rankNameBean.getName());
                            fragments.add(LuckyRankingFragment.newInstance(rankNameBean.getType(),null));
                        }
                    }

                    // The last category whose type equals jumpType wins. For example, jumpType "4"
                    // with types "1","4","2" gives pos 1.
                    if (!TextUtils.isEmpty(jumpType) && jumpType.equals(rankNameBean.getType())) {
                        pos = i;
                    }
                }
                //初始化Tablayout
                TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, tabLayout, getSupportFragmentManager(), viewPager);
                //页面
                builder.setFragments(fragments);
                //标题
                builder.setTitles(titles);
                //颜色选择
                builder.setSelectedTextColor(R.color.white);
                builder.setUnselectedTextColor(R.color.white);
                builder.setSelectedTextSize(17);
                builder.setUnselectedTextSize(14);
                // pos stays 0 when no type matched.
                builder.setSelectedPosition(pos);
                //apply
                builder.apply();
            }

            @Override
            public void onError(ApiException e) {
                // Failures only show the message. The tabs stay as they were, or stay empty if
                // nothing has loaded yet.
                ToastUtils.showToast(mContext,e.getMessage());
            }
        }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views that initView looks up come from this layout.
        setContentView(R.layout.activity_lucky_ranking);
    }
}
