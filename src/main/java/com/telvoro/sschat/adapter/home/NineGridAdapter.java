/*
 * Binds the picture grid used to compose a post. Each cell's height is set from the screen width,
 * the spacing and the grid's span count. An item of type 0 is the add-picture tile with no delete
 * button, and any other type loads its localPath and shows a delete button. Delete taps go to the
 * adapter's child-click listener.
 */
package com.telvoro.sschat.adapter.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.circle.CirclePicItem;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageLoader;

/**
 * 发布动态adapter
 */
public class NineGridAdapter extends BaseQuickAdapter<CirclePicItem, BaseViewHolder> {
    /**
     * Read on every bind, so a change to the span count resizes cells the next time they are
     * bound.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * A dp value subtracted from the screen width before that width is divided among the spans.
     */
    int spacing;

    public NineGridAdapter(int layoutResId, List<CirclePicItem> data, GridLayoutManager gridLayoutManager, int spacing) {
        super(layoutResId, data);
        this.gridLayoutManager = gridLayoutManager;
        this.spacing = spacing;
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePicItem item) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // The width in dp, less the spacing, is shared by the spans and turned into pixels. With a
        // width of 360dp, a spacing of 30 and 3 spans, each cell is (360 - 30) / 3 = 110dp high.
        layoutParams.height = DensityUtil.dpToPx(mContext, (DensityUtil.pxToDp(mContext, DensityUtil.getScreenWidth(mContext)) - spacing) / gridLayoutManager.getSpanCount());
        ImageView ivPicItem = helper.getView(R.id.iv_pic_item);
        ImageView ivDelImg = helper.getView(R.id.iv_delete_img);
        // Type 0 marks the add tile, which shows a fixed drawable and hides the delete button.
        if (item.itemType == 0) {
            ivPicItem.setImageResource(R.drawable.add_pic);
            ivDelImg.setVisibility(View.GONE);
        } else {
            ImageLoader.load(mContext, item.localPath, ivPicItem);
            ivDelImg.setVisibility(View.VISIBLE);
        }
        // The listener is added for every cell, but the delete button is hidden on the add tile,
        // so only picture cells can fire it.
        helper.addOnClickListener(R.id.iv_delete_img);
    }
}
