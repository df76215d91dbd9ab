/*
 * Shows a fixed menu of four group entries, each a MenuBean with an icon, a title and an int
 * value, built once in the constructor. Every view type gets a MenuViewHolder, which draws the
 * icon and title of its bean.
 */
package com.telvoro.talkmoney.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bean.MenuBean;
import com.telvoro.talkmoney.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class GroupMenuAdapter extends RecyclerArrayAdapter<MenuBean> {
    public GroupMenuAdapter(Context context) {
        super(context);
        // List order is display order; the int values passed are 1, 2, 4 and 5, in that order.
        List<MenuBean> menus = new ArrayList<>();
        menus.add(new MenuBean(R.mipmap.qgg,"群公告",1));
        menus.add(new MenuBean(R.mipmap.qjh,"群精华",2));
        menus.add(new MenuBean(R.mipmap.qxc,"群相册",4));
        menus.add(new MenuBean(R.mipmap.qwj,"群文件",5));
        class__2(menus);
    }

    @Override
    public BaseViewHolder if__3(ViewGroup parent, int viewType) {
        return new MenuViewHolder(parent);
    }

    class MenuViewHolder extends BaseViewHolder<MenuBean> {
        ImageView iconView;
        public MenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_im_group_menu);
            iconView = (ImageView) else__2(R.id.res);
        }

        @Override
        public void setData(MenuBean data) {
            super.setData(data);
            iconView.setImageResource(data.getResId());
            class__2(R.id.text, data.getTitle());
        }
    }
}
