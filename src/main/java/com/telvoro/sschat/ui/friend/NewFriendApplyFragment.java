/*
 * Friend-request list. Every refresh loads up to 1000 applications from the server in one request,
 * stores the count of pending ones as the unread badge value and fills the list. A long-press on a
 * row opens a two-item menu. Choosing an item sends an audit request; on success the row's status
 * is updated in memory, and for approvals a custom chat event is sent to the requester. Either
 * outcome lowers the stored unread count by one.
 */
package com.telvoro.sschat.ui.friend;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AppContext;
import com.base.ListFragment;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendNoticePageBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.view.MenuPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.zhouyou.http.EasyHttp;

import unnamed.ActivityNavigator;
import unnamed.DemoHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter.OnItemLongClickListener;
import unnamed.PostRequest;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 加好友申请
 *
 */

public class NewFriendApplyFragment extends ListFragment<FriendNoticePageBean.ListBean> {
  /**
   * Created on first use and reused for every later menu, with its anchor, items and listener
   * reset on each show.
   */
  private MenuPopup menuPopup;

  @Override
  protected int getCustomLayoutId() {
    return 0;
  }

  /**
   * 审核好友申请
   */
  private void auditApply(FriendNoticePageBean.ListBean bean, int auditId) {
    // auditId is 1 for approve and 2 for reject, as chosen in showApplyMenu. Loading is dismissed
    // in both callbacks.
    showLoading("");

    Map<String, Object> map = new HashMap<>();
    map.put("id", bean.getId());
    map.put("audit_id", auditId);
    // The audit is a PUT with a JSON body of the application id and the audit id.
    JsonRequest request = EasyHttp.put("friend/v1/apply/audit");
    request.upJson(new Gson().toJson(map));

    addDisposable(((PostRequest) request).execute(
        new HttpCallback<Object>() {
          @Override
          public void onError(ApiException e) {
            dismissLoading();
            ToastUtils.show(e.getMessage());
          }


          @Override
          public void onSuccess(Object o) {
            dismissLoading();
            // The in-memory status is changed only after the server accepts, so the row keeps
            // showing the audit button if the request fails.
            if (auditId == 1) {
              // 通知好友列表刷新
              EventBus.getDefault().post("RefreshFriendList");
              // Status 1 makes ApplyViewHolder render "已同意" and drop the audit button on the next
              // bind.
              bean.setStatus_normal_circuit(1);
              adapter.notifyDataSetChanged();
              //发送同意加好友自定义消息
              Map value = new HashMap<>();
              // The requester receives a one-to-one event message carrying type "1", addressed by
              // their member id as a string.
              value.put("toName", bean.getFrom_member().getNickname());
              value.put("toId", bean.getFrom_member_id());
              value.put("type", "1");
              value.put("EventNoticeMsg", "1");
              DemoHelper.getInstance()
                  .sendEventMessage("EventNoticeMsg", value, bean.getFrom_member_id() + "", EMMessage.ChatType.Chat);
            } else {
              // Status 2 renders as "已拒绝"; no chat message is sent for a rejection.
              bean.setStatus_normal_circuit(2);
              adapter.notifyDataSetChanged();
            }
            // 未读通知数减1
            decrementUnreadNotice();
          }
        }));
  }

  private void loadApplyList() {

    // Page 0 with per_page 1000 fetches everything in one request, so there is no further paging.
    HttpRequest request = EasyHttp.get("friend/v1/apply/page");
    request.params("page", "0");
    request.params("per_page", "1000");

    addDisposable(((GetRequest) request).execute(
        new HttpCallback<FriendNoticePageBean>() {
          @Override
          public void onSuccess(FriendNoticePageBean friendNoticePageBean) {
            // Only status 0 (pending) counts toward the unread number, which is stored per user
            // under "AddFriendNotice" plus the uid and then announced with "RefreshUnReadNotice".
            int num = 0;
            for (FriendNoticePageBean.ListBean listBean : friendNoticePageBean.getList()) {
              if (listBean.getStatus_normal_circuit() == 0) {
                num++;
              }
            }
            String uid = UserSession.getInstance().getUserInfo().getUid();
            UserPrefs.putPreference(AppContext.getContext(),
                "AddFriendNotice" + uid, num);
            EventBus.getDefault().post("RefreshUnReadNotice");

            NewFriendApplyFragment.this.onDataLoaded(friendNoticePageBean.getList(), "暂无新好友申请");
          }

          // On failure only a toast is shown; onDataLoaded isn't called, so the list keeps its
          // previous contents.
          @Override
          public void onError(ApiException e) {
            ToastUtils.show(e.getMessage());
          }
        }));
  }


