/*
 * Shows a member's party feed by hosting PartyDynamicFragment for the id taken from the "memberID"
 * extra. It also installs an image watcher, returns it from new__3 and lets it handle back presses
 * first.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.content.Intent;
import android.os.Bundle;

import byc.imagewatcher.do_;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

import unnamed.ImageWatcherInstaller;

public class PartyDynamicActivity extends BaseActivity implements do_.do__2 {
    private String memberId;
    private do_ imageWatcher;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        memberId = intent.getStringExtra("memberID");
        imageWatcher = ImageWatcherInstaller.install(mContext);
        // The fragment is added only when the container is empty, because after recreation the
        // fragment manager restores the existing one and another add would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, PartyDynamicFragment.newInstance(memberId))
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_dynamic);
        setTitle(R.string.party_dynamic);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    public do_ new__3() {
        return imageWatcher;
    }

    @Override
    public void onBackPressed() {
        // Back navigation goes ahead only when do__4 returns false.
        if (!imageWatcher.do__4()) {
            super.onBackPressed();
        }
    }
}
