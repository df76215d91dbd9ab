/*
 * Lists a party's participants and lets the viewer remove them. initData takes the PartyBean from
 * the intent extra "PartyBean" and shows its users; each row's remove button opens an
 * RxDialogParty. The reason chosen there goes to kickOutUser, which sends a DELETE request and, on
 * success, drops the user from both the local list and the adapter. The logged-in user's own row
 * has no remove button.
 */
package com.telvoro.sschat.ui.home.party;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.AppUrls;
import com.base.BaseActivity;
import com.view.dialog.RxDialogParty;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class PartyManageActivity extends BaseActivity {
    private PartyBean party;
    /**
     * Replaced in initData by the party's user list, which can be null.
     */
    private List<PartyBean.UsersBean> users = new ArrayList<>();
    /**
     * Created only when the party has a user list; it stays null otherwise.
     */
    private RecyclerArrayAdapter<PartyBean.UsersBean> userAdapter;
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;

    /**
     * Sends the party id as order_id, the party's group id, the user's id and mobile, and the
     * reason picked in the dialog as type.
     */
    private void kickOutUser(PartyBean.UsersBean user, String reason) {
        addDisposable(EasyHttp.delete("party/v1/kick_out_party")
                .put("order_id", party.getId())
                .put("group_id", party.getGroup_id())
                .put("user_id", user.getId())
                .put("mobile", user.getMobile())
                .put("type", reason)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        com.hjq.toast.ToastUtils.show(user.getNickname() + "已被踢出聚会");
                        // On success the user is removed from both the backing list and the
                        // adapter, so the row goes away without a reload.
                        users.remove(user);
                        userAdapter.remove(user);
                    }
                }));
    }

    @Override
    protected void initData() {
        party = getIntent().getParcelableExtra("PartyBean");
        users = party.getUsers();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
        // With a null user list no adapter is set, so the screen shows neither rows nor the empty
        // text.
        if (users != null) {
            userAdapter = new RecyclerArrayAdapter<PartyBean.UsersBean>(mContext) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new UserViewHolder(parent);
                }
            };
            mRecyclerView.setAdapterWithProgress(userAdapter);
            userAdapter.addAll(users);
            // A list that exists but is empty shows the "暂无参与人员" empty text instead.
            if (users.size() == 0) {
                mRecyclerView.setEmptyText(R.id.tv_content, "暂无参与人员");
            }
        }
        if (userAdapter != null) {
            userAdapter.setOnItemClickListener(position -> {

            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_manage);
        setTitle(R.string.party_manage);
    }

    class UserViewHolder extends BaseViewHolder<PartyBean.UsersBean> {
        ImageView avatarImage = (ImageView) this.getView(R.id.image);
        TextView outButton = (TextView) this.getView(R.id.out);
        ImageView genderIcon = (ImageView) this.getView(R.id.gender_ic);
        LinearLayout genderLayout = (LinearLayout) this.getView(R.id.gender_ll);

        public UserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_manage);
        }

        /**
         * Loads the avatar, age and name, shows a gender badge for the sex codes "1" and "2" and
         * hides it for any other code, and shows the remove button only on other users' rows.
         */
        @Override
        public void setData(PartyBean.UsersBean data) {
            super.setData(data);
            ImageLoader.load(mContext, AppUrls.resolveUrl(data.getAvatar()), avatarImage);
            avatarImage.setOnClickListener(v -> ActivityNavigator.openUserProfile(mContext, data.getId(), "9"));

            setText(R.id.tv_four_age, data.getAge());

            setText(R.id.name, data.getNickname());
            // getSex must not return null here, because a switch on a null String throws
            // NullPointerException.
            switch (data.getSex()) {
                case "1":
                    genderIcon.setVisibility(View.VISIBLE);
                    genderLayout.setVisibility(View.VISIBLE);
                    genderIcon.setImageResource(R.drawable.ic_sex_man);
                    genderLayout.setBackgroundResource(R.drawable.shape_round_blue);
                    break;
                case "2":
                    genderIcon.setVisibility(View.VISIBLE);
                    genderLayout.setVisibility(View.VISIBLE);
                    genderIcon.setImageResource(R.drawable.ic_sex_woman);
                    genderLayout.setBackgroundResource(R.drawable.shape_round_red);
                    break;
                default:
                    genderIcon.setVisibility(View.GONE);
                    genderLayout.setVisibility(View.GONE);
                    break;
            }

            // Comparing with the logged-in user's uid hides the remove button on the viewer's own
            // row; getId must not return null at this point.
            if (data.getId().equals(UserSession.getInstance().getUserInfo().getUid()))
                outButton.setVisibility(View.GONE);
            else
                outButton.setVisibility(View.VISIBLE);
            // The listener is set again on every bind and replaces the one for the row's previous
            // user, so a recycled row removes the user it now shows.
            outButton.setOnClickListener(v -> {
                RxDialogParty rxDialogParty = new RxDialogParty(mContext);
                rxDialogParty.setOnSelectListener(reason -> {
                    //踢出聚会
                    rxDialogParty.dismiss();
                    kickOutUser(data, reason);
                });
                rxDialogParty.show();
            });
        }
    }
}
