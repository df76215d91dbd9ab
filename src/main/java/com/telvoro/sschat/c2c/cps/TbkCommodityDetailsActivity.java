/*
 * Shows one product passed in as a serialized "goods" extra, as a scrolling list whose header
 * holds a picture banner, a title with a platform icon, the shop, a coupon and prices, and whose
 * rows are detail images. init builds the header and adapter, then calls loadGoodsDetail, which
 * fetches the coupon link for the product's platform type and, depending on that type, shows
 * detail text, a web page or image rows. The claim, buy, coupon and share controls all go through
 * handlePlatformAction, which branches on platform type 1, type 3 or any other value. That last
 * branch reads authorization flags kept on the locally stored user row with id 1, which loadData
 * refreshes from the server and requestTbAuthorize sets after a web authorization, so the stored
 * flags decide whether a popup or the action itself appears.
 */
package com.telvoro.sschat.c2c.cps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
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

import byc.imagewatcher.ImageWatcher;

import com.WebViewActivity;
import com.adapter.IBannerAdapter;
import com.base.ListActivity;
import com.bumptech.glide.Glide;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.view.X5WebView;
import com.view.dialog.RxDialogSureCancel;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.TbkBean;
import com.telvoro.sschat.c2c.bean.TbkGoodsBean;
import com.telvoro.sschat.c2c.popup.TbkAuthPopup;
import com.telvoro.sschat.user.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.bumptech.glide.request.transition.Transition;
import unnamed.TbkHelper;
import unnamed.UserPrefs;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.CenterImageSpan;
import unnamed.HttpRequest;
import unnamed.ImageWatcherHelper;
import unnamed.ExecutableRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.DensityUtil;

import com.zhouyou.http.EasyHttp;

