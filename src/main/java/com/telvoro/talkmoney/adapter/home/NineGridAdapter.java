/*
 * Binds the picture-picker grid. Items of type 0 show the add-picture placeholder with no delete
 * icon; all other items load the file at localPath and show a delete icon. Each cell's height is
 * recomputed on every bind from the screen width, spacing and span count. Delete taps are
 * registered for the adapter's item-child click listener.
 */
package com.telvoro.talkmoney.adapter.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.circle.CirclePicItem;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageLoader;

public class NineGridAdapter extends BaseQuickAdapter<CirclePicItem, BaseViewHolder> {

    GridLayoutManager layoutManager;
    int itemSpacing;

    public NineGridAdapter(int layoutResId, List<CirclePicItem> data, GridLayoutManager layoutManager, int itemSpacing) {
        super(layoutResId, data);
        this.layoutManager = layoutManager;
        this.itemSpacing = itemSpacing;
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePicItem item) {
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        // 根据间距设置每个条目的宽高一样
        params.height = (DensityUtil.getScreenWidth(this.mContext) - DensityUtil.dpToPx(this.mContext, itemSpacing)) / layoutManager.getSpanCount();

        ImageView ivPicItem = helper.getView(R.id.iv_pic_item);
        ImageView ivDeleteImg = helper.getView(R.id.iv_delete_img);
        if(item.itemType == 0){
            ivPicItem.setImageResource(R.drawable.add_pic);
            ivDeleteImg.setVisibility(android.view.View.GONE);
        }
        else {
            ImageLoader.load(this.mContext, item.localPath, ivPicItem);
            ivDeleteImg.setVisibility(android.view.View.VISIBLE);
        }
        helper.addOnClickListener(R.id.iv_delete_img);
    }
}
