/*
 * Binds one bought or sold record to the item_derived_record row. It loads the archive's head
 * image, then sets the title, create time and a red price label, whose wording depends on the type
 * passed in by the fragment. The pay and lock icons follow the archive's pay and public flags, and
 * the jzzz view shows only when export is 1.
 */
package com.telvoro.sschat.ui.group.archive;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.entity.group.ArchiveBuySellBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ImageLoader;

public class ArchiveBuySellHolder extends BaseViewHolder<ArchiveBuySellBean> {

    /**
     * Field initializers run after the super constructor has inflated the row, so getView can
     * already find the image here.
     */
    ImageView image = getView(R.id.image);
    private int type;//0我购买得 1我出售得

    public ArchiveBuySellHolder(ViewGroup parent, int type) {
        super(parent, R.layout.item_derived_record);
        this.type = type;
    }


    @Override
    public void setData(ArchiveBuySellBean data) {
        super.setData(data);
        ArchhiveListBean archive = data.getArchive();
        ImageLoader.load(getContext(), archive.getHead_image(), image);
        setVisible(R.id.dot,false);
        setText(R.id.chatAlert, archive.getTitle());
        setText(R.id.time, archive.getCreate_time());
        setTextColor(R.id.categoryName, ContextCompat.getColor(getContext(), R.color.red));
        // With type 0 the label is price followed by the bought suffix, so a price of 5 gives
        // "5豆购买"; any other type shows the amount after the sold prefix, so 5 gives "已售出5豆".
        if(type==0) {
            setText(R.id.categoryName, String.format("%s豆购买",data.getPrice()));
        }else{
            setText(R.id.categoryName, String.format("已售出%s豆",data.getAmount()));
        }
        // Pay is tested first, so an archive with pay 1 shows only the pay icon even when publicX
        // is also 1.
        if (archive.getPay() == 1) {//付费
            setVisible(R.id.pay, true);
            setVisible(R.id.lock, false);
        } else if (archive.getPublicX() == 1) {//私密
            setVisible(R.id.pay, false);
            setVisible(R.id.lock, true);
        } else {//公开
            setVisible(R.id.pay, false);
            setVisible(R.id.lock, false);
        }

        setVisible(R.id.jzzz, archive.getExport()==1);
    }
}