public class TbkCommodityDetailsActivity extends ListActivity<String> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tab_collect)
    LinearLayout tabCollect;
    @BindView(R.id.tab_go_tb)
    LinearLayout tabGoTb;
    @BindView(R.id.tab_share)
    LinearLayout tabShare;
    @BindView(2131296726)
    TextView desc;
    @BindView(R.id.rebate_detail_btn)
    TextView rebate_detail_btn;
    @BindView(R.id.share_detail_btn)
    TextView share_detail_btn;
    /**
     * Product read from the "goods" extra in init; loadGoodsDetail later overwrites only its
     * coupon URL from the server reply, and handlePlatformAction forwards this same object to the
     * share screen, so that screen sees the fetched coupon URL only if the request has already
     * finished.
     */
    private TbkGoodsBean goods;

    /**
     * Full-screen image viewer; banner taps open it at the tapped index, and onBackPressed lets it
     * consume the back key before the page closes.
     */
    private ImageWatcher imageWatcher;

    @BindView(R.id.webView)
    X5WebView webView;

    // 画廊视图
    private Banner banner;
    /**
     * Header views, assigned each time the header binder's onBindView runs; they stay null until
     * the adapter binds the header.
     */
    private ImageView tableImg;
    private ImageView shopImg;
    private TextView tableText;
    private TextView shopName;
    private TextView shopPrice;
    private TextView shopPriceDesc;
    private TextView marketPrice;

    // 优惠券视图
    RelativeLayout couponLayout;
    // 优惠券金额
    TextView couponMoney;
    // 优惠券日期
    TextView couponDate;

    /**
     * Header definition passed to adapter.addHeader; its onCreateView inflates the header layout
     * and its onBindView fills every header view from goods.
     */
    private RecyclerArrayAdapter.ItemView headerBinder;
    /**
     * Local user row with id 1; its is_special and is_relation strings count as granted only when
     * equal to "1", and every change is written back with saveOrUpdate on id 1.
     */
    private UserInfoBean userInfo;
    private int authType;// 当前发起的授权类型，1 对应 is_special，2 对应 is_relation

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_tbk_commodity_details;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void init() {
        // Row id 1 is the same row that loadData and requestTbAuthorize later save to, so all
        // authorization state lives in this one record.
        userInfo = LitePal.find(UserInfoBean.class, 1);
        back.setOnClickListener(view -> onBackPressed());
        // goods must be present in the intent, since the title, the header, every request and
        // every action read it without a null check.
        goods = (TbkGoodsBean) getIntent().getSerializableExtra("goods");
        title.setText(goods.getGoods_name());
        rebate_detail_btn.setText(goods.getRebate_detail_btn());
        share_detail_btn.setText(goods.getShare_detail_btn());
        // Created before the header is bound because the banner tap listener shows pictures
        // through it.
        imageWatcher = ImageWatcherHelper.with(this);
        headerBinder = new RecyclerArrayAdapter.ItemView() {
            @Override
            public void onBindView(View headerView) {
                banner = headerView.findViewById(R.id.banner);
                tableImg = headerView.findViewById(R.id.table_img);
                shopImg = headerView.findViewById(R.id.shop_img);
                shopName = headerView.findViewById(R.id.shop);
                shopPrice = headerView.findViewById(R.id.shop_price);
                shopPriceDesc = headerView.findViewById(R.id.shop_price_desc);
                tableText = headerView.findViewById(R.id.table);
                marketPrice = headerView.findViewById(R.id.market_price);
                tableText = headerView.findViewById(R.id.table);
                couponLayout = headerView.findViewById(R.id.coupon_ll);
                couponMoney = headerView.findViewById(R.id.coupon_money);
                couponDate = headerView.findViewById(R.id.coupon_indate);
                // 用于绑定ImageWatch点击事件
                List<Uri> gallerys_uri = new ArrayList();
                // Uris are built in gallery order so the banner position handed to the viewer
                // points at the same picture.
                for (String s : goods.getGallery()) {
                    gallerys_uri.add(Uri.parse(s));
                }
                // 赋值Banner
                banner.setAdapter(new IBannerAdapter(goods.getGallery(), (url, imageView) -> ImageLoader.loadWithWidth(mContext, url, imageView, 400)));
                banner.setIndicator(new CircleIndicator(mContext));
                banner.setOnBannerListener((data, position) -> imageWatcher.show(gallerys_uri, position));
                banner.setLoopTime(5000).start();
                // 赋值标题
                if (!TextUtils.isEmpty(goods.getGoods_name())) {
                    // The plain name is shown first so the title has text while the icon bitmap
                    // loads; whichever Glide callback below fires then replaces it with the icon
                    // version.
                    tableText.setText(goods.getGoods_name());
                }
                // 赋值标题图标及文字偏移处理
                if (!TextUtils.isEmpty(goods.getName_img())) {
                    Glide.with(mContext).asBitmap().load(goods.getName_img()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The span covers indices 0 to 4, exactly the four placeholder
                            // characters, so the icon is drawn in their place and the following
                            // space separates it from the name; with a 12-character name the text
                            // is 17 characters and only the first four become the image.
                            SpannableString spannableString = new SpannableString("占位占位 " + goods.getGoods_name());
                            Drawable drawable = new BitmapDrawable(getResources(), resource);
                            //画具体显示的图片大小
                            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_20));
                            spannableString.setSpan(new CenterImageSpan(drawable), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tableText.setText(spannableString);
                        }
                    });
                    // When a custom name image is given, the shop icon comes from shop_img instead
                    // of the platform switch below.
                    ImageLoader.load(mContext, goods.getShop_img(), shopImg);
                } else {
                    // These defaults remain for platform type 2 with a user_type other than "1"
                    // and for any platform type not listed; type 2 with user_type "1" takes the
                    // other icon pair instead.
                    int iconShop = R.drawable.shopicon_tb;
                    int iconTitle = R.drawable.tittleicon_tb;
                    switch (goods.getPlatform_type()) {
                        case 1:// 京东
                            iconTitle = R.drawable.tittleicon_jd;
                            iconShop = R.drawable.shopicon_jd;
                            break;
                        case 2:// 淘宝
                            if(goods.getUser_type().equals("1")){//天猫
                                iconTitle = R.drawable.tittleicon_tm;
                                iconShop = R.drawable.shopicon_tm;
                            }else{//淘宝
                                iconTitle = R.drawable.tittleicon_tb;
                                iconShop = R.drawable.shopicon_tb;
                            }
                            break;
                        case 3:// 拼多多
                            iconTitle = R.drawable.tittleicon_pdd;
                            iconShop = R.drawable.shopicon_pdd;
                            break;
                    }
                    // Same span construction as above, except the bitmap comes from the drawable
                    // resource chosen by the switch.
                    Glide.with(mContext).asBitmap().load(iconTitle).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            SpannableString spannableString = new SpannableString("占位占位 " + goods.getGoods_name());
                            Drawable drawable = new BitmapDrawable(getResources(), resource);
                            //画具体显示的图片大小
                            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_20));
                            spannableString.setSpan(new CenterImageSpan(drawable), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tableText.setText(spannableString);
                        }
                    });
                    ImageLoader.load(mContext, iconShop, shopImg);
                }
                // 赋值店铺
                shopName.setText("\t\t\t\t");
                // The shop title is appended after the four tab characters that setText put first,
                // so an empty title leaves only the tabs.
                if (!TextUtils.isEmpty(goods.getShop_title())) {
                    shopName.append(goods.getShop_title());
                }
                // 赋值优惠
                if (TextUtils.isEmpty(goods.getCoupon_money())) {
                    couponLayout.setVisibility(View.GONE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                    couponMoney.setText(getString(R.string.coupon_money, goods.getCoupon_discount()));
                    couponDate.setText(getString(R.string.coupon_start_end, goods.getCoupon_start_time(), goods.getCoupon_end_time()));
                    couponLayout.setOnClickListener(view -> {
                        handlePlatformAction(1);
                    });
                }
                // 赋值现价
                shopPrice.setText("¥" + goods.getShop_price());
                shopPriceDesc.setText(goods.getShop_price_desc() + ":");
                // 赋值原价
                marketPrice.setText("¥" + goods.getMarket_price());
                // The strike flag is ORed into the existing paint flags so any flags already set
                // on the text paint stay on.
                marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            }

            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated without a parent, so the root's layout params are not resolved against
                // a container; the adapter attaches the view as its header.
                return LayoutInflater.from(mContext).inflate(R.layout.layout_tbk_com, null);
            }
        };
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds detail image strings, each shown by a GalleryViewHolder; recycling
        // clears the Glide request on the row's ImageView so a reused row neither keeps loading
        // nor shows an old picture.
        adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GalleryViewHolder(parent);
            }

            @Override
            public void onViewRecycled(@NonNull BaseViewHolder holder) {
                super.onViewRecycled(holder);
                if (holder instanceof GalleryViewHolder) {
                    Glide.with(mContext).clear(((GalleryViewHolder) holder).image);
                }
            }
        };
        refreshView.setAdapter(adapter);
        // The header is added before any rows, so it sits at position 0, which the scroll listener
        // below relies on.
        adapter.addHeader(headerBinder);
        // A non-empty detail_img preference becomes the first detail row, ahead of any rows
        // loadGoodsDetail adds.
        String detail_image = UserPrefs.getPreference(mContext, "detail_img", "").toString();
        if(!TextUtils.isEmpty(detail_image)) {
            List<String> details = new ArrayList<>();
            details.add(detail_image);
            adapter.addAll(details);
        }

        // Called only after the adapter exists, because one branch of loadGoodsDetail appends rows
        // to it.
        loadGoodsDetail();

        // 给ToolBar绑定滚动渐变事件
        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the header is the first visible item, its scrolled-off distance sets
                // toolbar and title alpha linearly from 0 at the top to 255 at the dp_150 height;
                // with a height of 300 px and 150 px scrolled, (int)(255 * -0.5) truncates to
                // -127, plus 255 gives 128. Past that height the colors are left as they are until
                // the header leaves the top, where both become fully opaque.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) refreshView.getRecyclerView().getLayoutManager();
                int pos = linearLayoutManager.findFirstVisibleItemPosition();
                if (pos == 0) {
                    //获取当前位置的View
                    View firstVisiableChildView = linearLayoutManager.findViewByPosition(pos);
                    int height = (int) getResources().getDimension(R.dimen.dp_150);
                    int scrollHeight = -firstVisiableChildView.getTop();
                    if (scrollHeight <= height) {
                        int alphaColor = (int) (255 * (((float) (scrollHeight - height) / height))) + 255;
                        toolbar.setBackgroundColor(Color.argb(alphaColor, 255, 255, 255));
                        title.setTextColor(Color.argb(alphaColor, 0, 0, 0));
                    }
                } else {
                    toolbar.setBackgroundColor(Color.rgb(255, 255, 255));
                    title.setTextColor(Color.rgb(0, 0, 0));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        prepareData();

        // The server check runs only when neither flag is already "1"; once either is set,
        // loadData makes no request. On success both flags take the server's values and are saved
        // to row id 1, while errors only show a toast.
        boolean isSetAuth = false;
        if (!TextUtils.isEmpty(userInfo.getIs_special()) && userInfo.getIs_special().equals("1")) {
            isSetAuth = true;
        }
        if (!TextUtils.isEmpty(userInfo.getIs_relation()) && userInfo.getIs_relation().equals("1")) {
            isSetAuth = true;
        }

        if (!isSetAuth) {
            addDisposable(EasyHttp.get("marketing/v1/media/checkAuthorize").execute(new HttpCallback<TbkBean>() {
                @Override
                public void onSuccess(TbkBean data) {
                    userInfo.setIs_relation(data.getIs_relation());
                    userInfo.setIs_special(data.getIs_special());
                    userInfo.saveOrUpdate("id = 1");
                }

                @Override
                public void onError(ApiException e) {
                    showToast(e.getMessage());
                }
            }));
        }
    }

    @Override
    public void onBackPressed() {
        // 图片预览未处理返回键时才关闭页面
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is released and the field nulled before super.onDestroy runs, so this
        // activity keeps no reference to it afterward.
        if (webView != null) {
            webView.release();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(parent);
    }

    /**
     * One detail-image row; it reads the platform type from goods, so goods must be set before any
     * row binds.
     */
    class GalleryViewHolder extends BaseViewHolder<String> {
        ImageView image;

        public GalleryViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_match);
            image = (ImageView) getView(R.id.imageView);
        }

        @Override
        public void setData(String item) {

            if (!TextUtils.isEmpty(item)) {
                if(goods.getPlatform_type() == 1) {
                    ImageLoader.load(mContext, item, image, R.drawable.ic_default_img, 400);
                }else if (item.startsWith("http://") || item.startsWith("https://")){
                    ImageLoader.load(mContext, item, image, R.drawable.ic_default_img, 400);
                } else {
                    // 淘宝详情图http前缀处理
                    try {
                        String url = "";
                        if (!item.contains("http:")) {
                            url = "http:" + item;
                        } else {
                            url = item;
                        }
                        ImageLoader.load(mContext, url, image, R.drawable.ic_default_img, 400);
                    } catch (StringIndexOutOfBoundsException e) {
                    }
                }
            }
        }
    }

    protected void loadGoodsDetail() {
        // One loading dialog covers the request in every branch, and each callback dismisses it on
        // success or error. Only coupon_url is copied from the reply, and handlePlatformAction
        // treats an empty coupon URL as data not loaded yet for types 1 and 3.
        showLoadingDialog("");
        if (goods.getPlatform_type() == 3) {
            // Type 3 shows only the first description entry, and only as text.
            if(goods.getDesc_url() != null && goods.getDesc_url().size() > 0) {
                desc.setText((CharSequence) goods.getDesc_url().get(0));
            }
            HttpRequest request = EasyHttp.get("marketing/v1/media/getGoodsPddInfo");
            request.addParam("goods_id", goods.getMedia_goods_id());
            addDisposable(((ExecutableRequest) request).execute(new HttpCallback<TbkGoodsBean>() {
                @Override
                public void onSuccess(TbkGoodsBean data) {
                    dismissLoadingDialog();
                    goods.setCoupon_url(data.getCoupon_url());
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showToast(mContext, e.getMessage());
                    dismissLoadingDialog();
                }
            }));
        } else if (goods.getPlatform_type() == 1) {
            if(goods.getDesc_url() != null && goods.getDesc_url().size() > 0) {
                // Type 1 treats the first description entry as a page URL and turns on window
                // hardware acceleration before loading it; the touch listener returns true, so
                // touches are consumed by the listener and never reach the page.
                enableHardwareAcceleration();
                webView.loadUrl((String) goods.getDesc_url().get(0));
                webView.setOnTouchListener((view, motionEvent) -> true);
            }
            HttpRequest request = EasyHttp.get("marketing/v1/media/getGoodsJdInfo");
            request.addParam("goods_id", goods.getMedia_goods_id());
            addDisposable(((ExecutableRequest) request).execute(new HttpCallback<TbkGoodsBean>() {

                @Override
                public void onSuccess(TbkGoodsBean data) {
                    dismissLoadingDialog();
                    goods.setCoupon_url(data.getCoupon_url());
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showToast(mContext, e.getMessage());
                    dismissLoadingDialog();
                }
            }));
        } else {
            // Any other type uses the third endpoint and appends every description entry as an
            // image row after any detail_img row.
            HttpRequest request = EasyHttp.get("marketing/v1/media/getGoodsTbInfo");
            request.addParam("goods_id", goods.getMedia_goods_id());
            addDisposable(((ExecutableRequest) request).execute(new HttpCallback<TbkGoodsBean>() {

                @Override
                public void onSuccess(TbkGoodsBean data) {
                    dismissLoadingDialog();
                    goods.setCoupon_url(data.getCoupon_url());
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showToast(mContext, e.getMessage());
                    dismissLoadingDialog();
                }
            }));
            if(goods.getDesc_url()!= null && goods.getDesc_url().size()>0) {
                adapter.addAll(goods.getDesc_url());
            }
        }
    }

    private void prepareData() {

    }

    @OnClick({R.id.tab_collect, R.id.tab_go_tb, R.id.tab_share, R.id.share, R.id.buy})
    public void onViewClicked(View view) {
        // The share button and share tab run action type 2, the buy button and claim tab run type
        // 1, and the collect tab falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tab_share:
            case R.id.share:
                handlePlatformAction(2);
                break;
            case R.id.buy:
            case R.id.tab_go_tb:// 去领券
                // 根据平台调用对应的API进行领券
                handlePlatformAction(1);
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 means claim or buy and type 2 means share. For platform 3 a claim first checks that
     * the app package is installed, offering a market download when it is not, and otherwise opens
     * a deep link with coupon_url appended as its query, or shows a not-ready toast while that URL
     * is empty. Sharing on platforms 1 and 3 opens the share screen with no authorization check.
     */
    private void handlePlatformAction(int type) {
        if (goods.getPlatform_type() == 3) {
            if (type == 1) {
                if (!DensityUtil.isAppInstalled(this, "com.xunmeng.pinduoduo")) {
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                    rxDialogSureCancel.setContent("未安装拼多多,请到应用市场下载拼多多app。");
                    rxDialogSureCancel.setSureText("去下载");
                    rxDialogSureCancel.setSureListener(view -> {
                        rxDialogSureCancel.dismiss();
                        DensityUtil.openAppMarket(mContext, "com.xunmeng.pinduoduo", null);
                    });
                    rxDialogSureCancel.show();
                } else {
                    if (!TextUtils.isEmpty(goods.getCoupon_url())) {
                        String platform_url = "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?" + goods.getCoupon_url();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(platform_url)));
                    } else {
                        ToastUtils.show(mContext, "数据获取未完成，请稍等！");
                    }
                }
            } else {
                Intent intent = new Intent(mContext, TbkShareActivity.class);
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        } else if (goods.getPlatform_type() == 1) {
            // A platform type 1 claim needs the fetched coupon URL, then opens it through the
            // Kepler web view service. Its callback shows the loading dialog for status 1 and
            // dismisses it for every other status, then shows a download dialog for 3, a toast for
            // 4, 2 and -1100, and nothing for 0 or any other code.
            if (type == 1) {
                if (TextUtils.isEmpty(goods.getCoupon_url())) {
                    ToastUtils.show(mContext, "数据获取未完成，请稍等！");
                    return;
                }
                KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, goods.getCoupon_url(), new KeplerAttachParameter(), (i, s) -> {
                    if (i == 1) {
                        showLoadingDialog("");
                    } else {
                        dismissLoadingDialog();
                    }
                    if (i == 3) {
                        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                        rxDialogSureCancel.setContent("未安装京东,请到应用市场下载京东app。");
                        rxDialogSureCancel.setSureText("去下载");
                        rxDialogSureCancel.setSureListener(view -> {
                            rxDialogSureCancel.dismiss();
                            DensityUtil.openAppMarket(mContext, "com.jingdong.app.mall", null);
                        });
                        rxDialogSureCancel.show();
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
            // 判断是否已经授权
            boolean isSetAuth = false;
            // A claim needs is_special and a share needs is_relation to be "1"; any type other
            // than 1 or 2 never counts as authorized and always gets the popup.
            if (type == 1) {
                if (!TextUtils.isEmpty(userInfo.getIs_special()) && userInfo.getIs_special().equals("1")) {
                    isSetAuth = true;
                }
            } else if (type == 2) {
                if (!TextUtils.isEmpty(userInfo.getIs_relation()) && userInfo.getIs_relation().equals("1")) {
                    isSetAuth = true;
                }
            }

            if (!isSetAuth) {
                TbkAuthPopup popup = new TbkAuthPopup(mContext, type);
                // requestTbAuthorize receives the type the popup reports, not necessarily the type
                // of this call.
                popup.setOnAuthListener(authType -> requestTbAuthorize(userInfo.getUid(), authType));
                popup.show();
            } else {
                // Once authorized, a claim opens the coupon URL when it has been fetched and
                // otherwise opens the item by its media id, so this branch also works before
                // loadGoodsDetail finishes.
                if (goods != null) {
                    if (type == 1) {// 领券
                        if (!TextUtils.isEmpty(goods.getCoupon_url())) {// 淘宝有优惠券链接，则唤起优惠券
                            TbkHelper.openCoupon(mContext, goods.getCoupon_url());
                        } else {
                            TbkHelper.openItem(mContext, goods.getMedia_goods_id());
                        }
                    } else {// 分享
                        Intent intent = new Intent(mContext, TbkShareActivity.class);
                        intent.putExtra("goods", goods);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * The server reply is used as the URL of an authorization web page, and storing type in
     * authType lets the result callback know which flag to set. On RESULT_OK that flag becomes
     * "1", row id 1 is saved, handlePlatformAction reruns the original action so it now passes the
     * authorization check, and this screen's own result is set to RESULT_OK with its starting
     * intent. Any other result leaves the flags unchanged.
     */
    private void requestTbAuthorize(String memberId, int type) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("marketing/v1/media/getTbAuthorize");
        request.addParam("memberId", memberId);
        request.addParam("type", type + "");
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                authType = type;
                startActivityForResult(WebViewActivity.createUrlIntent(mContext, (String) data, ""), (resultCode, data1) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        if (authType == 1) {
                            userInfo.setIs_special("1");
                        } else if (authType == 2) {
                            userInfo.setIs_relation("1");
                        }
                        userInfo.saveOrUpdate("id = 1");

                        handlePlatformAction(authType);
                        setResult(RESULT_OK, getIntent());
                    }
                });
            }
        }));
    }

    /**
     * Turns on window-level hardware acceleration; it is called only from the type 1 branch of
     * loadGoodsDetail, just before the description page loads.
     */
    private void enableHardwareAcceleration() {
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                // The flag is set as both value and mask, so no other window flag changes.
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }
}
