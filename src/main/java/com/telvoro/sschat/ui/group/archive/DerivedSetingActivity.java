/*
 * Runs the export-settings screen for a chat archive, where the user sets a title, a head image,
 * an access mode (public, password or paid), an export flag and, for paid archives, a group to
 * join automatically. initData reads the intent extras: a bare archive id means a new export,
 * while an ArchhiveListBean means an existing one whose values fill the form, with the access
 * section hidden when a groupId is also present. save() turns the form into a string map and
 * either posts it as form parameters or puts it as JSON to one of two update endpoints. On success
 * the callbacks return RESULT_OK with an archive_id extra and finish. headImageUrl is shared
 * state, written by the image upload and read by save().
 */
package com.telvoro.sschat.ui.group.archive;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.ui.group.MyGroupActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.FileCompressor;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

public class DerivedSetingActivity extends BaseActivity {
    @BindView(R.id.title)
    EditText titleTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.pub_choice)
    RadioButton pubChoice;
    @BindView(R.id.pwd_choice)
    RadioButton pwdChoice;
    @BindView(R.id.pay_choice)
    RadioButton payChoice;
    @BindView(R.id.pwd_input)
    EditText pwdInput;
    @BindView(R.id.pay_input)
    EditText payInput;
    @BindView(R.id.auto_to_group)
    CheckBox autoToGroup;
    @BindView(R.id.pay_input_ll)
    RelativeLayout payInputLl;
    @BindView(R.id.ban_diffuse)
    Switch banDiffuse;
    @BindView(R.id.sync_qjh)
    Switch syncQjh;
    @BindView(R.id.private_ll)
    RadioGroup privateLl;
    @BindView(R.id.selectGroup)
    TextView selectGroup;
    @BindView(R.id.sync_qjh_ll)
    RelativeLayout syncQjhLl;
    private String archiveId;
    private GroupInfoBean selectedGroup;
    /**
     * Default head image, replaced by the bean's image in edit mode, by the uploaded URL after a
     * successful upload and by null after a failed one; save() sends whatever it holds as
     * head_image.
     */
    String headImageUrl = "https://img.example/web/image/20210429/14ef40f843724259710b6a58ab8d1110.png";
    @BindView(R.id.private_tv)
    TextView privateTv;
    @BindView(R.id.ban_ll)
    RelativeLayout banLl;
    /**
     * Group id from the intent; when non-empty in edit mode it hides the access controls and picks
     * the group update endpoint in save().
     */
    String  groupId;

    /**
     * Builds the intent for a new export: no archiveBean extra is set, so save() takes the create
     * branch and sends this id as "archive".
     */
    public static Intent createIntentFromId(Context context, String id, String groupId) {
        Intent intent = new Intent(context, DerivedSetingActivity.class);
        intent.putExtra("archive", id);
        intent.putExtra("groupId", groupId);
        return intent;
    }
    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra in
     * initData.
     */
    public static Intent createIntentFromBean(Context context, ArchhiveListBean bean, String  groupId){
        Intent intent = new Intent(context,DerivedSetingActivity.class);
        intent.putExtra("archiveBean",bean);
        intent.putExtra("groupId",groupId);
        return intent;
    }

    /**
     * Null means create mode; non-null means the form edits this existing archive.
     */
    private ArchhiveListBean archiveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derived_set);
        setTitle("导出设置");
    }

    @Override
    protected void initData() {
        archiveId = getIntent().getStringExtra("archive");
        groupId = getIntent().getStringExtra("groupId");
        archiveBean = (ArchhiveListBean) getIntent().getSerializableExtra("archiveBean");
        // The toolbar's right-hand text view acts as the done button and is the only place save()
        // is started from.
        View textRightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        textRightView.<TextView>findViewById(R.id.text).setText("完成");
        textRightView.setOnClickListener(v -> save());
        toolbar.setRightView(textRightView);

       if (archiveBean!=null){
           titleTv.setText(archiveBean.getTitle());
           headImageUrl = archiveBean.getHead_image();
           ImageLoader.load(mContext, headImageUrl, image);
           // Access settings are only prefilled without a groupId; pay is checked before publicX,
           // so a bean with both flags set to 1 opens in paid mode.
           if (TextUtils.isEmpty(groupId)){
               if (archiveBean.getPay()==1){
                   payChoice.setChecked(true);
                   payInputLl.setVisibility(View.VISIBLE);
                   // The stored price is only copied when it parses above zero, e.g. "0" leaves
                   // the field empty so save() falls back to the field's hint.
                   float fl  =NumberParser.parseFloat(archiveBean.getPrice());
                   if (fl>0){
                       payInput.setText(archiveBean.getPrice());
                   }
                   
               }else if(archiveBean.getPublicX()==1){
                   pwdChoice.setChecked(true);
                   pwdInput.setVisibility(View.VISIBLE);
               }else{
                   pubChoice.setChecked(true);
               }
               banDiffuse.setChecked(archiveBean.getExport()==1);
           }else{
               privateLl.setVisibility(View.GONE);
               banLl.setVisibility(View.GONE);
               privateTv.setVisibility(View.GONE);
               findViewById(R.id.line1).setVisibility(View.GONE);
               findViewById(R.id.line2).setVisibility(View.GONE);
           }
           // The sync row is hidden in both branches, so the user cannot reach the syncQjh switch
           // read in SaveCallback.
           syncQjhLl.setVisibility(View.GONE);
       }else{
           syncQjhLl.setVisibility(View.GONE);
       }

        // Keeps visible only the input that matches the chosen access mode: password field for
        // password, price row for paid, neither for public.
        privateLl.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.pay_choice:
                    pwdInput.setVisibility(View.GONE);
                    payInputLl.setVisibility(View.VISIBLE);
                    break;
                case R.id.pwd_choice:
                    pwdInput.setVisibility(View.VISIBLE);
                    payInputLl.setVisibility(View.GONE);
                    break;
                case R.id.pub_choice:
                    pwdInput.setVisibility(View.GONE);
                    payInputLl.setVisibility(View.GONE);
                    break;
            }
        });
        // Only refreshes the label when the box is checked and a named group is already chosen;
        // unchecking leaves the label as it was.
        autoToGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && selectedGroup != null && !TextUtils.isEmpty(selectedGroup.getGroup_name())) {
                selectGroup.setText(selectedGroup.getGroup_name()+"  点击修改群聊 >");
            }
        });
        // The hint doubles as the default title: save() uses it, current time included, when the
        // title field is blank.
        titleTv.setHint("聊天记录"+DateUtils3.formatNow("yyyy-MM-dd HH:mm"));

    }

    @SingleClick
    private void save() {
            String title = titleTv.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                title = titleTv.getHint().toString();
            }
            String password = null;
            String price = null;
            String pub = null;
            String pay= null;
            // This local shadows the groupId field, which is why the update branch below reads
            // this.groupId explicitly.
            String groupId = null;
            String autoAddGroup = "0";
            // If no radio button is checked, no case runs, so pub and pay stay null and neither
            // password nor price is added.
            switch (privateLl.getCheckedRadioButtonId()){
                case R.id.pay_choice:
                    price  = payInput.getText().toString().trim();
                    // A blank price falls back to the hint text of the price field.
                    if (TextUtils.isEmpty(price)){
                        price = payInput.getHint().toString();
                    }
                    pub = "0";
                    pay = "1";
                    // Auto-join is only sent for paid archives; with the box checked and no group
                    // picked, save() shows a toast and returns before the loading dialog opens.
                    autoAddGroup =autoToGroup.isChecked()?"1":"0";
                    if (autoToGroup.isChecked()){
                        if (selectedGroup==null){
                            ToastUtils.show(mContext,"请选择自动加入的群聊");
                            return;
                        }
                        groupId = selectedGroup.getId()+"";
                        pay = "1";
                    }
                    break;
                case R.id.pub_choice:
                    pub = "0";
                    pay = "0";
                    break;
                case R.id.pwd_choice:
                    password  = pwdInput.getText().toString().trim();
                    pub = "1";
                    pay  =  "0";
                    break;
            }
            // The banDiffuse switch maps to the "export" field: checked sends "1", unchecked "0".
            String archive = "1";
            if (!banDiffuse.isChecked()) {
                archive = "0";
            }
            Map<String, String> map = new HashMap();
            map.put("title", title);
            map.put("public", pub);
            if (password!=null){
                map.put("password", password);
            }
            if (price!=null){
                map.put("price", price);
            }
            map.put("pay", pay);
            map.put("export", archive);
            map.put("head_image", headImageUrl);
            map.put("auto_join", autoAddGroup);
            if (groupId!=null){
                map.put("group_id", groupId);
            }
            showLoadingDialog("");
            // Create mode posts the map as form parameters with the archive id; edit mode adds the
            // bean's ids and sends the same map as a JSON body.
            if (archiveBean == null) {
                map.put("archive", archiveId);
                HttpRequest request = EasyHttp.post("group/v1/archive");
                request.params(map);
                addDisposable(((PostRequest) request).execute(new SaveCallback()));
            } else {
                map.put("title_id", archiveBean.getId() + "");
                map.put("category_id", archiveBean.getCategory_id() + "");
                map.put("archive_id", archiveBean.getArchive_id() + "");
                // The intent's group id replaces any group_id set by the auto-join choice, since
                // put overwrites the earlier entry.
                if (!TextUtils.isEmpty(this.groupId)){
                    map.put("group_id",this.groupId);
                }
                // An empty or missing intent groupId selects archive_info, otherwise
                // archiveGroupInfo.
                JsonRequest request = EasyHttp.put( TextUtils.isEmpty(this.groupId)?"group/v1/archive_info":"group/v1/archiveGroupInfo");
                String json = new Gson().toJson(map);
                request.setJson(json);
                addDisposable(((PostRequest) request).execute(new SimpleSaveCallback()));
            }

    }

    @OnClick({R.id.image, R.id.selectGroup})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                // Picking an image first shows the local file as a preview, then uploads it; only
                // the uploaded URL is sent on save.
                PictureHelper.selectSingleImage(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first selected item is used.
                        if (result.size() > 0) {
                            String path = PictureHelper.getRealPath(result.get(0));

                            ImageLoader.load(mContext, path, image);

                            FileCompressor.upload(mContext, path, new UploadCallback() {

                                @Override
                                public void onStart() {
                                    showLoadingDialog("上传中..");
                                }

                                @Override
                                public void onSuccess(String url, List<String> images) {
                                    dismissLoadingDialog();
                                    headImageUrl = url;
                                }

                                @Override
                                public void onError(String msg) {
                                    dismissLoadingDialog();
                                    // On a failed upload the preview is cleared so it matches the
                                    // head_image value save() will send.
                                    headImageUrl = null;
                                    image.setImageBitmap(null);
                                    ToastUtils.showToast(mContext, msg);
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
                // Opens the group picker and reads the chosen group from its "signGroup" extra; a
                // cancelled pick or a missing bean keeps the previous choice.
                startActivityForResult(MyGroupActivity.createIntent(mContext, true), (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        GroupInfoBean bean = (GroupInfoBean) data.getSerializableExtra("signGroup");
                        if (bean != null) {
                            selectedGroup = bean;
                            selectGroup.setText(selectedGroup.getGroup_name()+"  点击修改群聊 >");
                        }
                    }
                });
                break;
        }
    }


    /**
     * Handles the create response: it sets the result first, then either finishes at once or runs
     * the sync chain before finishing.
     */
    class SaveCallback extends HttpCallback<ArchhiveListBean> {

        @Override
        public void onSuccess(ArchhiveListBean bean) {
            // The launching intent is reused as the result intent, so its original extras travel
            // back along with archive_id.
            Intent intent = getIntent();
            intent.putExtra("archive_id",""+bean.getArchive_id());
            setResult(RESULT_OK, intent);

            // The sync path chains two requests, fetching the archive and then putting a change
            // for it; the loading dialog stays open until the second request answers.
            if (syncQjh.isChecked()) {
                //同步时需要先获取档案，再请求 change 接口
                HttpRequest request = EasyHttp.get("group/v1/getArchive");
                request.param("title_id", bean.getArchive_id()+ "");
                ((GetRequest) request).execute(new HttpCallback<ArchhiveListBean>() {
                    @Override
                    public void onSuccess(ArchhiveListBean bean) {
                        Map<String, String> map = new HashMap();
                        map.put("archive_id", bean.getArchive_id()+"");
                        // Here groupId is the activity's field from the intent, not the local used
                        // in save().
                        map.put("group_id", groupId);
                        JsonRequest request2 = EasyHttp.put("group/v1/change");
                        String json = new Gson().toJson(map);
                        request2.setJson(json);
                        addDisposable(((PostRequest) request2).execute(new HttpCallback<ArchhiveListBean>() {
                            @Override
                            public void onSuccess(ArchhiveListBean bean) {
                                dismissLoadingDialog();
                                finish();
                            }

                            @Override
                            public void onError(ApiException e) {
                                ToastUtils.showToast(mContext, e.getMessage());
                                dismissLoadingDialog();
                            }
                        }));
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });

            } else {
                // Without sync, the screen closes as soon as the create request succeeds.
                dismissLoadingDialog();
                finish();
            }

        }

        @Override
        public void onError(ApiException e) {
            ToastUtils.showToast(mContext, e.getMessage());
            dismissLoadingDialog();
        }
    }

    /**
     * Handles the update response: dismisses the dialog, returns RESULT_OK with the archive_id
     * extra and finishes.
     */
    class SimpleSaveCallback extends HttpCallback<ArchhiveListBean> {

        @Override
        public void onSuccess(ArchhiveListBean bean) {
            dismissLoadingDialog();
            Intent intent = getIntent();
            intent.putExtra("archive_id",""+bean.getArchive_id());
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onError(ApiException e) {
            // On failure the screen stays open with the form intact so the user can retry.
            ToastUtils.showToast(mContext, e.getMessage());
            dismissLoadingDialog();
        }
    }
}
