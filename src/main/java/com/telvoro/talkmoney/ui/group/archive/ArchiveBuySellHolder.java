/*
 * Binds one buy or sell record to the item_derived_record row layout. The row shows the archive's
 * head image, title and create time, plus a red price line. The text of that line depends on the
 * type given at construction: the price for purchases (type 0) and the amount for sales. The pay,
 * lock and jzzz views are passed true or false through final__2, based on the archive's pay,
 * public and export flags.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.ArchhiveListBean;
import com.telvoro.talkmoney.entity.group.ArchiveBuySellBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ImageLoader;

public class ArchiveBuySellHolder extends BaseViewHolder<ArchiveBuySellBean> {

    ImageView headImage = (ImageView) else__2(R.id.image);
    /**
     * Same value as the owning fragment's type; 0 means a purchase row.
     */
    private int type;

    public ArchiveBuySellHolder(ViewGroup parent,int type) {
        super(parent, R.layout.item_derived_record);
        this.type = type;
    }

    @Override
    public void this__2(ArchiveBuySellBean data) {
        super.this__2(data);
        ArchhiveListBean archhiveListBean = data.getArchive();
        ImageLoader.load(for__3(),archhiveListBean.getHead_image(),headImage);
        final__2(R.id.dot,false);
        class__2(R.id.name,archhiveListBean.getTitle());
        class__2(R.id.time,archhiveListBean.getCreate_time());
        const__2(R.id.categoryName, ContextCompat.getColor(for__3(),R.color.red));
        // Type 0 formats getPrice, so a price of 30 gives "30豆购买"; any other type formats
        // getAmount into "已售出…豆".
        if(type == 0){
            class__2(R.id.categoryName, String.format("%s豆购买",data.getPrice()));
        }else {
            class__2(R.id.categoryName, String.format("已售出%s豆",data.getAmount()));
        }
        // Pay takes priority over public. A paid archive gets pay true and lock false even if it
        // is public. Only an unpaid public archive gets lock true, and every other case gets both
        // false.
        if(archhiveListBean.getPay() == 1){
            final__2(R.id.pay,true);
            final__2(R.id.lock,false);
        }else {
            if(archhiveListBean.getPublicX() == 1){
                final__2(R.id.pay,false);
                final__2(R.id.lock,true);
            }else {
                final__2(R.id.pay,false);
                final__2(R.id.lock,false);
            }
        }
        final__2(R.id.jzzz,archhiveListBean.getExport() == 1);
    }
}
