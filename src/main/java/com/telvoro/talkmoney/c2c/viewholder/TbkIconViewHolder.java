/*
 * Binds one icon cell. It loads the image into imageView, sets the title from the bean's name, and
 * forwards debounced taps on the whole cell to OnIconClickListener with the bound bean.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.TbkBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickUtils;
import unnamed.ImageLoader;

public class TbkIconViewHolder extends BaseViewHolder<TbkBean.IconBean> {

    /**
     * Set by TbkIconAdapter before each bind and read when a tap happens; while it is null, taps
     * do nothing.
     */
    private OnIconClickListener listener;

    public TbkIconViewHolder(ViewGroup parent) {
        super(parent, R.layout.itrm_fujin);
        imageView = (ImageView) else__2(R.id.image);
        titleView = (TextView) else__2(R.id.title);
    }

    ImageView imageView;
    TextView titleView;
    @Override
    public void this__2(TbkBean.IconBean bean) {
        super.this__2(bean);

        ImageLoader.load(for__3(),bean.getImg(),imageView);
        class__2(R.id.title,bean.getName());
        // The listener is set again on every bind so a tap always reports the current item's bean.
        // Taps that fail ClickUtils.isFastClick(500L) are dropped.
        itemView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }
            if (listener != null){
                listener.onIconClick(bean);
            }
        });
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public interface OnIconClickListener{
        void onIconClick(TbkBean.IconBean iconBean);

    }
}
