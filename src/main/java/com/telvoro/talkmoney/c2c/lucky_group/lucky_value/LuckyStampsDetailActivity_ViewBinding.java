/*
 * Wires the detail screen's views into the activity's fields and routes taps on five views to the
 * activity's single onClick handler. The constructor looks up every view in the given root. It
 * stores typed references on the activity and keeps each clickable view in a private field. unbind
 * reverses that work once: it clears the activity's references and removes each click listener,
 * and it must not be called a second time.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class LuckyStampsDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and cleared by unbind; a null here is what marks the bindings as
     * already released.
     */
    private LuckyStampsDetailActivity activity;
    /**
     * Each clickable view is kept so unbind can detach its listener, because only tv_join also has
     * a field on the activity.
     */
    private View                      viewTvJoin;
    private View                      viewIvBack;
    private View                      viewTvHistory;
    private View                      viewLlShare;
    private View                      viewIvRefresh;

    @UiThread
    public LuckyStampsDetailActivity_ViewBinding(LuckyStampsDetailActivity activity, View source)
    {
        this.activity = activity;
        // Each required lookup throws IllegalStateException naming the quoted field when the
        // layout lacks that id or the view has another type, so a renamed layout id fails here
        // when the screen starts rather than later.
        activity.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        activity.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
        activity.tvVoucherNumber = Utils.findRequiredViewAsType(source, R.id.tv_voucher_number, "field 'tvVoucherNumber'", TextView.class);
        activity.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        activity.tvJoinVoucherNum = Utils.findRequiredViewAsType(source, R.id.tv_join_voucher_number, "field 'tvJoinVoucherNum'", TextView.class);
        activity.tvJoinPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_join_people_number, "field 'tvJoinPeopleNumber'", TextView.class);
        activity.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
        activity.tvLuckStampsHint = Utils.findRequiredViewAsType(source, R.id.tv_lucky_stamps_hint, "field 'tvLuckStampsHint'", TextView.class);
        activity.tvBestOne = Utils.findRequiredViewAsType(source, R.id.tv_best_one, "field 'tvBestOne'", TextView.class);
        View view;
        // tv_join needs both a field and a listener, so the view is found once untyped and then
        // cast, instead of using the one-step typed lookup.
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onClick'");
        activity.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
        viewTvJoin = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick; all five
        // clickable views forward to the same activity onClick, which must tell them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onClick(v);
            }
        });
        activity.llJoinResult = Utils.findRequiredViewAsType(source, R.id.ll_join_result, "field 'llJoinResult'", LinearLayout.class);
        activity.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
        activity.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        activity.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        // The back button's id is read from the com.sobot.chat R class rather than the app's own
        // R, unlike the other views here.
        view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
        viewTvHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
        viewIvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        // Copied to a local so the field can be nulled first while the local is still used to
        // clear the activity's fields.
        LuckyStampsDetailActivity activity = this.activity;
        // A second unbind call ends here with IllegalStateException, since the first call already
        // nulled the activity reference.
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.activity = null;
            activity.rlHeader = null;
            activity.ivRedPacket = null;
            activity.tvVoucherNumber = null;
            activity.seekBar = null;
            activity.tvJoinVoucherNum = null;
            activity.tvJoinPeopleNumber = null;
            activity.ivCrown = null;
            activity.tvLuckStampsHint = null;
            activity.tvBestOne = null;
            activity.tvJoin = null;
            activity.llJoinResult = null;
            activity.tvListTitle = null;
            activity.tvAttention = null;
            activity.vDivider = null;
            // Removing each listener drops the anonymous listeners, which capture the activity,
            // from the views; each view field is then nulled as well.
            viewTvJoin.setOnClickListener((View.OnClickListener)null);
            viewTvJoin = null;
            viewIvBack.setOnClickListener((View.OnClickListener)null);
            viewIvBack = null;
            viewTvHistory.setOnClickListener((View.OnClickListener)null);
            viewTvHistory = null;
            viewLlShare.setOnClickListener((View.OnClickListener)null);
            viewLlShare = null;
            viewIvRefresh.setOnClickListener((View.OnClickListener)null);
            viewIvRefresh = null;
        }
    }
}
