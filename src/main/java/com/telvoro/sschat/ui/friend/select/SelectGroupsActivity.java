/*
 * Hosts SelectGroupFragment and returns the groups checked in it to the caller as an activity
 * result. The fragment reports its checked count through updateSelectedCount, which relabels and
 * restyles a toolbar confirm button. Tapping that button puts getCheckedGroups into the
 * "selectedGroups" extra and finishes with RESULT_OK.
 */
package com.telvoro.sschat.ui.friend.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseActivity;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;

import java.io.Serializable;

import unnamed.ClickUtils;

public class SelectGroupsActivity extends BaseActivity {

    private int selectedCount;
    private SelectGroupFragment groupFragment;
    protected TextView confirmButton;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SelectGroupsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_groups);
        setTitle("选择群组");

        // The confirm button is a TextView inflated from layout_text and placed as the toolbar's
        // right view, not part of the activity layout.
        View inflate = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        confirmButton = (TextView) inflate.findViewById(butterknife.R.id.text);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> {
            // The tap goes ahead only when ClickUtils.isFastClick() returns true; otherwise it is
            // dropped.
            if (!ClickUtils.isFastClick())
                return;
            Intent intent=new Intent();
            // The cast holds because getCheckedGroups builds and returns an ArrayList, which is
            // Serializable.
            intent.putExtra("selectedGroups", (Serializable) groupFragment.getCheckedGroups());
            setResult(Activity.RESULT_OK,intent);
            finish();
        });
        toolbar.setRightView(inflate);
        // Runs here while selectedCount is still zero, so the button starts disabled with its
        // inactive background.
        updateConfirmButton();
    }

    @Override
    protected void initData() {
        groupFragment = new SelectGroupFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_select_group, groupFragment).commit();
    }

    protected void updateConfirmButton() {
        // Example: a count of 3 gives the label "确定(3)", an enabled button and the active rounded
        // background; 0 gives plain "确定", a disabled button and the other background.
        if (selectedCount != 0) {
            confirmButton.setText("确定(" + selectedCount + ")");
        } else {
            confirmButton.setText("确定");
        }
        Drawable d;
        if (selectedCount != 0) {
            d = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xffffdb06)
                    .setGradientAngle(0).build();
            confirmButton.setEnabled(true);
        } else {
            d = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xffd3d3d3).build();
            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(d);
    }

    /**
     * 更新群聊数量
     */
    public void updateSelectedCount(int count) {
        selectedCount = count;
        updateConfirmButton();
    }
}
