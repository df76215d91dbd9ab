/*
 * Lets the user pick an age with a seek bar and a sex with two image toggles, as one page of the
 * profile flow hosted by PerfectInfoActivity. initView2 reads the starting sex from that activity
 * and wires the listeners, and onRangeChanged keeps age and its label in step with the bar. The
 * confirm click writes age and sex into the activity's perfectParams and asks it to show page 2,
 * so the host activity must be a PerfectInfoActivity.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.telvoro.sschat.R;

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
     * These defaults hold until the bar moves or the activity supplies a sex; sex uses 1 for the
     * man icon and 2 for the women icon.
     */
    private int age = 20;
    private int sex = 1;




    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_two;
    }

    @Override
    protected void initView2(Bundle bundle) {
        tvAge.setText(age + "岁");
        sbSingle.setProgress(7.0F);
        sbSingle.setOnRangeChangedListener(this);
        // Any value other than 1 selects the women icon, so a sex of 0 starts with women selected.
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

        // Age and sex leave the fragment only here; nothing is written to perfectParams if the
        // user never confirms.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PerfectInfoActivity) getActivity()).perfectParams.put("age", age);
                ((PerfectInfoActivity) getActivity()).perfectParams.put("sex", sex);
                ((PerfectInfoActivity) getActivity()).goToPage(2);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        // The cast truncates, so a bar value of 6.8 gives 14 + 6 = 20; only the left value is
        // used.
        age = 14 + (int) leftValue;
        tvAge.setText(age + "岁");
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }
}
