/*
 * Hosts three post lists (indexes 0, 1 and 2) in a ViewPager behind three tab views, with a header
 * banner fetched for a district above them. loadData attaches the adapter, selects tab 0, seeds
 * districtId from the device location and requests the banner. Each successful banner response
 * then replaces districtId, which later header taps and banner reloads reuse. currentTab tracks
 * the visible list, so the filter popup and tab taps act on it. Activity results with request code
 * 101 refresh the first list, and those with 102 are passed on to the child lists.
 */
package com.telvoro.sschat.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adapter.FragmentAdapter;
import com.aop.SingleClick;
import com.base.BaseFragment;
import com.bumptech.glide.load.MultiTransformation;
import com.network.glide.GlideHelper;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.LordBanerBean;
import com.telvoro.sschat.popup.DynamicFilterPopup;
import com.telvoro.sschat.ui.home.areahost.AreaDetailsActivity;
import com.telvoro.sschat.ui.home.dynamic.DynamicListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.HttpCallback;
import unnamed.DynamicShareHelper;
import unnamed.LordApi;

public class DynamicFragment extends BaseFragment {
    private ViewPager viewPager;
    private LinearLayout latestTab;
    private LinearLayout nearbyTab;
    private LinearLayout attentionTab;
    private ImageView sendDynamicButton;
    private List<Fragment> fragments;
    /**
     * Index of the selected list, set only by selectTab; the filter callback reads it when the
     * user confirms a filter, not when the popup is built.
     */
    private int currentTab;
    /**
     * Built on the first filter tap and reused for every later tap.
     */
    private DynamicFilterPopup filterPopup;
    private LinearLayout headLayout;
    private ImageView coverImage;
    private RelativeLayout lordLayout;
    private ImageView lordAvatar;
    private TextView nicknameText;
    private TextView lordText;
    private TextView noticeText;
    /**
     * District sent with banner requests and to the area details screen; it starts as the
     * location's ad code or empty, then is replaced by the district id in each successful banner
     * response.
     */
    private String districtId;
    private TextView filterText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.stickyContentView);

        latestTab = findViewById(R.id.ll_latest);
        nearbyTab = findViewById(R.id.ll_nearby);
        attentionTab = findViewById(R.id.ll_attention);

        sendDynamicButton = findViewById(R.id.iv_send_dynamic);

        headLayout = findViewById(R.id.headLl);
        latestTab = findViewById(R.id.ll_latest);

        coverImage = findViewById(R.id.cover);

        lordLayout = findViewById(R.id.lordRl);
        lordAvatar = findViewById(R.id.iv_avatar);
        nicknameText = findViewById(R.id.nickname);
        lordText = findViewById(R.id.lord_text);
        noticeText = findViewById(R.id.notice);

        filterText = findViewById(R.id.filter);

        fragments = new ArrayList<>();
        // Each list sits at the same position as the number it was created with, and selectTab,
        // onTabTapped and onActivityResult cast fragments.get(index) by that position.
        fragments.add(DynamicListFragment.newInstance(0));
        fragments.add(DynamicListFragment.newInstance(1));
        fragments.add(DynamicListFragment.newInstance(2));

        // With three lists the limit is 2, so every list stays created while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlights and currentTab in step when the user swipes instead of
                // tapping a tab.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initListeners() {
        setOnClickListener(latestTab, nearbyTab, attentionTab,
                sendDynamicButton, filterText, headLayout);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == latestTab) {
            onTabTapped(0);
        } else if (view == nearbyTab) {
            onTabTapped(1);
        } else if (view == attentionTab) {
            onTabTapped(2);
        } else if (view == headLayout) {
            // ActivityResultRefresher reloads the banner when the area details screen returns
            // RESULT_OK.
            startActivityForResult(AreaDetailsActivity.Companion.createIntent(activity, districtId),
                    new ActivityResultRefresher(this));
        } else if (view == filterText) {
            if (filterPopup == null) {
                filterPopup = new DynamicFilterPopup(activity, (selectedTopic, onlyFollowing) -> {
                    // No chosen topic becomes an empty id, and the following flag is passed as 1
                    // or 0 to the list at currentTab.
                    String topicId = selectedTopic != null ? selectedTopic.getId() : "";
                    ((DynamicListFragment) fragments.get(currentTab)).refreshWithTopic(topicId,
                            onlyFollowing ? 1 : 0);
                });
            }
            filterPopup.show();
        } else if (view == sendDynamicButton) {
            // DynamicMediaCallback opens the post editor with request code 101, which
            // onActivityResult handles once the editor returns.
            DynamicShareHelper.INSTANCE.showMediaChooser(getActivity(), view, new DynamicMediaCallback(this));
        }
    }

    @Override
    protected void loadData() {
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        // The adapter is set before selectTab(0), so the pager already has its three pages when
        // the first item is chosen.
        viewPager.setAdapter(adapter);
        selectTab(0);

        // Without a known location the banner is requested for an empty district
        districtId = "";
        if(LocationManager.getInstance().getLocation()!=null){
            districtId = LocationManager.getInstance().getLocation().getAdCode();
        }
        loadLordBanner();
    }

    /**
     * Package-visible so ActivityResultRefresher can call it. On success the header is shown and
     * the cover is hidden when its URL is empty. When has_lord is 1 the member avatar and nickname
     * are shown; otherwise a bundled image and a fixed text are shown instead. On error the whole
     * header is hidden.
     */
    final void loadLordBanner() {
        LordApi.INSTANCE.getAdvertise(activity,districtId, "", "", new HttpCallback<LordBanerBean>() {
            @Override
            public void onSuccess(LordBanerBean data) {
                headLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(data.getCover())) {
                    coverImage.setVisibility(View.GONE);
                } else {
                    coverImage.setVisibility(View.VISIBLE);
                    GlideHelper.withActivity(activity)
                            .load(data.getCover())
                            .into(coverImage);
                }

                // Later header taps and banner reloads use the server's district rather than the
                // location code.
                districtId = data.getDistrict_id();

                GlideHelper.withActivity(activity)
                        .load(data.getHas_lord() == 1 ? data.getMember_avatar() : R.mipmap.lzqicon)
                        .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                        .into(lordAvatar);
                nicknameText.setText(data.getHas_lord() == 1 ? data.getMember_nickname() : "领主火热招募中");
                lordText.setText(data.getLord_text());
            }

            @Override
            public void onError(ApiException error) {
                headLayout.setVisibility(View.GONE);
            }
        });
    }

    public void setNoticeText(String noticeText) {
        this.noticeText.setText(noticeText);
    }

    /**
     * An index other than 0, 1 or 2 changes no highlight but still sets currentTab and the pager
     * item.
     */
    private void selectTab(int index) {
        currentTab = index;
        if (index == 0) {
            latestTab.setSelected(true);
            nearbyTab.setSelected(false);
            attentionTab.setSelected(false);
        } else if (index == 1) {
            latestTab.setSelected(false);
            nearbyTab.setSelected(true);
            attentionTab.setSelected(false);
        } else if (index == 2) {
            attentionTab.setSelected(true);
            latestTab.setSelected(false);
            nearbyTab.setSelected(false);
        }

        viewPager.setCurrentItem(index);
    }

    private void onTabTapped(int index) {
        int currentItem = viewPager.getCurrentItem();
        // Tapping the tab already shown reloads its list; tapping any other tab just switches to
        // it.
        if (currentItem == index) {
            DynamicListFragment fragment = (DynamicListFragment) fragments.get(index);
            fragment.refresh();
        } else {
            selectTab(index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: a new post was added, so show and refresh the first list
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            viewPager.setCurrentItem(0);
            ((DynamicListFragment) fragments.get(0)).refresh();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Every child fragment of this fragment receives the 102 result, not only the list
            // currently shown.
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            for (Fragment it : childFragments) {
                it.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
