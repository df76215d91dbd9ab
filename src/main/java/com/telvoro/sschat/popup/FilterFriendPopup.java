/*
 * Lets the user pick a sort order, a real-name filter and hobbies for a friend search, working
 * directly on the parameter map the caller passes in. The constructor reads order and real_auth
 * from that map to preselect one option in each group. Each tap rewrites the map's string value
 * and the selected state together, and hobby taps keep a list of ids under hobby_id_arr. Confirm
 * hands the same map to the listener and closes; closing without confirming still leaves every
 * edit in the map.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.view.MyGridView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.home.HobbyAdapter;
import com.telvoro.sschat.entity.home.HobbyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class FilterFriendPopup extends BasePopupWindow {
    @BindView(R.id.tv_real_name_all)
    TextView tvRealNameAll;
    @BindView(R.id.tv_real_name_yes)
    TextView tvRealNameYes;
    @BindView(R.id.tv_real_name_no)
    TextView tvRealNameNo;
    @BindView(R.id.tv_distance_close)
    TextView tvDistanceClose;
    @BindView(R.id.tv_active_priority)
    TextView tvActivePriority;
    @BindView(R.id.tv_latest_join)
    TextView tvLatestJoin;
    @BindView(R.id.gv_hobby)
    MyGridView gvHobby;
    /**
     * Same map object the caller passed, and every tap writes into it directly.
     */
    private Map<String, Object> filterParams;
    private OnFilterConfirmListener listener;
    private HobbyAdapter hobbyAdapter;

    public FilterFriendPopup(Context context, Map<String, Object> params, List<HobbyBean> hobbys, OnFilterConfirmListener listener) {
        super(context);
        initView();
        this.filterParams = params;
        this.listener = listener;
        // order must be present as a String holding an integer, since it is cast and parsed
        // without checks, and a missing or non-numeric value throws here. Any value other than 1
        // or 2, such as "3", selects latest join.
        int order = Integer.parseInt((String) params.get("order"));
        if (order == 1) {
            tvDistanceClose.setSelected(true);
        } else if (order == 2) {
            tvActivePriority.setSelected(true);
        } else {
            tvLatestJoin.setSelected(true);
        }
        // real_auth has the same precondition. 0 selects all, 1 selects yes, and any other number
        // selects no.
        int realAuth = Integer.parseInt((String) params.get("real_auth"));
        if (realAuth == 0) {
            tvRealNameAll.setSelected(true);
        } else if (realAuth == 1) {
            tvRealNameYes.setSelected(true);
        } else {
            tvRealNameNo.setSelected(true);
        }
        // The adapter and the click handler share the hobbys list, so the clicked position indexes
        // the same bean the grid shows.
        hobbyAdapter = new HobbyAdapter(context, hobbys);
        gvHobby.setAdapter(hobbyAdapter);
        gvHobby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HobbyBean hobbyBean = hobbys.get(position);
                // The id list is read from params on every click. When it is absent a new list is
                // made, and the put below stores it so later clicks reuse it.
                List hobbyIds = (List) params.get("hobby_id_arr");
                if (hobbyIds == null) {
                    hobbyIds = new ArrayList<>();
                }
                // A bean that cannot be selected leaves its state and the list unchanged, though
                // the list is still stored and the grid redrawn.
                if (hobbyBean.isCanSelected()) {
                    // The toggle adds the id on select and removes it on deselect, so the list
                    // follows the selected beans. For example, tapping one hobby twice adds and
                    // then removes its id.
                    hobbyBean.setSelected(!hobbyBean.isSelected());
                    if (hobbyBean.isSelected()) {
                        hobbyIds.add(hobbyBean.getId());
                    } else {
                        hobbyIds.remove(hobbyBean.getId());
                    }
                }
                params.put("hobby_id_arr", hobbyIds);
                hobbyAdapter.notifyDataSetChanged();
            }
        });
    }

    public View initView() {
        View view = createPopupById(R.layout.popup_filter_friend);
        setContentView(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Same DEFAULT show and dismiss animations as the other popups; create must return an
        // AnimationFactory.Builder for the cast to succeed.
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

    /**
     * Each option tap writes its group's string code and marks only that view selected. real_auth
     * uses 0, 1 and 2 and order uses 1, 2 and 3, the same values the constructor reads back.
     */
    @OnClick({R.id.tv_real_name_all, R.id.tv_real_name_yes, R.id.tv_real_name_no, R.id.tv_distance_close, R.id.tv_active_priority, R.id.tv_latest_join, R.id.tv_confirm, R.id.iv_close_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                dismiss();
                break;
            case R.id.tv_real_name_all:
                filterParams.put("real_auth", "0");
                tvRealNameAll.setSelected(true);
                tvRealNameYes.setSelected(false);
                tvRealNameNo.setSelected(false);
                break;
            case R.id.tv_real_name_yes:
                filterParams.put("real_auth", "1");
                tvRealNameAll.setSelected(false);
                tvRealNameYes.setSelected(true);
                tvRealNameNo.setSelected(false);
                break;
            case R.id.tv_real_name_no:
                filterParams.put("real_auth", "2");
                tvRealNameAll.setSelected(false);
                tvRealNameYes.setSelected(false);
                tvRealNameNo.setSelected(true);
                break;
            case R.id.tv_distance_close:
                filterParams.put("order", "1");
                tvDistanceClose.setSelected(true);
                tvActivePriority.setSelected(false);
                tvLatestJoin.setSelected(false);
                break;
            case R.id.tv_active_priority:
                filterParams.put("order", "2");
                tvDistanceClose.setSelected(false);
                tvActivePriority.setSelected(true);
                tvLatestJoin.setSelected(false);
                break;
            case R.id.tv_latest_join:
                filterParams.put("order", "3");
                tvDistanceClose.setSelected(false);
                tvActivePriority.setSelected(false);
                tvLatestJoin.setSelected(true);
                break;
            case R.id.tv_confirm:
                // The listener is optional; without one, confirm only closes, and the edits still
                // stay in the map.
                if (listener != null)
                    listener.onConfirm(filterParams);
                dismiss();
                break;
        }
    }

    /**
     * Receives the edited filter map when the user confirms.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(Map<String, Object> params);
    }
}
