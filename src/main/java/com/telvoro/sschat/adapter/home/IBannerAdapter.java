/*
 * Feeds a banner with image URL strings, inflating banner_shop for each page and loading each URL
 * at width 800 with center-crop scaling.
 */
package com.telvoro.sschat.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.sschat.R;

import java.util.List;

import unnamed.ImageLoader;

public class IBannerAdapter extends BannerAdapter<String, IBannerAdapter.BannerViewHolder> {

    /**
     * Used both to inflate page views and to load images.
     */
    private Context context;

    public IBannerAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_shop, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImageLoader.loadWithWidth(context, data, holder.imageView, 800);
        // Position is zero-based, so page 2 of 5 reads "2/5"; the view is hidden in the holder
        // constructor, so this text is set but not shown.
        holder.positionView.setText((position + 1) + "/" + size);
    }

    /**
     * 定义的ViewHolder
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView positionView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            positionView = view.findViewById(R.id.position);
            // The page counter is hidden when each holder is created, and onBindView never makes
            // it visible again.
            positionView.setVisibility(View.GONE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
