/*
 * Holds one ImageView as a list item and, on each setData call, passes the given url string to
 * ImageLoader to load into that view.
 */
package com.telvoro.talkmoney.ui.friend;

import android.widget.ImageView;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ImageLoader;

public class FriendHeadView$ImageHolder extends BaseViewHolder<String> {
    ImageView imageView;

    @Override
    public void setData(String url) {
        ImageLoader.load(getContext(), url, imageView);
    }

    protected FriendHeadView$ImageHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
