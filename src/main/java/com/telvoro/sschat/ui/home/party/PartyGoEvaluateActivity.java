/*
 * Loads one party by the id passed in the intent, shows its header, and lists every other attendee
 * so the current user can mark each one as praise or as one of four report reasons before sending
 * all marks in one request. Data flows from initData to loadPartyInfo, whose success callback
 * stores partyBean and hands it to showPartyInfo, which fills users and the adapter. Each row's
 * buttons and sheet dialog write a type code into that attendee's own UsersBean, and onViewClicked
 * later reads those same objects back out of users. Once users is set, back navigation is refused
 * until the evaluation is submitted.
 */
package com.telvoro.sschat.ui.home.party;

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

import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.view.dialog.SheetDialog;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.GetRequest;
import unnamed.PostRequest;
import unnamed.ToastUtils;

public class PartyGoEvaluateActivity extends BaseActivity {

    /**
     * These six view fields are filled by PartyGoEvaluateActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.party_ll)
    RelativeLayout partyLl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Rows are the attendees in users; showPartyInfo replaces its whole content.
     */
    private RecyclerArrayAdapter<PartyBean.UsersBean> adapter;

    /**
     * Null until the party loads, which onBackPressed relies on; afterwards it is the party's user
     * list minus the current user, and each entry's type is both what its row shows and what
     * submit sends.
     */
    private List<PartyBean.UsersBean> users;
    /**
     * Read from the "partyId" extra; sent as "id" when loading and as "order_id" when submitting.
     */
    private String partyId;
    /**
     * Null until the load succeeds; the party-info click and the post-submit navigation both check
     * it.
     */
    PartyBean partyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_go_evaluate);
        setTitle(R.string.evaluate_people);
    }

    @Override
    protected void initData() {
        partyId = getIntent().getStringExtra("partyId");
        // The request is started before the adapter exists; showPartyInfo uses adapter, so this
        // order depends on the success callback running after initData has returned.
        loadPartyInfo();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new RecyclerArrayAdapter<PartyBean.UsersBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * On success the bean is stored and shown; on error only a toast appears, so users stays null
     * and back still works normally.
     */
    private void loadPartyInfo() {
        HttpRequest request = EasyHttp.get("party/v1/rendezvous_info");
        request.params("id", partyId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<PartyBean>() {
            @Override
            public void onSuccess(PartyBean partyBean) {
                PartyGoEvaluateActivity.this.partyBean = partyBean;
                showPartyInfo(partyBean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    private void showPartyInfo(PartyBean partyBean) {
        ImageLoader.load(mContext, AppUrls.resolveUrl(PartyGoEvaluateActivity.this.partyBean.getHead()), this.avatar);
        table.setText(partyBean.getTable());
        // For example, category "Dinner" with number 4 gives "Dinner•4人聚".
        type.setText(partyBean.getCategory_name() + "•" + partyBean.getNumber() + "人聚");

        // the current user does not rate themselves
        users = partyBean.getUsers();
        // The uid is turned into a string by concatenation, so a uid of 42 matches an id of "42";
        // only the first match is removed, and the break leaves the loop at once so the iterator
        // never moves on over the shortened list.
        for (PartyBean.UsersBean user : users) {
            if (user.getId().equals("" + UserSession.getInstance().getUserInfo().getUid())) {
                users.remove(user);
                break;
            }
        }

        // Here users is empty, not null: the current user was the only attendee, so there is
        // nobody to rate and the screen closes.
        if (users.size() == 0) {
            com.hjq.toast.ToastUtils.show("没有可评价的聚会参与者");
            finish();
            return;
        }

        // Clearing first keeps a second load from adding the attendees twice.
        adapter.clear();
        adapter.addAll(users);
    }

    /**
     * Binds one attendee row; it holds no state of its own, since every click writes to the bound
     * UsersBean.
     */
    class UserViewHolder extends BaseViewHolder<PartyBean.UsersBean> {
        ImageView avatarImage;
        ImageView genderIcon;
        LinearLayout genderLayout;
        RadioButton reportButton;
        RadioButton praiseButton;

        public UserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_evaluate);
            avatarImage = (ImageView) getView(R.id.image);
            genderIcon = (ImageView) getView(R.id.gender_ic);
            genderLayout = (LinearLayout) getView(R.id.gender_ll);

            reportButton = (RadioButton) getView(R.id.radioButton_report);
            praiseButton = (RadioButton) getView(R.id.radioButton_zan);
        }

        @Override
        public void setData(PartyBean.UsersBean bean) {
            super.setData(bean);
            ImageLoader.load(mContext, AppUrls.resolveUrl(bean.getAvatar()), avatarImage);
            avatarImage.setOnClickListener(v -> {
                ActivityNavigator.openUserProfile(mContext, bean.getId(), "9");
            });

            setText(R.id.tv_four_age, bean.getAge());
            setText(R.id.tv_name, bean.getNickname());
            // Sex "1" shows the man icon on blue, "2" the woman icon on red, and anything else
            // hides both views; each branch sets visibility because a recycled row may still carry
            // the last attendee's state.
            if (bean.getSex().equals("1")) {
                genderIcon.setVisibility(View.VISIBLE);
                genderLayout.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_sex_man);
                genderLayout.setBackgroundResource(R.drawable.shape_round_blue);
            } else if (bean.getSex().equals("2")) {
                genderIcon.setVisibility(View.VISIBLE);
                genderLayout.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_sex_woman);
                genderLayout.setBackgroundResource(R.drawable.shape_round_red);
            } else {
                genderIcon.setVisibility(View.GONE);
                genderLayout.setVisibility(View.GONE);
            }

            // a recycled row shows this attendee's own type, not the last one's
            showType(bean.getType(), reportButton, praiseButton);

            // Tapping report checks it right away with the generic report label, but the bean's
            // type changes only once the sheet returns a choice or is cancelled.
            reportButton.setOnClickListener(v -> {
                reportButton.setChecked(true);
                praiseButton.setChecked(false);
                reportButton.setText("举报-2");
                praiseButton.setText("点赞");
                showTypeDialog(bean, reportButton, praiseButton);
            });

            // Praise needs no dialog: it sets type "1" and relabels both buttons straight away.
            praiseButton.setOnClickListener(v -> {
                bean.setType("1");
                showType("1", reportButton, praiseButton);
            });
        }
    }

    /**
     * The four sheet items set types "2" to "5" in order; cancelling sets "1", so a dismissed
     * report sheet leaves the row marked as praise, not as a bare report.
     */
    private void showTypeDialog(PartyBean.UsersBean bean, RadioButton reportButton, RadioButton praiseButton) {
        SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
        builder.addItem("爽约", (dialog, which) -> {
            dialog.dismiss();
            bean.setType("2");
            showType("2", reportButton, praiseButton);
        });
        builder.addItem("未付款", (dialog, which) -> {
            dialog.dismiss();
            bean.setType("3");
            showType("3", reportButton, praiseButton);
        });
        builder.addItem("骚扰", (dialog, which) -> {
            dialog.dismiss();
            bean.setType("4");
            showType("4", reportButton, praiseButton);
        });
        builder.addItem("低俗", (dialog, which) -> {
            dialog.dismiss();
            bean.setType("5");
            showType("5", reportButton, praiseButton);
        });
        builder.setCancelListener((dialog, which) -> {
            dialog.dismiss();
            bean.setType("1");
            showType("1", reportButton, praiseButton);
        });
        builder.create().show();
    }

    // Marks and labels a row by its type: "1" praise, "2" to "5" a report reason, any other
    // neither.
    private static void showType(String type, RadioButton reportButton, RadioButton praiseButton) {
        String report;
        // Null is mapped to "" so the string switch cannot throw, and it then falls to default,
        // leaving neither button checked. For example, type "3" checks report with its reason
        // label followed by "-2" and leaves praise unchecked with the plain label.
        switch (type == null ? "" : type) {
            case "2":
                report = "爽约-2";
                break;
            case "3":
                report = "未付款-2";
                break;
            case "4":
                report = "骚扰-2";
                break;
            case "5":
                report = "低俗-2";
                break;
            default:
                report = null;
                break;
        }
        reportButton.setChecked(report != null);
        reportButton.setText(report == null ? "举报" : report);
        // praise last: the two share a radio group, where checking one unchecks the other
        praiseButton.setChecked("1".equals(type));
        praiseButton.setText("1".equals(type) ? "点赞+1" : "点赞");
    }

    @OnClick(R.id.party_ll)
    @SingleClick
    public void onPartyInfoClicked() {
        // Taps made before the party has loaded are ignored.
        if (partyBean != null) {
            Intent intent = new Intent(mContext, PartyInfoActivity.class);
            intent.putExtra("partyId", partyBean.getId());
            intent.putExtra("isTakePart", true);
            startActivity(intent);
        }
    }

    @OnClick(R.id.submit)
    @SingleClick
    public void onViewClicked() {
        // Returns before the loading dialog is shown, so nothing is left spinning when no
        // attendees have loaded.
        if (users == null || users.size() == 0) {
            return;
        }

        showLoadingDialog("");

        // One map per remaining attendee, holding their id and the type code their row last set.
        List<Map<String, String>> typeArrayList = new ArrayList<>();
        Map<String, String> typeMap;
        for (PartyBean.UsersBean user : users) {
            typeMap = new HashMap<>();
            typeMap.put("user_id", user.getId());
            typeMap.put("type", user.getType());
            typeArrayList.add(typeMap);
        }

        Map<String, String> params = new HashMap<>();
        params.put("order_id", partyId);
        // The attendee list is serialized on its own, so it travels as a JSON string inside the
        // outer JSON body, e.g. "[{\"user_id\":\"7\",\"type\":\"1\"}]".
        params.put("users", new Gson().toJson(typeArrayList));

        JsonRequest request = EasyHttp.post("party/v1/rendezvous_add_user_comment");
        request.setJsonBody(new Gson().toJson(params));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // Other screens can subscribe to this plain string event to learn that an
                // evaluation was sent.
                EventBus.getDefault().post("PartyEvaluate");
                if (partyBean != null) {
                    // The loaded party goes on to the publish screen as the "data" extra, and this
                    // screen finishes so back cannot return to it.
                    Intent intent = new Intent(mContext, PartyEvaluatePublishActivity.class);
                    intent.putExtra("data", partyBean);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(ApiException e) {
                // users is kept, so the user can fix their choices and submit again.
                dismissLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    // once the attendees have loaded, leaving is only possible by submitting the evaluation
    @Override
    public void onBackPressed() {
        // users is null only before a successful load, so the screen can still be left if the
        // party never loaded.
        if (users == null) {
            super.onBackPressed();
            return;
        }
        com.hjq.toast.ToastUtils.show("请提交评价");
    }

    @Override
    public void onLeftClick(View view) {
        // The toolbar's left button goes through the same rule as the system back key.
        onBackPressed();
    }
}
