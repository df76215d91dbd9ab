/*
 * Filter popup for friend lists that edits a caller-owned parameter map in place: sort order under
 * "order", real-name status under "real_auth" and selected hobby ids under "hobby_id_arr". The
 * constructor reads the current order and real_auth to highlight one button in each group. Each
 * tap updates both the map and the selected state of that group's three buttons. Confirm passes
 * the same map to the listener and then calls try__2; close only calls try__2, and changes already
 * made to the map stay.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.view.MyGridView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.home.HobbyAdapter;
import com.telvoro.talkmoney.entity.home.HobbyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 筛选好友
 */

public class FilterFriendPopup extends BasePopupWindow {
    @BindView(R.id.tv_distance_close)
    TextView tvDistanceClose;// 离我最近
    @BindView(R.id.tv_active_priority)
    TextView tvActivePriority;// 活跃优先
    @BindView(R.id.tv_latest_join)
    TextView tvLatestJoin;// 最近加入
    @BindView(R.id.tv_real_name_all)
    TextView tvRealNameAll;//身份验证全部用户
    @BindView(R.id.tv_real_name_yes)
    TextView tvRealNameYes;//已通过实名认证用户
    @BindView(R.id.tv_real_name_no)
    TextView tvRealNameNo;//未通过实名认证用户
    @BindView(R.id.gv_hobby)
    MyGridView gvHobby;
    /**
     * Shared with the caller, not copied; every tap writes to it directly.
     */
    private Map<String, Object> params;
    private FilterListener listener;
    private HobbyAdapter adapter;

    public FilterFriendPopup(Context context, Map<String, Object> params, List<HobbyBean> hobbies, FilterListener listener) {
        super(context);
        this.params = params;
        this.listener = listener;
        // order and real_auth must be present as numeric strings; a null or non-numeric value
        // makes parseInt throw. Any order other than 1 or 2 highlights latest joined.
        int order = Integer.parseInt((String) params.get("order"));
        if (order == 1) {
            tvDistanceClose.setSelected(true);
        } else if (order == 2) {
            tvActivePriority.setSelected(true);
        } else {
            tvLatestJoin.setSelected(true);
        }
        int realAuth = Integer.parseInt((String) params.get("real_auth"));
        // Any real_auth other than 0 or 1 highlights the not-verified option.
        if (realAuth == 0) {
            tvRealNameAll.setSelected(true);
        } else if (realAuth == 1) {
            tvRealNameYes.setSelected(true);
        } else {
            tvRealNameNo.setSelected(true);
        }
        adapter = new HobbyAdapter(context, hobbies);
        gvHobby.setAdapter(adapter);
        gvHobby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HobbyBean hobbyBean = hobbies.get(position);
                // A missing list is replaced by a new one and stored back below, so after the
                // first tap the key always exists.
                List hobbyIds = (List) params.get("hobby_id_arr");
                if (hobbyIds == null) {
                    hobbyIds = new ArrayList<>();
                }
                // An item whose isCanSelected is false keeps its state, and its id is neither
                // added nor removed.
                if (hobbyBean.isCanSelected()) {
                    hobbyBean.setSelected(!hobbyBean.isSelected());
                    if (hobbyBean.isSelected()) {
                        hobbyIds.add(hobbyBean.getId());
                    } else {
                        hobbyIds.remove(hobbyBean.getId());
                    }
                }
                params.put("hobby_id_arr", hobbyIds);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View do__4() {
        View view = new__3(R.layout.popup_filter_friend);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation extends__2() {
        return class__2(true);
    }

    @Override
    protected Animation static__2() {
        return class__2(false);
    }

    @OnClick({R.id.iv_close_dialog, R.id.tv_distance_close, R.id.tv_active_priority, R.id.tv_latest_join, R.id.tv_real_name_all, R.id.tv_real_name_yes, R.id.tv_real_name_no, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                try__2();
                break;
            case R.id.tv_confirm:
                // The listener is optional; without one, confirm only calls try__2.
                if (listener != null) {
                    listener.onFilter(params);
                }
                try__2();
                break;
            case R.id.tv_distance_close:
                // Codes are stored as strings because the constructor casts them back to String
                // before parsing; 1 is nearest, 2 most active, 3 latest joined.
                params.put("order", "1");
                tvDistanceClose.setSelected(true);
                tvActivePriority.setSelected(false);
                tvLatestJoin.setSelected(false);
                break;
            case R.id.tv_active_priority:
                params.put("order", "2");
                tvDistanceClose.setSelected(false);
                tvActivePriority.setSelected(true);
                tvLatestJoin.setSelected(false);
                break;
            case R.id.tv_latest_join:
                params.put("order", "3");
                tvDistanceClose.setSelected(false);
                tvActivePriority.setSelected(false);
                tvLatestJoin.setSelected(true);
                break;
            case R.id.tv_real_name_all:
                // real_auth 0, 1 and 2 select all users, verified users only and unverified users
                // only.
                params.put("real_auth", "0");
                tvRealNameAll.setSelected(true);
                tvRealNameYes.setSelected(false);
                tvRealNameNo.setSelected(false);
                break;
            case R.id.tv_real_name_yes:
                params.put("real_auth", "1");
                tvRealNameAll.setSelected(false);
                tvRealNameYes.setSelected(true);
                tvRealNameNo.setSelected(false);
                break;
            case R.id.tv_real_name_no:
                params.put("real_auth", "2");
                tvRealNameAll.setSelected(false);
                tvRealNameYes.setSelected(false);
                tvRealNameNo.setSelected(true);
                break;
        }
    }

    /**
     * Receives the same map the popup edited, on confirm only.
     */
    public interface FilterListener {
        /**
         * 过滤
         * @param params 过滤参数
         */
        void onFilter(Map<String, Object> params);
    }
}
