/*
 * Shows a menu page with three entries, each of which opens another screen through readyGo. Click
 * wiring comes from MineDeriveActivity_ViewBinding, which forwards taps on the three ids to
 * onViewClicked. initData does nothing here, and initPresenter returns null.
 */
package com.telvoro.talkmoney.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.group.archive.ArchiveBuySellActivity;
import com.telvoro.talkmoney.ui.group.archive.DerivedRecordActivity;
import com.telvoro.talkmoney.ui.group.collect.CollectActivity;

import unnamed.ClickUtils;

public class MineDeriveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_derive);
        setTitle("导出收藏");
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.chwl_mysave, R.id.chwl_paydoc, R.id.chwl_outputdirector})
    public void onViewClicked(View view) {
        // Taps are acted on only when ClickUtils.isFastClick() returns true. This check is in
        // addition to the binding's debouncing listener.
        if (!ClickUtils.isFastClick()) return;
        // Maps chwl_outputdirector to DerivedRecordActivity, chwl_mysave to CollectActivity and
        // chwl_paydoc to ArchiveBuySellActivity. Any other id does nothing.
        switch (view.getId()) {
            case R.id.chwl_outputdirector:
                readyGo(DerivedRecordActivity.class);
                break;
            case R.id.chwl_mysave:
                readyGo(CollectActivity.class);
                break;
            case R.id.chwl_paydoc:
                readyGo(ArchiveBuySellActivity.class);
                break;
        }
    }
}
