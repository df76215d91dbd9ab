/*
 * Lists incoming friend requests and lets the user accept or reject each one. loadData fetches one
 * page from the server, stores the number of pending requests per user in AppConfig and posts an
 * event so the unread counts refresh. Tapping a row opens the requester's profile; tapping its
 * child view opens a two-item popup whose choice calls the audit endpoint. A successful audit
 * updates the row's status in memory and lowers the stored pending count. On acceptance it also
 * sends the requester a notice message.
 */
package com.telvoro.talkmoney.ui.friend;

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
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendNoticePageBean;
import com.telvoro.talkmoney.entity.friend.FriendNoticePageBean.ListBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.view.ListPopup;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.ChatMessageSender;
import unnamed.JsonRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.OnItemChildClickListener;
import unnamed.GetRequest;
import unnamed.DensityUtil;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * 新的朋友
 */
public class NewFriendApplyFragment extends ListFragment<ListBean> {

    /**
     * Created on the first menu tap and then reused; its anchor, items and click listener are set
     * again each time it is shown.
     */
    private ListPopup popup;

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplyViewHolder(parent, R.layout.item_new_friend_apply);
    }

    @Override
    protected void loadData() {
        loadApplyPage();
    }

    @Override
    protected void initViews() {
        initAdapter();
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Row taps open the requester's profile by member id; the audit menu comes only
                // from the child click below.
                ActivityNavigator.openUserProfile(context,
                    items.get(position).getFrom_member_id());
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                showApplyMenu(view, items.get(position));
            }
        });
    }

    @Override
    protected int getEmptyLayoutId() {
        return 0;
    }

    /**
     * auditId 1 accepts and 2 rejects, matching menu positions 0 and 1. On success the same value
     * becomes the row's status, which the view holder renders as agreed or rejected.
     */
    private void auditFriendApply(ListBean bean, final int auditId) {
        showLoadingDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        params.put("audit_id", auditId);
        // The id and audit_id pair is sent as the JSON body of a PUT request.
        JsonRequest request = EasyHttp.put("friend/v1/apply/audit");
        request.upJson(new Gson().toJson(params));
        addSubscription(((JsonRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                dismissLoadingDialog();
                if (auditId == 1) {
                    // Posted so that screens holding the friend list can reload it.
                    EventBus.getDefault().post("RefreshFriendList");
                    bean.setStatus_normal_circuit(1);
                    adapter.notifyDataSetChanged();
                    //通知对方互相成为了好友
                    Map param = new HashMap<>();
                    // The notice goes to the requester as a one-to-one EventNoticeMsg of type 1,
                    // carrying the requester's nickname and id.
                    param.put("toName", bean.getFrom_member().getNickname());
                    param.put("toId", bean.getFrom_member_id());
                    param.put("type", "1");
                    param.put("EventNoticeMsg", "1");
                    ChatMessageSender.getInstance().sendMessage("EventNoticeMsg", param,
                        bean.getFrom_member_id() + "", EMMessage.ChatType.Chat);
                } else {
                    bean.setStatus_normal_circuit(2);
                    adapter.notifyDataSetChanged();
                }
                // Runs after both outcomes, since either one takes a request out of the pending
                // state.
                decrementUnreadCount();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the row keeps its status and the stored count is unchanged.
                dismissLoadingDialog();
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }

    /**
     * 加载列表数据
     */
    private void loadApplyPage() {
        GetRequest request = EasyHttp.get("friend/v1/apply/page");
        // Asks for page 0 with per_page 1000 in a single request.
        request.params("page", "0");
        request.params("per_page", "1000");
        addSubscription(((GetRequest) request).execute(new HttpCallback<FriendNoticePageBean>() {
            @Override
            public void onSuccess(FriendNoticePageBean bean) {
                //统计未处理数量
                int total = 0;
                List<ListBean> noticeList = bean.getList();
                // Only status 0 counts as pending; for statuses 0, 1, 0, 2 the stored total is 2.
                for (ListBean listBean : noticeList) {
                    if (listBean.getStatus_normal_circuit() == 0) {
                        total++;
                    }
                }
                String uid = UserManager.getInstance().getUserInfo().getUid();
                // The key includes the uid, so each account keeps its own count;
                // decrementUnreadCount reads and writes the same key.
                AppConfig.put(AppContext.get(), "AddFriendNotice" + uid, total);
                // Posted after the count is written, so any listener reads the new value.
                EventBus.getDefault().post("RefreshUnReadNotice");
                // The second argument is the text used when the list is empty.
                showListData(noticeList, "暂无新好友申请");
            }

            @Override
            public void onError(ApiException e) {
                // On failure the list and the stored count are left as they were.
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }

    private void decrementUnreadCount() {
        String uid = UserManager.getInstance().getUserInfo().getUid();
        // A missing key reads as 0. The count never drops below zero: 3 becomes 2, while 0 stays
        // 0.
        int total = (int) AppConfig.get(AppContext.get(), "AddFriendNotice" + uid, 0);
        if (total > 0) {
            total--;
        } else {
            total = 0;
        }
        AppConfig.put(AppContext.get(), "AddFriendNotice" + uid, total);
        EventBus.getDefault().post("RefreshUnReadNotice");
    }

    /**
     * The lambda captures this bean, and the listener is set again on every show, so the reused
     * popup always acts on the row just tapped.
     */
    private void showApplyMenu(View view, final ListBean bean) {
        List<String> items = new ArrayList<>();
        items.add("同意好友");
        items.add("拒绝忽略");

        if (popup == null) {
            popup = new ListPopup(view.getContext());
        }
        popup.setCancelable(false);
        popup.setAnchorView(view);
        popup.setItems(items);
        popup.setShowDivider(true);
        // The width is fixed at 96dp, converted to pixels for the activity's screen density.
        popup.setWidth(DensityUtil.dpToPx(getActivity(), 96.0F));
        popup.show();
        // Positions 0 and 1 map to audit ids 1 and 2, and the popup closes after either choice.
        popup.setOnItemClickListener((parent, itemView, position, id) -> {
            if (position == 0) {
                auditFriendApply(bean, 1);
            } else if (position == 1) {
                auditFriendApply(bean, 2);
            }
            popup.dismiss();
        });
    }

    /**
     * Binds one request row; the status field picks the action label and its style.
     */
    private class ApplyViewHolder extends BaseViewHolder<ListBean> {
        ImageView avatarImage;
        TextView operateText;

        public ApplyViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            avatarImage = (ImageView) else__2(R.id.iv_user_img);
            operateText = (TextView) else__2(R.id.tv_operate);
        }

        @Override
        public void setData(ListBean o) {
            super.setData(o);
            ImageLoader.load(context, o.getFrom_member().getAvatar(),
                R.drawable.ic_default_img, avatarImage);
            class__2(R.id.tv_user_name, o.getFrom_member().getNickname());
            class__2(R.id.tv_postscript, o.getDesc());
            int status = o.getStatus_normal_circuit();
            // Status 0 is pending and gets a filled button with 16dp rounded corners, labelled for
            // review.
            if (status == 0) {
                Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(0xffffdb06)
                    .setCornersRadius(DensityUtil.dpToPx(context, 16.0F))
                    .build();
                operateText.setBackground(drawable);
                operateText.setText("审核");
                operateText.setTextColor(0xff363636);
                if__3(R.id.tv_operate);
            } else if (status == 1) {
                // Status 1 (accepted) and status 2 (rejected) use a plain white background with a
                // label only.
                Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(0xffffffff)
                    .build();
                operateText.setBackground(drawable);
                operateText.setText("已同意");
                operateText.setTextColor(0xff4b85fb);
            } else if (status == 2) {
                Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(0xffffffff)
                    .build();
                operateText.setBackground(drawable);
                operateText.setText("已拒绝");
                operateText.setTextColor(0xff707070);
            } else {
                // Any other status value is shown as expired.
                Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(0xffffffff)
                    .build();
                operateText.setBackground(drawable);
                operateText.setText("已过期");
                operateText.setTextColor(0xff707070);
            }
        }
    }
}
