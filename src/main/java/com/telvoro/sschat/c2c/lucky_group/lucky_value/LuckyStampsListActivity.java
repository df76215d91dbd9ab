/*
 * Main lucky-stamp list screen. onCreate sets the layout, and initData handles an optional deep
 * link, looks up the views, puts a single list fragment into the ViewPager and loads the notice
 * banner. A link opened while signed out sends the user to the launcher and closes this screen.
 * When signed in, a link whose "id" parameter parses above zero opens that stamp's detail screen
 * on top of this one. The banner is filled from the shuffling_data endpoint and starts at a random
 * item, and stampsInfo, supplied through setStampsInfo, only controls the rules button.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.adapter.FragmentAdapter;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.sschat.LauncherActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LuckyStampsListBean;
import com.telvoro.sschat.c2c.bean.ShufflingDataBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.pool.AboutLuckyActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class LuckyStampsListActivity extends BaseActivity {


    private ViewPager viewPager;
    private Banner banner;

    /**
     * Set only through setStampsInfo and null until then, in which case the rules button does
     * nothing.
     */
    private LuckyStampsListBean stampsInfo;


    private void loadShufflingData() {
        addDisposable(EasyHttp.get("lucky_stamps/v1/shuffling_data")
                .execute(new HttpCallback<List<ShufflingDataBean>>() {

                    @Override
                    public void onSuccess(List<ShufflingDataBean> data) {
                        // A null response leaves the banner untouched; an empty list is skipped by
                        // the size check below.
                        if (data == null) {
                            return;
                        }
                        if (data.size() >= 1){
                            // Picks a start index in the range 0 to size minus 1, so with 5
                            // notices the banner may open on any of items 0 to 4.
                            int p = new Random().nextInt(data.size());
                            banner.setStartPosition(p);
                            banner.setAdapter(new ShufflingBannerAdapter(mContext, data));
                            banner.setOrientation(Banner.VERTICAL);
                            banner.setScrollTime(1500);
                            banner.setLoopTime(3000).start();
                            banner.addBannerLifecycleObserver(mContext);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }


    private void initView() {
        banner = (Banner) findViewById(R.id.title_notice);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Both ids are sent to onClick below.
        setOnClickListener(new int[]{R.id.iv_back, R.id.tv_rule});
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                // The rule text comes from stampsInfo; without it, the tap is ignored.
                if (stampsInfo != null) {
                    startActivity(AboutLuckyActivity.createIntent(mContext, "规则", stampsInfo.getRule(), 0));

                }
                break;
        }
    }

    public void setStampsInfo(LuckyStampsListBean stampsInfo) {
        this.stampsInfo = stampsInfo;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }


    @Override
    protected void initData() {

        Uri data = getIntent().getData();
        if (data != null) {
            // A user counts as signed out when there is no cached user info or the token is empty;
            // either case goes to the launcher.
            if (UserSession.getInstance().getUserInfo() == null || TextUtils.isEmpty(UserPrefs.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            } else {
                String id = data.getQueryParameter("id");
                // Only an id that parses above zero opens the detail screen: "42" does, "0" does
                // not.
                if (NumberParser.parseDouble(id) > 0) {
                    startActivity(LuckyStampsDetailActivity.createIntent(mContext, id));
                }
            }
        }
        initView();

        // Only the type 1 fragment is added, so the pager holds one page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LuckyStampsListFragment.newInstance(1));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(adapter);
        loadShufflingData();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_stamps_list);

    }

    /**
     * Banner adapter that inflates item_lucky_banner for each notice and fills it with the
     * notice's avatar and message. The context is kept for inflating views and loading images.
     */
    static class ShufflingBannerAdapter extends BannerAdapter<ShufflingDataBean, ShufflingBannerAdapter.BannerHolder> {


        private Context context;

        public ShufflingBannerAdapter(Context context, List<ShufflingDataBean> mDatas) {
            super(mDatas);
            this.context = context;
        }

        //创建ViewHolder
        @Override
        public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_banner, parent, false));
        }

        @Override
        public void onBindView(BannerHolder holder, ShufflingDataBean data, int position, int size) {
            // The image is made visible on every bind, whatever state the layout starts in.
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.load(context, data.getAvatar(), holder.image);
            holder.content.setText(data.getMsg());
            holder.content.setTextColor(0xff333333);
        }

        class BannerHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView content;
            public View rootView;


            public BannerHolder(@NonNull View view) {
                super(view);
                this.rootView = view;
                image = view.findViewById(R.id.image);
                content = view.findViewById(R.id.content);
            }
        }
    }


}
