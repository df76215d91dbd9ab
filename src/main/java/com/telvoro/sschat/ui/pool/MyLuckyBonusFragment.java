/*
 * Shows one list taken from a LuckyStoneBean passed in the arguments. newInstance packs the type,
 * the mold and the bean into a Bundle, and initData unpacks them. initData then hands my_lists
 * (type 1) or all_lists (any other type) to onDataLoaded in a single call. requestPage is empty,
 * so there is no further loading. BonusViewHolder picks its fields by listType and its colour by
 * mold.
 */
package com.telvoro.sschat.ui.pool;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.LuckyStoneBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

/**
 * 我的幸运券
 */
public class MyLuckyBonusFragment extends ListFragment<LuckyStoneBean.ListBean> {
    LuckyStoneBean stoneBean;
    int listType = 1;

    int mold = 0;

    /**
     * The bean goes into the Bundle as a Serializable, so each fragment restores its own copy of
     * it from the arguments.
     */
    public static Fragment newInstance(int type, LuckyStoneBean stoneBean,int mold) {
        Fragment fragment = new MyLuckyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("mold", mold);
        bundle.putSerializable("result", stoneBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        // A missing "type" reads as 0, which falls into the all_lists branch below.
        listType = getArguments().getInt("type");
        mold = getArguments().getInt("mold");

        stoneBean = (LuckyStoneBean) getArguments().getSerializable("result");
        if (listType == 1)
            onDataLoaded(stoneBean.getMy_lists(), "");
        else
            onDataLoaded(stoneBean.getAll_lists(), "");
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new BonusViewHolder(parent);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void requestPage() {

    }

    class BonusViewHolder extends BaseViewHolder<LuckyStoneBean.ListBean> {

        public BonusViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_bonus);
        }

        @Override
        public void setData(LuckyStoneBean.ListBean data) {
            setText(R.id.time, data.getAdd_time());
            // Type 1 shows the change amount and description, so a change_money of "5" displays
            // "+5". Other types show the monthly amount and description.
            if (listType == 1) {
                setText(com.jaygoo.widget.R.id.number, "+" + data.getChange_money());
                setText(R.id.month, data.getChange_desc());
            } else {
                setText(com.jaygoo.widget.R.id.number, "+" + data.getMonth_money());
                setText(R.id.month, data.getMonth_desc());
            }
            // Only mold 1 recolours the amount; otherwise it keeps the layout's colour.
            if (mold == 1)
                setTextColor(com.jaygoo.widget.R.id.number, 0xFFE39D47);
        }
    }
}
