/*
 * Screen for choosing how a chat archive is published and sending those choices to the server. The
 * choices are its title, its cover image, its visibility (public, password, or paid with a price)
 * and an export switch. The launching intent picks one of two modes: a raw archive string means a
 * new archive is created with a POST, and an ArchhiveListBean means an existing one is edited with
 * a PUT. In edit mode, a non-empty groupId makes it a group archive and hides the visibility
 * controls. initData reads the extras, fills the form and wires the toolbar button to
 * submitArchive, which reads the widget state and returns archive_id to the caller through
 * setResult.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.ArchhiveListBean;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.ui.group.MyGroupActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.JsonRequest;
import unnamed.NumberParser;
import unnamed.PictureSelectHelper;
import unnamed.GetRequest;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;

public class DerivedSetingActivity extends BaseActivity {

    @BindView(R.id.ban_diffuse)
    Switch banDiffuse;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.pay_choice)
    RadioButton payChoice;
    @BindView(R.id.pay_input)
    EditText payInput;
    @BindView(R.id.pay_input_ll)
    RelativeLayout payInputLl;
    @BindView(R.id.private_ll)
    RadioGroup privateLl;
    @BindView(R.id.private_tv)
    TextView privateTv;
    @BindView(R.id.pub_choice)
    RadioButton pubChoice;
    @BindView(R.id.pwd_choice)
    RadioButton pwdChoice;
    @BindView(R.id.pwd_input)
    EditText pwdInput;
    @BindView(R.id.selectGroup)
    TextView selectGroup;
    @BindView(R.id.sync_qjh)
    Switch syncQjh;
    @BindView(R.id.sync_qjh_ll)
    RelativeLayout syncQjhLl;
    @BindView(R.id.title)
    EditText titleTv;
    @BindView(R.id.ban_ll)
    RelativeLayout banLl;

    /**
     * Cover URL sent as head_image. Edit mode replaces it with the bean's image, a finished upload
     * replaces it with the uploaded URL, and a failed upload sets it to null.
     */
    private String headImageUrl = "https://img.archive-cdn.example/web/image/20210429/14ef40f843724259710b6a58ab8d1110.png";

    /**
     * Raw payload from the "archive" extra, sent as the "archive" param only when archiveBean is
     * null.
     */
    private String archiveValue;

    /**
     * The archive's own group id; empty or null means a private archive. submitArchive declares a
     * local with the same name, so there the field is reached as this.groupId or
     * DerivedSetingActivity.this.groupId.
     */
    private String groupId;

    /**
     * Archive being edited; null selects create mode in both initData and submitArchive.
     */
    private ArchhiveListBean archiveBean;

    /**
     * Group picked in MyGroupActivity; submitArchive needs it when a paid archive has auto join
     * checked.
     */
    private GroupInfoBean selectedGroup;

    /**
     * Create-mode intent: it carries no archiveBean extra, so submitArchive posts a new archive
     * with data as its payload.
     */
    public static Intent createArchiveIntent(Context context, String data, String groupId) {
        Intent intent = new Intent(context, DerivedSetingActivity.class);
        intent.putExtra("archive", data);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    /**
     * Edit-mode intent; the bean travels as a Serializable extra and is read back with
     * getSerializableExtra.
     */
    public static Intent createBeanIntent(Context context, ArchhiveListBean archhiveListBean, String groupId) {
        Intent intent = new Intent(context, DerivedSetingActivity.class);
        intent.putExtra("archiveBean", archhiveListBean);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    /**
     * No presenter is used; every request in this screen is built and sent directly below.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derived_set);
        setTitle("导出设置");
    }

    /**
     * Reads the launch extras, adds the Done button, pre-fills the form from archiveBean in edit
     * mode and attaches listeners that only toggle visibility or labels.
     */
    @Override
    protected void initData() {
        archiveValue = getIntent().getStringExtra("archive");
        groupId = getIntent().getStringExtra("groupId");
        archiveBean = (ArchhiveListBean) getIntent().getSerializableExtra("archiveBean");
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView submit = rightView.findViewById(R.id.text);
        submit.setText("完成");
        rightView.setOnClickListener(v -> {
            // Taps for which ClickUtils.isFastClick returns false are dropped before submitArchive
            // runs.
            if (!ClickUtils.isFastClick()) return;
            submitArchive();
        });
        toolbar.setRightView(rightView);
        if (archiveBean != null) {
            titleTv.setText(archiveBean.getTitle());
            headImageUrl = archiveBean.getHead_image();
            ImageLoader.load(mContext, headImageUrl, image);
            // Private archive: the radio choice is restored in priority order, so pay==1 wins,
            // then public==1 means password, and anything else means public.
            if (TextUtils.isEmpty(groupId)) {
                //私人归档
                if (archiveBean.getPay() == 1) {
                    // The radio group listener is attached further down, so these setChecked calls
                    // do not fire it, and the matching input is made visible here by hand.
                    payChoice.setChecked(true);
                    payInputLl.setVisibility(View.VISIBLE);
                    float price = NumberParser.parseFloat(archiveBean.getPrice());
                    // The stored price is shown only when it parses above zero. For "0", the field
                    // stays empty, and on submit its hint text is sent instead.
                    if (price > 0) {
                        payInput.setText(archiveBean.getPrice());
                    }
                } else {
                    if (archiveBean.getPublicX() == 1) {
                        pwdChoice.setChecked(true);
                        pwdInput.setVisibility(View.VISIBLE);
                    } else {
                        pubChoice.setChecked(true);
                    }
                }
                banDiffuse.setChecked(archiveBean.getExport() == 1);
            } else {
                //群归档
                privateLl.setVisibility(View.GONE);
                // For a group archive only the title and cover stay visible. submitArchive still
                // reads the hidden radio group and switch, so whatever state they hold is sent.
                banLl.setVisibility(View.GONE);
                privateTv.setVisibility(View.GONE);
                findViewById(R.id.line1).setVisibility(View.GONE);
                findViewById(R.id.line2).setVisibility(View.GONE);
            }
            syncQjhLl.setVisibility(View.GONE);
        } else {
            syncQjhLl.setVisibility(View.GONE);
        }

        // Shows at most one extra input: nothing for public, the password field for password, and
        // the price row for paid.
        privateLl.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.pub_choice:
                    pwdInput.setVisibility(View.GONE);
                    payInputLl.setVisibility(View.GONE);
                    break;
                case R.id.pwd_choice:
                    pwdInput.setVisibility(View.VISIBLE);
                    payInputLl.setVisibility(View.GONE);
                    break;
                case R.id.pay_choice:
                    pwdInput.setVisibility(View.GONE);
                    payInputLl.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // Checking auto join re-displays the previously picked group name; unchecking leaves the
        // label as it was.
        autoToGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (selectedGroup != null && !TextUtils.isEmpty(selectedGroup.getGroup_name())) {
                    selectGroup.setText(selectedGroup.getGroup_name() + "  点击修改群聊 >");
                }
            }
        });
        // Default title is a prefix followed by the current time in pattern yyyy-MM-dd HH:mm.
        // submitArchive sends this hint when the title is left empty.
        titleTv.setHint("聊天记录" + DateUtils3.getCurrentTime("yyyy-MM-dd HH:mm"));
    }


    /**
     * Opens either the cover picker or the group picker, after the same fast-click gate as the
     * Done button.
     */
    @OnClick({R.id.image, R.id.selectGroup})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.image:
                PictureSelectHelper.openPictureSelector(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked image is used. The preview is shown from the local
                        // path before the upload starts.
                        if (result.size() > 0) {
                            String path = PictureSelectHelper.getLocalMediaPath(result.get(0));
                            ImageLoader.load(mContext, path, image);
                            FileCompressor.upload(mContext, path, new UploadCallback() {
                                @Override
                                public void onError(String error) {
                                    dismissLoadingDialog();
                                    // A failed upload clears the preview and nulls headImageUrl,
                                    // so a later submit sends a null head_image rather than the
                                    // earlier cover.
                                    headImageUrl = null;
                                    image.setImageBitmap(null);
                                    ToastUtils.showError(mContext, error);
                                }

                                @Override
                                public void onStart() {
                                    showLoadingDialog("上传中..");
                                }

                                @Override
                                public void onSuccess(String url, List<String> list) {
                                    dismissLoadingDialog();
                                    // headImageUrl changes only here, so a submit made during the
                                    // upload still sends the previous URL.
                                    headImageUrl = url;
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.selectGroup:
                // MyGroupActivity is started with the flag true, and its result arrives as an Rx
                // stream whose subscription is registered through addDisposable.
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(MyGroupActivity.createIntent(mContext, true))
                        .subscribe(result -> {
                            // resultCode() is the result code of the picker activity
                            if (result.resultCode() == RESULT_OK) {
                                Intent data = result.data();
                                // The picked group comes back as the serializable "signGroup"
                                // extra; a null result keeps the earlier selection.
                                GroupInfoBean groupInfoBean = (GroupInfoBean) data.getSerializableExtra("signGroup");
                                if (groupInfoBean != null) {
                                    selectedGroup = groupInfoBean;
                                    selectGroup.setText(groupInfoBean.getGroup_name() + "  点击修改群聊 >");
                                }
                            }
                        }));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request map from the widget state, then POSTs a new archive or PUTs the edits,
     * showing a loading dialog before the request.
     */
    private void submitArchive() {
        String archiveTitle = titleTv.getText().toString().trim();
        if (TextUtils.isEmpty(archiveTitle)) {
            // An empty title falls back to the time-stamped hint set in initData.
            archiveTitle = titleTv.getHint().toString();
        }
        String pub = null;
        String password = null;
        String price = null;
        String pay = null;
        // Holds only the auto-join target group and shadows the field that holds the archive's own
        // group.
        String groupId = null;
        String autoJoin = "0";
        // With no radio checked, no case matches and pub and pay stay null; they are still put
        // into the map as null.
        switch (privateLl.getCheckedRadioButtonId()) {
            case R.id.pub_choice:
                pub = "0";
                pay = "0";
                break;
            case R.id.pwd_choice:
                pub = "1";
                pay = "0";
                password = pwdInput.getText().toString().trim();
                break;
            case R.id.pay_choice:
                pay = "1";
                pub = "0";
                price = payInput.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    // An empty price falls back to the field's hint text.
                    price = payInput.getHint().toString();
                }
                // auto join only applies to paid archives
                autoJoin = autoToGroup.isChecked() ? "1" : "0";
                // Returning here happens before showLoadingDialog, so a missing group leaves no
                // dialog open.
                if (autoToGroup.isChecked()) {
                    if (selectedGroup == null) {
                        ToastUtils.showToast(mContext, "请选择自动加入的群聊");
                        return;
                    }
                    groupId = selectedGroup.getId() + "";
                }
                break;
        }

        // export is "1" when the switch is on, which matches the getExport()==1 check used to
        // restore it in initData.
        String export = banDiffuse.isChecked() ? "1" : "0";
        Map<String, String> params = new HashMap<>();
        params.put("title", archiveTitle);
        params.put("public", pub);
        // password and price are added only in their own mode; a null leaves the key out entirely.
        if (password != null) {
            params.put("password", password);
        }
        if (price != null) {
            params.put("price", price);
        }
        params.put("pay", pay);
        params.put("export", export);
        params.put("head_image", headImageUrl);

        params.put("auto_join", autoJoin);
        if (groupId != null) {
            params.put("group_id", groupId);
        }
        showLoadingDialog("");
        // Create mode: form POST that includes the raw archive payload.
        if (archiveBean == null) {
            params.put("archive", archiveValue);
            HttpRequest request = EasyHttp.post("group/v1/archive");
            request.params(params);
            addDisposable(((PostRequest) request).execute(new HttpCallback<ArchhiveListBean>() {
                @Override
                public void onSuccess(ArchhiveListBean archhiveListBean) {
                    Intent intent = getIntent();
                    // archive_id is written onto the launching intent itself, and that intent is
                    // returned as the result.
                    intent.putExtra("archive_id", "" + archhiveListBean.getArchive_id());
                    setResult(RESULT_OK, intent);
                    // With sync on, closing waits for two more calls. First the new archive is
                    // fetched with its id as title_id, then its id and the activity's group id are
                    // sent in a JSON PUT to group/v1/change.
                    if (syncQjh.isChecked()) {
                        HttpRequest getRequest = EasyHttp.get("group/v1/getArchive");
                        getRequest.param("title_id", archhiveListBean.getArchive_id() + "");
                        ((GetRequest) getRequest).execute(new HttpCallback<ArchhiveListBean>() {
                            @Override
                            public void onSuccess(ArchhiveListBean archhiveListBean) {
                                Map<String, String> params = new HashMap<>();
                                params.put("archive_id", archhiveListBean.getArchive_id() + "");
                                // Uses the field, not the local auto-join group id.
                                params.put("group_id", DerivedSetingActivity.this.groupId);
                                JsonRequest changeRequest = EasyHttp.put("group/v1/change");
                                changeRequest.upJson(new Gson().toJson(params));
                                addDisposable(((PostRequest) changeRequest).execute(new HttpCallback<ArchhiveListBean>() {
                                    @Override
                                    public void onSuccess(ArchhiveListBean ready) {
                                        dismissLoadingDialog();
                                        finish();
                                    }

                                    @Override
                                    public void onError(ApiException error) {
                                        ToastUtils.showError(mContext, error.getMessage());
                                        dismissLoadingDialog();
                                    }
                                }));
                            }

                            @Override
                            public void onError(ApiException error) {

                            }
                        });
                    } else {
                        dismissLoadingDialog();
                        finish();
                    }
                }

                @Override
                public void onError(ApiException error) {
                    ToastUtils.showError(mContext, error.getMessage());
                    dismissLoadingDialog();
                }
            }));
        } else {
            // Edit mode: JSON PUT with the title, category and archive ids from the bean. A
            // non-empty group id adds group_id and selects the group endpoint instead of the
            // private one.
            params.put("title_id", archiveBean.getId() + "");
            params.put("category_id", archiveBean.getCategory_id() + "");
            params.put("archive_id", archiveBean.getArchive_id() + "");
            if (!TextUtils.isEmpty(this.groupId)) {
                params.put("group_id", this.groupId);
            }
            JsonRequest jsonRequest = EasyHttp.put(TextUtils.isEmpty(this.groupId) ? "group/v1/archive_info" : "group/v1/archiveGroupInfo");
            jsonRequest.upJson(new Gson().toJson(params));
            addDisposable(((PostRequest) jsonRequest).execute(new HttpCallback<ArchhiveListBean>() {
                @Override
                public void onSuccess(ArchhiveListBean archhiveListBean) {
                    dismissLoadingDialog();
                    Intent intent = getIntent();
                    intent.putExtra("archive_id", "" + archhiveListBean.getArchive_id());
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(ApiException error) {
                    ToastUtils.showError(mContext, error.getMessage());
                    dismissLoadingDialog();
                }
            }));
        }
    }

    /**
     * Auto-join checkbox, read only when the paid option is selected.
     */
    @BindView(R.id.auto_to_group)
    CheckBox autoToGroup;


}
