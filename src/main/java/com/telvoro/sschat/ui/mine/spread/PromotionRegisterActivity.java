/*
 * Shows promotion registration data of one type: start puts the type and a district name into the
 * intent, and initData uses the type to choose the title and whether the top block is visible. It
 * then adds a RecycleFragment built from the same two extras into the content container.
 * showRegisterStats writes total and weekly counts into the top block and needs initData to have
 * found its two text views first.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.SpreadRegisterBean;

public class PromotionRegisterActivity extends BaseActivity {


    private TextView allText;
    private TextView weekNewText;

    public static void start(Activity activity, int types, String name) {
        activity.startActivity(new Intent(activity, PromotionRegisterActivity.class)
                .putExtra("type", types)
                .putExtra("district", name));
    }

    public void showRegisterStats(SpreadRegisterBean registerBean) {
        allText.setText(registerBean.getTotal() + "");
        weekNewText.setText(registerBean.getWeek() + "");
    }

    @Override
    protected void initData() {
        allText = findViewById(R.id.tv_all);
        weekNewText = findViewById(R.id.tv_week_new);
        // A missing extra gives 0, which keeps the top block and uses the spred_reg title; a value
        // outside 0 to 4 matches no case, so the block stays and the title is left unchanged.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                setTitle(R.string.spred_reg);
                break;
            case 1:
                // Types 1 to 4 hide the top block with the counts and use a fixed title each.
                findViewById(R.id.topLl).setVisibility(View.GONE);
                setTitle("总注册");
                break;
            case 2:
                findViewById(R.id.topLl).setVisibility(View.GONE);
                setTitle("月注册");
                break;
            case 3:
                findViewById(R.id.topLl).setVisibility(View.GONE);
                setTitle("当前活跃");
                break;
            case 4:
                findViewById(R.id.topLl).setVisibility(View.GONE);
                setTitle("会员活跃");
                break;
        }
        // If "district" was not put in the intent, the fragment receives null. A recreated
        // screen keeps the fragment the system restored.
        if (getSupportFragmentManager().findFragmentById(org.litepal.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(org.litepal.R.id.content, RecycleFragment.newInstance(type, getIntent().getStringExtra("district")))
                    .commit();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_promotion_register);

    }
}
