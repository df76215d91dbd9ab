/*
 * Popup that unlocks a group archive. The constructor inflates the layout, looks up the views,
 * then binds the archive so that the open button either pays or submits a password. Either way the
 * button sends a GET to group/v1/archive. On success the fetched archive content is copied onto
 * the bean passed in, RecordActivity is started with that bean, and the popup closes; on failure
 * only a toast appears. initViews must run before bindArchive because binding writes into the
 * looked-up views.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.ui.group.archive.RecordActivity;
import com.zhouyou.http.EasyHttp;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class ArchivePwdPopup extends BasePopupWindow {
    private ImageView headImage;
    private TextView titleText;
    private EditText pwdInput;
    private TextView closeButton,openButton;
    private TextView payText;
    /**
     * Shared with the network callback, which writes the fetched archive into it after a
     * successful request.
     */
    ArchhiveListBean archiveBean;

    public ArchivePwdPopup(Context context, ArchhiveListBean archhiveListBean) {
        super(context);
        setContentView(R.layout.popup_achive_pwd);
        this.archiveBean = archhiveListBean;
        initViews();
        bindArchive(archhiveListBean);

    }

    /**
     * arcId and isOpen are the bean's archive id and public flag, turned into strings by the
     * callers. openPwd is null on the paid path and the trimmed input text otherwise.
     */
    private void requestArchive(String arcId,String isOpen,String openPwd){
        EasyHttp.get("group/v1/archive")
                .addParam("archive_id",arcId)
                .addParam("public",isOpen)
                .addParam("password",openPwd)
                .execute(new HttpCallback<ArchhiveListBean>() {
            @Override
            public void onSuccess(ArchhiveListBean data) {
                archiveBean.setArchive(data.getArchive());
                // RecordActivity is started with the updated bean before the popup dismisses.
                // Because dismissal happens only here, a failed request leaves the popup open for
                // another try.
                getContext().startActivity(RecordActivity.createIntent(getContext(),archiveBean,4,null));
                ArchivePwdPopup.this.dismiss();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getContext(),e.getMessage());
            }
        });
    }

    private void bindArchive(ArchhiveListBean archhiveListBean) {

        ImageLoader.load(getContext(),archhiveListBean.getHead_image(),headImage);
        titleText.setText(archhiveListBean.getTitle());
        // A pay value of 1 switches to payment mode: the password field is hidden, the price line
        // is shown, and the button submits without a password. Any other value keeps password
        // entry.
        if(archhiveListBean.getPay() == 1) {
            payText.setVisibility(View.VISIBLE);
            pwdInput.setVisibility(View.GONE);
            payText.setText(String.format("该文档需要支付%s随聊券",archhiveListBean.getPrice()));
            openButton.setText("去支付");
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early whenever ClickUtils.isFastClick() is false, so only taps it
                    // accepts reach the request.
                    if (!ClickUtils.isFastClick()) return;
                    String pwd = pwdInput.getText().toString().trim();
                    requestArchive(archhiveListBean.getArchive_id()+"",archhiveListBean.getPublicX()+"",null);
                }
            });
        } else {
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isFastClick()) return;
                    String pwd = pwdInput.getText().toString().trim();
                    requestArchive(archhiveListBean.getArchive_id()+"",archhiveListBean.getPublicX()+"",pwd);

                }
            });
        }
    }

    private void initViews() {
        headImage = findViewById(R.id.headImage);
        titleText = findViewById(R.id.title);
        pwdInput = findViewById(R.id.pwd_input);
        payText = findViewById(R.id.pay_input);
        closeButton = findViewById(R.id.close);
        openButton = findViewById(R.id.open);
        closeButton.setOnClickListener((view)-> dismiss());
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }
}
