/*
 * Runs a three-tab feed: a ViewPager holds three DynamicListFragment pages built with 0, 1 and 2,
 * and three LinearLayout tabs show which page is current. selectTab and the page-change listener
 * keep the tabs and pager in step in both directions, and tapping the tab already shown refreshes
 * that page instead. The send button opens the DynamicActionHelper chooser; the video, pictures
 * and text-only choices each start AddDynamicActivity with request code 101, and an OK result
 * jumps to page 0 and refreshes it. OK results for code 102 are passed on to the child fragments.
 * initView needs the views filled by DynamicFragment_ViewBinding.
 */
package com.telvoro.talkmoney.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseFragment;
import com.base.BasePresenter;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.talkmoney.ui.home.dynamic.DynamicListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.DynamicActionHelper;
import unnamed.PictureSelectHelper;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.ll_latest)
    LinearLayout llLatest;
    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(com.telvoro.sschat.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_send_dynamic)
    ImageView ivSendDynamic;

    /**
     * Index equals page position and tab: 0 is llLatest, 1 llNearby, 2 llAttention; onTabClicked
     * and onActivityResult cast entries to DynamicListFragment.
     */
    private List<Fragment> fragments;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        fragments.add(DynamicListFragment.newInstance(0));
        fragments.add(DynamicListFragment.newInstance(1));
        fragments.add(DynamicListFragment.newInstance(2));


        // The child fragment manager makes the pages children of this fragment, which is why code
        // 102 results are forwarded through it.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps every page alive. With three pages the value is 2, so all of them stay loaded.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tabs; selectTab then sets the page that is already current,
                // which ViewPager ignores, so this does not loop.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first tab before any page event has fired.
        selectTab(0);
        llLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(0);
            }
        });
        llNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(1);
            }
        });
        llAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(2);
            }
        });

        ivSendDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isFastClick()){
                    return;
                }
                // The helper singleton is given the activity and the tapped view; the callback it
                // calls decides what AddDynamicActivity is given.
                DynamicActionHelper.INSTANCE.show(getActivity(), v, new DynamicActionHelper.Callback() {
                    @Override
                    public void onVideoSelected(LocalMedia localMedia) {
                        Intent intent = AddDynamicActivity.newVideoIntent(mContext, localMedia.getPath());
                        // All three choices use code 101, so onActivityResult treats any new post
                        // the same way.
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onPicturesSelected(List<LocalMedia> mediaList) {
                        // Each LocalMedia is turned into a path with
                        // PictureSelectHelper.getRealPath, keeping the order; an empty selection
                        // passes an empty list.
                        List<String> pictures = new ArrayList<>();
                        for (LocalMedia localMedia : mediaList) {
                            String realPath = PictureSelectHelper.getRealPath(localMedia);
                            pictures.add(realPath);
                        }
                        Intent intent = AddDynamicActivity.newPicturesIntent(mContext, pictures);
                        startActivityForResult(intent,101);
                    }

                    @Override
                    public void onTextOnly() {
                        Intent intent = AddDynamicActivity.newIntent(mContext);
                        startActivityForResult(intent,101);
                    }
                });
            }
        });

    }

    /**
     * 点击Tab
     * @param position
     */
    private void onTabClicked(int position) {
        // Tapping llNearby while page 1 shows refreshes page 1; tapping it while page 0 shows
        // switches to page 1.
        if (viewPager.getCurrentItem() == position) {
            ((DynamicListFragment)fragments.get(position)).refreshList();
        } else {
            selectTab(position);
        }
    }

    /**
     * 切换Tab
     *
     * @param position
     */
    private void selectTab(int position) {
        // Only positions 0 to 2 change the tab states; other values leave them as they are, and
        // ViewPager clamps the item it is given.
        if (position == 0) {
            llLatest.setSelected(true);
            llNearby.setSelected(false);
            llAttention.setSelected(false);
        } else if (position == 1) {
            llLatest.setSelected(false);
            llNearby.setSelected(true);
            llAttention.setSelected(false);
        } else if (position == 2) {
            llLatest.setSelected(false);
            llNearby.setSelected(false);
            llAttention.setSelected(true);
        }
        viewPager.setCurrentItem(position);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setCurrentItem(0) does not touch the tabs itself; if the page changes, onPageSelected
        // updates them.
        if(requestCode==101&&resultCode==Activity.RESULT_OK){
            viewPager.setCurrentItem(0);
            ((DynamicListFragment) fragments.get(0)).refreshList();
        }else if(requestCode==102&&resultCode==Activity.RESULT_OK){
            // Every fragment in the child manager, the three pages included, receives the result.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
