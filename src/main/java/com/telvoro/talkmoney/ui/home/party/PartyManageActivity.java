/*
 * Shows the members of the party passed in under "PartyBean" and lets the current user remove
 * others from it. initData takes the party's user list, builds the adapter only when that list
 * exists, and binds one row per member with avatar, age, nickname, gender badge and a kick-out
 * button. The button opens an RxDialogParty; the type chosen there is sent with a DELETE to
 * party/v1/kick_out_party. On success the member is removed from both the list and the adapter.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ImageUrlUtils;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.view.dialog.RxDialogParty;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.party.PartyBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.CallbackDeleteRequest;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class PartyManageActivity extends BaseActivity {

  @BindView(R.id.mRecyclerView)
  YCRefreshView mRecyclerView;

  private PartyBean party;
  /**
   * Replaced in initData by the party's own list, which may be null.
   */
  private List<PartyBean.UsersBean> members = new ArrayList<>();
  private RecyclerArrayAdapter<PartyBean.UsersBean> memberAdapter;

  @Override
  public BasePresenter initPresenter() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_party_manage);
    setTitle(R.string.party_manage);
  }

  @Override
  protected void initData() {
    // The extra "PartyBean" is required; without it party is null and the next line throws.
    party = getIntent().getParcelableExtra("PartyBean");
    members = party.getUsers();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.do__4(new SpaceViewItemLine(4));
    // With a null member list no adapter is made, so no rows exist and kickOutMember can't be
    // reached.
    if (members != null) {
      memberAdapter =
          new RecyclerArrayAdapter<PartyBean.UsersBean>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
              return new MemberViewHolder(parent);
            }
          };
      mRecyclerView.setAdapterWithProgress(memberAdapter);
      memberAdapter.class__2(members);
      // An empty but present list shows "暂无参与人员" in the content view in place of rows.
      if (members.size() == 0) {
        mRecyclerView.class__2(R.id.tv_content, "暂无参与人员");
      }
    }
    // the adapter only exists when the party has a member list
    if (memberAdapter != null) {
      memberAdapter.b(position -> {
          });
    }
  }

  class MemberViewHolder extends BaseViewHolder<PartyBean.UsersBean> {
    ImageView avatarView = (ImageView) else__2(R.id.image);
    ImageView genderIcon = (ImageView) else__2(R.id.gender_ic);
    LinearLayout genderLayout = (LinearLayout) else__2(R.id.gender_ll);
    TextView kickOutView = (TextView) else__2(R.id.out);

    public MemberViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_party_manage);
    }

    @Override
    public void this__2(PartyBean.UsersBean bean) {
      super.this__2(bean);
      ImageLoader.load(
          mContext, ImageUrlUtils.getFullUrl(bean.getAvatar()), avatarView);
      // The avatar opens another screen through ActivityNavigator with the member's id and "9".
      avatarView.setOnClickListener(
          v -> ActivityNavigator.open(
              mContext, bean.getId(), "9"));
      class__2(R.id.tv_four_age, bean.getAge());
      class__2(R.id.nickName, bean.getNickname());
      // Both made visible again first, since a recycled row may have hidden them for a member with
      // an unknown sex.
      genderIcon.setVisibility(View.VISIBLE);
      genderLayout.setVisibility(View.VISIBLE);
      // "1" gives the man icon on a blue shape, "2" the woman icon on a red shape, and any other
      // value hides the badge; a null sex throws, as a switch on a null String does.
      switch (bean.getSex()) {
        case "1":
          // 男
          genderIcon.setImageResource(R.drawable.ic_sex_man);
          genderLayout.setBackgroundResource(R.drawable.shape_round_blue);
          break;
        case "2":
          // 女
          genderIcon.setImageResource(R.drawable.ic_sex_woman);
          genderLayout.setBackgroundResource(R.drawable.shape_round_red);
          break;
        default:
          genderIcon.setVisibility(View.GONE);
          genderLayout.setVisibility(View.GONE);
          break;
      }
      // Hides the kick-out button on the current user's own row; a member with a null id throws
      // here.
      if (bean.getId().equals(UserManager.getInstance().getUserInfo().getUid())) {
        kickOutView.setVisibility(View.GONE);
      } else {
        kickOutView.setVisibility(View.VISIBLE);
      }
      // A new dialog is made on each click, and it is dismissed before the request starts.
      kickOutView.setOnClickListener(v -> {
          RxDialogParty outDialog = new RxDialogParty(mContext);
          outDialog.setOnSelectListener(type -> {
            outDialog.dismiss();
            kickOutMember(bean, type);
          });
          outDialog.show();
        });
    }
  }

  /**
   * Sends the party id, its group id, the member's id and mobile, and the type chosen in the
   * dialog.
   */
  private void kickOutMember(PartyBean.UsersBean user, String type) {
    addDisposable(
        ((CallbackDeleteRequest)
                ((CallbackDeleteRequest)
                        ((CallbackDeleteRequest)
                                ((CallbackDeleteRequest)
                                        ((CallbackDeleteRequest)
                                                EasyHttp.delete("party/v1/kick_out_party")
                                                    .addParam(
                                                        "order_id",
                                                        party.getId()))
                                            .addParam(
                                                "group_id",
                                                party.getGroup_id()))
                                    .addParam(
                                        "user_id", user.getId()))
                            .addParam("mobile",
                                user.getMobile()))
                    .addParam("type", type))
            .submit(
                new HttpCallback<Object>() {
                  @Override
                  public void onSuccess(Object data) {
                    ToastUtils.show(mContext,
                        user.getNickname() + "已被踢出聚会");
                    // Both the activity's list and the adapter lose the member, so they stay in
                    // step.
                    members.remove(user);
                    memberAdapter.strictfp__2(user);
                  }

                  @Override
                  public void onError(ApiException error) {
                    // On failure only a toast is shown; the member stays in the list.
                    ToastUtils.show(error.getMessage());
                  }
                }));
  }
}
