/*
 * Shows one product from one of several shopping platforms, chosen by the product's platform type
 * (1, 3, or any other value). The screen is a list whose header holds a gallery, title, prices and
 * coupon, and whose rows are detail images. The product arrives as the "goods" extra, and the
 * user's authorization flags come from the local row with id 1. loadGoodsDetail fetches the coupon
 * URL that buying needs, and the buy and share buttons both go through handleAction. On the
 * default platform an unauthorized user first goes to an authorization page opened for result
 * 1000; onActivityResult then stores the new flag and replays the action.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.do_;

import com.WebViewActivity;
import com.adapter.IBannerAdapter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.base.BasePresenter;
import com.base.ListActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.view.X5WebView;
import com.view.dialog.RxDialogSureCancel;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.TbkBean;
import com.telvoro.talkmoney.c2c.bean.TbkGoodsBean;
import com.telvoro.talkmoney.c2c.popup.TbkAuthPopup;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AppConfig;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.CenterImageSpan;
import unnamed.DensityUtil;
import unnamed.GoodsJumper;
import unnamed.ImageLoader;
import unnamed.ImagePreviewHelper;
import unnamed.ApiException;
import unnamed.ResourceTransition;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * List screen whose items are image URL strings; the header is added separately in init, so
 * adapter position 0 is always the header.
 */
