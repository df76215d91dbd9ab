/*
 * Share menu laid out as a four-column grid of MenuBean entries, starting with two built-in
 * forward options. setItems and setItemsWithListener replace the entries, keep menuItems as the
 * list that clicks read from, and show the popup. A tap passes the item and its position to the
 * optional ItemClickListener and then closes the popup, while cancel only dismisses. The show and
 * dismiss animations use opposite slide directions and interpolators.
 */
package com.telvoro.sschat.popup;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.MenuBean;
import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.ImageLoader;
import unnamed.InterpolatorType;
import unnamed.SlideDirection;

public class SharePopup extends BasePopupWindow {

    private RecyclerView recyclerView;
    private TextView titleText, cancelText;

    /**
     * Each entry is drawn by ShareViewHolder. The field is protected, so subclasses can reach it.
     */
    protected RecyclerArrayAdapter<MenuBean> adapter;
    /**
     * Must keep the same order as the adapter contents, because clicks index into it by position.
     */
    private List<MenuBean> menuItems;

    /**
     * Optional. When it is null, a tap only closes the popup.
     */
    private ItemClickListener<MenuBean> clickListener;

    public SharePopup(Activity activity) {
        super(activity);
        setContentView(R.layout.popup_share);
        recyclerView = findViewById(R.id.mRecyclerView);
        titleText = findViewById(R.id.title);
        cancelText = findViewById(R.id.cancle);
        // With four columns, the two default entries fill half of one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new RecyclerArrayAdapter<MenuBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ShareViewHolder(parent);
            }
        };
        // The item is looked up in menuItems by position, so menuItems must be the list last
        // handed to the adapter. The listener runs before dismiss(false). With no listener, the
        // tap still runs dismiss(false).
        adapter.setOnItemClickListener(position -> {
            if(clickListener != null) {
                clickListener.onItemClick(menuItems.get(position), position);
            }
            dismiss(false);
        });

        recyclerView.setAdapter(adapter);
        cancelText.setOnClickListener(v -> dismiss());

        // Two default entries, each with a drawable, a label and the number 5 or 6 as the third
        // MenuBean argument.
        menuItems = new ArrayList<>();
        menuItems.add(new MenuBean(R.drawable.dbzf, "打包转发", 5));
        menuItems.add(new MenuBean(R.drawable.ztzf, "逐条转发", 6));
        adapter.addAll(menuItems);
    }

    /**
     * Only stores the listener and does not show the popup.
     */
    public void setItemClickListener(ItemClickListener<MenuBean> l) {
        this.clickListener = l;
    }

    /**
     * The adapter is cleared before adding, so no old entries remain. The new list also becomes
     * the lookup list for clicks, and showPopupWindow() runs after it is in place.
     */
    public void setItems(List<MenuBean> items) {
        this.menuItems = items;
        adapter.clear();
        adapter.addAll(menuItems);
        showPopupWindow();
    }

    /**
     * Same as setItems, but the click listener is also swapped before showPopupWindow().
     */
    public void setItemsWithListener(List<MenuBean> items, ItemClickListener<MenuBean> l) {
        this.menuItems = items;
        adapter.clear();
        adapter.addAll(menuItems);
        this.clickListener = l;
        showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        // The show slide uses BOTTOM with deceleration. The dismiss below uses TOP with
        // acceleration.
        config.setDirection(SlideDirection.BOTTOM);
        config.setInterpolator(InterpolatorType.DECELERATE);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setDirection(SlideDirection.TOP);
        config.setInterpolator(InterpolatorType.ACCELERATE);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

    /**
     * Binds each MenuBean to item_share: the label text, plus an icon loaded by resource id
     * through ImageLoader.
     */
    class ShareViewHolder extends BaseViewHolder<MenuBean> {

        TextView titleText;
        ImageView iconImage;

        public ShareViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_share);
            titleText = getView(R.id.text);
            iconImage = getView(R.id.res);
        }

        @Override
        public void setData(MenuBean data) {
            super.setData(data);
            titleText.setText(data.getTitle());
            ImageLoader.load(getContext(), data.getResId(), iconImage);
        }
    }

    /**
     * Receives the tapped item and its adapter position.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
