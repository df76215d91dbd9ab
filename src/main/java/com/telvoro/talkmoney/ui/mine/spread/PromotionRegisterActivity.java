/*
 * Shows promotion-registration totals above a list fragment. initData registers the activity on
 * EventBus, sets the title and adds RecycleFragment.newInstance(0) into the content container.
 * updateAll then receives SpreadRegisterBean events and writes the total and weekly counts into
 * the two labels.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.SpreadRegisterBean;

import org.greenrobot.eventbus.Subscribe;

public class PromotionRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_all)
    TextView tvAll;//总数
    @BindView(R.id.tv_week_new)
    TextView tvWeekNew;//本周新增

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_promotion_register);
    }

    @Override
    protected void initData() {
        registerEventBus();
        setTitle( R.string.spred_reg);
        getSupportFragmentManager().beginTransaction().add(R.id.content, RecycleFragment.newInstance(0)).commit();
    }

    /**
     * Uses EventBus's default thread mode, which runs on the posting thread, so the bean has to be
     * posted from the main thread for these view updates.
     */
    @Subscribe
    public void updateAll(SpreadRegisterBean bean) {
        // Concatenating with an empty string hands setText a string, so a numeric value is
        // displayed as text rather than taken as a string resource id.
        tvAll.setText("" + bean.getTotal());
        tvWeekNew.setText("" + bean.getWeek());
    }

}
