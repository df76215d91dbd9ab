/*
 * Feeds the fixed group menu to a RecyclerArrayAdapter; every row is a MenuViewHolder that shows
 * the entry's icon and title.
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

/**
 * Group menu with five fixed entries, added once at construction in display order.
 */
public class GroupMenuAdapter extends RecyclerArrayAdapter<MenuBean> {
    public GroupMenuAdapter(Context context) {
        super(context);

        // Each MenuBean takes an icon, a title and an integer code. The codes 1, 2, 4, 5 and 7
        // skip values, so a code cannot stand in for a list position.
        List<MenuBean> menus = new ArrayList<MenuBean>();
        menus.add(new MenuBean(R.drawable.qgg, "群公告", 1));
        menus.add(new MenuBean(R.drawable.qjh, "群精华", 2));
        menus.add(new MenuBean(R.drawable.qxc, "群相册", 4));
        menus.add(new MenuBean(R.drawable.qwj, "群文件", 5));
        menus.add(new MenuBean(R.drawable.qtp, "群投票", 7));

        addAll(menus);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(parent);
    }

    class MenuViewHolder extends BaseViewHolder<MenuBean> {

        ImageView iconView;

        public MenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_im_group_menu);

            iconView = (ImageView) getView(R.id.res);
        }

        @Override
        public void setData(MenuBean o) {
            super.setData(o);
            iconView.setImageResource(o.getResId());
            // The id of the title view is taken from butterknife's R class, while the icon id
            // comes from the app's.
            setText(butterknife.R.id.text, o.getTitle());
        }
    }
}
