/*
 * Holds a fixed list of five message actions, each with an icon, a title and an integer code. Each
 * one is bound as an icon plus title in item_im_message_menu.
 */
package com.telvoro.sschat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bean.MenuBean;
import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class MessageMenuAdapter extends RecyclerArrayAdapter<MenuBean> {
    public MessageMenuAdapter(Context context) {
        super(context);
        List<MenuBean> menuList = new ArrayList<>();
        // The integer codes run 1, 2, 3, 4, 7, skipping 5 and 6. For example, 收藏 sits at position
        // 4 but carries 7, so readers should match on the code, not on the position.
        menuList.add(new MenuBean(R.drawable.casend, "转发", 1));
        menuList.add(new MenuBean(R.drawable.cacopy, "复制", 2));
        menuList.add(new MenuBean(R.drawable.caputout, "导出", 3));
        menuList.add(new MenuBean(R.drawable.cadel, "删除", 4));
        menuList.add(new MenuBean(R.drawable.casave, "收藏", 7));

        // The list is filled once in the constructor, so every instance starts with the same items
        // in this add order.
        addAll(menuList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(parent);
    }

    class MenuViewHolder extends BaseViewHolder<MenuBean> {
        ImageView iconView;
        public MenuViewHolder(ViewGroup root) {
            super(root, R.layout.item_im_message_menu);
            iconView = (ImageView) getView(R.id.res);
        }

        @Override
        public void setData(MenuBean data) {
            super.setData(data);
            // getResId is passed straight to setImageResource, so it must be a drawable resource
            // id.
            iconView.setImageResource(data.getResId());
            setText(R.id.text, data.getTitle());
        }
    }
}
