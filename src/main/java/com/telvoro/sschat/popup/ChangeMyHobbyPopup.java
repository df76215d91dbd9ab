/*
 * Popup for choosing one hobby and one identity from two grids before confirming. The constructor
 * seeds each choice from the first bean already flagged as selected. Each grid click rewrites the
 * selected flags on that list so that only the tapped item stays selected, then refreshes the
 * grid's adapter. Confirm refuses to proceed until both choices exist, then passes them to the
 * listener and closes.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.view.MyGridView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.home.HobbyAdapter;
import com.telvoro.sschat.adapter.home.IdentityAdapter;
import com.telvoro.sschat.entity.home.BehaviorBean;
import com.telvoro.sschat.entity.home.HobbyBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class ChangeMyHobbyPopup extends BasePopupWindow {


    /**
     * Current hobby choice. It stays null until a preselected item is found or the user taps one.
     */
    private HobbyBean selectItem;
    private BehaviorBean selectedBehavior;
    private MyGridView hobbyGv;
    private MyGridView behaviorGv;
    private TextView tvConfirm;
    private ImageView ivClose;

    public ChangeMyHobbyPopup(Context context,List<HobbyBean> hobbyBeans,List<BehaviorBean> behaviorBeanList, OnHobbyConfirmListener listener) {
        super(context);
        setContentView(R.layout.popup_change_my_hobby);
        ivClose = findViewById(R.id.iv_close_dialog);
        hobbyGv = findViewById(R.id.gv_hobby);
        behaviorGv = findViewById(R.id.gv_behavior);
        tvConfirm = findViewById(R.id.tv_confirm);
        // Only the first preselected item counts. Any later flagged items keep their flags until
        // the next click on that grid.
        for(HobbyBean item:hobbyBeans){
            if(item.isSelected()){
                selectItem = item;
                break;
            }
        }
        for(BehaviorBean bean:behaviorBeanList) {
            if(bean.isSelected()) {
                selectedBehavior = bean;
                break;
            }
        }
        HobbyAdapter hobbyAdapter = new HobbyAdapter(context,hobbyBeans);
        hobbyGv.setAdapter(hobbyAdapter);
        hobbyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Mutates the caller's list in place, so the flags are visible to whoever supplied
                // hobbyBeans. For example, tapping position 2 in a list of four sets the flags to
                // false, false, true, false.
                selectItem = hobbyBeans.get(i);
                for (int x = 0;x<hobbyBeans.size();x++){
                    hobbyBeans.get(x).setSelected(x == i);
                }
                hobbyAdapter.notifyDataSetChanged();
            }
        });

        IdentityAdapter behaviorAdapter = new IdentityAdapter(context,behaviorBeanList);
        behaviorGv.setAdapter(behaviorAdapter);
        behaviorGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedBehavior = behaviorBeanList.get(i);
                for (int x = 0;x<behaviorBeanList.size();x++){
                    behaviorBeanList.get(x).setSelected(x == i);
                }
                behaviorAdapter.notifyDataSetChanged();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener((view)->{
            // Each missing choice shows its own toast and keeps the popup open.
            if(selectItem == null) {
                ToastUtils.show("请选择你感兴趣的");
                return;
            }
            if(selectedBehavior == null) {
                ToastUtils.show("请选择你的身份");
                return;
            }
            // The listener is called before dismiss, with beans taken from the lists passed to the
            // constructor.
            listener.onConfirm(selectItem,selectedBehavior);
            dismiss();
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }

    /**
     * Receives the chosen hobby and identity beans, which are elements of the constructor's lists
     * with their selected flags already updated.
     */
    public interface OnHobbyConfirmListener{
       public void onConfirm(HobbyBean hobbyBean,BehaviorBean behaviorBean);
    }
}
