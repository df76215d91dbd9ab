/*
 * Shows the page a user sees after joining a lucky group, built from the LGroupBean passed in the
 * intent. newIntent puts the bean under "LuckGroupData", initData reads it back, and initView
 * binds views, listeners and the two message lines from it. The bean read in initData is the only
 * state the click handlers use. "Back" closes the page, "invite" shares the bean's share_info, and
 * "record" opens TuxedoDetailsActivity and closes this page.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.ShareInfoBean;
import com.ImageUrlUtils;
import com.noober.background.view.BLTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGroupBean;

import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.ShareHelper;

/**
 * 参团成功页面
 */
public class TuxedoSucceedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in initData from the intent extra; initView and share both read it, so it must not
     * be null when they run.
     */
    private LGroupBean luckGroupBean;

    /**
     * The bean goes into the intent as a Serializable under "LuckGroupData", the same key initData
     * reads.
     */
    public static Intent newIntent(Context context, LGroupBean item) {
        Intent intent = new Intent(context, TuxedoSucceedActivity.class);
        intent.putExtra("LuckGroupData", item);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuxedo_succeed);
    }

    private ImageView backView,imageView;
    private TextView msgText,msg2Text;
    private BLTextView inviteButton,recordButton;

    @Override
    protected void initData() {
        // This must run before initView, because initView reads lower_lottery_num and
        // remind_join_num from this bean.
        luckGroupBean = (LGroupBean)getIntent().getSerializableExtra("LuckGroupData");

        initView();
    }

    private void initView(){
        backView = findViewById(R.id.back);
        imageView = findViewById(R.id.image);
        msgText = findViewById(R.id.msg);
        msg2Text = findViewById(R.id.msg2);
        inviteButton = findViewById(R.id.invite);
        recordButton = findViewById(R.id.record);

        backView.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);

        // The minimum head count is turned into a string by concatenation and placed into the "%s"
        // slot; for example, 5 gives "参团满5人成团开抢".
        msgText.setText(String.format("参团满%s人成团开抢","" + luckGroupBean.getLower_lottery_num()));

        // One is taken off the server's remind_join_num. For example, 3 shows "当前还差2人". A value of
        // 1 or less hides the line, and so does a value that NumberParser.parseInt turns into 0 or
        // less.
        int remind = NumberParser.parseInt(luckGroupBean.getRemind_join_num())-1;
        if (remind > 0){
            msg2Text.setText(String.format("当前还差%d人",remind));
        }else {
            msg2Text.setVisibility(View.GONE);
        }

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Every button is dropped here when ClickUtils.isFastClick(300) returns false.
        if (!ClickUtils.isFastClick(300)) return;

        switch (v.getId()){
            case R.id.back://返回
                finish();
                break;
            case R.id.invite://邀请好友
                share();
                break;
            case R.id.record://记录
                // This page is finished after the details page starts, so pressing back from the
                // details page does not return here.
                readyGo(TuxedoDetailsActivity.class);
                finish();
                break;
        }
    }

    //分享
    private void share() {
        // Sharing is skipped when the bean has no share_info; the image path goes through
        // ImageUrlUtils.getImageUrl before it reaches ShareHelper.
        ShareInfoBean shareInfo = luckGroupBean.getShare_info();
        if (shareInfo != null){
            ShareHelper.share(mContext,shareInfo.getShare_title(),shareInfo.getShare_desc(),
                    ImageUrlUtils.getImageUrl(shareInfo.getShare_img()),shareInfo.getShare_url());
        }
    }
}
