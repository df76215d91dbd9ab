/*
 * Wraps an item view that must itself be an ImageView and exposes it for binding; any other view
 * makes the constructor's cast throw ClassCastException.
 */
package com.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder{

    public ImageView imageView;
    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView;
    }
}
