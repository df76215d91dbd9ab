/*
 * Shows one full-width banner image from an IconBean as a single row in a vlayout DelegateAdapter.
 * onBindViewHolder sizes the image view to the screen width, scales the height from the bean's
 * imgW and imgH, then loads the image URL. setIconBean swaps the bean and calls
 * notifyDataSetChanged. The view type switches between 3 and 5 depending on whether a bean is set.
 * Taps go to the OnIconImageClickListener set through setOnIconClickListener.
 */
package com.telvoro.sschat.c2c.viewholder;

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
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.TbkBean;

import unnamed.DensityUtil;
import unnamed.ImageLoader;

public class TbkHeanLineAdapter extends DelegateAdapter.Adapter<TbkHeanLineAdapter.MainViewHolder> {

    private LayoutHelper layoutHelper;
    private Activity activity;
    /**
     * This may be null. While it is null, binding leaves the image view untouched and
     * getItemViewType reports 5.
     */
    private TbkBean.IconBean iconBean;
    private OnIconImageClickListener clickListener;

    public TbkHeanLineAdapter(Activity activity, LayoutHelper layoutHelper, TbkBean.IconBean iconBean) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.iconBean = iconBean;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MainViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tbk_head2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder mainViewHolder, int i) {
        if (iconBean != null){

            // Copies the current layout params into RelativeLayout params and then zeroes the
            // margins, so the size set below replaces the old one.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainViewHolder.iconView.getLayoutParams());
            params.setMargins(0, 0, 0, 0);

            int screenWidth = DensityUtil.getScreenWidth(activity);

            // full screen width, height scaled to the image's aspect ratio
            params.width = screenWidth;
            // For example, a 1080 px screen with imgW 750 and imgH 300 gives 1080/750 = 1.44, and
            // 1.44 × 300 = 432 px high. The float cast keeps the ratio from being cut down by
            // integer division.
            params.height = (int) (((float) screenWidth /iconBean.getImgW()) * iconBean.getImgH());

            mainViewHolder.iconView.setLayoutParams(params);

            ImageLoader.load(activity,iconBean.getImg(),mainViewHolder.iconView);
        }

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setOnIconClickListener(OnIconImageClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type changes when setIconBean goes from null to a bean, so the recycler treats the
        // row as a different kind of view.
        return iconBean == null ? 5 : 3;
    }

    public void setIconBean(TbkBean.IconBean iconBean) {
        this.iconBean = iconBean;
        // A full refresh rebinds the single row with the new bean and its new view type.
        notifyDataSetChanged();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{

        private ImageView iconView;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            // Reads the adapter's iconBean when the tap happens, so after setIconBean the tap
            // reports the new bean. It passes null if no bean has been set.
            iconView.setOnClickListener(view -> {
                if (clickListener != null) clickListener.onIconClick(iconBean);
            });
        }
    }

    public interface OnIconImageClickListener{
        void onIconClick(TbkBean.IconBean bean);
    }

}
