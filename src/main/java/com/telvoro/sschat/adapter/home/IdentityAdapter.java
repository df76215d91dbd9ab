/*
 * Adapts a list of behaviors into name labels that are either selected or not. Selected items get
 * a solid yellow rounded fill with dark text, and the rest get a light gray fill with gray text.
 * Recycled views are reused through a holder stored as the view's tag, and the list is read live
 * by reference.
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
import com.telvoro.sschat.entity.home.BehaviorBean;

import java.util.List;

public class IdentityAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself; getCount and getView reflect any later change to it.
     */
    private List<BehaviorBean> behaviors;

    public IdentityAdapter(Context context, List<BehaviorBean> behaviors) {
        this.context = context;
        this.behaviors = behaviors;
    }

    @Override
    public int getCount() {
        return behaviors.size();
    }

    @Override
    public Object getItem(int position) {
        return behaviors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when nothing is recycled; otherwise the tag supplies the
        // holder made earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_identify_layout1,parent,false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.tv_identity_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BehaviorBean bean = behaviors.get(position);
        holder.nameText.setText(bean.getName());
        Drawable drawable ;
        // Unlike the hobby labels, there is no unselectable state, so only the selected flag picks
        // the colors.
        if (bean.isSelected()) {
            drawable = new DrawableCreator.Builder().setSolidColor(0xffffdb06)
                    .setCornersRadius(context.getResources().getDimension(R.dimen.dp_8)).build();
            holder.nameText.setTextColor(0xff363636);
        } else {
            drawable = new DrawableCreator.Builder().setSolidColor(0xfff8f8f8)
                    .setCornersRadius(context.getResources().getDimension(R.dimen.dp_8)).build();
            holder.nameText.setTextColor(0xff707070);
        }
        // Applied on every bind so a reused view does not keep the colors of its previous item.
        holder.nameText.setBackground(drawable);
        return convertView;
    }

    private class ViewHolder {
        TextView nameText;
    }
}
