/*
 * Binds one IconBean to an icon cell from itrm_fujin: the image URL goes into the image view and
 * the name into the title. Each bind replaces the row click handler with one that reports the
 * current bean to the listener set by setOnIconClickListener.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.TbkBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickUtils;
import unnamed.ImageLoader;

public class TbkIconViewHolder extends BaseViewHolder<TbkBean.IconBean> {


    private OnIconItemClickListener clickListener;

    ImageView  iconImage;
    TextView titleView;

    public TbkIconViewHolder(ViewGroup parent) {
        super(parent, R.layout.itrm_fujin);
        iconImage  = (ImageView) getView(R.id.image);
        titleView = (TextView) getView(R.id.title);
    }

    public void setOnIconClickListener(OnIconItemClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void setData(final TbkBean.IconBean bean) {
        super.setData(bean);
        ImageLoader.load(getContext(), bean.getImg(),iconImage);
        setText(R.id.title, bean.getName());

        // The listener runs only when ClickUtils.isFastClick(500) returns true, and a null
        // listener makes the tap do nothing.
        itemView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick(500)) {
                return;
            }
            if (clickListener != null){
                clickListener.onIconClick(bean);
            }
        });

    }

    public interface OnIconItemClickListener{
        void onIconClick(TbkBean.IconBean iconBean);
    }

}
