/*
 * Runs a prize wheel. Construction builds the views and then requests the prize list. When that
 * request succeeds, it fills the wheel, the message and the remaining-chance label. Tapping the
 * pointer sends a draw request, and when the returned prize id matches a wheel entry the wheel
 * rotates to it. The wheel's finish listener then clears the spinning flag, posts a refresh event
 * and opens an AwardsPopup. The callbacks share isSpinning, assetsType, prizeList and valueBean,
 * and a failed request shows an error and closes the popup.
 */
package com.telvoro.sschat.c2c.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.view.PieView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LGCardBean;
import com.telvoro.sschat.c2c.bean.LGValueBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AdCallbacks;
import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.ToastUtils;

public class PieviewPopup extends BasePopupWindow {
    private ImageView topBgImage;
    private ImageView bottomBgImage;
    private ImageView pointerImage;
    private PieView pieView;
    private TextView chanceText;
    private TextView messageText;
    /**
     * Three colors picked by type in setupView and handed to the wheel with its items.
     */
    private int[] sectorColors;
    private List<LGCardBean> prizeList;
    /**
     * Set by a pointer tap and cleared when the wheel stops or no prize matches; while true it
     * blocks closing and further draw requests.
     */
    private boolean isSpinning = false;
    /**
     * Stays "1" until a draw result replaces it; it is handed to AwardsPopup to choose which
     * screen its button opens.
     */
    private String assetsType = "1";
    /**
     * Null until the prize request succeeds; it is assigned in the same callback as prizeList,
     * just before it.
     */
    LGValueBean valueBean;
    /**
     * Set only when the context is a BaseActivity; otherwise the loading dialog is skipped.
     */
    BaseActivity activity=null;

    public PieviewPopup(Context context, String type) {
        super(context);
        setupView(type);
        loadPrize(type);
    }