  @Override
  protected void initData() {
    // Pull-to-refresh ends up in requestPage, which reloads the whole list.
    initRefreshListener();

    setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Tapping a row opens the requester's profile, not the audit menu.
        FriendNoticePageBean.ListBean item = (FriendNoticePageBean.ListBean) dataList.get(position);
        ActivityNavigator.openUserProfile(activity, item.getFrom_member_id());
      }
    });

    setOnItemChildLongClickListener(new OnItemLongClickListener() {
      @Override
      public void onItemLongClick(View view, int position) {
        // A long-press on a row's child view opens the approve/reject menu for that item.
        FriendNoticePageBean.ListBean item = (FriendNoticePageBean.ListBean) dataList.get(position);
        showApplyMenu(view, item);
      }
    });
  }

  @Override
  protected void requestPage() {
    loadApplyList();
  }

  /**
   * Lowers the stored pending count by one but never below zero: 3 becomes 2, and 0 stays 0.
   */
  private void decrementUnreadNotice() {
    String uid = UserSession.getInstance().getUserInfo().getUid();
    // The preference comes back as Object with default 0 and is cast to int.
    int originCount = (int)UserPrefs.getPreference(AppContext.getContext(),
        "AddFriendNotice" + uid, 0);
    originCount = originCount > 0 ? originCount - 1 : 0;
    UserPrefs.putPreference(AppContext.getContext(), "AddFriendNotice" + uid, originCount);
    EventBus.getDefault().post("RefreshUnReadNotice");
  }

  private void showApplyMenu(View view, FriendNoticePageBean.ListBean item) {
    List<String> data = new ArrayList<>();
    data.add("同意好友");
    data.add("拒绝忽略");

    // The popup takes its context from the first anchor view it is given.
    if (menuPopup == null) {
      menuPopup = new MenuPopup(view.getContext());
    }
    menuPopup.setOutsideTouchable(false);
    menuPopup.setAnchorView(view);
    menuPopup.setItems(data);
    menuPopup.setModal(true);
    menuPopup.setWidth((int)getResources().getDimension(R.dimen.dp_96));
    menuPopup.show();
    // Position 0 approves (audit 1) and position 1 rejects (audit 2). The menu is dismissed after
    // either choice.
    menuPopup.setOnItemClickListener((popupView, anchorView, position, id) -> {
      if (position == 0) {
        auditApply(item, 1);
      } else if (position == 1) {
        auditApply(item, 2);
      }
      menuPopup.dismiss();
    });
  }

  @Override
  protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    // Uses the same row layout as the group apply list.
    return new ApplyViewHolder(parent, R.layout.item_new_friend_apply);
  }

  private class ApplyViewHolder extends BaseViewHolder<FriendNoticePageBean.ListBean> {
    /**
     * Views are looked up once per holder and reused on every rebind.
     */
    ImageView avatarView = (ImageView) getView(R.id.iv_user_img);
    TextView operateView = (TextView) getView(R.id.tv_operate);

    public ApplyViewHolder(ViewGroup parent, int res) {
      super(parent, res);
    }

    @Override
    public void setData(final FriendNoticePageBean.ListBean item) {
      super.setData(item);
      ImageLoader.load(activity, item.getFrom_member().getAvatar(), R.drawable.ic_default_img, avatarView);
      this.setText(R.id.tv_user_name, item.getFrom_member().getNickname());
      this.setText(R.id.tv_postscript, item.getDesc());

      // 0 is pending and gets the tappable yellow button. Only this case calls addOnClickListener.
      // Any status other than 0, 1 or 2 is shown as expired.
      switch (item.getStatus_normal_circuit()) {
        case 0:
          // The pending button gets a yellow fill with dp_16 rounded corners. The other states use
          // a plain white background.
          Drawable bgView = new DrawableCreator.Builder()
              .setSolidColor(0xffffdb06)
              .setCornersRadius(getResources().getDimension(R.dimen.dp_16))
              .build();
          operateView.setBackground(bgView);
          operateView.setText("审核");
          operateView.setTextColor(0xff363636);
          this.addOnClickListener(R.id.tv_operate);
          break;
        case 1:
          Drawable bgView1 = new DrawableCreator.Builder()
              .setSolidColor(0xffffffff)
              .build();
          operateView.setBackground(bgView1);
          operateView.setText("已同意");
          operateView.setTextColor(0xff4b85fb);
          break;
        case 2:
          Drawable bgView2 = new DrawableCreator.Builder()
              .setSolidColor(0xffffffff)
              .build();
          operateView.setBackground(bgView2);
          operateView.setText("已拒绝");
          operateView.setTextColor(0xff707070);
          break;
        default:
          Drawable bgView3 = new DrawableCreator.Builder()
              .setSolidColor(0xffffffff)
              .build();
          operateView.setBackground(bgView3);
          operateView.setText("已过期");
          operateView.setTextColor(0xff707070);
          break;
      }
    }
  }
}
