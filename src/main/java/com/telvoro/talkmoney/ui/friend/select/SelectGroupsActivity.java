/*
 * Screen for picking groups: it hosts SelectGroupFragment and puts a confirm button in the
 * toolbar. The fragment calls setSelectedCount whenever the ticked count changes, which relabels
 * and recolours the button. Tapping the button returns the fragment's checked groups to the caller
 * as the activity result.
 */
package com.telvoro.talkmoney.ui.friend.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.talkmoney.R;

import java.io.Serializable;

import unnamed.ClickUtils;
import unnamed.DensityUtil;

public class SelectGroupsActivity extends BaseActivity {

    private SelectGroupFragment groupFragment;
    protected TextView confirmButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, SelectGroupsActivity.class);
    }

    /**
     * Needs confirmButton, which onCreate creates. With a count of 3 the label reads "确定(3)" on a
     * yellow, enabled background. With 0 it reads "确定" on a grey background and the button is
     * disabled.
     */
    protected void updateConfirmButton() {
        if (selectedCount != 0) {
            confirmButton.setText("确定(" + selectedCount + ")");
        } else {
            confirmButton.setText("确定");
        }
        Drawable drawable;
        if (selectedCount != 0) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4.0f))
                    .setSolidColor(0xFFFFDB06)
                    .setGradientAngle(0)
                    .build();
            confirmButton.setEnabled(true);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4.0f))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(drawable);
    }

    /**
     * Last count pushed by the fragment. It starts at 0, so the button begins disabled.
     */
    private int selectedCount;

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        updateConfirmButton();
    }

    @Override
    protected void initData() {
        groupFragment = new SelectGroupFragment();
        // Puts the fragment in fl_select_group; replace leaves at most one fragment in that
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_select_group, groupFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_groups);
        setTitle("选择群组");
        // The toolbar's right view is inflated here, and its text view becomes the confirm button.
        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        confirmButton = view.findViewById(R.id.text);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> {
            // Taps that ClickUtils.isFastClick rejects do nothing.
            if (!ClickUtils.isFastClick()) return;

            Intent intent = new Intent();
            // The caller reads the list under "selectedGroups". getCheckedGroups returns an
            // ArrayList, which is why the Serializable cast succeeds.
            intent.putExtra("selectedGroups", (Serializable) groupFragment.getCheckedGroups());
            setResult(RESULT_OK, intent);
            finish();

        });
        toolbar.setRightView(view);
        // Applies the zero-count state before any groups load.
        updateConfirmButton();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
