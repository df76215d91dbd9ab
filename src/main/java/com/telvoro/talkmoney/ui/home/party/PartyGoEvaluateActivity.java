/*
 * Shows one party's details and its other attendees so the current user can rate each attendee
 * with a praise or one of four report reasons, then sends all ratings in one request. initData
 * reads the party id from the intent, starts the info request and sets up the list. The response
 * fills the header and the adapter. Each row's buttons and the option dialog write a type code
 * straight into the shared UsersBean objects in users, and onViewClicked reads those codes when it
 * builds the submit body. After a successful submit it posts an event and opens the publish screen
 * with the loaded party.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.google.gson.Gson;
import com.view.dialog.OptionDialog;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.party.PartyBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.JsonRequest;
import unnamed.ToastUtils;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * 聚会-去评价
 */
public class PartyGoEvaluateActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.party_ll)
    RelativeLayout partyLl;

    /**
     * Holds the same UsersBean instances as users, so a type set from a row is seen by
     * onViewClicked without any copying.
     */
    private RecyclerArrayAdapter<PartyBean.UsersBean> adapter;
    /**
     * Read from the "partyId" intent extra; it is sent as id to the info request and as order_id
     * on submit.
     */
    private String partyId;
    /**
     * Null until the info request succeeds; onViewClicked and onPartyInfoClicked check it before
     * use.
     */
    private PartyBean party;
    /**
     * Stays null until a response is bound; onBackPressed and onViewClicked use that null to tell
     * whether the attendee list has loaded.
     */
    private List<PartyBean.UsersBean> users;

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; requests are made directly from this activity.
        return null;
    }

    private void loadPartyInfo() {
        // GET with the party id. On success the bean is stored before binding so later clicks can
        // use it. On error only a toast is shown, users stays null, and back can still leave the
        // screen.
        HttpRequest request = EasyHttp.get("party/v1/rendezvous_info");
        request.params("id", partyId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<PartyBean>() {
            @Override
            public void onSuccess(PartyBean bean) {
                party = bean;
                bindPartyInfo(party);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }

    private void bindPartyInfo(PartyBean partyBean) {
        ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(party.getHead()), avatar);
        table.setText(partyBean.getTable());
        // Builds a header line such as the category name, then •, then the head count followed by
        // 人聚, e.g. a count of 4 gives "…•4人聚".
        type.setText(partyBean.getCategory_name()+ "•" + partyBean.getNumber()+"人聚");
        // 筛选用户
        users = partyBean.getUsers();
        // Removes the current user's own entry, matched by comparing id with the uid turned into a
        // string. The break right after remove means the for-each iterator is never advanced over
        // the changed list.
        for (PartyBean.UsersBean user : users) {
            if (user.getId().equals(UserManager.getInstance().getUserInfo().getUid() + "")) {
                users.remove(user);
                break;
            }
        }
        // If the list held only the current user, or was empty, there is no one to rate, so the
        // screen closes.
        if (users.size() == 0) {
            ToastUtils.show(mContext, "没有可评价的聚会参与者");
            finish();
            return;
        }

        // Clearing before addAll makes a repeated response replace the rows instead of appending
        // to them.
        adapter.clear();
        adapter.addAll(users);
    }

    @Override
    protected void initData() {
        partyId = getIntent().getStringExtra("partyId");
        loadPartyInfo();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The overridden if__3 returns a PartyUserViewHolder for every viewType, so all rows share
        // one layout.
        adapter = new RecyclerArrayAdapter<PartyBean.UsersBean>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new PartyUserViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }
    /**
     * super is called only while no attendee list has loaded; after that the back key cannot
     * leave, and only a successful submit with a loaded party finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (users == null) {
            super.onBackPressed();
            return;
        }
        ToastUtils.show(mContext, "请提交评价");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_go_evaluate);
        setTitle(R.string.evaluate_people);

        // Action 1 from the base listener is routed through onBackPressed, so it follows the same
        // rule as the back key.
        setListener((view, action, position) -> {
            if (action == 1) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // The handler goes on only when isFastClick returns true; otherwise the click is dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // 提交
        if (users == null || users.size() == 0) {
            return;
        }
        showLoadingDialog("");
        // Each attendee becomes a map of user_id and type, where type is whatever code its row
        // last set. With two attendees, users becomes a JSON array string of two objects, and that
        // string is then a value inside the outer JSON body, so it is encoded twice.
        List<Map<String, String>> usersList = new ArrayList<>();
        for (PartyBean.UsersBean user : users) {
            Map<String, String> userMap = new HashMap<>();
            userMap.put("user_id", user.getId());
            userMap.put("type", user.getType()); // 1-点赞, 2-爽约, 3-未付款, 4-骚扰, 5-低俗
            usersList.add(userMap);
        }

        Map<String, String> params = new HashMap<>();
        params.put("order_id", partyId);
        params.put("users", new Gson().toJson(usersList));

        // The body is posted as a JSON string, not as form fields.
        JsonRequest request = EasyHttp.post("party/v1/rendezvous_add_user_comment");
        request.setJson(new Gson().toJson(params));

        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object bean) {
                dismissLoadingDialog();
                // Posts the plain string "PartyEvaluate" on the default bus for any subscriber
                // that listens for it.
                EventBus.getDefault().post("PartyEvaluate");
                // party is set whenever users is, so after a successful submit this normally opens
                // the publish screen and closes this one.
                if (party != null) {
                    Intent intent = new Intent(mContext, PartyEvaluatePublishActivity.class);
                    intent.putExtra("data", party);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }

    @OnClick(R.id.party_ll)
    public void onPartyInfoClicked() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (party != null) {
            Intent intent = new Intent(mContext, PartyInfoActivity.class);
            intent.putExtra("partyId", party.getId());
            intent.putExtra("isTakePart", true);
            startActivity(intent);
        }
    }

    /**
     * Row for one attendee. setData runs on every bind, so it resets both buttons' checked state
     * and text from the bean's type and attaches new listeners that capture the current bean. A
     * recycled row therefore never shows the previous attendee's choice.
     */
    class PartyUserViewHolder extends BaseViewHolder<PartyBean.UsersBean> {

        ImageView avatarImage;

        LinearLayout genderLayout;
        ImageView genderIcon;

        RadioButton reportButton;
        RadioButton zanButton;

        public PartyUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_evaluate);

            avatarImage = (ImageView) else__2(R.id.image);
            genderIcon = (ImageView) else__2(R.id.gender_ic);
            genderLayout = (LinearLayout) else__2(R.id.gender_ll);

            reportButton = (RadioButton) else__2(R.id.radioButton_report);
            zanButton = (RadioButton) else__2(R.id.radioButton_zan);
        }

        @Override
        public void setData(PartyBean.UsersBean data) {
            super.setData(data);

            final PartyBean.UsersBean user = data;
            ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(data.getAvatar()), avatarImage);
            avatarImage.setOnClickListener(v -> {
                ActivityNavigator.openUserProfile(mContext, user.getId(), "9");
            });

            class__2(R.id.tv_four_age, data.getAge());
            class__2(R.id.nickName, data.getNickname());

            // Both are made visible first so that a recycled row hidden by the default case shows
            // again for a known sex.
            genderIcon.setVisibility(View.VISIBLE);
            genderLayout.setVisibility(View.VISIBLE);
            // Any sex value other than "1" or "2" hides the gender badge.
            switch (data.getSex()) {
                case "1": //男
                    genderIcon.setImageResource(R.drawable.ic_sex_man);
                    genderLayout.setBackgroundResource(R.drawable.shape_round_blue);
                    break;
                case "2": //女
                    genderIcon.setImageResource(R.drawable.ic_sex_woman);
                    genderLayout.setBackgroundResource(R.drawable.shape_round_red);
                    break;
                default:
                    genderIcon.setVisibility(View.GONE);
                    genderLayout.setVisibility(View.GONE);
                    break;
            }

            // A null type becomes empty so the string switch can run. It then reaches the default
            // case, and with the praise check below both buttons end up unchecked.
            String code = data.getType() == null ? "" : data.getType();
            // Report is checked first and is unchecked only in the default case, so codes 2 to 5
            // leave it checked with the matching label.
            reportButton.setChecked(true);
            switch (code) {
                case "2":
                    reportButton.setText("爽约-2");
                    break;
                case "3":
                    reportButton.setText("未付款-2");
                    break;
                case "4":
                    reportButton.setText("骚扰-2");
                    break;
                case "5":
                    reportButton.setText("低俗-2");
                    break;
                default:
                    reportButton.setChecked(false);
                    reportButton.setText("举报");
                    break;
            }
            // praise last: the two share a radio group, where checking one unchecks the other
            zanButton.setChecked("1".equals(code));
            zanButton.setText("1".equals(code) ? "点赞+1" : "点赞");

            // Tapping report checks it and shows the generic label at once. The bean's type is
            // written only when a reason is picked in the dialog; until then it keeps its previous
            // code.
            reportButton.setOnClickListener(v -> {
                reportButton.setChecked(true);
                zanButton.setChecked(false);

                reportButton.setText("举报-2");
                zanButton.setText("点赞");
                showTypeDialog(user, reportButton, zanButton);
            });
            // Praise needs no dialog: tapping it sets type 1 directly and resets the report label.
            zanButton.setOnClickListener(v -> {
                zanButton.setChecked(true);
                reportButton.setChecked(false);

                zanButton.setText("点赞+1");
                reportButton.setText("举报");
                user.setType("1");
            });
        }
    }
    
    /**
     * Each option updates both buttons and the bean together, so what the row shows and the code
     * that is submitted stay in step. The highlighted button switches back to praise, code 1.
     */
    private void showTypeDialog(PartyBean.UsersBean user, RadioButton reportButton, RadioButton zanButton) {
        OptionDialog.Builder builder = new OptionDialog.Builder(mContext);
        // 1-点赞, 2-爽约, 3-未付款, 4-骚扰, 5-低俗
        builder.addButton("爽约", (dialog, pos) -> {
            dialog.dismiss();

            reportButton.setChecked(true);
            zanButton.setChecked(false);
            reportButton.setText("爽约-2");
            zanButton.setText("点赞");
            user.setType("2");
        });
        builder.addButton("未付款", (dialog, pos) -> {
            dialog.dismiss();

            reportButton.setChecked(true);
            zanButton.setChecked(false);
            reportButton.setText("未付款-2");
            zanButton.setText("点赞");
            user.setType("3");
        });
        builder.addButton("骚扰", (dialog, pos) -> {
            dialog.dismiss();

            reportButton.setChecked(true);
            zanButton.setChecked(false);
            reportButton.setText("骚扰-2");
            zanButton.setText("点赞");
            user.setType("4");
        });
        builder.addButton("低俗", (dialog, pos) -> {
            dialog.dismiss();

            reportButton.setChecked(true);
            zanButton.setChecked(false);
            reportButton.setText("低俗-2");
            zanButton.setText("点赞");
            user.setType("5");
        });
        builder.addHighlightedButton((dialog, pos) -> {
            dialog.dismiss();

            zanButton.setChecked(true);
            reportButton.setChecked(false);
            zanButton.setText("点赞+1");
            reportButton.setText("举报");
            user.setType("1");
        });
        builder.create().show();
    }

}
