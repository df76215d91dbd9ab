/*
 * Shows one banner image row in a vlayout section. The image is scaled to 360 dp wide, with a
 * height that keeps the aspect ratio given by iconBean. A tap hands the current iconBean to
 * OnIconClickListener, and setIconBean swaps the bean and rebinds the row.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.TbkBean;

import unnamed.DensityUtil;
import unnamed.ImageLoader;

public class TbkHeanLineAdapter extends DelegateAdapter.Adapter<TbkHeanLineAdapter.MainViewHolder> {

    private Activity activity;

    private LayoutHelper layoutHelper;

    private OnIconClickListener listener;

    /**
     * May be null; then the row binds nothing and reports view type 5 instead of 3.
     */
    private TbkBean.IconBean iconBean;

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public TbkHeanLineAdapter(Activity activity, LayoutHelper layoutHelper,TbkBean.IconBean iconBean) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.iconBean = iconBean;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tbk_head2,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (iconBean != null){
            // The new params assume the icon's parent is a RelativeLayout; margins are zeroed
            // before width and height are set.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.iconView.getLayoutParams());
            layoutParams.setMargins(0,0,0,0);
            layoutParams.width = DensityUtil.dpToPx(activity,360.0F);
            // Height is 360 * imgH / imgW in dp; for example, an image 720 wide and 240 high gives
            // 360 / 720 * 240 = 120 dp.
            layoutParams.height = DensityUtil.dpToPx(activity,360f/iconBean.getImgW()*iconBean.getImgH());
            holder.iconView.setLayoutParams(layoutParams);

            ImageLoader.load(activity,iconBean.getImg(),holder.iconView);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on whether a bean is present, so calling setIconBean to move between
        // null and non-null also changes the reported view type.
        return iconBean==null?5:3;
    }

    public void setIconBean(TbkBean.IconBean iconBean){
        this.iconBean = iconBean;
        notifyDataSetChanged();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{

        private ImageView iconView;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            // The lambda reads the adapter's iconBean at tap time, so after setIconBean it reports
            // the new bean, or null if none is set.
            iconView.setOnClickListener(v -> {
                if (listener != null){
                    listener.onIconClick(iconBean);
                }
            });
        }
    }

    public interface OnIconClickListener{
        void onIconClick(TbkBean.IconBean iconBean);
    }
}
