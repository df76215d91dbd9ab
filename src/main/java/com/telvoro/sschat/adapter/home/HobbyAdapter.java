/*
 * Adapts a list of hobbies into name labels whose rounded background and text color show one of
 * three states: not selectable, selected, or selectable but unselected. getView reuses recycled
 * views through a holder kept in the view's tag, then rebuilds the label's background drawable on
 * every bind. The list is kept by reference, so changes to it appear only after the owning view is
 * told the data changed.
 */
package com.telvoro.sschat.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.HobbyBean;

import java.util.List;

public class HobbyAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself, not a copy; getCount and getView read it live.
     */
    private List<HobbyBean> hobbies;

    public HobbyAdapter(Context context, List<HobbyBean> hobbies) {
        this.context = context;
        this.hobbies = hobbies;
    }

    @Override
    public int getCount() {
        return hobbies.size();
    }

    @Override
    public Object getItem(int position) {
        return hobbies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the label only for a new view; a recycled view already carries its
        // holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_identify_layout1,parent,false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.tv_identity_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HobbyBean bean = hobbies.get(position);
        holder.nameText.setText(bean.getName());
        Drawable drawable ;
        // Not being selectable is checked first, so an item that cannot be selected gets the pale
        // translucent fill (alpha 0x60) even if its selected flag is set.
        if (!bean.isCanSelected()) {
            drawable = new DrawableCreator.Builder().setSolidColor(0x60ffdb06)
                    .setCornersRadius(context.getResources().getDimension(R.dimen.dp_8))
                    .build();
            holder.nameText.setTextColor(0xff363636);
        } else if (bean.isSelected()) {
            drawable = new DrawableCreator.Builder().setSolidColor(0xffffdb06)
                    .setCornersRadius(context.getResources().getDimension(R.dimen.dp_8))
                    .build();
            holder.nameText.setTextColor(0xff363636);
        } else {
            drawable = new DrawableCreator.Builder().setSolidColor(0xfff8f8f8)
                    .setCornersRadius(context.getResources().getDimension(R.dimen.dp_8))
                    .build();
            holder.nameText.setTextColor(0xff707070);
        }
        // Set on every bind because a recycled view still shows the background of whatever item it
        // last displayed.
        holder.nameText.setBackground(drawable);
        return convertView;
    }

    private class ViewHolder {
        TextView nameText;
    }
}
