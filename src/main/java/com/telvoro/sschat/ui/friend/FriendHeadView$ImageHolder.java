/*
 * List item holder whose whole item view is an ImageView; each bound String is passed with that
 * view to ImageLoader for display.
 */
package com.telvoro.sschat.ui.friend;

import android.widget.ImageView;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ImageLoader;

public class FriendHeadView$ImageHolder extends BaseViewHolder<String> {

    ImageView imageView;

    @Override
    public void setData(String data) {
        ImageLoader.load(getContext(),data,imageView);
    }

    protected FriendHeadView$ImageHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
