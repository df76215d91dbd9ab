/*
 * Group join request list, read from the local LitePal store for the signed-in user rather than
 * from the server. A long-press goes through ItemLongClickListener and FetchMembersTask to check
 * whether the applicant is already a member, and only then calls showApplyMenu. Approving resolves
 * the server-side group id, from GroupRepository or through GroupInfoRequestCallback, and then
 * calls joinGroup. Rejecting only updates the saved row. Operate values are 0 pending, 1 approved,
 * 2 rejected and 3 already a member.
 */
package com.telvoro.sschat.ui.friend;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupJoinApplyBean;
import com.telvoro.sschat.singleton.GroupRepository;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.view.MenuPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.zhouyou.http.EasyHttp;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.ApiException;

/**
 * 加群申请
 *
 */

public class NewGroupApplyFragment extends ListFragment<GroupJoinApplyBean> {
  /**
   * Created lazily and reused across menus, as in the friend list.
   */
  private MenuPopup menuPopup;

  @Override
  protected int getCustomLayoutId() {
    return 0;
  }

  @Override
  protected void initData() {
    // Swipe-to-refresh calls requestPage, which re-reads the local table.
    refreshView.getSwipeToRefresh().setEnabled(true);

    // Long-presses go to ItemLongClickListener, which checks group membership off the UI thread
    // before any menu is shown.
    setOnItemChildLongClickListener(new ItemLongClickListener(this));
    setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        GroupJoinApplyBean item = (GroupJoinApplyBean) dataList.get(position);
        // getApplyer() is the applicant's member id; it is the same value that is matched against
        // the group member list.
        ActivityNavigator.openUserProfile(activity, item.getApplyer());
      }
    });
  }

  @Override
  protected void requestPage() {
    // Rows are filtered by the current user's uid and ordered newest first by time.
    List<GroupJoinApplyBean> dataList = LitePal.where("userId = ?",
        UserSession.getInstance().getUserInfo().getUid())
        .order("time desc")
        .find(GroupJoinApplyBean.class);
    // A null query result becomes an empty list, so onDataLoaded always gets a list and can show
    // the empty text.
    onDataLoaded(dataList == null ? new ArrayList<>() : dataList, "暂无群组申请");
  }

  /**
   * Package-private and final so the runnables in this package can call it with the pressed row.
   */
  final void showApplyMenu(View view, GroupJoinApplyBean item) {
    List<String> data = new ArrayList<>();
    data.add("同意进群");
    data.add("拒绝忽略");

    if (menuPopup == null) {
      menuPopup = new MenuPopup(view.getContext());
    }
    menuPopup.setOutsideTouchable(false);
    menuPopup.setAnchorView(view);
    menuPopup.setItems(data);
    menuPopup.setModal(true);
    menuPopup.show();
    menuPopup.setOnItemClickListener((popupView, anchorView, position, id) -> {
      // The handler goes on only when ClickUtils.isFastClick() returns true, and in that case the
      // menu stays open.
      if (!ClickUtils.isFastClick()) return;
      if (position == 0) {
        // The chat SDK's group id is mapped to the server's group id, because groupJoin needs the
        // server id.
        String groupId = GroupRepository.getInstance().getServerGroupId(item.getGroupId());
        // An empty id or the string "0" counts as not yet known, and the group info is fetched
        // first.
        if (!TextUtils.isEmpty(groupId) && !"0".equals(groupId)) {
          joinGroup(item, groupId);
        } else {
          showLoading("");
          // The callback receives this fragment and the item, so it can continue the approval once
          // the group info arrives.
          GroupRepository.getInstance().getGroupInfo(item.getGroupId(), "",
              new GroupInfoRequestCallback(this, item));
        }
      } else if (position == 1) {
        // Rejecting is local only: no server request and no chat message, just operate 2 saved to
        // the database.
        item.setOperate(2);
        item.save();
        adapter.notifyDataSetChanged();

        // 通知主界面刷新未读
        EventBus.getDefault().post("RefreshUnReadNotice");
      }
      menuPopup.dismiss();
    });

  }

  /**
   * Adds one applicant to the server group, then marks the apply as approved and announces it in
   * the group chat.
   */
  final void joinGroup(GroupJoinApplyBean item, String groupId) {
    List<JsonObject> list = new ArrayList<>();
    JsonObject memberBean = new JsonObject();
    memberBean.addProperty("member_id", item.getApplyer());
    memberBean.addProperty("avatar", item.getApplyerAvatar());
    memberBean.addProperty("nickname", item.getApplyerName());
    list.add(memberBean);

    Map<String, Object> postMap = new HashMap<>();
    postMap.put("group_id", groupId);
    // The member list is serialized to a JSON string and then placed inside the outer JSON, giving
    // for example {"group_id":"12","member":"[{\"member_id\":...}]"}.
    postMap.put("member", new Gson().toJson(list));

    JsonRequest request = EasyHttp.post("group/v1/groupJoin");
    request.upJson(new Gson().toJson(postMap));
    addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
      @Override
      public void onError(ApiException e) {
        // On error the item keeps operate 0, so it can be approved again later.
        ToastUtils.showError(activity, e.getMessage());
      }

      @Override
      public void onSuccess(Object o) {
        // Marked approved and saved only after the server confirms the join.
        item.setOperate(1);
        item.save();
        adapter.notifyDataSetChanged();

        // 通知主界面刷新未读
        EventBus.getDefault().post("RefreshUnReadNotice");

        // 发送一条同意进群的消息
        Map<String, String> value = new HashMap<>();
        value.put("toName", item.getApplyerName());
        value.put("toId", item.getApplyer());
        // Type "4" marks a group-approval event. It is sent to the chat SDK group id, not the
        // server id used in the request.
        value.put("type", "4");
        value.put("EventNoticeMsg", "1");
        DemoHelper.getInstance()
            .sendEventMessage("EventNoticeMsg", value, item.getGroupId(), EMMessage.ChatType.GroupChat);
      }
    }));
  }

  @Override
  protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    // Shares item_new_friend_apply with the friend list. The group-name line is hidden there and
    // made visible here.
    return new GroupApplyViewHolder(parent, R.layout.item_new_friend_apply);
  }


  private class GroupApplyViewHolder extends BaseViewHolder<GroupJoinApplyBean> {
    ImageView avatarView = (ImageView) getView(R.id.iv_user_img);
    TextView operateView = (TextView) getView(R.id.tv_operate);
    TextView groupNameView = (TextView) getView(R.id.tv_apply_group_name);

    public GroupApplyViewHolder(ViewGroup parent, int layoutRes) {
      super(parent, layoutRes);
    }

    @Override
    public void setData(final GroupJoinApplyBean item) {
      super.setData(item);
      ImageLoader.load(activity, item.getApplyerAvatar(), R.drawable.ic_default_img, avatarView);
      this.setText(R.id.tv_user_name, item.getApplyerName());
      this.setText(R.id.tv_postscript, item.getReason());
      groupNameView.setVisibility(View.VISIBLE);
      groupNameView.setText("申请进群：" + item.getGroupName());

      // Only operate 0 adds the click target. For values outside 0–3 no branch runs, and
      // operateView keeps whatever a previous bind set.
      if (item.getOperate() == 0) {
        Drawable bgView1 = new DrawableCreator.Builder()
            .setSolidColor(0xffffdb06)
            .setCornersRadius(getResources().getDimension(R.dimen.dp_16))
            .build();
        operateView.setBackground(bgView1);
        operateView.setText("审核");
        operateView.setTextColor(0xff363636);
        this.addOnClickListener(R.id.tv_operate);
      } else if (item.getOperate() == 1) {
        Drawable bgView1 = new DrawableCreator.Builder()
            .setSolidColor(0xffffffff)
            .build();
        operateView.setBackground(bgView1);
        operateView.setText("已同意");
        operateView.setTextColor(0xff4b85fb);
      } else if (item.getOperate() == 2) {
        Drawable bgView1 = new DrawableCreator.Builder()
            .setSolidColor(0xffffffff)
            .build();
        operateView.setBackground(bgView1);
        operateView.setText("已拒绝");
        operateView.setTextColor(0xff707070);
      } else if (item.getOperate() == 3) {
        Drawable bgView1 = new DrawableCreator.Builder()
            .setSolidColor(0xffffffff)
            .build();
        operateView.setBackground(bgView1);
        // Operate 3 is set by CheckMemberRunnable when the applicant was already a group member.
        operateView.setText("已处理");
        operateView.setTextColor(0xff707070);
      }
    }
  }
}
