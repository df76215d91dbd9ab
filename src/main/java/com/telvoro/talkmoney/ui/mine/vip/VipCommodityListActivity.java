/*
 * Shows a screen of VIP goods: a vertical list of images, a title and a two-column grid of goods,
 * all filled from one POST to app/goods/lists. initData sets up both recycler views with their
 * view holders, hooks a tap handler on the goods grid and then calls loadGoods. The success
 * callback of loadGoods replaces the contents of both adapters and sets the title. Tapping a good
 * opens VipCommodityActivity with that item as the goodsData extra; when that screen returns
 * RESULT_OK, this one passes RESULT_OK to its own caller and closes. The back button closes
 * without setting a result.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ImageUrlUtils;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.VipGLBean;
import com.telvoro.talkmoney.c2c.bean.VipGoodsBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.RoundedCornerTransform;

public class VipCommodityListActivity extends BaseActivity {
    /**
     * Filled by VipCommodityListActivity_ViewBinding, which throws if any of these ids is missing
     * from the layout.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imageRecyclerView)
    RecyclerView imageRecyclerView;
    @BindView(R.id.title)
    TextView title;

    /**
     * Created in initData; the loadGoods callback dereferences both, so loadGoods must not run
     * before initData has assigned them.
     */
    private RecyclerArrayAdapter<VipGoodsBean> goodsAdapter;
    private RecyclerArrayAdapter<String> imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_commodity_list);

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the request is made directly from this activity.
        return null;
    }

    @Override
    protected void initData() {
        // Images stack vertically, one per row.
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        imageRecyclerView.setAdapter(imageAdapter = new RecyclerArrayAdapter<String>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new ImageViewHolder(parent);
            }
        });

        // The grid shows two goods per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(goodsAdapter = new RecyclerArrayAdapter<VipGoodsBean>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new GoodsViewHolder(parent);
            }
        });

        // The handler gets the tapped position, reads that item from goodsAdapter and starts the
        // detail screen with request code 298, so its result comes back to onActivityResult.
        goodsAdapter.b(position -> {
            Intent intent = new Intent(mContext,VipCommodityActivity.class);
            intent.putExtra("goodsData",goodsAdapter.getItem(position));
            startActivityForResult(intent,298);
        });

        loadGoods();
    }

    public void loadGoods(){
        // The path doubles as the cache key, tying the stored reply to this endpoint.
        HttpRequest request = EasyHttp.post("app/goods/lists");
        request.cacheKey("app/goods/lists");
        // With this mode the callback can fire for the cached reply and again for the network
        // reply, which is why onSuccess clears before refilling.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((PostRequest) request).execute(new HttpCallback<VipGLBean>() {
                    @Override
                    public void onSuccess(VipGLBean glBean) {
                        // Clearing first means each delivery replaces, rather than adds to, what
                        // an earlier one showed.
                        imageAdapter.clear();
                        imageAdapter.class__2(glBean.getImg_list());
                        title.setText(glBean.getTitle());
                        goodsAdapter.clear();
                        goodsAdapter.class__2(glBean.getLists());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors only show the exception message; whatever is already displayed,
                        // such as cached items, stays.
                        showToast(e.getMessage());
                    }
                }));
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Leaves without setting a result, so the caller sees the default canceled result.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any launched screen that returns RESULT_OK closes this
        // list; 298 is the only request this class starts.
        if(resultCode==RESULT_OK){
            // Returns its own launching intent as the result data; the detail screen's data is not
            // passed on.
            setResult(RESULT_OK,getIntent());
            finish();
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    class GoodsViewHolder extends BaseViewHolder<VipGoodsBean> {

        ImageView goodsThumb = else__2(R.id.goods_thumb); // 商品图片

        /**
         * Built once per holder in the constructor and reused for every item bound to it.
         */
        RequestOptions requestOptions;

        public GoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_commodity_list);

            // The radius is 8 dp converted to pixels for the current screen; setCorners picks
            // which of the four corners get it.
            RoundedCornerTransform transform = new RoundedCornerTransform(mContext, DensityUtil.dpToPx(mContext, 8f));
            transform.setCorners(true, true, false, false);
            // A transparent drawable shows while loading, and ic_default_img replaces a failed
            // load.
            requestOptions = new RequestOptions()
                    .placeholder(R.drawable.transparent_bg)
                    .error(R.drawable.ic_default_img)
                    .transform(transform);
        }

        @Override
        public void this__2(VipGoodsBean data) {
            super.this__2(data);
            // The stored thumb value is turned into a full URL before loading; loading into the
            // same goodsThumb replaces any earlier request for that view when the holder is
            // reused.
            Glide.with(mContext).asBitmap()
                    .load(ImageUrlUtils.getFullUrl(data.getGoods_thumb()))
                    .apply(requestOptions)
                    .into(goodsThumb);

            class__2(R.id.goods_price, data.getGoods_price());//商品金额
            class__2(R.id.goods_name, data.getGoods_name());//套餐标题
            // The sales count and the packageX value fill the sales and exemption fields.
            class__2(R.id.sales, data.getSales());
            class__2(R.id.exemption, data.getPackageX());
        }
    }

    class ImageViewHolder extends BaseViewHolder<String> {

        ImageView imageView = else__2(R.id.imageView);

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_match);
        }

        @Override
        public void this__2(String data) {
            super.this__2(data);
            // Each item is an image URL string handed straight to ImageLoader.
            ImageLoader.load(mContext,data,imageView);
        }
    }
}
