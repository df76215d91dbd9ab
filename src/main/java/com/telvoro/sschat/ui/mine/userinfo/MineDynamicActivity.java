/*
 * Menu screen for the user's own posts, with four rows that each open another screen. Two rows
 * open SquareDynamicActivity through createTypeIntent, with type 0 or 1. The other two open
 * CircleDynamicListActivity and MyPartyActivity with plain intents. The screen loads no data.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.discover.circle.CircleDynamicListActivity;
import com.telvoro.sschat.ui.home.party.MyPartyActivity;

/**
 * 描述：我的动态
 */

public class MineDynamicActivity extends BaseActivity {


    /**
     * Left empty because the screen only shows fixed rows.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_dynamic);
        setTitle("我的动态");

    }

    @SingleClick
    @OnClick({R.id.chwl_groundpicture , R.id.chwl_friendpicture , R.id.chwl_myparty , R.id.chwl_red_envelope})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.chwl_groundpicture:
                // The ground-picture row and the red-envelope row share SquareDynamicActivity and
                // differ only in the type passed: 0 here, 1 below.
                startActivity(SquareDynamicActivity.createTypeIntent(mContext, 0));
                break;
            case R.id.chwl_friendpicture:
                startActivity(new Intent(mContext, CircleDynamicListActivity.class));
                break;
            case R.id.chwl_myparty:
                startActivity(new Intent(mContext, MyPartyActivity.class));
                break;
            case R.id.chwl_red_envelope:
                startActivity(SquareDynamicActivity.createTypeIntent(mContext, 1));
                break;
        }
    }
}
