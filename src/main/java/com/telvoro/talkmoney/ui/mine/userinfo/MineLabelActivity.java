/*
 * Shows the user's personal tags (relationship status, job, constellation, height, school and
 * hobby) taken from RentApp.getUserInfo, and lets each one be edited. Relationship status is
 * picked from a list and sent alone as a numeric code. The other five fields are always sent
 * together in one JSON PUT, built from whatever the TextViews show at that moment. Each picker or
 * dialog updates its TextView first and then sends the request; only on success are the new values
 * written into userInfo and saved through UserManager.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.google.gson.Gson;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SensitiveWordChecker;
import unnamed.PostRequest;
import unnamed.PickerDialog;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ActivityNavigator;
import unnamed.ToastUtils;
import unnamed.JsonRequest;
import unnamed.HttpRequest;

public class MineLabelActivity extends BaseActivity {

    @BindView(R.id.tv_emotional_state)
    TextView tvEmotionalState;
    @BindView(R.id.tv_four_detail_job)
    TextView tvFourDetailJob;
    @BindView(R.id.tv_four_detail_constellation)
    TextView tvFourDetailConstellation;
    @BindView(R.id.tv_four_detail_height)
    TextView tvFourDetailHeight;
    @BindView(R.id.tv_four_detail_school)
    TextView tvFourDetailSchool;
    @BindView(R.id.tv_four_detail_hobby)
    TextView tvFourDetailHobby;

    /**
     * Loaded in initData and updated in place by the success callbacks before it is passed to
     * saveUserInfo.
     */
    private UserInfoBean userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_label);
        setTitle("个性标签");

    }

    /**
     * Sends the status code as the form parameter felling to its own endpoint, separate from the
     * other profile fields. On success it stores the code in userInfo and saves it; unlike
     * updateProfile, it shows no success toast.
     */
    private void updateFelling(final String felling) {
        showLoadingDialog("更新中..");
        HttpRequest request = EasyHttp.put("member/v1/member_about/modify_hobby");
        request.addParam("felling", felling);
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                setResult(RESULT_OK);
                userInfo.setFelling(felling);
                UserManager.getInstance().saveUserInfo(userInfo);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * The request always carries all five fields, so callers pass the current TextView text for
     * the fields that did not change.
     */
    private void updateProfile(final String profession, final String height,
                               final String constellation,
                               final String company, final String interest) {
        showLoadingDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("profession", profession);
        params.put("height", height);
        params.put("constellation", constellation);
        params.put("company", company);
        params.put("interest", interest);
        JsonRequest request = EasyHttp.put(ImageUrlUtils.ApiUrls.USER_PROFILE_UPDATE_URL);
        request.setJsonBody(new Gson().toJson(params));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                setResult(RESULT_OK);
                // userInfo takes the sent values only after the server accepts them, so a failed
                // request leaves the saved user info as it was.
                userInfo.setProfession(profession);
                userInfo.setHeight(height);
                userInfo.setConstellation(constellation);
                userInfo.setCompany(company);
                userInfo.setInterest(interest);
                UserManager.getInstance().saveUserInfo(userInfo);
                ToastUtils.showToast(mContext, "更新成功");
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Maps the stored status code to its label: "0" is single, "1" is married and "2" is divorced.
     * An empty or unknown code falls back to the single label, so both null and "5" show 单身.
     */
    public void showUserInfo(UserInfoBean it) {
        String feel = "单身";
        if (!TextUtils.isEmpty(it.getFelling())) {
            switch (it.getFelling()) {
                case "0":
                    feel = "单身";
                    break;
                case "1":
                    feel = "已婚";
                    break;
                case "2":
                    feel = "离异";
                    break;
            }
        }

        //感情状态
        tvEmotionalState.setText(feel);
        // Each field goes through ActivityNavigator.displayText. The resulting text is what later
        // update requests read back and send.
        tvFourDetailJob.setText(ActivityNavigator.displayText(it.getProfession()));
        tvFourDetailConstellation.setText(ActivityNavigator.displayText(it.getConstellation()));
        tvFourDetailHeight.setText(ActivityNavigator.displayText(it.getHeight()));
        tvFourDetailSchool.setText(ActivityNavigator.displayText(it.getCompany()));
        tvFourDetailHobby.setText(ActivityNavigator.displayText(it.getInterest()));
    }

    @Override
    protected void initData() {
        // userInfo is taken from RentApp once, at start; all later updates change this same
        // object.
        userInfo = RentApp.getUserInfo();
        showUserInfo(userInfo);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Each row opens its own editor. The final View is captured so the text dialog's save listener
     * can tell which row opened it.
     */
    @OnClick({R.id.emotional_state_ll, R.id.job_ll, R.id.constellation_ll, R.id.height_ll,
            R.id.school_ll, R.id.hobby_ll})
    public void onViewClicked(final View view) {
        List<String> lists;
        switch (view.getId()) {
            case R.id.emotional_state_ll:
                lists = new ArrayList<>();
                lists.add("单身");
                lists.add("已婚");
                lists.add("离异");
                // The list order matches the codes in showUserInfo, so the picker position is the
                // code sent; for example, choosing 离异 at position 2 sends "2". The picker opens at
                // index 0.
                PickerDialog.showListPicker(lists, mContext, 0,
                        "感情状态", new PickerDialog.PickerListener() {
                            @Override
                            public void onClick(int position, Object result) {
                                //等于上一个选择，不用刷新
                                if (result instanceof String) {
                                    // Choosing the label already shown returns without a request.
                                    // This check applies only when result is a String; other
                                    // result types skip it and still send the position.
                                    if (tvEmotionalState.getText().toString().equals(result.toString())) {
                                        return;
                                    } else {
                                        tvEmotionalState.setText(result.toString());
                                    }
                                }
                                // Appending "" turns the index into the code string, so position 1
                                // becomes "1" for 已婚.
                                updateFelling(position + "");
                            }
                        });
                break;
            case R.id.constellation_ll:
                // The request is sent only for a String result that differs from the constellation
                // shown; the other four values are read from their TextViews.
                PickerDialog.showPicker(mContext, new PickerDialog.PickerListener() {
                    @Override
                    public void onClick(int position, Object result) {
                        //等于上一个选择，不用刷新
                        if (result instanceof String) {
                            if (tvFourDetailConstellation.getText().
                                    toString().equals(result.toString())) {
                                return;
                            } else {
                                tvFourDetailConstellation.setText(result.toString());
                            }
                            updateProfile(tvFourDetailJob.getText().toString(),
                                    tvFourDetailHeight.getText().toString(),
                                    tvFourDetailConstellation.getText().toString(),
                                    tvFourDetailSchool.getText().toString(),
                                    tvFourDetailHobby.getText().toString());
                        }
                    }
                });

                break;
            case R.id.hobby_ll:
            case R.id.job_ll:
            case R.id.school_ll:
                // One text dialog serves hobby, job and school; only the title and the TextView
                // written afterwards differ.
                final RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(mContext);
                String title = "";
                switch (view.getId()) {
                    case R.id.hobby_ll:
                        title = "爱好";
                        break;
                    case R.id.job_ll:
                        title = "职业";
                        break;
                    case R.id.school_ll:
                        title = "学校";
                        break;
                }
                dialog.setTitle(title);
                // Caps input at 12 characters while it is typed.
                dialog.getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                dialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Input is trimmed before it is checked and compared, so added surrounding
                        // spaces do not count as a change.
                        String name = dialog.getInputView().getText().toString().trim();
                        // Text containing a sensitive word keeps the dialog open with a warning
                        // and sends nothing.
                        if (SensitiveWordChecker.containsSensitive(name)) {
                            ToastUtils.showWarning(mContext, "当前输入了敏感词,请重新编辑");
                            return;
                        }
                        switch (view.getId()) {
                            case R.id.hobby_ll:
                                // An unchanged value just closes the dialog without a request; the
                                // same holds for job and school below.
                                if (tvFourDetailHobby.getText().toString().equals(name)) {
                                    dialog.dismiss();
                                    return;
                                }
                                tvFourDetailHobby.setText(name);
                                break;
                            case R.id.job_ll:
                                if (tvFourDetailJob.getText().toString().equals(name)) {
                                    dialog.dismiss();
                                    return;
                                }
                                tvFourDetailJob.setText(name);
                                break;
                            case R.id.school_ll:
                                if (tvFourDetailSchool.getText().toString().equals(name)) {
                                    dialog.dismiss();
                                    return;
                                }
                                tvFourDetailSchool.setText(name);
                                break;
                        }
                        dialog.dismiss();
                        // Reaching this point means one of the three text fields changed. The
                        // dialog is closed before the request starts.
                        updateProfile(tvFourDetailJob.getText().toString(),
                                tvFourDetailHeight.getText().toString(),
                                tvFourDetailConstellation.getText().toString(),
                                tvFourDetailSchool.getText().toString(),
                                tvFourDetailHobby.getText().toString());
                    }
                });
                dialog.setCancelListener(v -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.height_ll:
                lists = new ArrayList<>();
                // Builds the values 100 to 229, which is 130 entries, so opening at index 75 shows
                // 175 first.
                for (int i = 100; i < 230; i++) {
                    lists.add(i + "");
                }
                PickerDialog.showListPicker(lists, mContext, 75, "身高(cm)", new PickerDialog.PickerListener() {
                    @Override
                    public void onClick(int position, Object result) {
                        //等于上一个选择，不用刷新
                        if (result instanceof String) {
                            // The request runs only when the result is a String and the chosen
                            // height differs from the one shown.
                            if (tvFourDetailHeight.getText().toString().equals(result.toString())) {
                                return;
                            } else {
                                tvFourDetailHeight.setText(result.toString());
                                updateProfile(tvFourDetailJob.getText().toString(),
                                        tvFourDetailHeight.getText().toString(),
                                        tvFourDetailConstellation.getText().toString(),
                                        tvFourDetailSchool.getText().toString(),
                                        tvFourDetailHobby.getText().toString());
                            }

                        }
                    }
                });

                break;
        }
    }
}
