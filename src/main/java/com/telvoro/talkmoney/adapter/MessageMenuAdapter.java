/*
 * Fills a recycler list with a fixed message action menu. The constructor builds five MenuBean
 * entries, each with an icon, a title and an integer code, and passes them to class__2. if__3
 * creates a MenuViewHolder for each row, and that holder's this__2 copies the icon resource and
 * title of its MenuBean into the row layout.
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

public class MessageMenuAdapter extends RecyclerArrayAdapter<MenuBean> {

    /**
     * The menu codes run 1, 2, 3, 4 and then 7, so code that matches on these numbers must use the
     * values as written, not list positions.
     */
    public MessageMenuAdapter(Context context) {
        super(context);
        List<MenuBean> temp=new ArrayList<>();
        temp.add(new MenuBean(R.mipmap.casend,"转发",1));
        temp.add(new MenuBean(R.mipmap.cacopy,"复制",2));
        temp.add(new MenuBean(R.mipmap.caputout,"导出",3));
        temp.add(new MenuBean(R.mipmap.cadel,"删除",4));
        temp.add(new MenuBean(R.mipmap.casave,"收藏",7));
        class__2(temp);
    }

    @Override
    public BaseViewHolder if__3(ViewGroup parent, int viewType) {
        return new MenuViewHolder(parent);
    }

    class MenuViewHolder extends BaseViewHolder<MenuBean> {
        /**
         * Looked up once in the constructor so that each bind only sets the image.
         */
        ImageView icon;
        public MenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_im_message_menu);
            icon=(ImageView)else__2(R.id.res);
        }
        @Override
        public void this__2(MenuBean data) {
            super.this__2(data);
            icon.setImageResource((data.getResId()));
            class__2(R.id.text,data.getTitle());
        }
    }

}
