/*
 * Lets the user pick one hobby and one behavior from two grids and hands both back on confirm. The
 * constructor seeds the current choices from the first item in each list whose selected flag is
 * set. Each grid tap then moves that list's single selected flag to the tapped item and refreshes
 * its adapter. The lists passed in are changed in place, so callers see the new flags even when
 * the popup is closed without confirming.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.view.MyGridView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.home.BehaviorAdapter;
import com.telvoro.talkmoney.adapter.home.HobbyAdapter;
import com.telvoro.talkmoney.entity.home.BehaviorBean;
import com.telvoro.talkmoney.entity.home.HobbyBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChangeMyHobbyPopup extends BasePopupWindow {
    private ImageView closeView;
    private MyGridView hobbyView;
    private MyGridView behaviorView;
    private TextView confirmView;

    /**
     * Stays null until a flagged item is found or a grid item is tapped, so onSelected can receive
     * null.
     */
    private HobbyBean selectedHobby;
    private BehaviorBean selectedBehavior;

    public interface HobbySelectListener {
        void onSelected(HobbyBean hber, BehaviorBean bbean);
    }

    public ChangeMyHobbyPopup(Context context, final List<HobbyBean> hobbies,
                              final List<BehaviorBean> behaviors, final HobbySelectListener listener) {
        super(context);

        closeView = goto__2(R.id.iv_close_dialog);
        hobbyView = goto__2(R.id.gv_hobby);
        behaviorView = goto__2(R.id.gv_behavior);
        confirmView = goto__2(R.id.tv_confirm);

        // Only the first flagged item becomes the choice; if two items are flagged, both stay
        // flagged until the first tap clears the extra one.
        for (HobbyBean bber : hobbies) {
            if (bber.isSelected()) {
                selectedHobby = bber;
                break;
            }
        }
        for (BehaviorBean bbean : behaviors) {
            if (bbean.isSelected()) {
                selectedBehavior = bbean;
                break;
            }
        }

        final HobbyAdapter hobbyAdapter = new HobbyAdapter(context, hobbies);
        hobbyView.setAdapter(hobbyAdapter);
        hobbyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedHobby = hobbies.get(position);
                // Clears every other flag so at most one hobby stays marked; tapping position 2 of
                // 4 leaves only index 2 selected.
                for (int i = 0; i < hobbies.size(); i++) {
                    hobbies.get(i).setSelected(i == position);
                }
                hobbyAdapter.notifyDataSetChanged();
            }
        });
        final BehaviorAdapter behaviorAdapter = new BehaviorAdapter(context, behaviors);
        behaviorView.setAdapter(behaviorAdapter);
        behaviorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedBehavior = behaviors.get(position);
                for (int i = 0; i < behaviors.size(); i++) {
                    behaviors.get(i).setSelected(i == position);
                }
                behaviorAdapter.notifyDataSetChanged();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try__2();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so callers must pass one.
                listener.onSelected(selectedHobby, selectedBehavior);
                try__2();
            }
        });

    }

    @Override
    public View do__4() {
        return new__3(R.layout.popup_change_my_hobby);
    }

    @Override
    protected Animation extends__2() {
        return class__2(true);
    }

    @Override
    protected Animation static__2() {
        return class__2(false);
    }
}
