/*
 * Shows a list of image URLs as banner pages, one page per URL. Each URL is loaded through
 * ImageLoader.loadWithWidth at width 800 into a centre-cropped image view. The stored context is
 * used both to inflate the page layout and to load images.
 */
package com.telvoro.talkmoney.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.talkmoney.R;

import java.util.List;

import unnamed.ImageLoader;

public class IBannerAdapter extends BannerAdapter<String, IBannerAdapter.BannerViewHolder> {

    private Context context;
    public IBannerAdapter(Context context, List<String> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_shop, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImageLoader.loadWithWidth(context, data, holder.imageView, 800);
        // The label is the index plus one over the count, so index 0 of 3 gives "1/3". The holder
        // hides this label, so the text is set but not visible.
        holder.positionView.setText((position+1)+"/"+size);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView positionView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            positionView = (TextView) view.findViewById(R.id.position);
            positionView.setVisibility(View.GONE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