public class TbkCommodityDetailsActivity extends ListActivity<String> {
    @BindView(R.id.back)
    ImageView back;
    /**
     * Header views, assigned in the header's onBindView instead of by view binding, so they stay
     * null until the header is first bound.
     */
    ImageView tableImage;
    ImageView shopImage;
    /**
     * Full-screen image preview installed in init; the gallery opens it, and onBackPressed asks it
     * first.
     */
    private do_ imageWatcher;
    @BindView(R.id.desc)
    TextView desc;
    private UserInfoBean userInfo;
    TextView shopPrice;
    /**
     * Action (1 buy, 2 share) kept when an authorization page is opened, so onActivityResult knows
     * which flag to set and which action to replay.
     */
    private int pendingActionType;
    TextView couponIndate;
    RelativeLayout couponLayout;
    TextView tableText;
    @BindView(R.id.rebate_detail_btn)
    TextView rebate_detail_btn;
    TextView marketPrice;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.share_detail_btn)
    TextView share_detail_btn;
    Banner banner;
    TextView shopName;
    private RecyclerArrayAdapter.ItemView headerProvider;
    @BindView(R.id.tab_collect)
    LinearLayout tabCollect;
    @BindView(R.id.tab_go_tb)
    LinearLayout tabGoTb;
    @BindView(R.id.tab_share)
    LinearLayout tabShare;
    TextView shopPriceDesc;
    /**
     * Product passed in by the caller; loadGoodsDetail overwrites only its coupon URL once the
     * server replies.
     */
    private TbkGoodsBean goods;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.webView)
    X5WebView webView;
    TextView couponMoney;

    /**
     * Starts the trade SDK without waiting for it; a failure only shows a toast, and loadData
     * calls this again each time it runs.
     */
    private void initTradeSdk() {
        AlibcTradeSDK.asyncInit(RentApp.getInstance(), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int i, String s) {
                showToast("onFailure:" + s);
            }
        });
    }

    /**
     * Parses the SDK level from its string form before setting the window flag; any parse or
     * window error is swallowed and leaves acceleration unset.
     */
    private void enableHardwareAccel() {
        try {
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Asks the server for an authorization page for this member and action type; the reply body is
     * cast to a String and used as the page URL.
     */
    private void requestTbAuthorize(String memberId, int type) {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("marketing/v1/media/getTbAuthorize")
                .params("memberId", memberId)
                .params("type", type + "")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        dismissLoadingDialog();
                        // Set only on success, so a failed request leaves the earlier pending
                        // action in place.
                        pendingActionType = type;
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", (String) bean);
                        // Request code 1000 is the one onActivityResult matches to finish
                        // authorization.
                        mContext.startActivityForResult(intent, 1000);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Runs a buy (1) or share (2) action, with a separate path for each platform type; on
     * platforms 3 and 1 any action other than 1 opens the share screen.
     */
    private void handleAction(final int action) {
        if (goods.getPlatform_type() == 3) {
            if (action == 1) {
                // Buying on platform 3 needs the platform's app; without it a dialog offers to
                // open the app market page for that package.
                if (!DensityUtil.isAppInstalled(TbkCommodityDetailsActivity.this, "com.xunmeng.pinduoduo")) {
                    //未安装app
                    RxDialogSureCancel confirmDialog = new RxDialogSureCancel(TbkCommodityDetailsActivity.this);
                    confirmDialog.setContent("未安装拼多多,请到应用市场下载拼多多app。");
                    confirmDialog.setSureText("去下载");
                    confirmDialog.setSureListener(view -> {
                        confirmDialog.dismiss();
                        DensityUtil.openAppMarket(mContext, "com.xunmeng.pinduoduo", null);
                    });
                    confirmDialog.show();
                } else {
                    // The coupon URL is empty until loadGoodsDetail's request succeeds, so an
                    // early tap only gets a toast.
                    if (!TextUtils.isEmpty(goods.getCoupon_url())) {
                        // The coupon URL is appended as the query string of the app's deep link
                        // and opened with an ACTION_VIEW intent.
                        String uri = "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?" + goods.getCoupon_url();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                    } else {
                        ToastUtils.showToast(mContext, "数据获取未完成，请稍等！");
                    }
                }
            } else {
                Intent intent = new Intent(mContext, TbkShareActivity.class);
                intent.putExtra("goods", goods);
                startActivity(intent);
            }

        } else if (goods.getPlatform_type() == 1) {
            if (action == 1) {
                if (TextUtils.isEmpty(goods.getCoupon_url())) {
                    ToastUtils.showToast(mContext, "数据获取未完成，请稍等！");
                    return;
                }
                // The callback code drives the loading dialog: 1 shows it and every other code
                // hides it. 3 offers an app-market download, 4, 2 and -1100 show toasts, and 0
                // does nothing more.
                KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, goods.getCoupon_url(), new KeplerAttachParameter(), (i, s) -> {
                    if (i == 1) {
                        showLoadingDialog("");
                    } else {
                        dismissLoadingDialog();
                    }
                    if (i == 3) {
                        //未安装app
                        RxDialogSureCancel confirmDialog = new RxDialogSureCancel(TbkCommodityDetailsActivity.this);
                        confirmDialog.setContent("未安装京东,请到应用市场下载京东app。");
                        confirmDialog.setSureText("去下载");
                        confirmDialog.setSureListener(view -> {
                            confirmDialog.dismiss();
                            DensityUtil.openAppMarket(mContext, "com.jingdong.app.mall", null);
                        });
                        confirmDialog.show();
                    } else if (i == 4) {
                        showToast("不在白名单");
                    } else if (i == 2) {
                        showToast("协议错误");
                    } else if (i == 0) {
                    } else if (i == -1100) {
                        showToast("网络异常");
                    }
                });
            } else {
                Intent intent = new Intent(mContext, TbkShareActivity.class);
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        } else {
            // On the default platform, buying needs is_special equal to "1" and sharing needs
            // is_relation equal to "1"; any other action value stays unauthorized.
            boolean isAuthorize = false;
            if (action == 1) {
                isAuthorize = !TextUtils.isEmpty(userInfo.getIs_special()) && userInfo.getIs_special().equals("1");
            } else if (action == 2) {
                isAuthorize = !TextUtils.isEmpty(userInfo.getIs_relation()) && userInfo.getIs_relation().equals("1");
            }
            if (isAuthorize) {
                if (goods != null) {
                    if (action == 1) {
                        if (!TextUtils.isEmpty(goods.getCoupon_url())) {
                            // A coupon URL is preferred; without one the product is opened by its
                            // platform goods id.
                            GoodsJumper.openCouponUrl(mContext, goods.getCoupon_url());
                        } else {
                            GoodsJumper.openGoodsById(mContext, goods.getMedia_goods_id());
                        }
                    } else {
                        Intent intent = new Intent(mContext, TbkShareActivity.class);
                        intent.putExtra("goods", goods);
                        startActivity(intent);
                    }
                }
            } else {
                // The popup reports the type the user picked, and that type becomes the pending
                // action once the authorization request succeeds.
                TbkAuthPopup authPopup = new TbkAuthPopup(mContext, action);
                authPopup.setListener(type -> requestTbAuthorize(userInfo.getUid(), type));
                authPopup.show();
            }
        }
    }

    /**
     * Row holder that shows one detail image from the item_image_match layout, with the image view
     * looked up through else__2.
     */
    class ImageViewHolder extends BaseViewHolder<String> {
        ImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_match);
            imageView = (ImageView) else__2(R.id.imageView);
        }

        @Override
        public void setData(final String data) {
            if (!TextUtils.isEmpty(data)) {
                if (goods.getPlatform_type() == 1) {
                    ImageLoader.loadImageWithPlaceholder(mContext, data, imageView, R.drawable.ic_default_img, 400);
                } else {
                    if (data.startsWith("http://")) {
                        ImageLoader.loadImageWithPlaceholder(mContext, data, imageView, R.drawable.ic_default_img, 400);
                    } else {
                        try {
                            String url = data;
                            // protocol-relative addresses get a scheme
                            if (!url.contains("http:") && !url.contains("https:")) {
                                url = "http:" + data;
                            }
                            ImageLoader.loadImageWithPlaceholder(mContext, url, imageView, R.drawable.ic_default_img, 400);
                        } catch (StringIndexOutOfBoundsException e) {
                        }
                    }
                }
            }

        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * Every row in this list uses the same image holder, whatever the view type.
     */
    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tbk_commodity_details;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }


    /**
     * Order matters here: userInfo and goods must be read before the header and loadGoodsDetail
     * use them. The header is added before any rows, and the configured image is added before
     * loadGoodsDetail appends the product's detail images.
     */
    @Override
    protected void init() {
        // The user row with id 1 is the one loadData and onActivityResult later save back with "id
        // = 1".
        userInfo = LitePal.find(UserInfoBean.class, 1);
        back.setOnClickListener(view -> onBackPressed());
        goods = (TbkGoodsBean) getIntent().getSerializableExtra("goods");
        title.setText(goods.getGoods_name());
        rebate_detail_btn.setText(goods.getRebate_detail_btn());
        share_detail_btn.setText(goods.getShare_detail_btn());

        imageWatcher = ImagePreviewHelper.install(this);
        // Inflates the header layout and fills it from goods each time the header is bound, also
        // looking up its views again at that point.
        headerProvider = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tbk_com, null);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                banner = headerView.findViewById(com.telvoro.sschat.R.id.gt);
                tableImage = (ImageView) headerView.findViewById(R.id.table_img);
                shopImage = (ImageView) headerView.findViewById(R.id.shop_img);
                shopName = (TextView) headerView.findViewById(R.id.shop);
                shopPrice = (TextView) headerView.findViewById(R.id.shop_price);
                shopPriceDesc = (TextView) headerView.findViewById(R.id.shop_price_desc);
                tableText = (TextView) headerView.findViewById(R.id.table);
                marketPrice = (TextView) headerView.findViewById(R.id.market_price);

                tableText = (TextView) headerView.findViewById(R.id.table);
                couponLayout = (RelativeLayout) headerView.findViewById(R.id.coupon_ll);
                couponMoney = (TextView) headerView.findViewById(R.id.coupon_money);
                couponIndate = (TextView) headerView.findViewById(R.id.coupon_indate);

                // The gallery strings are parsed into URIs so that tapping slide n opens the
                // preview at the same index n.
                List<Uri> bannerlist = new ArrayList<Uri>();
                for (String s : goods.getGallery()) {
                    Uri uri = Uri.parse(s);
                    bannerlist.add(uri);
                }
                banner.setAdapter(new IBannerAdapter(goods.getGallery(), (data, imageView) ->
                        ImageLoader.loadImageSized(mContext, data, imageView, 400)));
                banner.setIndicator(new CircleIndicator(mContext));
                banner.setOnBannerListener((data, position) -> imageWatcher.case__3(bannerlist, position));
                // Slides advance every 5000 ms.
                banner.setLoopTime(5000).start();

                // Plain title shown at once; the image-loading callbacks below replace it with an
                // icon-prefixed version when the bitmap arrives.
                if (!TextUtils.isEmpty(goods.getGoods_name())) {
                    tableText.setText(goods.getGoods_name());
                }
                // Without a title image, the icons are chosen by platform type: 1 and 3 have their
                // own pair, 2 switches only when user_type is "1", and every other case keeps the
                // default pair set just above.
                if (TextUtils.isEmpty(goods.getName_img())) {
                    int tittleicon = R.mipmap.tittleicon_tb;
                    int shopicon = R.mipmap.shopicon_tb;
                    switch (goods.getPlatform_type()) {
                        case 1:
                            tittleicon = R.mipmap.tittleicon_jd;
                            shopicon = R.mipmap.shopicon_jd;
                            break;
                        case 2:
                            if (goods.getUser_type().equals("1")) {
                                tittleicon = R.mipmap.tittleicon_tm;
                                shopicon = R.mipmap.shopicon_tm;
                            }
                            break;
                        case 3:
                            tittleicon = R.mipmap.tittleicon_pdd;
                            shopicon = R.mipmap.shopicon_pdd;
                            break;
                    }
                    Glide.with(mContext).asBitmap().load(tittleicon).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, ResourceTransition<? super Bitmap> transition) {
                            SpannableString spannableString = new SpannableString("占位占位 " + goods.getGoods_name());
                            Drawable leftDrawable = new BitmapDrawable(getResources(), bitmap);
                            // The icon is drawn 28 dp wide and 20 dp high, whatever the bitmap's
                            // own size.
                            leftDrawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 28), DensityUtil.dpToPx(mContext, 20));
                            CenterImageSpan span = new CenterImageSpan(leftDrawable);
                            // The span covers characters 0 to 3, the four placeholder characters,
                            // so the icon replaces them and the following space separates it from
                            // the name.
                            spannableString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tableText.setText(spannableString);
                        }
                    });
                    ImageLoader.load(mContext, shopicon, shopImage);
                } else {
                    RequestBuilder<Bitmap> builder = Glide.with(mContext).asBitmap();
                    builder.load(goods.getName_img());
                    builder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, ResourceTransition<? super Bitmap> transition) {
                            SpannableString spannableString = new SpannableString("占位占位 " + goods.getGoods_name());
                            Drawable leftDrawable = new BitmapDrawable(getResources(), bitmap);
                            leftDrawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 28), DensityUtil.dpToPx(mContext, 20));
                            CenterImageSpan span = new CenterImageSpan(leftDrawable);
                            spannableString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            tableText.setText(spannableString);
                        }
                    });
                    ImageLoader.load(mContext, goods.getShop_img(), shopImage);
                }
                // The shop title is appended after four leading tab characters; an empty title
                // leaves just the tabs.
                shopName.setText("\t\t\t\t");
                if (!TextUtils.isEmpty(goods.getShop_title())) {
                    shopName.append(goods.getShop_title());
                }


                // Whether the coupon box shows is decided by coupon_money, but the amount shown is
                // coupon_discount.
                if (TextUtils.isEmpty(goods.getCoupon_money())) {
                    couponLayout.setVisibility(View.GONE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                    couponMoney.setText(getString(R.string.coupon_money, goods.getCoupon_discount()));
                    couponIndate.setText(getString(R.string.coupon_start_end, goods.getCoupon_start_time(), goods.getCoupon_end_time()));
                    // Tapping the coupon is the same as tapping buy.
                    couponLayout.setOnClickListener(v -> {
                        handleAction(1);
                    });
                }
                // The paint flag set below draws the market price struck through, beside the
                // current shop price.
                shopPrice.setText("¥" + goods.getShop_price());
                shopPriceDesc.setText(goods.getShop_price_desc() + ":");
                marketPrice.setText("¥" + goods.getMarket_price());
                marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            }
        };
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // When a row is recycled, its image request is cleared so Glide does not keep loading into
        // a reused view.
        adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public void onViewRecycled(@NonNull BaseViewHolder holder) {
                super.onViewRecycled(holder);
                if (holder instanceof ImageViewHolder) {
                    //取消glide持有
                    Glide.with(mContext).clear(((ImageViewHolder) holder).imageView);
                }
            }

            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new ImageViewHolder(parent);
            }
        };
        refreshView.setAdapter(adapter);
        adapter.addHeader(headerProvider);
        // An app-wide detail image, if one is configured, becomes the first row above the
        // product's own images.
        String text = AppConfig.get(mContext, "detail_img", "").toString();
        if (!TextUtils.isEmpty(text)) {
            List<String> listdata = new ArrayList<>();
            listdata.add(text);
            adapter.addAll(listdata);
        }
        loadGoodsDetail();
        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Fades the toolbar in over the first 150 dp of scrolling. With a 450 px threshold and
            // 225 px scrolled, scale is (int)(-225/450*255) = -127, so alpha is 128. At 0 px the
            // alpha is 0, fully transparent. Past the threshold, while the header is still first,
            // nothing is updated. Once the header is off screen, the toolbar is opaque white with
            // black title text.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) refreshView.getRecyclerView().getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                if (position == 0) {
                    View firstVisibleItem = linearLayoutManager.findViewByPosition(position);
                    int heightHide = DensityUtil.dpToPx(mContext, 150);
                    // The header's top edge goes negative as it scrolls up, so negating it gives
                    // the distance scrolled.
                    int scrollItemHeight = -firstVisibleItem.getTop();
                    if (scrollItemHeight <= heightHide) {
                        int scale = (int) ((scrollItemHeight - heightHide) / (float) heightHide * 255);
                        toolbar.setBackgroundColor(Color.argb(255 + scale, 255, 255, 255));
                        title.setTextColor(Color.argb(255 + scale, 0, 0, 0));
                    }

                } else {
                    toolbar.setBackgroundColor(Color.rgb(255, 255, 255));
                    title.setTextColor(Color.rgb(0, 0, 0));
                }
            }
        });
    }

    /**
     * Shows the detail content in a different place for each platform type, then fetches the
     * product from that platform's endpoint. Each success or error hides the loading dialog, and a
     * success copies only the coupon URL into goods.
     */
    protected void loadGoodsDetail() {
        showLoadingDialog("");
        if (goods.getPlatform_type() == 3) {
            if (goods.getDesc_url() != null && goods.getDesc_url().size() > 0) {
                // Platform 3 shows its first detail entry as text.
                desc.setText(goods.getDesc_url().get(0));
            }
            addDisposable(EasyHttp.get("marketing/v1/media/getGoodsPddInfo")
                    .params("goods_id", goods.getMedia_goods_id())
                    .execute(new HttpCallback<TbkGoodsBean>() {
                        @Override
                        public void onSuccess(TbkGoodsBean bean) {
                            dismissLoadingDialog();
                            goods.setCoupon_url(bean.getCoupon_url());
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtils.showError(mContext, e.getMessage());
                            dismissLoadingDialog();
                        }
                    }));
        } else if (goods.getPlatform_type() == 1) {
            if (goods.getDesc_url() != null && goods.getDesc_url().size() > 0) {
                enableHardwareAccel();
                webView.loadUrl(goods.getDesc_url().get(0));
                // Returning true consumes every touch, so the embedded page cannot be scrolled or
                // tapped and the list keeps control.
                webView.setOnTouchListener((v, event) -> true);
            }
            addDisposable(EasyHttp.get("marketing/v1/media/getGoodsJdInfo")
                    .params("goods_id", goods.getMedia_goods_id())
                    .execute(new HttpCallback<TbkGoodsBean>() {
                        @Override
                        public void onSuccess(TbkGoodsBean bean) {
                            dismissLoadingDialog();
                            goods.setCoupon_url(bean.getCoupon_url());
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtils.showError(mContext, e.getMessage());
                            dismissLoadingDialog();
                        }
                    }));
        } else {
            addDisposable(EasyHttp.get("marketing/v1/media/getGoodsTbInfo")
                    .params("goods_id", goods.getMedia_goods_id())
                    .execute(new HttpCallback<TbkGoodsBean>() {
                        @Override
                        public void onSuccess(TbkGoodsBean bean) {
                            dismissLoadingDialog();
                            goods.setCoupon_url(bean.getCoupon_url());
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtils.showError(mContext, e.getMessage());
                            dismissLoadingDialog();
                        }
                    }));
            if (goods.getDesc_url() != null && goods.getDesc_url().size() > 0) {
                // Default-platform detail entries become image rows after any configured image.
                adapter.addAll(goods.getDesc_url());
            }
        }

    }

    /**
     * Asks the server for the authorization flags only when neither flag is already "1" locally,
     * and saves the reply into the row with id 1. A failure only shows a toast.
     */
    @Override
    protected void loadData() {
        initTradeSdk();
        boolean needRequest = false;
        if (!TextUtils.isEmpty(userInfo.getIs_special()) && userInfo.getIs_special().equals("1")) {
            needRequest = true;
        }
        if (!TextUtils.isEmpty(userInfo.getIs_relation()) && userInfo.getIs_relation().equals("1")) {
            needRequest = true;
        }
        if (!needRequest) {
            addDisposable(EasyHttp.get("marketing/v1/media/checkAuthorize")
                    .execute(new HttpCallback<TbkBean>() {
                        @Override
                        public void onSuccess(TbkBean bean) {
                            userInfo.setIs_relation(bean.getIs_relation());
                            userInfo.setIs_special(bean.getIs_special());
                            userInfo.saveOrUpdate("id = 1");
                        }

                        @Override
                        public void onError(ApiException e) {
                            showToast(e.getMessage());
                        }
                    }));
        }

    }


    /**
     * After a successful authorization page, sets the flag that matches the pending action, saves
     * it, and replays that action, which now passes the check. The OK result set with the original
     * intent then goes back to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (pendingActionType == 1) {
                    userInfo.setIs_special("1");
                } else if (pendingActionType == 2) {
                    userInfo.setIs_relation("1");
                }
                userInfo.saveOrUpdate("id = 1");
                handleAction(pendingActionType);
                setResult(RESULT_OK, getIntent());
            }
        }
    }

    /**
     * Back first goes to the preview; the screen finishes only when imageWatcher exists and do__4
     * returns false, so while it returns true the back press does nothing more.
     */
    @Override
    public void onBackPressed() {
        if (imageWatcher != null && !imageWatcher.do__4()) {
            finish();
        }
    }

    /**
     * The web view is released and its field cleared before the base class tears the activity
     * down.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.release();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Both share buttons map to action 2 and both buy buttons map to action 1; any id without a
     * case does nothing here.
     */
    @OnClick({R.id.tab_share, R.id.tab_go_tb, R.id.buy, R.id.share, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_share:
            case R.id.share:
                handleAction(2);
                break;
            case R.id.tab_go_tb:
            case R.id.buy:
                handleAction(1);
                break;
        }
    }
}
