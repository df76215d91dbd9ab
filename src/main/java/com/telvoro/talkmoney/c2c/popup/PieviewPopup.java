/*
 * Runs a prize wheel popup: it builds wheel slices from the bean's prize list, asks the server for
 * a draw, spins to the returned prize and then opens AwardsPopup. The constructor calls initViews
 * first, because that method binds every view field and picks the colors array that setItems
 * needs. A start click checks the local chance count, calls requestDraw and sets isDrawing, which
 * blocks closing and further requests until the wheel's finish listener clears it. The server
 * reply supplies jump_type and prize_id, and the prize is found by id in prizeList, whose order
 * matches the slices.
 */
package com.telvoro.talkmoney.c2c.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.view.PieView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGCardBean;
import com.telvoro.talkmoney.c2c.bean.LGValueBean;
import com.telvoro.talkmoney.c2c.lucky_group.lucky_value.AwardsRecordActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

//幸运转盘弹窗
public class PieviewPopup extends BasePopupWindow {
    private PieView pieView;
    private ImageView background;
    private ImageView startButton;
    private ImageView recordButton;
    private TextView chanceText,messageText;
    /**
     * Slice colors, chosen in initViews by type and passed to the wheel together with the items.
     */
    private int[] colors;
    /**
     * Set from the start click until the wheel reports its result. The close button refuses to
     * dismiss while it is true.
     */
    private boolean isDrawing = false;
    /**
     * Starts as "1" and is replaced by each draw response, before the wheel result hands it to
     * AwardsPopup.
     */
    private String jumpType = "1";
    BaseActivity baseActivity = null;

    LGValueBean valueBean;

    private List<LGCardBean> prizeList;
    public PieviewPopup(Activity activity, LGValueBean result) {
        super(activity);
        valueBean = result;
        // initViews must run before the text updates below, because it is what binds messageText,
        // chanceText and pieView.
        initViews(result.getType());
        //显示提示信息
        messageText.setText(result.getMsg());

        //显示剩余次数
        chanceText.setText("剩余抽奖机会\n"+result.getChance()+"次");

        prizeList = result.getPrize_list();
        //加载数据
        List<PieView.PieItem> list = new ArrayList<>();
        // Slices are added in prize-list order, so wheel index i is prizeList.get(i); requestDraw
        // relies on this when it calls rotateTo.
        for (LGCardBean datum : prizeList) {
            list.add(new PieView.PieItem(datum.getName(),datum.getImg(),datum.getId()));
        }
        pieView.setItems(list, colors);
    }

    //请求抽奖
    protected void requestDraw(String is_xyz){
        // The loading dialog is shown and dismissed only when the popup's context is a
        // BaseActivity.
        if(baseActivity!=null) baseActivity.showLoadingDialog("");
        HttpRequest request = EasyHttp.post("app/luckyValue/draw");
        request.params("type",is_xyz);
        ((PostRequest) request).execute(new HttpCallback<LGValueBean>() {
            @Override
            public void onSuccess(LGValueBean t) {
                if(baseActivity!=null) baseActivity.dismissLoadingDialog();
                jumpType = t.getJump_type();
                // Linear search by prize id. If no prize matches the response, rotateTo is not
                // called and the wheel does not spin.
                for (int i=0;i<prizeList.size();i++) {
                    LGCardBean cardBean = prizeList.get(i);
                    if(cardBean.getId().equals(t.getPrize_id())){
                        isDrawing = true;
                        pieView.rotateTo(i);
                        break;
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if(baseActivity!=null) baseActivity.dismissLoadingDialog();
                ToastUtils.showError(PieviewPopup.this.getContext(), e.getMessage());
                // On failure the error message is shown as a toast and the popup is closed.
                PieviewPopup.this.dismiss();
            }
        });

        // The local count drops as soon as the request is sent, before any response arrives; for
        // example, a chance of "3" becomes "2" and the label is redrawn.
        int currentChance = NumberParser.parseInt(valueBean.getChance());
        --currentChance;
        valueBean.setChance(""+currentChance);

        //抽奖后剩余次数减一
        chanceText.setText("剩余抽奖机会\n"+valueBean.getChance()+"次");

    }


    public void initViews(String is_xyz) {
        //幸运弹窗弹窗进行页面的初始化操作
        if(getContext() instanceof BaseActivity)
            baseActivity = (BaseActivity) getContext();

        background = (ImageView) findViewById(R.id.bg1);
        startButton = (ImageView) findViewById(R.id.image);
        pieView = (PieView) findViewById(R.id.zpan);
        recordButton = (ImageView) findViewById(R.id.record);
        chanceText = (TextView) findViewById(R.id.chance);
        messageText = (TextView) findViewById(R.id.msg);
        findViewById(R.id.close).setOnClickListener(v -> {
            // Close taps are ignored with a toast while a draw is in progress.
            if(isDrawing) {
                ToastUtils.show(getContext(),"抽奖中不能关闭");
                return;
            }
            dismiss();
        });

        recordButton.setOnClickListener(v -> {
            // The records screen opens only when ClickUtils.isFastClick returns true; otherwise
            // the tap is dropped.
            if(!ClickUtils.isFastClick())
                return;
            getContext().startActivity(new Intent(getContext(), AwardsRecordActivity.class));
            dismiss(false);
        });

        pieView.setListener(awards -> {

            // Runs when the wheel stops. It clears isDrawing, posts the "RefreshCardTicketCenter"
            // string on EventBus so subscribers can reload, and shows AwardsPopup with the prize
            // text and the jumpType from the latest draw.
            isDrawing = false;
            t(true);
            f(true);

            EventBus.getDefault().post("RefreshCardTicketCenter");
            AwardsPopup awardsPopup = new AwardsPopup(getContext(),is_xyz,jumpType,awards);
            awardsPopup.showPopupWindow();
        });


        startButton.setOnClickListener(v -> {
            // A null or empty prize list makes the start button do nothing.
            if (prizeList != null && prizeList.size()>0) {
                if(NumberParser.parseInt(valueBean.getChance())<=0){
                    ToastUtils.show(getContext(), "剩余抽奖机会不足");
                    return;
                }
                // A request is sent only when no draw is running, so repeated taps during a spin
                // send nothing more. The lines after this check still run on every accepted tap.
                if(!isDrawing){
                    requestDraw(is_xyz);
                }
                isDrawing = true;
                t(false);
                f(false);
            }
        });

        // Type "1" gets the orange images and the warm palette. Any other type keeps the layout's
        // images and uses the purple palette.
        if(is_xyz.equals("1")){
            background.setImageResource(R.mipmap.xyz_cjbg_orange);
            pieView.setBackgroundResource(R.mipmap.xyz_turntable_orange);
            startButton.setImageResource(R.mipmap.xyz_btn_orange);
            int[] colors_xyz = new int[] {
                    Color.parseColor("#FFFCDE91"),
                    Color.parseColor("#FFFAF2CE"),
                    Color.parseColor("#FFFFFCEF")
            };

            colors = colors_xyz;
        }else {
            int[] colors_xyb = new int[] {
                    Color.parseColor("#FFAB94E1"),
                    Color.parseColor("#FFF8D9ED"),
                    Color.parseColor("#FFCEBDF0")
            };
            colors = colors_xyb;
        }
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        // The ad is loaded into flContainer each time a popup is built.
        AdManager.getInstance().loadAd(getContext(), flContainer,"YOUR_AD_SLOT_ID");
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pieview);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }
}
