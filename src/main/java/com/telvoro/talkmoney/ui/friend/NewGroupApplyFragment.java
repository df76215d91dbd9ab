/*
 * Lists the group join requests stored in the local LitePal database for the current user, newest
 * first, and lets the user approve or reject them. A child tap goes through
 * GroupItemClickListener, which checks membership off the main thread before showGroupApplyMenu
 * runs. Approval needs the chat group id. A cached id goes straight to joinGroup; otherwise the
 * group info is requested through GroupRepository with a GroupInfoCallback. Rejection and the
 * already-a-member case only change the local record's operate value.
 */
package com.telvoro.talkmoney.ui.friend;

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
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupJoinApplyBean;
import com.telvoro.talkmoney.singleton.GroupIdCache;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.view.ListPopup;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GroupRepository;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.JsonRequest;

/**
 * 新的群聊
 */
public class NewGroupApplyFragment extends ListFragment<GroupJoinApplyBean> {

  private ListPopup popup;

  @Override protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new GroupApplyViewHolder(parent, R.layout.item_new_friend_apply);
  }

  /**
   * Rows are read from the database on each load, filtered by the current user's uid and ordered
   * by time, newest first. A null result becomes an empty list, so showListData always gets a
   * list.
   */
  @Override protected void loadData() {
    List<GroupJoinApplyBean> beanList = LitePal.where("userId = ?",
        UserManager.getInstance().getUserInfo().getUid()).order("time desc")
        .find(GroupJoinApplyBean.class);
    if (beanList == null) {
      beanList = new ArrayList<>();
    }
    showListData(beanList, "暂无群组申请");
  }

  @Override protected void initViews() {
    recyclerView.getSwipeToRefresh().finally__2(true);
    // Child clicks go through the membership check instead of straight to the menu.
    setOnItemChildClickListener(new GroupItemClickListener(this));
  }

  @Override protected int getEmptyLayoutId() {
    return 0;
  }

  /**
   * groupId is the id taken from GroupIdCache and sent to the server, while bean.getGroupId() is
   * the id the request was stored under.
   */
  final void joinGroup(GroupJoinApplyBean bean, String groupId) {
    List<JsonObject> member = new ArrayList<>();
    JsonObject oneMember = new JsonObject();
    // The single applicant becomes a one-element member array.
    oneMember.addProperty("member_id", bean.getApplyer());
    oneMember.addProperty("avatar", bean.getApplyerAvatar());
    oneMember.addProperty("nickname", bean.getApplyerName());
    member.add(oneMember);
    Map<String, Object> param = new HashMap<>();
    param.put("group_id", groupId);
    // The member array is serialized to a JSON string first, so the body carries it as a string
    // value inside the outer JSON object.
    param.put("member", new Gson().toJson(member));
    JsonRequest request = EasyHttp.post("group/v1/groupJoin");
    request.upJson(new Gson().toJson(param));
    addSubscription(((JsonRequest) request).execute(new HttpCallback<Object>() {
      @Override public void onSuccess(Object object) {
        // Operate 1 marks the request approved, and save writes it back so the state survives
        // reloads.
        bean.setOperate(1);
        bean.save();
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post("RefreshUnReadNotice");
        //发送系统消息，通知被邀请的人加入了群聊
        Map<String, String> params = new HashMap<>();
        params.put("toName", bean.getApplyerName());
        params.put("toId", bean.getApplyer());
        params.put("type", "4");
        params.put("EventNoticeMsg", "1");
        // The type 4 notice is sent as a group chat message addressed to the bean's group id.
        ChatMessageSender.getInstance()
            .sendMessage("EventNoticeMsg", params, bean.getGroupId(), EMMessage.ChatType.GroupChat);
      }

      @Override public void onError(ApiException e) {
        // On error the record keeps its operate value and the toast shows the error message.
        ToastUtils.showToast(context, e.getMessage());
      }
    }));
  }

  /**
   * Called from MemberCheckCallback and FetchFailedCallback on the UI thread, with the tapped
   * child view as the anchor.
   */
  final void showGroupApplyMenu(final View view, final GroupJoinApplyBean bean) {
    List<String> items = new ArrayList<>();
    items.add("同意进群");
    items.add("拒绝忽略");

    if (popup == null) {
      popup = new ListPopup(view.getContext());
    }
    popup.setCancelable(false);
    popup.setAnchorView(view);
    popup.setItems(items);
    popup.setShowDivider(true);
    popup.show();
    popup.setOnItemClickListener((parent, itemView, position, id) -> {
      // When isFastClick returns false the tap is ignored and the popup stays open.
      if (!ClickUtils.isFastClick()) {
        //过滤快速点击
        return;
      }
      if (position == 0) {
        //查询本地是否有对应的环信群id
        String groupId = GroupIdCache.getInstance().getGroupId(bean.getGroupId());
        // An empty id or the string "0" counts as not cached.
        if (!TextUtils.isEmpty(groupId) && !"0".equals(groupId)) {
          joinGroup(bean, groupId);
        } else {
          showLoadingDialog("");
          // Inside the lambda, this refers to the fragment, which is passed to GroupInfoCallback
          // together with the bean.
          GroupRepository.getInstance()
              .fetchGroupInfo(bean.getGroupId(), "", new GroupInfoCallback(this, bean));
        }
      } else if (position == 1) {
        // Rejection is local only: no request is sent, the record is saved with operate 2 and the
        // badge refresh is posted.
        bean.setOperate(2);
        bean.save();
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post("RefreshUnReadNotice");
      }
      popup.dismiss();
    });
  }

  /**
   * Uses the same row layout as the friend requests, so the group name line is made visible on
   * each bind.
   */
  private class GroupApplyViewHolder extends BaseViewHolder<GroupJoinApplyBean> {
    ImageView avatarImage;
    TextView operateText;
    TextView groupNameText;

    public GroupApplyViewHolder(ViewGroup parent, int layoutId) {
      super(parent, layoutId);
      avatarImage = (ImageView) else__2(R.id.iv_user_img);
      operateText = (TextView) else__2(R.id.tv_operate);
      groupNameText = (TextView) else__2(R.id.tv_apply_group_name);
    }

    @Override public void setData(GroupJoinApplyBean o) {
      super.setData(o);
      ImageLoader.load(context, o.getApplyerAvatar(), R.drawable.ic_default_img, avatarImage);
      class__2(R.id.tv_user_name, o.getApplyerName());
      class__2(R.id.tv_postscript, o.getReason());
      groupNameText.setVisibility(View.VISIBLE);
      groupNameText.setText("申请进群：" + o.getGroupName());
      // Operate 0 is pending, 1 approved, 2 rejected and 3 already a member; only 0 gets the
      // filled, rounded review button.
      if (o.getOperate() == 0) {
        Drawable drawable = new DrawableCreator.Builder().setSolidColor(0xffffdb06)
            .setCornersRadius(DensityUtil.dpToPx(context, 16.0F))
            .build();
        operateText.setBackground(drawable);
        operateText.setText("审核");
        operateText.setTextColor(0xff363636);
        if__3(R.id.tv_operate);
      } else if (o.getOperate() == 1) {
        Drawable drawable = new DrawableCreator.Builder().setSolidColor(0xffffffff).build();
        operateText.setBackground(drawable);
        operateText.setText("已同意");
        operateText.setTextColor(0xff4b85fb);
      } else if (o.getOperate() == 2) {
        Drawable drawable = new DrawableCreator.Builder().setSolidColor(0xffffffff).build();
        operateText.setBackground(drawable);
        operateText.setText("已拒绝");
        operateText.setTextColor(0xff707070);
      } else if (o.getOperate() == 3) {
        Drawable drawable = new DrawableCreator.Builder().setSolidColor(0xffffffff).build();
        operateText.setBackground(drawable);
        operateText.setText("已处理");
        operateText.setTextColor(0xff707070);
      }
    }
  }
}
