/*
 * Lists MenuBean entries as rows in a vertical RecyclerView inside a popup. Tapping a row closes
 * the popup and passes the row position to the listener registered through setItemClickListener.
 * Each row shows its title and shows an icon only when the bean carries a positive resource id.
 * Animations use the shared DEFAULT factory setup.
 */
package com.milelia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.MenuBean;
import com.yuan.basemodule.R;

import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class MemusPopup2 extends BasePopupWindow {

    RecyclerView recyclerView;
    RecyclerArrayAdapter<MenuBean> adapter;
    /**
     * Stays null until setItemClickListener is called. While it is null, taps are ignored and the
     * popup stays open.
     */
    OnMenuItemClickListener itemClickListener;

    public MemusPopup2(Context context, List<MenuBean> data) {
        super(context);
        // 内容布局
        setContentView(R.layout.popup_memus2);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceViewItemLine(1));
        // The anonymous adapter ignores viewType, so every row is built as a MenuViewHolder.
        adapter = new RecyclerArrayAdapter<MenuBean>(context, data) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MenuViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        // The popup is dismissed before the callback runs. The position is the tapped row's index
        // in the data list passed to the constructor.
        adapter.setOnItemClickListener(position -> {
            if (itemClickListener != null) {
                dismiss(false);
                itemClickListener.onItemClick(position);
            }
        });

    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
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

    public interface OnMenuItemClickListener {
        void onItemClick(int position);
    }

    class MenuViewHolder extends BaseViewHolder<MenuBean> {

        /**
         * Java runs field initializers after super(parent, layout) returns, so this lookup happens
         * once the holder's row view is available.
         */
        ImageView icon = (ImageView) getView(R.id.icon);

        public MenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.popup_item_memu2);
        }

        @Override
        public void setData(MenuBean bean) {
            super.setData(bean);

            // Both branches are needed because holders are reused. A row without an icon must
            // reset visibility, or it could keep the icon state of the bean it showed before. GONE
            // also removes the icon's space.
            if (bean.getResId() > 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(bean.getResId());
            } else {
                icon.setVisibility(View.GONE);
            }

            setText(R.id.text, bean.getTitle());
        }
    }
}
