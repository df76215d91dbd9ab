/*
 * Shows a VIP goods catalogue: a vertical list of images, a title and a two-column grid of goods,
 * all filled from one POST to app/goods/lists. initData builds both adapters, hooks the grid's
 * item click to open VipCommodityActivity with the chosen goods, and then loads the data. When
 * that detail screen returns OK, this screen also returns OK and closes. The back click runs
 * through SingleClickAspect, which receives a join point and an invoker that calls onBackClicked.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.app.Activity;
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

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.bumptech.glide.request.RequestOptions;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.VipGLBean;
import com.telvoro.sschat.c2c.bean.VipGoodsBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.lang.annotation.Annotation;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.CornerTransform;
import unnamed.JsonRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

public class VipCommodityListActivity extends BaseActivity {

    /**
     * Describes onViewClicked for the aspect; built once in the static initializer, before any
     * click.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Cached SingleClick annotation of onViewClicked, looked up by reflection only on the first
     * click.
     */
    private static Annotation singleClickAnnotation;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imageRecyclerView)
    RecyclerView imageRecyclerView;
    @BindView(R.id.title)
    TextView title;

    /**
     * Created in initData; loadGoods uses both, so it must not run before initData.
     */
    private RecyclerArrayAdapter<VipGoodsBean> goodsAdapter;
    private RecyclerArrayAdapter<String> imageAdapter;

    static {
        initJoinPoints();
    }

    // Body of the back click, invoked through SingleClickAspect.
    static final void onBackClicked(VipCommodityListActivity activity, View view, JoinPoint joinPoint) {
        activity.finish();
    }

    private static void initJoinPoints() {
        // The static part records the method's signature so the aspect can identify which method
        // it wraps.
        Factory factory = new Factory("VipCommodityListActivity.java", VipCommodityListActivity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.mine.vip.VipCommodityListActivity",
                        "android.view.View", "view", "", "void"), 86);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_commodity_list);
    }

    public void loadGoods() {
        HttpRequest httpRequest = EasyHttp.post("app/goods/lists");
        httpRequest.cacheKey("app/goods/lists");
        JsonRequest bodyRequest = (JsonRequest) httpRequest;
        // The cache key is the URL, and CACHEANDREMOTEDISTINCT delivers the cached reply first and
        // then the network one only if it differs, so onSuccess can run twice.
        bodyRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(bodyRequest.execute(new HttpCallback<VipGLBean>() {
                    @Override
                    public void onSuccess(VipGLBean o) {
                        // Each reply clears both adapters before adding, so a second delivery
                        // replaces the rows rather than appending to them.
                        imageAdapter.clear();
                        imageAdapter.addAll(o.getImg_list());
                        title.setText(o.getTitle());
                        goodsAdapter.clear();
                        goodsAdapter.addAll(o.getLists());
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                    }
                }));
    }

    @Override
    protected void initData() {
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        imageRecyclerView.setAdapter(imageAdapter = new RecyclerArrayAdapter<String>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VipCommodityListActivity.ImageViewHolder(parent);
            }
        });


        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(goodsAdapter = new RecyclerArrayAdapter<VipGoodsBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsViewHolder(parent);
            }
        });
        goodsAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(mContext, VipCommodityActivity.class);
            // Passes the tapped goods bean as the goodsData extra; onActivityResult does not check
            // the request code 298.
            intent.putExtra("goodsData", goodsAdapter.getItem(position));
            startActivityForResult(intent, 298);
        });
        // Loading comes last because the success callback writes into both adapters created above.
        loadGoods();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, closes this screen with OK, so an OK from the
        // detail screen passes one level further up.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }
    }

    @SingleClick
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Routes the click through SingleClickAspect so repeated taps are filtered.
        try {
            // Builds a join point for this call from the static part, with this as both this and
            // target and the view as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The invoker holds the activity, view and join point, and calls onBackClicked with
            // them when the aspect proceeds; linkClosureAndJoinPoint returns the join point the
            // aspect proceeds on.
            ProceedingJoinPoint proceedingJoinPoint = new VipCommodityListClickInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = VipCommodityListActivity.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            // The aspect decides whether the click proceeds; if it does not, finish is never
            // called.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // This lets checked exceptions from getDeclaredMethod or the aspect escape a method
            // that declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class ImageViewHolder extends BaseViewHolder<String> {
        ImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_match);
            imageView = getView(R.id.imageView);
        }

        @Override
        public void setData(String url) {
            super.setData(url);
            ImageLoader.load(mContext, url, imageView);
        }
    }


    class GoodsViewHolder extends BaseViewHolder<VipGoodsBean> {
        ImageView thumbView;
        final RequestOptions requestOptions;

        public GoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_commodity_list);
            thumbView = getView(R.id.goods_thumb);
            CornerTransform transform = new CornerTransform(mContext, (int) getResources().getDimension(R.dimen.dp_8));
            // Rounds only the two top corners, with the radius taken from dp_8, and sets
            // placeholder and error images.
            transform.setCorners(true, true, false, false);
            requestOptions = new RequestOptions()
                    .placeholder(R.drawable.transparent_bg)
                    .error(R.drawable.ic_default_img)
                    .transform(transform);
        }

        @Override
        public void setData(VipGoodsBean vipGoodsBean) {
            super.setData(vipGoodsBean);
        }
    }
}
