/*
 * Supplies a single banner row to a vlayout DelegateAdapter, laid out by its own
 * LinearLayoutHelper. The row holds two ImageViews. All loading into them is left to the
 * BannerBinder passed in, which receives the same BannerBean on every bind.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.BannerBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class SubsidyImageAdapter extends DelegateAdapter.Adapter<SubsidyImageAdapter.BannerHolder> {
    private BaseActivity activity;
    /**
     * Set at construction and there is no setter, so showing a different banner needs a new
     * adapter.
     */
    private BannerBean banner;
    private BannerBinder bannerBinder;

    public SubsidyImageAdapter(BaseActivity activity, BannerBean banner, BannerBinder bannerBinder) {
        this.activity = activity;
        this.banner = banner;
        this.bannerBinder = bannerBinder;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int i) {
        // The holder's own setData() is not called. bannerBinder must fill both image views on
        // each bind, since a rebound row keeps whatever it showed before.
        bannerBinder.bindBanner(banner, holder.imageView, holder.secondImageView);
    }

    @Override
    public int getItemViewType(int i) {
        return 3;
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BannerHolder(viewGroup);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Creates a new LinearLayoutHelper on each call instead of taking one from the caller.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, whatever the banner holds.
        return 1;
    }

    class BannerHolder extends BaseViewHolder<BannerBean> {
        ImageView imageView, secondImageView;

        public BannerHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_subsidy_banner);
            imageView = (ImageView) getView(R.id.imageView);
            secondImageView = (ImageView) getView(R.id.imageView2);
        }

        @Override
        public void setData(BannerBean data) {
            super.setData(data);
        }
    }

    /**
     * Callback that puts banner content into the row's first and second image views.
     */
    public interface BannerBinder {
        void bindBanner(BannerBean bannerBean, ImageView imageView, ImageView secondImageView);
    }
}
