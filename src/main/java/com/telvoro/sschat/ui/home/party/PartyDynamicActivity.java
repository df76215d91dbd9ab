/*
 * Hosts PartyDynamicFragment for the member id given in the "memberID" extra. It provides its
 * ImageWatcher through the ImageWatcher.Provider interface, and a back press first closes an open
 * image view.
 */
package com.telvoro.sschat.ui.home.party;

import android.os.Bundle;

import com.base.BaseActivity;
import com.telvoro.sschat.R;

import byc.imagewatcher.ImageWatcher;
import unnamed.ImageWatcherHelper;

public class PartyDynamicActivity extends BaseActivity implements ImageWatcher.Provider {
    private String memberId;
    private ImageWatcher imageWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_dynamic);
        setTitle(R.string.party_dynamic);

    }

    @Override
    protected void initData() {
        memberId = getIntent().getStringExtra("memberID");
        imageWatcher = ImageWatcherHelper.with(mContext);
        // Adds the fragment only when the container is empty, so a recreated activity keeps the
        // fragment the FragmentManager restored instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, PartyDynamicFragment.newInstance(memberId)).commit();
        }

    }

    @Override
    public ImageWatcher iwHelper() {
        return imageWatcher;
    }

    @Override
    public void onBackPressed() {
        //退出图片浏览
        if (!imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
