/*
 * Lists one tab of bonus records taken from a response that the activity has already fetched;
 * loadData itself sends no request. newInstance stores the tab type, mold and the response in the
 * arguments. loadData reads them back and passes my_lists for type 1, or all_lists for any other
 * type, to setListData. Each row shows the time plus either the change or the month amount and
 * text, depending on type. mold 1 recolours the amount.
 */
package com.telvoro.talkmoney.ui.pool;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.LuckyStoneBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class MyLuckyBonusFragment extends ListFragment<LuckyStoneBean.ListBean> {

    /**
     * These defaults hold until loadData reads the arguments. The row holder reads these fields
     * each time it binds a row.
     */
    int type = 1;
    int mold = 0;
    LuckyStoneBean stoneBean;
    public static Fragment newInstance(int type, LuckyStoneBean result, int mold){
        Fragment fragment = new MyLuckyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("mold",mold);
        // The response is stored with putSerializable and cast back to LuckyStoneBean in loadData.
        bundle.putSerializable("result",result);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LuckyBonusViewHolder(parent);
    }

    @Override
    protected void loadData() {

        type = getArguments().getInt("type");
        mold = getArguments().getInt("mold");
        stoneBean = (LuckyStoneBean) getArguments().getSerializable("result");

        // Any type other than 1 shows all_lists, so only the values 1 and 2 passed by the activity
        // are expected here.
        if(type==1){
            setListData(stoneBean.getMy_lists(),"");
        }else {
            setListData(stoneBean.getAll_lists(),"");
        }
    }

    /**
     * Does nothing, because every record comes in the single response already held in the
     * arguments.
     */
    @Override
    protected void onLoadMore() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    class LuckyBonusViewHolder extends BaseViewHolder<LuckyStoneBean.ListBean>{

        public LuckyBonusViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_bonus);
        }

        @Override
        public void setData(LuckyStoneBean.ListBean stoneBean) {

            // The time is shown for both tab types; only the amount and the text underneath depend
            // on type.
            class__2(R.id.time,stoneBean.getAdd_time());

            if(type==1){
                // The amount gets a leading "+". For example, change_money "3.5" shows as "+3.5",
                // and type 2 uses month_money the same way.
                class__2(R.id.number,"+"+stoneBean.getChange_money());
                class__2(R.id.month,stoneBean.getChange_desc());
            }else {
                class__2(R.id.number,"+"+stoneBean.getMonth_money());
                class__2(R.id.month,stoneBean.getMonth_desc());
            }
            // Only mold 1 sets a fixed ARGB colour on the number; otherwise the layout's own
            // colour stays.
            if(mold==1){
                const__2(R.id.number,0xFFE39D47);
            }
        }
    }
}
