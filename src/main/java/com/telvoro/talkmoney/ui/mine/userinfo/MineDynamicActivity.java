/*
 * Menu screen whose four entries each start another activity. Two entries open
 * SquareDynamicActivity with the int 0 or 1, and the others open CircleDynamicListActivity and
 * MyPartyActivity.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.discover.circle.CircleDynamicListActivity;
import com.telvoro.talkmoney.ui.home.party.MyPartyActivity;

import unnamed.ClickUtils;

public class MineDynamicActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_dynamic);
        setTitle("我的动态");
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
    @OnClick({R.id.chwl_groundpicture, R.id.chwl_friendpicture,R.id.chwl_red_envelope,R.id.chwl_myparty})
    public void onViewClicked(View view) {
        // One ClickUtils.isFastClick check covers all four entries, and a false result drops the
        // tap.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.chwl_groundpicture:
                // The same SquareDynamicActivity opens with 0 here and with 1 for
                // chwl_red_envelope. newIntent decides what each value means.
                startActivity(SquareDynamicActivity.newIntent(mContext, 0));
                break;
            case R.id.chwl_friendpicture:
                startActivity(new Intent(mContext, CircleDynamicListActivity.class));
                break;
            case R.id.chwl_red_envelope:
                startActivity(SquareDynamicActivity.newIntent(mContext, 1));
                break;
            case R.id.chwl_myparty:
                startActivity(new Intent(mContext, MyPartyActivity.class));
                break;
            default:
                break;
        }
    }
}
