/*
 * Shows a welfare page whose content is fetched again from "study/v1/article/new_welfare" each
 * time the activity resumes. A successful reply sets the certification button's text and enabled
 * state and, when an image is present, sizes the image view to the image's aspect ratio before
 * loading it. A failed request shows the error text as a toast. Views and taps are wired by
 * CoupleWelfareActivity_ViewBinding, and taps go to onClick: back finishes, and certification
 * opens AuthenCenterActivity after the fast-click check.
 */
package com.telvoro.talkmoney.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.NewWelfareBean;
import com.telvoro.talkmoney.ui.mine.authen.AuthenCenterActivity;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class CoupleWelfareActivity extends BaseActivity {

    /**
     * Bound by the ViewBinding class and also its click target, so its enabled state decides
     * whether onClick can fire for it.
     */
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.iv_image)
    ImageView ivImage;


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couple_welfare);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the button text and state are requested again
        // whenever the user returns to this screen, for example from AuthenCenterActivity.
        loadNewWelfare();
    }

    @Override
    protected void initData() {

    }

    private  void loadNewWelfare(){
        // The request is registered with BaseActivity through addDisposable.
        addDisposable(EasyHttp.get("study/v1/article/new_welfare")
                .execute(new HttpCallback<NewWelfareBean>() {
                    @Override
                    public void onSuccess(NewWelfareBean newWelfareBean) {
                          tvCertification.setText(newWelfareBean.getButton_text());
                          // Enabled only when is_auth is exactly 0; any other value disables the
                          // view, so its tap never reaches onClick.
                          tvCertification.setEnabled(newWelfareBean.getIs_auth()==0);
                          if(newWelfareBean.getWelfare_image()!=null){
                              // New LinearLayout params are built from the current ones, keeping
                              // the width, and then get 20dp side and 45dp top and bottom margins.
                              LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivImage.getLayoutParams());
                              layoutParams.setMargins(DensityUtil.dpToPx(mContext,20),DensityUtil.dpToPx(mContext,45),DensityUtil.dpToPx(mContext,20),DensityUtil.dpToPx(mContext,45));
                              // Height is the view width divided by the image's width/height
                              // ratio, with 1.0 keeping the ratio a double; a 1000px-wide view and
                              // a 750x1500 image give 1000 / 0.5 = 2000px. If the view has not
                              // been laid out yet, getWidth is 0 and so is the height.
                              layoutParams.height = (int) (ivImage.getWidth()/(newWelfareBean.getWelfare_image().getWith()*1.0/newWelfareBean.getWelfare_image().getHeight()));
                              ivImage.setLayoutParams(layoutParams);
                              ImageLoader.load(mContext,newWelfareBean.getWelfare_image().getUrl(),ivImage);
                          }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The exception's message is shown as is.
                        ToastUtils.show(mContext,e.getMessage());
                    }
                }));
    }

    @Override
    protected int showToolBarType(){
        // Returns 0 as the toolbar type for BaseActivity; going back is handled through the
        // iv_back view below.
        return 0;
    }

    /**
     * The two ids come from different R classes, iv_back from com.sobot.chat.R, and the switch
     * tells them apart by id.
     */
    @OnClick({com.sobot.chat.R.id.iv_back,R.id.tv_certification})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.tv_certification:
                // ClickUtils debounces this tap on top of ButterKnife's DebouncingOnClickListener.
                if(!ClickUtils.isFastClick()){
                    return;
                }
                // readyGo from BaseActivity starts the certification screen.
                readyGo(AuthenCenterActivity.class);
                break;
        }
    }
}
