/*
 * Shows and edits the user's profile labels: relationship status, constellation, height, job,
 * school and hobby. initData takes the cached user info from UserSession and fills the TextViews
 * through bindUserInfo. Clicking one of the first three rows opens an OptionPicker, and the last
 * three open an edit dialog confirmed by LabelEditConfirmListener. A changed status goes out
 * through updateFelling, and the other labels through updateProfile, which sends all five current
 * texts together. On success each request updates the shared userInfo object, saves it back to
 * UserSession and sets RESULT_OK.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.OptionPicker;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * 个性标签
 */
public class MineLabelActivity extends BaseActivity {

    @BindView(R.id.tv_emotional_state)
    TextView tvEmotionalState;
    @BindView(R.id.tv_four_detail_constellation)
    TextView tvFourDetailConstellation;
    @BindView(R.id.tv_four_detail_height)
    TextView tvFourDetailHeight;
    @BindView(R.id.tv_four_detail_job)
    TextView tvFourDetailJob;
    @BindView(R.id.tv_four_detail_school)
    TextView tvFourDetailSchool;
    @BindView(R.id.tv_four_detail_hobby)
    TextView tvFourDetailHobby;
    /**
     * Cached user record set in initData; both success callbacks modify it and save it again.
     */
    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_label);
        setTitle("个性标签");
    }

    /**
     * One handler serves all six rows, and the switch on the view id chooses between a picker and
     * a text dialog.
     */
    @OnClick({R.id.emotional_state_ll, R.id.constellation_ll, R.id.height_ll, R.id.job_ll, R.id.school_ll, R.id.hobby_ll})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.emotional_state_ll:
                // Each entry's position in this list is the code that updateFelling sends, and it
                // matches the switch in bindUserInfo.
                List<String> stringList = new ArrayList<>();
                //0单身1已婚2离异
                stringList.add("单身");
                stringList.add("已婚");
                stringList.add("离异");
                OptionPicker.show(stringList, mContext, 0, "感情状态", (i, o) -> {
                    if (o instanceof String) {
                        // Picking the status already shown returns without sending a request.
                        if (tvEmotionalState.getText().toString().equals(o.toString())) {
                            return;
                        }
                        tvEmotionalState.setText(o.toString());
                    }
                    // The picker index i is sent rather than the label, so choosing the second
                    // entry sends "1".
                    updateFelling(i + "");
                });
                break;
            case R.id.constellation_ll:
                OptionPicker.showConstellation(mContext, (i, o) -> {
                    if (o instanceof String) {
                        // A pick equal to the shown value returns early; otherwise the label is
                        // set first so updateProfile reads the new value back from the TextView.
                        if (tvFourDetailConstellation.getText().toString().equals(o.toString())) {
                            return;
                        }
                        tvFourDetailConstellation.setText(o.toString());
                        updateProfile(tvFourDetailJob.getText().toString(),
                                tvFourDetailHeight.getText().toString(), tvFourDetailConstellation.getText().toString(),
                                tvFourDetailSchool.getText().toString(), tvFourDetailHobby.getText().toString());
                    }
                });
                break;
            case R.id.height_ll:
                List<String> heightList = new ArrayList<>();
                // Builds "100" through "229", 130 entries in all, so index 75 passed to the picker
                // is the entry "175".
                for (int j = 100; j < 230; j++) {
                    heightList.add(j + "");
                }
                OptionPicker.show(heightList, mContext, 75, "身高(cm)", (i, o) -> {
                    if (o instanceof String) {
                        if (tvFourDetailHeight.getText().toString().equals(o.toString())) {
                            return;
                        }
                        tvFourDetailHeight.setText(o.toString());
                        updateProfile(tvFourDetailJob.getText().toString(),
                                tvFourDetailHeight.getText().toString(), tvFourDetailConstellation.getText().toString(),
                                tvFourDetailSchool.getText().toString(), tvFourDetailHobby.getText().toString());
                    }
                });
                break;
            case R.id.job_ll:
            case R.id.school_ll:
            // The three free-text fields share one dialog, and the inner switch only chooses its
            // title.
            case R.id.hobby_ll: {
                RxDialogEditSureCancel dialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                String content = "";
                switch (view.getId()) {
                    case R.id.job_ll:
                        content = "职业";
                        break;
                    case R.id.school_ll:
                        content = "学校";
                        break;
                    case R.id.hobby_ll:
                        content = "爱好";
                        break;
                }
                dialogEditSureCancel.setTitle(content);
                // Typed input is capped at 12 characters.
                dialogEditSureCancel.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                // The clicked row is passed along so the listener knows which label to update.
                dialogEditSureCancel.setSureListener(new LabelEditConfirmListener(this, dialogEditSureCancel, view));
                dialogEditSureCancel.setCancelListener(v -> {
                    dialogEditSureCancel.dismiss();
                });
                dialogEditSureCancel.show();
            }
            break;
        }
    }

    /**
     * Sends the status code as the "felling" parameter of a PUT request; the loading dialog is
     * closed on both success and error.
     */
    private void updateFelling(String s) {
        showLoadingDialog("更新中..");
        HttpRequest request = EasyHttp.put("member/v1/member_about/modify_hobby");
        request.params("felling", s);
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException ex) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, ex.getMessage());
            }

            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                setResult(RESULT_OK);
                // The local record changes only after the server accepts the update, and then the
                // session copy is replaced with it.
                userInfo.setFelling(s);
                UserSession.getInstance().saveUserInfo(userInfo);
            }
        }));
    }

    /**
     * Package-private so LabelEditConfirmListener can call it; it builds a JSON body from the five
     * values and PUTs it to modifyInfoPlusPath.
     */
    final void updateProfile(String job, String height, String constellation,
                             String school, String hobby) {
        showLoadingDialog("");
        Map map = new HashMap();
        // Keys differ from the parameter names: job is sent as "profession", school as "company"
        // and hobby as "interest".
        map.put("profession", job);
        map.put("height", height);
        map.put("constellation", constellation);
        map.put("company", school);
        map.put("interest", hobby);
        JsonRequest request2 = EasyHttp.put(AppUrls.ApiPath.modifyInfoPlusPath);
        request2.setJsonBody(new Gson().toJson(map));
        addDisposable(((PostRequest) request2).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException ex) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, ex.getMessage());
            }

            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                setResult(RESULT_OK);

                // The cached record gets the same five values that were sent, and is then saved to
                // UserSession.
                userInfo.setProfession(job);
                userInfo.setHeight(height);
                userInfo.setConstellation(constellation);
                userInfo.setCompany(school);
                userInfo.setInterest(hobby);
                UserSession.getInstance().saveUserInfo(userInfo);

                ToastUtils.showSuccess(mContext, "更新成功");
            }
        }));
    }

    @Override
    protected void initData() {
        // The record is loaded here, and the success callbacks of both update requests later write
        // to it.
        userInfo = UserSession.getInstance().getUserInfo();
        bindUserInfo(userInfo);
    }

    /**
     * When the status code is empty or unknown, for example "5", the status label keeps the first
     * option.
     */
    public void bindUserInfo(UserInfoBean userInfoBean) {// 0单身1已婚2离异
        String text = "单身";
        if (!TextUtils.isEmpty(userInfoBean.getFelling())) {
            switch (userInfoBean.getFelling()) {
                case "0":
                    text = "单身";
                    break;
                case "1":
                    text = "已婚";
                    break;
                case "2":
                    text = "离异";
                    break;
                default:
                    break;
            }
        }
        tvEmotionalState.setText(text);
        // These texts are later read back by updateProfile, so whatever is shown here is what gets
        // sent when any other label changes.
        tvFourDetailJob.setText(ActivityNavigator.orDefault(userInfoBean.getProfession()));
        tvFourDetailConstellation.setText(ActivityNavigator.orDefault(userInfoBean.getConstellation()));
        tvFourDetailHeight.setText(ActivityNavigator.orDefault(userInfoBean.getHeight()));
        tvFourDetailSchool.setText(ActivityNavigator.orDefault(userInfoBean.getCompany()));
        tvFourDetailHobby.setText(ActivityNavigator.orDefault(userInfoBean.getInterest()));
    }


}