    /**
     * Sends the draw request and, without waiting for the reply, lowers the local chance count by
     * one and refreshes its label.
     */
    protected void requestDraw(String type) {
        if(activity!=null){
            activity.showLoadingDialog("");
        }
        HttpRequest request = EasyHttp.post("task/v1/daily/draw");
        request.params("type", type);
        ((PostRequest) request).execute(new HttpCallback<LGValueBean>() {
                    @Override
                    public void onSuccess(LGValueBean result) {
                        if(activity!=null){
                            activity.dismissLoadingDialog();
                        }
                        // Stored before rotating so the wheel's finish listener passes the
                        // matching assets type to AwardsPopup.
                        assetsType = result.getAssets_type();

                        // Linear search by prize id. The index of the first match is the sector
                        // the wheel turns to, so a match at position 2 rotates to sector 2. The
                        // return leaves isSpinning true for the wheel listener to clear.
                        for (int i = 0; i < prizeList.size(); i++) {
                            if (prizeList.get(i).getId().equals(result.getId())) {
                                isSpinning = true;
                                pieView.rotateTo(i);
                                return;
                            }
                        }
                        // No entry matched and rotateTo is not called, so the flag is cleared here
                        // instead of in the wheel listener.
                        isSpinning = false;
                        p(true);
                        g(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(activity!=null){
                            activity.dismissLoadingDialog();
                        }
                        ToastUtils.showError(PieviewPopup.this.getContext(), e.getMessage());
                        PieviewPopup.this.dismiss();
                    }
                });
        // Runs right after the request is queued, not in its callbacks, so the count drops before
        // any reply arrives. For example, a chance of "3" is stored as "2" and the label shows 2.
        int chance= NumberParser.parseInt(valueBean.getChance())-1;
        valueBean.setChance(chance+"");
        chanceText.setText("剩余抽奖机会" + valueBean.getChance() + "次");
    }

    /**
     * Fetches the wheel contents for the given type and builds the wheel from them.
     */
    protected void loadPrize(String type) {
        HttpRequest request = EasyHttp.get("task/v1/daily/getPrize");
        request.params("type", type);
        ((GetRequest) request).execute(new HttpCallback<LGValueBean>() {
                    @Override
                    public void onSuccess(LGValueBean result) {
                        valueBean = result;
                        messageText.setText(valueBean.getMsg());
                        chanceText.setText("剩余抽奖机会" + valueBean.getChance() + "次");
                        // Because valueBean was assigned just above, a non-empty prizeList means
                        // valueBean is ready when the pointer handler reads it.
                        prizeList = valueBean.getPrize_list();

                        // Builds one pie item per prize in list order, so a list index equals a
                        // sector index, which requestDraw relies on when it calls rotateTo.
                        List<PieView.PieItem> pieItemList = new ArrayList<>();
                        for (LGCardBean card : prizeList) {
                            pieItemList.add(new PieView.PieItem(card.getName(), card.getImg(), card.getId()));
                        }
                        // sectorColors was set in setupView, which the constructor runs before
                        // this request is sent.
                        pieView.setItems(pieItemList, sectorColors);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(PieviewPopup.this.getContext(), e.getMessage());
                        PieviewPopup.this.dismiss();
                    }
                });
    }

    /**
     * Inflates the layout, wires the close, wheel-finish and pointer handlers, themes the wheel by
     * type and loads an ad into its container.
     */
    public void setupView(String type) {
        if(getContext() instanceof BaseActivity){
            activity=(BaseActivity)getContext();
        }
        setContentView(R.layout.popup_pieview);
        topBgImage = (ImageView) findViewById(R.id.bg1);
        bottomBgImage = (ImageView) findViewById(R.id.bg2);
        pointerImage = (ImageView) findViewById(R.id.image);
        pieView = (PieView) findViewById(R.id.zpan);
        chanceText = (TextView) findViewById(R.id.chance);
        messageText = (TextView) findViewById(R.id.ll_right);
        findViewById(R.id.close).setOnClickListener(v -> {
            // Closing is refused while a spin is in progress.
            if (isSpinning) {
                ToastUtils.showToast(getContext(), "抽奖中不能关闭");
                return;
            }
            dismiss();
        });

        // Called when the wheel stops; resultText becomes the number that AwardsPopup displays.
        pieView.setListener(resultText -> {
            isSpinning = false;
            p(true);
            g(true);
            // A plain String event, so any subscriber to String events receives it.
            EventBus.getDefault().post("RefreshCardTicketCenter");
            AwardsPopup awardsPopopup = new AwardsPopup(getContext(), type, assetsType, resultText);
            awardsPopopup.showPopupWindow();
        });

        pointerImage.setOnClickListener(v -> {
            // Taps are ignored until the prize list has loaded and has at least one entry.
            if (prizeList == null || prizeList.size() <= 0) {
                return;
            }
            // The chance text is parsed to an int, and zero or below stops the draw.
            if(NumberParser.parseInt(valueBean.getChance())<=0){
                ToastUtils.showToast(getContext(), "剩余抽奖机会不足");
                return;
            }
            // A tap during a spin sends no new request. Setting the flag right after the check
            // makes the first tap lock out the following ones.
            if (!isSpinning) requestDraw(type);
            isSpinning=true;
            p(false);
            g(false);
        });

        // type.equals throws if type is null. "1" gets its own artwork and palette; every other
        // type keeps the layout's artwork and uses the second palette.
        if (type.equals("1")) {
            topBgImage.setImageResource(R.drawable.xyq_cj_title_1);
            bottomBgImage.setImageResource(R.drawable.xyq_cj_bottom_1);
            pieView.setBackgroundResource(R.drawable.xyq_cj_turntable_1);
            pointerImage.setImageResource(R.drawable.xyq_cj_pointer_1);
            sectorColors = new int[]{
                    Color.parseColor("#FFFCDE91"),
                    Color.parseColor("#FFFAF2CE"),
                    Color.parseColor("#FFFFFCEF")};
        } else {
            sectorColors = new int[]{
                    Color.parseColor("#FFAB94E1"),
                    Color.parseColor("#FFF8D9ED"),
                    Color.parseColor("#FFCEBDF0")};
        }

        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        // Looked up after setContentView because findViewById needs the inflated layout.
        AdCallbacks.getInstance().loadAd(getContext(), flContainer, "YOUR_AD_SLOT_ID");
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }
}
