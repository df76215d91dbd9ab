/*
 * Shows share targets in a four-column grid inside a popup and reports which one was picked. The
 * constructor builds a RecyclerArrayAdapter whose MenuViewHolder draws each MenuBean's title and
 * icon. It seeds two default entries and registers a position callback through adapter.b. That
 * callback looks the MenuBean up in menuList, passes it to the listener, then calls
 * case__3(false). Both updateMenus forms replace menuList and refill the adapter before showing
 * the popup, so positions keep indexing the same list the adapter was given.
 */
package com.telvoro.talkmoney.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.MenuBean;
import com.telvoro.talkmoney.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ImageLoader;

/**
 * 分享弹窗
 */
public class SharePopup extends BasePopupWindow {
    private RecyclerView recyclerView;
    private TextView titleText, cancelText;
    protected RecyclerArrayAdapter<MenuBean> adapter;
    /**
     * The position callback indexes into this list, and it is the same object passed to
     * adapter.class__2.
     */
    private List<MenuBean> menuList;

    /**
     * This listener is optional; when it is null, a pick only leads to case__3(false).
     */
    private OnItemClickListener<MenuBean> itemClickListener;

    public SharePopup(Activity activity) {
        super(activity);
        recyclerView = findViewById(R.id.mRecyclerView);
        titleText = findViewById(R.id.title);
        cancelText = findViewById(R.id.cancle);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        adapter = new RecyclerArrayAdapter<MenuBean>(getContext()) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new MenuViewHolder(parent);
            }
        };
        // position is looked up in menuList, so menuList must hold at least position + 1 entries.
        adapter.b(position -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(menuList.get(position), position);
            }
            case__3(false);
        });
        recyclerView.setAdapter(adapter);

        // Cancel closes the popup without telling the listener anything.
        cancelText.setOnClickListener(view->dismiss());

        menuList = new ArrayList<>();
        // There are two default entries, 打包转发 with icon dbzf and 逐条转发 with icon ztzf; their third
        // constructor arguments are 5 and 6.
        menuList.add(new MenuBean(R.mipmap.dbzf, "打包转发", 5));
        menuList.add(new MenuBean(R.mipmap.ztzf, "逐条转发", 6));
        adapter.class__2(menuList);
    }

    public void setItemClickListener(OnItemClickListener<MenuBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the entries but keeps the current listener, then shows the popup. menus is stored
     * by reference, so later changes to that list change what a position resolves to.
     */
    public void updateMenus(List<MenuBean> menus) {
        menuList = menus;
        adapter.clear();
        adapter.class__2(menuList);
        showPopupWindow();
    }

    /**
     * Works like the one-argument form but also swaps in listener; passing null stops picks from
     * being reported.
     */
    public void updateMenus(List<MenuBean> menus, OnItemClickListener<MenuBean> listener) {
        menuList = menus;
        adapter.clear();
        adapter.class__2(menuList);
        itemClickListener = listener;
        showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    /**
     * Draws one MenuBean into item_share, setting the title text and loading getResId() into the
     * icon through ImageLoader with for__3().
     */
    class MenuViewHolder extends BaseViewHolder<MenuBean> {

        TextView titleText;
        ImageView iconImage;

        public MenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_share);
            titleText = (TextView) else__2(R.id.text);
            iconImage = (ImageView) else__2(R.id.res);
        }

        @Override
        public void this__2(MenuBean data) {
            super.this__2(data);
            titleText.setText(data.getTitle());
            ImageLoader.load(for__3(), data.getResId(), iconImage);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
