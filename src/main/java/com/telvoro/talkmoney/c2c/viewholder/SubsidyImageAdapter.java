/*
 * Shows one banner cell built from item_subsidy_banner with two ImageViews. Filling them is left
 * entirely to the BannerBinder given at construction, which is called on every bind with the
 * stored BannerBean. The adapter always reports one item and lays it out with a new
 * LinearLayoutHelper.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.base.BaseActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.BannerBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class SubsidyImageAdapter extends DelegateAdapter.Adapter<SubsidyImageAdapter.BannerHolder> {


    private BaseActivity activity;
    private BannerBean banner;
    private BannerBinder bannerBinder;


    /**
     * Implementations receive the stored banner and both views, and must do all loading and click
     * setup themselves.
     */
    public interface BannerBinder {
        void bindBanner(BannerBean bannerBean, ImageView imageView, ImageView secondView);
    }


    public SubsidyImageAdapter(BaseActivity activity, BannerBean banner, BannerBinder bannerBinder) {
        this.activity = activity;
        this.banner = banner;
        this.bannerBinder = bannerBinder;
    }


    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        // The holder's this__2 is not called here, so binding happens only through bannerBinder.
        // The banner is passed exactly as stored, even if null.
        bannerBinder.bindBanner(banner, holder.imageView, holder.secondImageView);
    }


    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(parent);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new LinearLayoutHelper on each call instead of keeping one.
        return new LinearLayoutHelper();
    }


    @Override
    public int getItemCount() {
        // There is one cell even when banner is null.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    class BannerHolder extends BaseViewHolder<BannerBean> {


        ImageView imageView;
        ImageView secondImageView;

        public BannerHolder(ViewGroup parent) {
            super(parent, R.layout.item_subsidy_banner);
            imageView = (ImageView) else__2(R.id.imageView);
            secondImageView = (ImageView) else__2(R.id.imageView2);
        }


        /**
         * Does nothing beyond super, because the adapter binds through BannerBinder instead.
         */
        @Override
        public void this__2(BannerBean bannerBean) {
            super.this__2(bannerBean);

        }

    }
}
