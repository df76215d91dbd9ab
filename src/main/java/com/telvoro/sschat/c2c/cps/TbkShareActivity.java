/*
 * Shows a shareable promotion card for one goods item passed in the launching Intent, and lets the
 * user share it or save it. initData reads the goods, picks a share type from its platform and
 * calls loadShareData. loadShareData fetches share details from the server, fills the card's views
 * and keeps the response in shareBean. The click handler uses shareBean to copy a code or text to
 * the clipboard, to send a snapshot of the card through WeChat, or to save that snapshot to a
 * file; until the response arrives every share action returns early.
 */
package com.telvoro.sschat.c2c.cps;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.view.dialog.RxDialogSure;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.TbkGoodsBean;
import com.telvoro.sschat.c2c.bean.TbkShareBean;
import com.telvoro.sschat.c2c.popup.TbkShareKlPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.wxapi.WeChatHelper;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.CenterImageSpan;
import unnamed.ClipboardUtil;
import unnamed.ExecutableRequest;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.NumberParser;
import unnamed.ShareHelper;
import unnamed.ToastUtils;
import unnamed.ViewImageUtil;

public class TbkShareActivity extends BaseActivity {

    @BindView(R.id.rebate_top_msg)
    TextView rebateTopMsg;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.share_invite)
    TextView shareInvite;
    @BindView(R.id.name_img)
    ImageView nameImg;
    @BindView(R.id.share_title)
    TextView shareTitle;
    @BindView(R.id.shop_price)
    TextView shopPrice;
    @BindView(R.id.market_price)
    TextView marketPrice;
    @BindView(R.id.rebate)
    TextView rebate;
    @BindView(R.id.invitationCode)
    TextView invitationCode;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.share_msg_one)
    TextView shareMsgOne;
    @BindView(R.id.share_msg_two)
    TextView shareMsgTwo;
    @BindView(R.id.share_url)
    ImageView shareUrl;
    @BindView(R.id.share_msg_three)
    TextView shareMsgThree;
    @BindView(R.id.shop_price_desc)
    TextView shopPriceDesc;
    @BindView(R.id.market_price_desc)
    TextView marketPriceDesc;
    @BindView(R.id.coupon_img)
    ImageView coupon_img;
    @BindView(R.id.coupon_money)
    TextView couponMoney;
    @BindView(R.id.connect_ll)
    RelativeLayout connectLl;
    @BindView(R.id.command)
    LinearLayout command;
    /**
     * 商品信息
     */
    private TbkGoodsBean goodsBean;
    /**
     * 分享信息
     */
    private TbkShareBean shareBean;

    /**
     * Sent as the "type" request parameter: initData sets it to 2 for platform type 1 and to 3 for
     * platform type 3, and any other platform keeps 1. The wx click also reads it to decide what
     * to copy.
     */
    private int shareType = 1;//分享类型，随商品平台而变

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbk_share);
        setTitle(R.string.sharing_makes);
    }

    /**
     * 加载分享信息
     */
    protected void loadShareData() {
        // goodsBean must already be set, because its media goods id becomes the goods_id
        // parameter. Both callbacks dismiss this dialog, so it stays up until the request succeeds
        // or fails.
        showLoadingDialog("");
        ExecutableRequest request = (ExecutableRequest) EasyHttp.get("marketing/v1/share").addParam("goods_id", goodsBean.getMedia_goods_id()).addParam("type", shareType + "");
        addDisposable(request.execute(new HttpCallback<TbkShareBean>(){

            @Override
            public void onSuccess(TbkShareBean bean) {
                dismissLoadingDialog();
                // Stored before the views are filled; the click handlers treat null as "not loaded
                // yet".
                shareBean = bean;
                rebateTopMsg.setText(bean.getRebate_top_msg());
                ImageLoader.load(mContext, AppUrls.resolveUrl(bean.getAvatar()), R.drawable.ic_default_avatar, avatar);
                shareInvite.setText(bean.getShare_invite());
                // The plain title shows first and is replaced once the bitmap below arrives; an
                // empty title leaves the layout's own text in place.
                if (!TextUtils.isEmpty(bean.getShare_title())) shareTitle.setText(bean.getShare_title());
                Glide.with(mContext)
                        .asBitmap()
                        .load(bean.getName_img())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // The four placeholder characters exist only to be covered by the
                                // image span, and the span range 0 to 4 matches their count. For a
                                // title "Shoes", the 10-character string shows the image, then a
                                // space, then Shoes. Changing the prefix length means changing the
                                // span end with it.
                                SpannableString spanString = new SpannableString("占位占位 " + bean.getShare_title());
                                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                                // A Drawable starts with empty bounds and would draw nothing; this
                                // gives it a size of dp_28 wide by dp_20 high.
                                drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_20));
                                CenterImageSpan imageSpan = new CenterImageSpan(drawable);
                                spanString.setSpan(imageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                shareTitle.setText(spanString);
                            }
                        });
                shopPriceDesc.setText(bean.getShop_price_desc() + "¥");
                marketPriceDesc.setText(bean.getMarket_price_desc());
                shopPrice.setText(bean.getShop_price());
                // The coupon row shows only when the parsed amount is above zero. For example, "5"
                // gives "¥5", while "0" hides both the coupon image and the text.
                if(NumberParser.parseDouble(bean.getCoupon_money()) <= 0){
                    coupon_img.setVisibility(View.GONE);
                    couponMoney.setVisibility(View.GONE);
                }else {
                    couponMoney.setText("¥"+bean.getCoupon_money());
                }
                marketPrice.setText("¥" + bean.getMarket_price());
                // OR-ing in the strike-through flag keeps any paint flags already set.
                marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                rebate.setText(bean.getDownload_desc());
                ImageLoader.load(mContext, AppUrls.resolveUrl(bean.getShare_img()), shareImg);
                shareMsgOne.setText(bean.getShare_msg_one());
                shareMsgTwo.setText(bean.getShare_msg_two());
                shareMsgThree.setText(bean.getShare_msg_three());
                // Encodes share_url as a 150 by 150 pixel QR code, with no logo.
                Bitmap bitmap = CodeUtils.createImage(bean.getShare_url(), 150, 150, null);
                shareUrl.setImageBitmap(bitmap);
            }

            @Override
            public void onError(ApiException e) {
                // shareBean stays null after a failure, so the share buttons keep doing nothing.
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    protected void initData() {
        // The launching Intent must carry the goods under the "goods" key.
        goodsBean = (TbkGoodsBean) getIntent().getSerializableExtra("goods");
        invitationCode.setText("邀请码：" + UserSession.getInstance().getUserInfo().getMobile());
        // Platform types 1 and 3 hide the command row, whose click copies tb_code, and each sets
        // its own share type.
        if(goodsBean.getPlatform_type() == 1){
            command.setVisibility(View.GONE);
            shareType = 2;
        } else if(goodsBean.getPlatform_type() == 3){
            command.setVisibility(View.GONE);
            shareType = 3;
        }
        loadShareData();
    }

    @OnClick({R.id.command, R.id.wx, R.id.friends, R.id.save, R.id.rule_tv, R.id.rule_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.command:
                // Share actions need the server response, so taps before loadShareData succeeds
                // are ignored.
                if (shareBean == null) return;
                ClipboardUtil.copy(mContext, shareBean.getTb_code());
                TbkShareKlPopup tbkShareKlPopup = new TbkShareKlPopup(mContext);
                // tb_code is already on the clipboard either way; only a true result goes on to
                // share it as text under the "Wechat" platform name.
                tbkShareKlPopup.setCallback(result -> {
                    if (result) {
                        ShareHelper.share(mContext, "Wechat", null, shareBean.getTb_code(), null, null, null);
                    }
                });
                tbkShareKlPopup.show();
                break;
            case R.id.wx:
                if (shareBean == null) return;
                // Share type 2 copies the title and the URL on two lines, for example "Shoes\n"
                // followed by the URL; other types copy tb_code. The snapshot of connectLl that is
                // shared next is the same in both cases.
                if (shareType == 2) {
                    String copyText = shareBean.getShare_title() + "\n" + shareBean.getShare_url();
                    ClipboardUtil.copy(mContext, copyText);
                } else {
                    ClipboardUtil.copy(mContext, shareBean.getTb_code());
                }
                WeChatHelper helper = new WeChatHelper(mContext);
                Bitmap bmp = ViewImageUtil.captureView(connectLl);
                helper.shareImage(bmp, 0, null);
                break;
            case R.id.friends:
                if (shareBean == null) return;
                ClipboardUtil.copy(mContext, shareBean.getTb_code());
                WeChatHelper wxFcHelper = new WeChatHelper(mContext);
                Bitmap bmpFc = ViewImageUtil.captureView(connectLl);
                // Same as the wx case, except that tb_code is always copied and shareImage gets 1
                // instead of 0.
                wxFcHelper.shareImage(bmpFc, 1, null);
                break;
            case R.id.save:
                if (shareBean == null) return;
                // The file is named after the goods id, so id 123 gives "123.jpeg".
                ViewImageUtil.saveImage(connectLl, goodsBean.getMedia_goods_id() + ".jpeg", (bitmap, imagePath) -> {
                    showToast("保存成功");
                });
                break;
            // Both rule views show the same fixed dialog, which needs no share data and so has no
            // null check.
            case R.id.rule_tv:
            case R.id.rule_iv:
                RxDialogSure dialogSure = new RxDialogSure(mContext);
                dialogSure.setTitle("佣金计算规则");
                dialogSure.setContent("最终可得佣金以实际计算结果为主");
                dialogSure.setSureText("我知道了");
                dialogSure.setSureListener(v -> dialogSure.dismiss());
                dialogSure.show();
                break;
        }
    }
}
