/*
 * Shows a share poster for one goods item and lets the user send it to WeChat or WeChat Moments,
 * or save it. initData reads the goods from the launching intent and picks the request type from
 * its platform type. loadShareData then fetches a TbkShareBean and fills the poster views,
 * including a QR code for the share URL. The click handler depends on the shareBean set by that
 * response, so share and save actions do nothing until it arrives. Sharing and saving capture the
 * connectLl layout to an image file whose path comes from getCachedImagePath.
 */
package com.telvoro.talkmoney.c2c.cps;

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

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.ImageUrlUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.view.dialog.RxDialogSure;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.TbkGoodsBean;
import com.telvoro.talkmoney.c2c.bean.TbkShareBean;
import com.telvoro.talkmoney.c2c.popup.TbkShareKlPopup;
import com.telvoro.talkmoney.common.RentApp;
import com.zhouyou.http.EasyHttp;

import java.io.File;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.HttpCallback;
import unnamed.ViewCapture;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ClipboardUtil;
import unnamed.CenterImageSpan;
import unnamed.ToastUtils;
import com.bumptech.glide.request.transition.Transition;
import unnamed.DensityUtil;
import unnamed.NumberParser;
import unnamed.StorageUtils2;
import unnamed.ShareHelper;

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

    private TbkGoodsBean goods;
    private TbkShareBean shareBean;

    // "type" parameter of the share request; 2 and 3 for platform types 1 and 3
    private int shareType = 1;

    /**
     * Builds the poster path from a folder named after the app under the storage root, created if
     * absent, plus the goods' media id with a .jpeg extension. For id 123 the file is 123.jpeg, so
     * repeated captures of the same goods reuse one path. It needs goods to have been set by
     * initData first.
     */
    private String getCachedImagePath() {
        File file = new File(StorageUtils2.getRootDir() + DensityUtil.getAppName(mContext));
        if (!file.exists()) {
            file.mkdirs();
        }
        String name = goods.getMedia_goods_id() + ".jpeg";

        return new File(file, name).getAbsolutePath();
    }

    @Override
    protected void initData() {
        // Expects a serializable TbkGoodsBean under the "goods" key; if the extra is missing,
        // goods is null and the platform checks below throw.
        goods = (TbkGoodsBean) getIntent().getSerializableExtra("goods");
        // The invitation code shown is the mobile number from RentApp's user info.
        invitationCode.setText("邀请码：" + RentApp.getUserInfo().getMobile());

        // Platform types 1 and 3 hide the copy-command row and switch the request type. Any other
        // platform keeps type 1 and leaves the command row visible.
        if (goods.getPlatform_type() == 1) {
            command.setVisibility(View.GONE);
            shareType = 2;
        }

        if (goods.getPlatform_type() == 3) {
            command.setVisibility(View.GONE);
            shareType = 3;
        }

        // Runs only after shareType is settled, because the request sends it as the "type"
        // parameter.
        loadShareData();
    }

    protected void loadShareData() {
        // Both callbacks dismiss this dialog, so it closes on success and on error alike.
        showLoadingDialog("");
        addDisposable(EasyHttp.get("marketing/v1/share")
                .params("goods_id", goods.getMedia_goods_id())
                .params("type", "" + shareType)
                .execute(new HttpCallback<TbkShareBean>() {
                    @Override
                    public void onSuccess(TbkShareBean bean) {
                        dismissLoadingDialog();
                        // Storing the bean is what enables the share and save buttons in
                        // onViewClicked.
                        shareBean = bean;
                        rebateTopMsg.setText(bean.getRebate_top_msg());
                        ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(bean.getAvatar()), R.drawable.ic_default_avatar, avatar);
                        shareInvite.setText(bean.getShare_invite());

                        // An empty title leaves the layout's own text in place, but the image
                        // callback below still overwrites it.
                        if (!TextUtils.isEmpty(bean.getShare_title())) {
                            shareTitle.setText(bean.getShare_title());
                        }

                        // When the name image bitmap arrives, the title is rebuilt with that
                        // image, sized 28 by 20 dp, covering the first four characters of a
                        // placeholder prefix. The plain title set above shows until then, or for
                        // good if the image never loads.
                        Glide.with(mContext).asBitmap().load(bean.getName_img()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                SpannableString spannableString = new SpannableString("占位占位 " + bean.getShare_title());
                                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                                drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 28f), DensityUtil.dpToPx(mContext, 20f));
                                spannableString.setSpan(new CenterImageSpan(drawable), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                shareTitle.setText(spannableString);
                            }
                        });

                        // The currency sign follows the description, so a description "X" shows as
                        // "X¥" ahead of the shop price.
                        shopPriceDesc.setText(bean.getShop_price_desc() + "¥");
                        marketPriceDesc.setText(bean.getMarket_price_desc());
                        shopPrice.setText(bean.getShop_price());
                        // The coupon views hide when the amount parses to zero or less, such as
                        // "0" or "-1". An amount of "5" shows as "¥5".
                        if (NumberParser.parseDouble(bean.getCoupon_money()) <= 0) {
                            coupon_img.setVisibility(View.GONE);
                            couponMoney.setVisibility(View.GONE);
                        } else {
                            couponMoney.setText("¥" + bean.getCoupon_money());
                        }
                        marketPrice.setText("¥" + bean.getMarket_price());
                        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        rebate.setText(bean.getDownload_desc());

                        ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(bean.getShare_img()), shareImg);

                        shareMsgOne.setText(bean.getShare_msg_one());
                        shareMsgTwo.setText(bean.getShare_msg_two());
                        shareMsgThree.setText(bean.getShare_msg_three());

                        // Encodes the share URL as a 150 by 150 pixel QR code with no centre logo.
                        Bitmap bitmap = CodeUtils.createImage(bean.getShare_url(), 150, 150, null);
                        shareUrl.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // After an error shareBean stays null, so the share and save buttons keep
                        // returning early.
                        ToastUtils.showToast(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbk_share);
        setTitle(R.string.sharing_makes);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @OnClick({R.id.command,R.id.wx, R.id.friends, R.id.save, R.id.rule, R.id.rule_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.command:
                // Copies the tb_code to the clipboard and opens the popup. Only a confirmed popup
                // sends that same code to WeChat as text.
                if (shareBean == null) return;
                ClipboardUtil.copy(mContext, shareBean.getTb_code());
                TbkShareKlPopup popup = new TbkShareKlPopup(mContext);
                popup.setListener(confirm -> {
                    if (confirm) {
                        ShareHelper.share(mContext, "Wechat", null, shareBean.getTb_code(), null, null, null);
                    }
                });
                popup.show();
                break;
            case R.id.wx:
                // With shareType 2 (platform type 1), the text sent is the title and the share URL
                // on two lines; other types send the tb_code. Both branches put the tb_code on the
                // clipboard and attach the captured poster bitmap.
                if (shareBean == null) return;
                if (shareType == 2) {
                    String copy = shareBean.getShare_title() + "\n" + shareBean.getShare_url();
                    ClipboardUtil.copy(mContext, shareBean.getTb_code());
                    ViewCapture.captureToFile(connectLl, getCachedImagePath(),
                            (bitmap, path) -> ShareHelper.share(mContext, "Wechat", null, copy, bitmap, null, null));
                } else {
                    ClipboardUtil.copy(mContext, shareBean.getTb_code());
                    ViewCapture.captureToFile(connectLl, getCachedImagePath(),
                            (bitmap, path) -> ShareHelper.share(mContext, "Wechat", null, shareBean.getTb_code(), bitmap, null, null));
                }
                break;
            case R.id.friends:
                if (shareBean == null) return;
                // Captures the poster the same way as the WeChat case, but always sends the
                // tb_code text, and sends it to WeChat Moments.
                ClipboardUtil.copy(mContext, shareBean.getTb_code());
                ViewCapture.captureToFile(connectLl, getCachedImagePath(), (bitmap, path)
                        -> ShareHelper.share(mContext, "WechatMoments", null, shareBean.getTb_code(), bitmap, null, null));
                break;
            case R.id.save:
                if (shareBean == null) return;
                // Saving is only the capture to the cached path; the toast appears when the
                // capture callback runs.
                ViewCapture.captureToFile(connectLl, getCachedImagePath(), (bitmap, path)
                        -> showToast("保存成功"));
                break;
            // The rule dialog needs no share data, so there is no null check, and its confirm
            // button only dismisses it.
            case R.id.rule:
            case R.id.rule_iv:
                RxDialogSure ruleDialog = new RxDialogSure(mContext);
                ruleDialog.setTitle("佣金计算规则");
                ruleDialog.setContent("最终可得佣金以实际计算结果为主");
                ruleDialog.setSureText("我知道了");
                ruleDialog.setSureListener(v -> ruleDialog.dismiss());
                ruleDialog.show();
                break;
        }
    }
}
