/*
 * Banner adapter whose slides are full-size, center-cropped ImageViews created in code, with
 * loading each item's image left to a caller-supplied BindListener.
 */
package com.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class IBannerAdapter<T> extends BannerAdapter<T, ImageHolder>{

    private BindListener<T> listener;

    public IBannerAdapter(List<T> mData, BindListener<T> listener) {
        super(mData);
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, T data, int position, int size) {
        // With no listener set, slides stay empty.
        if(null != listener){
            listener.bind(data,holder.imageView);
        }
    }



   /**
    * Receives the item and the holder's ImageView for each bound slide.
    */
   public interface BindListener<T>{
        void bind(T data, ImageView imageView);
    }
}
