/*
 * Shows post likers as a grid of small avatar cells, each resized to a dp_25 square when bound.
 * With showMore set, index 49 shows a fixed "more" icon instead of that liker's avatar. With fewer
 * than 50 items that index is never reached. Views are recycled through a holder in the tag, and
 * the list passed in is used by reference.
 */
package com.telvoro.sschat.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.DynamicLikeListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

public class VisitorListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty-list initializer is always replaced by the constructor argument, so a null
     * argument makes getCount throw.
     */
    private List<DynamicLikeListBean.DynamicLikeBean> items = new ArrayList<>();
    private boolean showMore;

    public VisitorListAdapter(Context context, List<DynamicLikeListBean.DynamicLikeBean> items, boolean showMore) {
        this.context = context;
        this.items = items;
        this.showMore = showMore;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visitor_list_layout,parent,false);
            holder = new ViewHolder();
            holder.rootView = convertView.findViewById(R.id.rl_root_view);
            holder.headImage = convertView.findViewById(R.id.iv_visitor_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Changes the layout params created at inflation with the parent, then sets them back so
        // the new size is applied.
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        // Both sides use the same dimension, so every cell is square no matter what size the
        // layout file gives it.
        params.height = (int)context.getResources().getDimension(R.dimen.dp_25);
        params.width = (int)context.getResources().getDimension(R.dimen.dp_25);
        holder.rootView.setLayoutParams(params);
        if (showMore) {
            // the 50th cell shows a "more" icon instead of an avatar
            if (position == 49) {
                holder.headImage.setImageResource(R.drawable.ic_more_like);
            } else {
                ImageLoader.load(context,items.get(position).getHead_pic(),holder.headImage);
            }
        } else {
            // Without showMore, every position loads its own avatar, including index 49.
            ImageLoader.load(context,items.get(position).getHead_pic(),holder.headImage);
        }
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rootView;
        ImageView headImage;
    }
}
