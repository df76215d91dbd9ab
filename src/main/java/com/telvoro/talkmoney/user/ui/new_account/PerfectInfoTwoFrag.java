/*
 * Collects the user's age and sex as one step of the PerfectInfoActivity flow. initView takes the
 * starting sex from the host activity, highlights the matching icon and wires the icon and confirm
 * clicks. The range seek bar's callback keeps the age field and its label in step with the slider.
 * On confirm, both values go into the activity's extraParams and the activity is told to show page
 * 2, so the host must be a PerfectInfoActivity or the casts throw ClassCastException.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.BasePresenter;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.telvoro.talkmoney.R;

public class PerfectInfoTwoFrag extends BaseFragment implements OnRangeChangedListener {

    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.sb_single)
    RangeSeekBar sbSingle;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_women)
    ImageView ivWomen;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Equals the result of the slider formula at leftValue 0, so confirming without moving the
     * slider sends 14.
     */
    private int age = 14; //默认14岁
    private int sex = 1;  //默认男

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_two;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sbSingle.setProgress(0);
        sbSingle.setOnRangeChangedListener(this);
        // Replaces the field default with the host activity's value, so the default 1 only holds
        // until initView runs.
        sex = ((PerfectInfoActivity) getActivity()).sex;
        if (sex == 1) {
            ivMan.setSelected(true);
            ivWomen.setSelected(false);
        } else {
            ivMan.setSelected(false);
            ivWomen.setSelected(true);
        }
        ivMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                ivMan.setSelected(true);
                ivWomen.setSelected(false);
            }
        });
        ivWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 2;
                ivMan.setSelected(false);
                ivWomen.setSelected(true);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PerfectInfoActivity) getActivity()).extraParams.put("age", age);
                ((PerfectInfoActivity) getActivity()).extraParams.put("sex", sex);
                ((PerfectInfoActivity) getActivity()).setCurrentPage(2);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        //用户调整滑块以选择所需年龄
        age = (int) (leftValue * 0.86) + 14;
        tvAge.setText(age + "岁");
    }

    @Override
    public void case__3(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void if__3(RangeSeekBar view, boolean isLeft) {

    }
}
