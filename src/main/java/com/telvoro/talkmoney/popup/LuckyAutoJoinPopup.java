/*
 * Lets the user switch automatic group joining on or off for one lucky group, spending a chosen
 * number of lucky cards. The constructor binds the views, then bindGroup takes the group's join
 * info into joinInfo, and updateAutoJoinView draws either the running state or the idle state from
 * it. When auto_status is "1" the main button sends a PUT stop request. Otherwise it sends a POST
 * join request with the typed count, once that count fits the unused card count. On success both
 * requests update joinInfo locally, post groupBean on the default EventBus and dismiss; on error
 * they toast and re-enable the input and the button.
 */
package com.telvoro.talkmoney.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGAutoJoinBean;
import com.telvoro.talkmoney.c2c.bean.LGroupBean;
import com.telvoro.talkmoney.c2c.lucky_group.BuyCardActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.JsonRequest;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 自动参与弹窗
 */
public class LuckyAutoJoinPopup extends BasePopupWindow {

    /**
     * Group being edited. bindGroup replaces it, and the "all" button, the shortage check and both
     * requests read from whichever group is current.
     */
    LGroupBean groupBean;
    /**
     * Join state read in the click handler and rewritten in the success callbacks; bindGroup takes
     * it from the group, and it must be non-null before any button click because getAuto_status is
     * dereferenced directly.
     */
    LGAutoJoinBean joinInfo;
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.input_ll)
    BLRelativeLayout inputLl;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.btn)
    BLTextView btn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rule)
    TextView rule;

    public LuckyAutoJoinPopup(Activity context, LGroupBean groupBean) {
        super(context);
        // Binding has to come first, because bindGroup right after it writes to cardNum, rule,
        // msg, input, all and btn.
        ButterKnife.bind(this, getContentView());
        findViewById(R.id.close).setOnClickListener(view -> dismiss());
        this.groupBean=groupBean;
        bindGroup(groupBean);

        // Fills the input with the whole unused card count, or clears it when NumberParser.parseInt
        // gives zero or less for that count.
        all.setOnClickListener(view -> {
            if(NumberParser.parseInt(this.groupBean.getCard_num_no_use())>0){
                input.setText(this.groupBean.getCard_num_no_use());
            }else {
                input.setText("");
            }
        });

        btn.setOnClickListener(view -> {
            // Continues only when ClickUtils.isFastClick() returns true; this check comes before
            // btn is disabled, so a rejected tap leaves the button as it was.
            if(!ClickUtils.isFastClick()==true){
                return;
            }
            btn.setEnabled(false);
            if(joinInfo.getAuto_status().equals("1")){//自动参团中，点击后关闭自动参团
                // While the stop request runs, the input is pinned to the remaining card count and
                // locked, and the fill-all button is hidden.
                input.setText(joinInfo.getSurplus_card_num());
                input.setEnabled(false);
                all.setVisibility(View.GONE);
                requestStopJoin();
            }else {
                input.setEnabled(true);
                all.setVisibility(View.VISIBLE);
                String join_num = input.getText().toString();
                if(NumberParser.parseInt(join_num)>0){
                    // Shortfall of typed cards over unused cards: typing 10 with 6 unused gives 4,
                    // so the dialog asks the user to buy 4 cards; typing 5 gives -1 and the join
                    // request goes out.
                    int ishow = NumberParser.parseInt(join_num)-NumberParser.parseInt(this.groupBean.getCard_num_no_use());
                    if(ishow>0){
                        RxDialogSureCancel confirmDialog =new RxDialogSureCancel(getContext());
                        confirmDialog.setTitle("幸运卡不足");
                        confirmDialog.setContent(String.format("卡包剩余幸运卡不足，你还需要购买%d张幸运卡",ishow));
                        confirmDialog.setSureText("去购买");
                        confirmDialog.setSureListener(view1 -> {
                            confirmDialog.dismiss();
                            Intent ib = new Intent(getContext(),BuyCardActivity.class);
                            ib.putExtra("type",1);
                            // Whatever result comes back from the purchase screen, groupBean is
                            // posted on the default EventBus; this popup itself stays open.
                            rx_activity_result2.RxActivityResult.on(getContext()).startIntent(ib).subscribe(result -> org.greenrobot.eventbus.EventBus.getDefault().post(groupBean));
                        });
                        confirmDialog.show();
                        btn.setEnabled(true);
                    }else {
                        requestJoin(join_num);
                    }
                }else {
                    // Reached when NumberParser gives zero or less for the typed text; the warning
                    // asks for the number of cards to auto-join with.
                    ToastUtils.showWarning(getContext(),"请输入自动参团幸运卡数");
                    btn.setEnabled(true);
                }
            }
        });
    }

    /**
     * Starts auto joining by POSTing gb_id and the typed card count as parameters; it is called
     * only after the count is positive and no larger than the unused card count.
     */
    private void requestJoin(String join_num){
        HttpRequest request = EasyHttp.post("lucky/v1/luckyGroup/setJoinGroup");
        request.addParam("gb_id",groupBean.getGb_id());
        request.addParam("card_num",join_num);

        ((PostRequest)request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The server result is ignored: joinInfo is set to running, with the requested
                // count and a "queueing" message.
                joinInfo.setAuto_status("1");
                joinInfo.setSurplus_card_num(join_num);
                joinInfo.setAuto_desc("正在排队中..");
                updateAutoJoinView(joinInfo);
                org.greenrobot.eventbus.EventBus.getDefault().post(groupBean);
                dismiss();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(getContext(),e.getMessage());
                input.setEnabled(true);
                btn.setEnabled(true);
            }
        });
    }

    /**
     * Stops auto joining with a PUT whose JSON body holds only gb_id.
     */
    private void requestStopJoin(){
        Map<String,String> params = new HashMap<>();
        params.put("gb_id",groupBean.getGb_id());

        JsonRequest request = EasyHttp.put("lucky/v1/luckyGroup/stopJoinGroup");
        request.setJsonBody(new Gson().toJson(params));
        ((JsonRequest)request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Only the status is reset; the surplus card count and the description keep their
                // previous values.
                joinInfo.setAuto_status("0");
                updateAutoJoinView(joinInfo);
                org.greenrobot.eventbus.EventBus.getDefault().post(groupBean);
                dismiss();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(getContext(),e.getMessage());
                input.setEnabled(true);
                btn.setEnabled(true);
            }
        });
    }

    /**
     * Always re-enables btn, then branches on auto_status. "1" shows the locked remaining count
     * and a stop label; any other value unlocks the input and shows a start label. Each branch
     * builds a rounded background with a 19dp radius, using its first colour when enabled and its
     * second when disabled.
     */
    private void updateAutoJoinView(LGAutoJoinBean autoJoinBean){
        rule.setText(autoJoinBean.getAuto_explain());
        msg.setText(autoJoinBean.getAuto_desc());
        btn.setEnabled(true);
        if(autoJoinBean.getAuto_status().equals("1")){
            input.setText(autoJoinBean.getSurplus_card_num());
            input.setEnabled(false);
            all.setVisibility(View.GONE);
            btn.setText("停止自动参团");
            Drawable drawable = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(getContext(),19.0F)).setEnabledSolidColor(Color.parseColor("#FFFB1F52"),Color.parseColor("#FFbdbdbd")).build();
            btn.setBackground(drawable);
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }else {
            input.setEnabled(true);
            all.setVisibility(View.VISIBLE);
            btn.setText("开启自动参团");
            Drawable drawable = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(getContext(),19.0F)).setEnabledSolidColor(Color.parseColor("#FFFFD714"),Color.parseColor("#FFbdbdbd")).build();
            btn.setBackground(drawable);
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.grey850));
        }
    }

    /**
     * Public so a caller can rebind the popup to a refreshed group; it updates the card count text
     * and the join view in place.
     */
    public void bindGroup(LGroupBean group){
        groupBean=group;
        cardNum.setText("卡包剩余张数："+groupBean.getCard_num_no_use());
        joinInfo=groupBean.getJoin_info();
        updateAutoJoinView(joinInfo);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lucky_auto_join);
    }
}
