/*
 * Shows one posted dynamic with its red-packet reward and lets the viewer like, comment on, share,
 * report, follow or delete it. dynamicType picks the mode: 0 uses the square_dynamic endpoints
 * with a comment list and a receiver list, 1 uses the group_dynamic endpoints with received and
 * unreceived tabs, and 2 uses the group_red_pack endpoints. init reads the intent extras, wires
 * the listeners and calls autoRefresh, whose listener starts the network loads. Each detail
 * response is stored in dynamicInfo, and refreshView redraws the header from it. While a
 * non-owner's reading countdown runs, isReading is false, back navigation asks for confirmation,
 * and receiveRedPacket fires when the countdown ends. Local count changes go out on EventBus
 * through postUpdateEvent, and the group modes also rewrite the state of the chat message that
 * opened the screen.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.ListActivity;
import com.bean.MenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.milelia.MemusPopup2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.maplib.NavigationUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.adapter.home.ReceiveListViewHolder;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.entity.home.DynamicCommentListBean;
import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.telvoro.sschat.entity.home.DynamicLikeListBean;
import com.telvoro.sschat.entity.home.GroupEnvelopBean;
import com.telvoro.sschat.entity.home.ReceiveDetailBean;
import com.telvoro.sschat.entity.home.ReceiveListBean;
import com.telvoro.sschat.entity.home.TopicBean;
import com.telvoro.sschat.event.UpdateDynamicEvent;
import com.telvoro.sschat.popup.ReceiveRedPacketPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.AddFriendApplyActivity;
import com.telvoro.sschat.ui.friend.ComplaintActivity;
import com.telvoro.sschat.view.circle.CommentDynamicDialog;
import com.telvoro.sschat.view.circle.ExpandTextView;
import com.telvoro.sschat.view.circle.MultiImageView;
import com.telvoro.sschat.view.circle.TopicListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.zhouyou.http.EasyHttp;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.CallbackDeleteRequest;
import unnamed.DemoHelper;
import unnamed.DynamicShareHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.KeyboardHelper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.Md5Utils;
import unnamed.ToastUtils;

public class DynamicDetailActivity extends ListActivity<ReceiveDetailBean> {
    @BindView(R.id.multiImageView)
    MultiImageView multiImageView;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.fl_image)
    FrameLayout flImage;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * Spacer below the content; the keyboard listener in init sizes it to the soft keyboard's
     * height while the keyboard is shown.
     */
    @BindView(R.id.view_empty)
    View view;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_address_distance)
    TextView tvAddressDistance;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_content)
    ExpandTextView tvContent;
    @BindView(R.id.iv_one_image)
    ImageView ivOneImg;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_product_cover)
    ImageView ivProductCover;
    @BindView(R.id.tv_product_tag)
    TextView tvProductTag;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_unit)
    TextView tvProductUnit;
    @BindView(R.id.rl_normal_dynamic)
    RelativeLayout rlNormalDynamic;
    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R.id.ll_received)
    LinearLayout llReceived;
    @BindView(R.id.ll_un_receive)
    LinearLayout llUnReceive;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.ll_group_envelop)
    LinearLayout llGroupEnvelop;
    @BindView(R.id.tv_receive_num)
    TextView tvReceiveNum;
    @BindView(R.id.tv_un_receive_num)
    TextView tvUnReceiveNum;
    @BindView(R.id.tv_topic_list)
    TopicListView tvTopicList;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.ll_send_comment)
    LinearLayout llSendComment;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_remind_second)
    TextView tvRemindSecond;
    @BindView(R.id.tv_red_packet_num)
    TextView tvRedPacketNum;
    @BindView(R.id.ll_view_more)
    LinearLayout llViewMore;

    /**
     * Server id of the dynamic, sent by every request. It comes from the "dynamicId" extra and is
     * replaced by the id of a "dynamicInfo" extra when one is given.
     */
    private String dynamicId = "";
    /**
     * Screen mode from the "type" extra, defaulting to 0. Most branches test it: 0 for a square
     * dynamic, 1 for a group dynamic with tabs, and any other value (2 in loadData) for a group
     * red packet.
     */
    private int dynamicType = 0;
    private byc.imagewatcher.ImageWatcher imageWatcher;
    /**
     * Current data for the header. It is set from the intent extra or from a detail response,
     * mutated in place by like, comment and receive callbacks, and read by postUpdateEvent, so
     * those paths need it non-null.
     */
    DynamicInfoBean dynamicInfo;
    /**
     * Set by refreshView when the signed-in uid equals the dynamic's member_id.
     * loadGroupDynamicDetail reads it to hide the no-data view for non-owners.
     */
    private boolean isOwner;
    /**
     * Created once and reused by postUpdateEvent; every post overwrites all of its fields.
     */
    private UpdateDynamicEvent updateEvent;
    /**
     * Chat message passed as the "emMessage" extra. It may be null, and updateRedPacketMessage and
     * sendRedPacketMessage then return at once.
     */
    private EMMessage chatMessage;
    /**
     * False only while the reading countdown runs. It starts true and is set true again on the
     * countdown's last tick, and it gates back navigation, the more menu, profile opening and the
     * start of another countdown.
     */
    private boolean isReading = true;
    /**
     * detail_type sent by loadGroupDynamicDetail: 1 for the received tab and 2 for the unreceived
     * tab, set by switchTab.
     */
    private int receiveType = 1;
    /**
     * Index of the selected tab (0 received, 1 unreceived). switchTab compares against it so that
     * a tap on the current tab does not reload.
     */
    private int selectedTab = 0;
    CommentAdapter commentAdapter;
    /**
     * Position in commentList of the comment being replied to or deleted, or -1 for a top-level
     * comment. The send handler turns it into parent_id, and success or failure resets it to -1.
     */
    int replyPosition = -1;
    List<DynamicCommentListBean.DynamicCommentBean> commentList = new ArrayList<>();
    /**
     * Page number for comment_list. A pull refresh resets it to 1, load-more increments it, and
     * page 1 replaces commentList instead of appending to it.
     */
    private int commentPage = 1;

    @OnClick({2131297203, 2131299899, 2131297354, 2131298483, 2131298544, 2131300351, 2131297288, 2131300315,
            2131298528, 2131298575})
    @SingleClick
    public void onViewClicked(View v) {
        // Handles every bound click. Several cases return early while the countdown runs
        // (isReading false) or before dynamicInfo has loaded.
        switch (v.getId()) {
            case R.id.iv_back:
                // During the countdown, the back button asks the user whether to give up the
                // 15-second reading reward. Cancel closes the screen and sure keeps the user
                // reading; when canShowExitDialog is false, nothing happens.
                if (!isReading) {
                    if (ActivityNavigator.canShowExitDialog()) {
                        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                        dialog.setContent("阅读15秒，得拼手气奖励哦！\n确定要退出阅读吗?");
                        dialog.setCancelText("退出阅读");
                        dialog.setSureText("留下阅读");
                        //取消事件
                        dialog.setCancelListener(v1 -> {
                            dialog.dismiss();
                            finish();
                        });
                        //确定事件
                        dialog.setSureListener(v12 -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                    }
                } else {
                    finish();// 关闭Activity
                }
                break;
            case R.id.iv_more:
                if (!isReading) return;
                if (dynamicInfo == null) return;
                // Owner branch: the more button becomes a delete button, with the same
                // deletability rule that refreshView uses to colour its icon.
                if (UserSession.getInstance().getUserInfo().getUid().equals(dynamicInfo.getMember_id())) {
                    boolean canDelete;
                    //自己的动态
                    if (dynamicType == 0) {
                        // A square dynamic can be deleted only once every red envelope is claimed.
                        // Example: received_num 10 with red_envelope_number 10 allows deletion,
                        // while 9 of 10 shows the warning toast.
                        canDelete = dynamicInfo.getReceived_num() == dynamicInfo.getRed_envelope_number();
                    } else {
                        canDelete = dynamicInfo.getIs_expire() == 1;//过期
                    }

                    if (canDelete) {
                        showDeleteDialog();
                    } else {
                        if (dynamicType == 0) {
                            ToastUtils.showWarning(mContext, "不可删除未领完的动态");
                        } else {
                            ToastUtils.showWarning(mContext, "不可删除未过期的动态");
                        }
                    }
                } else {
                    // Non-owner branch: builds a popup menu whose entries depend on follow state,
                    // friendship, mode and channel. Each MenuBean carries its own action id.
                    List<MenuBean> list = new ArrayList<>();
                    if (dynamicInfo.getIs_follow() == 1) {
                        list.add(new MenuBean(R.drawable.chwl_more_focus_p, "已关注", 0));
                    } else {
                        list.add(new MenuBean(R.drawable.chwl_more_focus_d, "关注TA", 0));
                    }
                    //非好友可加
                    if (dynamicInfo.getIs_friend() != 1) {
                        // Add-friend is offered only for square dynamics from non-friends.
                        if (dynamicType == 0) {
                            list.add(new MenuBean(R.drawable.chwl_more_add_friend, "加好友", 1));
                        }
                    }
                    list.add(new MenuBean(R.drawable.chwl_more_jubao, "举报", 2));
                    //群发好友VIP
                    if (dynamicType == 1) {
                        // The extra super-report entry (action id 3) appears only for group
                        // dynamics when the build channel is "vip".
                        if (DensityUtil.getChannel(mContext).equals("vip")) {
                            list.add(new MenuBean(R.drawable.chwl_more_jubao, "超级举报", 3));
                        }
                    }
                    MemusPopup2 popup = new MemusPopup2(mContext, list);
                    popup.showPopupWindow(v);
                    popup.setItemClickListener(new MemusPopup2.OnMenuItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Dispatches on the MenuBean id, not the raw position, because
                            // optional entries shift positions. Example: a friend's square dynamic
                            // gives [follow, report], so position 1 maps to id 2 (report), not to
                            // add-friend.
                            if (list.get(position).getId() == 0) {
                                followMember();
                            } else if (list.get(position).getId() == 1) {
                                startActivity(AddFriendApplyActivity.newIntent(mContext, dynamicInfo.getMember_id(), dynamicInfo.getNickname(), "7"));
                            } else if (list.get(position).getId() == 2) {
                                report(3);
                            } else if (list.get(position).getId() == 3) {
                                report(4);
                            }
                        }
                    });
                }

                break;
            case R.id.tv_record:
                startActivity(GroupEnvelopRecordActivity.class);
                break;
            case R.id.ll_received:
                // Both tab clicks go through switchTab, which reloads only when the selection
                // actually changes.
                switchTab(0);
                break;
            case R.id.ll_un_receive:
                switchTab(1);
                break;
            case R.id.tip_close:
                llTip.setVisibility(View.GONE);
                break;
            case R.id.tv_send_comment:
                ActivityNavigator.hideKeyboard(etComment.getContext(), etComment);
                // The send button is enabled only when the trimmed text is non-empty; see the
                // TextWatcher in init.
                String content = etComment.getText().toString().trim();
                showLoadingDialog("");
                PostRequest request = EasyHttp.post("square/v1/comment_dynamic")
                        .addParam("dynamic_id", dynamicId)
                        .addParam("comment_content", content)
                        .addParam("parent_id", replyPosition != -1 ? commentList.get(replyPosition).getId() : "");//回复默认传“”
                addDisposable(request.execute(new HttpCallback<DynamicCommentListBean.DynamicCommentBean>() {
                    @Override
                    public void onSuccess(DynamicCommentListBean.DynamicCommentBean bean) {
                        dismissLoadingDialog();
                        ToastUtils.showSuccess(mContext, "评论成功");
                        // The new comment is inserted at the head of the local list, and the count
                        // is bumped by one locally instead of reloading comment_list. The input
                        // then returns to its default hint and top-level mode.
                        commentList.add(0, bean);
                        commentAdapter.notifyDataSetChanged();
                        etComment.setText("");
                        etComment.setHint("看完总得说点啥～");
                        replyPosition = -1;
                        dynamicInfo.setComment_num(dynamicInfo.getComment_num() + 1);
                        tvCommentNum.setText(dynamicInfo.getComment_num() + "");
                        tvNoComment.setVisibility(View.GONE);
                        postUpdateEvent(false);
                    }

                    @Override
                    public void onError(ApiException uh) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, uh.getMessage());
                    }
                }));
                break;
            case R.id.ll_share:
                if (dynamicInfo == null) return;
                DynamicShareHelper.INSTANCE.showShareMenu(mContext, dynamicInfo, new DynamicShareHelper.ShareCallback() {

                });
                break;
            case R.id.ll_like:
                if (dynamicInfo == null) return;
                // like_dynamic toggles the like on the server. The success handler mirrors the
                // toggle locally instead of reading state back from the response bean.
                request = EasyHttp.post("square/v1/like_dynamic")
                        .addParam("dynamic_id", dynamicInfo.getId());
                addDisposable(request.execute(new HttpCallback<DynamicLikeListBean.DynamicLikeBean>() {
                    @Override
                    public void onSuccess(DynamicLikeListBean.DynamicLikeBean bean) {
                        // Flips is_like, then moves like_num by one in the new direction. Example:
                        // is_like 0 with like_num 5 becomes is_like 1 with like_num 6, and
                        // unliking turns 6 back into 5.
                        dynamicInfo.setIs_like(dynamicInfo.getIs_like() == 1 ? 0 : 1);
                        dynamicInfo.setLike_num(dynamicInfo.getIs_like() == 1 ? dynamicInfo.getLike_num() + 1 : dynamicInfo.getLike_num() - 1);
                        updateLikeState(dynamicInfo.getIs_like() == 1);
                        postUpdateEvent(false);
                    }

                    @Override
                    public void onError(ApiException uh) {
                        ToastUtils.show(mContext, uh.getMessage());
                    }
                }));
                break;
            case R.id.iv_user_head:
                if (!isReading) return;
                if (dynamicInfo == null) return;
                ActivityNavigator.openUserProfile(mContext, dynamicInfo.getMember_id(), "7");
                break;

        }
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        // Every list row, in all modes, uses the same receive-row layout; the holder gets
        // dynamicType so it can vary its content per mode.
        return new ReceiveListViewHolder(viewGroup, R.layout.item_receive_business_packet, dynamicType);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void init() {
        // Reads the extras first because every later step branches on dynamicType and on whether
        // dynamicInfo was passed in.
        dynamicId = getIntent().getStringExtra("dynamicId");
        dynamicType = getIntent().getIntExtra("type", dynamicType);
        chatMessage = getIntent().getParcelableExtra("emMessage");
        dynamicInfo = (DynamicInfoBean) getIntent().getSerializableExtra("dynamicInfo");
        // Mode 0 shows the post body, the comment list and the comment bar; mode 1 only preselects
        // the received tab; any other mode shows just the post body.
        if (dynamicType == 0) {
            rlNormalDynamic.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.VISIBLE);
            llSendComment.setVisibility(View.VISIBLE);
        } else if (dynamicType == 1) {
            llReceived.setSelected(true);
            llUnReceive.setSelected(false);
        } else {
            rlNormalDynamic.setVisibility(View.VISIBLE);
        }
        // With a passed-in dynamicInfo, the header draws immediately from it, and its id overrides
        // the "dynamicId" extra before autoRefresh fetches fresh data.
        if (dynamicInfo != null) {
            dynamicId = dynamicInfo.getId();
            refreshView();
        }

        recyclerView.setFocusable(false);
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Continues only when ClickUtils.isFastClick returns true, and never during the
                // reading countdown.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (!isReading) return;
                // Square receive rows open the receiver's profile via receive_member_id; group
                // rows use member_id.
                if (dynamicType == 0) {
                    ActivityNavigator.openUserProfile(mContext, dataList.get(position).getReceive_member_id(), "7");
                } else {
                    ActivityNavigator.openUserProfile(mContext, dataList.get(position).getMember_id(), "7");
                }
            }
        });
        imageWatcher = ImageWatcherHelper.with(mContext);
        //评论
        commentAdapter = new CommentAdapter(commentList);
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rcvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping a comment opens an action dialog. The comment's author gets the owner
                // variant, decided by comparing member_id with the signed-in uid.
                DynamicCommentListBean.DynamicCommentBean commentBean = commentList.get(position);
                boolean isOwnerComment = commentBean.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid());
                new CommentDynamicDialog(mContext, isOwnerComment, commentBean.getComment_content(), true, new CommentDynamicDialog.OnCommentActionListener() {
                    @Override
                    public void onCopy() {

                    }

                    @Override
                    public void onDeleteComment() {
                        // Records the position before deleting. The delete callbacks remove the
                        // comment by object and reset replyPosition to -1.
                        replyPosition = position;
                        deleteComment(commentBean);
                    }

                    @Override
                    public void onDeleteSuperComment() {
                        replyPosition = position;
                        deleteSuperComment(commentBean);
                    }

                    @Override
                    public void onReport() {

                    }

                    @Override
                    public void onReply() {
                        // Reply mode: the position set here becomes parent_id on the next send,
                        // and the hint shows whom the reply is for.
                        ActivityNavigator.showKeyboard(mContext, etComment);
                        replyPosition = position;
                        etComment.setHint("回复" + commentBean.getNickname() + ":");
                        etComment.requestFocus();
                    }

                    @Override
                    public void onCancel() {

                    }

                }).show();
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button disabled for empty or whitespace-only input.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    tvSendComment.setEnabled(true);
                } else {
                    tvSendComment.setEnabled(false);

                }
            }
        });
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the comment field has focus, the send button replaces the
                // like/comment/share bar; losing focus swaps them back.
                if (hasFocus) {
                    tvSendComment.setVisibility(View.VISIBLE);
                    llOperate.setVisibility(View.GONE);

                } else {
                    tvSendComment.setVisibility(View.GONE);
                    llOperate.setVisibility(View.VISIBLE);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Square mode reloads the header, comment page 1 and the receive list in parallel.
                // The group modes reset the base list page and go through loadData.
                if (dynamicType == 0) {
                    commentPage = 1;
                    //重置页数
                    loadDynamicDetail();
                    loadComments();
                    loadReceiveList();
                } else {
                    page = 1;
                    loadData();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more pages comments in square mode and the receive list (through loadData)
                // in the group modes.
                if (dynamicType == 0) {
                    commentPage++;
                    loadComments();
                } else {
                    page++;
                    loadData();
                }

            }
        });
        // Triggers the refresh listener above, which performs the first load; init itself issues
        // no request.
        refreshLayout.autoRefresh();

        // Starts with the keyboard hidden and the window resizing for it. The listener switches to
        // ADJUST_PAN while the keyboard is up and uses the spacer view to reserve its height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardHelper.register(DynamicDetailActivity.this, new KeyboardHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                view.setVisibility(View.VISIBLE);
                // Sizes the spacer to the reported keyboard height so the comment bar stays above
                // the keyboard while the window pans.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
                view.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // the image viewer gets the back press first
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same exit confirmation as the back button. The key event is consumed during the
        // countdown even when canShowExitDialog is false, so the back key then does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isReading) {
            if (ActivityNavigator.canShowExitDialog()) {
                RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                dialog.setContent("阅读15秒，得拼手气奖励哦！\n确定要退出阅读吗?");
                dialog.setCancelText("退出阅读");
                dialog.setSureText("留下阅读");
                dialog.setCancelListener(v1 -> {
                    dialog.dismiss();
                    finish();
                });
                dialog.setSureListener(v12 -> dialog.dismiss());
                dialog.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deletes the user's own comment through delete_comment, then updates the local count, list
     * and empty label without reloading.
     */
    private void deleteComment(DynamicCommentListBean.DynamicCommentBean comment) {
        showLoadingDialog("");
        CallbackDeleteRequest request = EasyHttp.delete("square/v1/delete_comment")
                .addParam("comment_id", comment.getId());
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // Decrements the count locally. Once it reaches 0, the no-comment label reappears,
                // and postUpdateEvent broadcasts the new count.
                dynamicInfo.setComment_num(dynamicInfo.getComment_num() - 1);
                tvCommentNum.setText(dynamicInfo.getComment_num() + "");
                commentList.remove(comment);
                commentAdapter.notifyDataSetChanged();
                replyPosition = -1;
                if (dynamicInfo.getComment_num() == 0) {
                    tvNoComment.setVisibility(View.VISIBLE);
                }
                postUpdateEvent(false);
            }

            @Override
            public void onError(ApiException uh) {
                dismissLoadingDialog();
                replyPosition = -1;
                ToastUtils.show(mContext, uh.getMessage());
            }
        }));
    }

    private void showDeleteDialog() {
        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
        dialog.setTitle("提示");
        dialog.setContent("确定删除该动态吗？");
        dialog.setSureText("删除");
        //确定事件
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Endpoint and id parameter depend on mode: square_dynamic with "id" for mode 0,
                // group_dynamic/delete with square_group_dynamic_id otherwise.
                CallbackDeleteRequest request = EasyHttp.delete(dynamicType == 0 ? "square/v1/square_dynamic" : "square/v1/group_dynamic/delete")
                        .addParam(dynamicType == 0 ? "id" : "square_group_dynamic_id", dynamicId);
                addDisposable(request.execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showSuccess(mContext, "删除成功");
                        // Broadcasts with the delete flag set, so listeners can drop the dynamic,
                        // before the screen closes.
                        postUpdateEvent(true);
                        finish();
                    }

                    @Override
                    public void onError(ApiException uh) {
                        ToastUtils.show(mContext, uh.getMessage());
                    }
                }));

            }
        });
        dialog.setCancelText("我再想想");
        dialog.show();
    }

    /**
     * Toggles following of the author with one endpoint. The success toast reads the state before
     * the flip, so unfollow shows the cancel message.
     */
    final void followMember() {
        PostRequest request = EasyHttp.post("square/v1/follow_member")
                .addParam("follow_member_id", dynamicInfo.getMember_id());
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (dynamicInfo.getIs_follow() == 1) {
                    ToastUtils.showSuccess(mContext, "取消关注成功");
                } else {
                    ToastUtils.showSuccess(mContext, "关注成功");
                }
                dynamicInfo.setIs_follow(dynamicInfo.getIs_follow() == 1 ? 0 : 1);
            }

            @Override
            public void onError(ApiException uh) {
                ToastUtils.show(mContext, uh.getMessage());
            }
        }));
    }

    /**
     * Type 4 (super report) asks for confirmation and posts report_dynamic directly. Types 2 and 3
     * open ComplaintActivity.
     */
    final void report(int type) {
        if (type == 4) {
            RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
            dialog.setTitle("超级举报");
            dialog.setContent("是否对该动态进行超级举报？");
            dialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    PostRequest request = EasyHttp.post("square/v1/report_dynamic")
                            .addParam("id", dynamicId);
                    addDisposable(request.execute(new HttpCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            dismissLoadingDialog();
                            ToastUtils.showSuccess("举报成功");
                            // Returns RESULT_OK with the original intent so a caller that started
                            // this screen for a result can react to the report.
                            setResult(Activity.RESULT_OK, getIntent());
                        }

                        @Override
                        public void onError(ApiException uh) {
                            dismissLoadingDialog();
                            ToastUtils.showError(uh.getMessage());
                        }
                    }));

                }
            });
            dialog.show();
            return;
        }
        //普通动态
        if (dynamicType == 0) {
            startActivity(ComplaintActivity.createIntent(mContext, dynamicId, type));
        } else {
            startActivity(ComplaintActivity.createIntent(mContext, dynamicInfo.getMember_id(), 1));
        }

    }

    /**
     * Super deletion of any comment through the super endpoint with type "3"; the local
     * bookkeeping on success matches deleteComment.
     */
    private void deleteSuperComment(DynamicCommentListBean.DynamicCommentBean comment) {
        CallbackDeleteRequest request = EasyHttp.delete("super/v1/delete/comment")
                .addParam("id", comment.getId())
                .addParam("type", 3 + "");
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                dynamicInfo.setComment_num(dynamicInfo.getComment_num() - 1);
                tvCommentNum.setText(dynamicInfo.getComment_num() + "");
                commentList.remove(comment);
                commentAdapter.notifyDataSetChanged();
                replyPosition = -1;
                if (dynamicInfo.getComment_num() == 0) {
                    tvNoComment.setVisibility(View.VISIBLE);
                }
                postUpdateEvent(false);
            }

            @Override
            public void onError(ApiException uh) {
                replyPosition = -1;
                ToastUtils.show(mContext, uh.getMessage());
            }
        }));
    }

    /**
     * Copies the current counters and flags of dynamicInfo into the shared event and posts it on
     * the default EventBus. It runs after every local change and at the end of each refreshView.
     */
    final void postUpdateEvent(boolean isDeleteDynamic) {
        if (updateEvent == null) updateEvent = new UpdateDynamicEvent();
        updateEvent.setDeleteDynamic(isDeleteDynamic);
        updateEvent.setId(dynamicId);
        updateEvent.setCommentNum(dynamicInfo.getComment_num());
        updateEvent.setIsLike(dynamicInfo.getIs_like());
        updateEvent.setLikeNum(dynamicInfo.getLike_num());
        updateEvent.setShareNum(dynamicInfo.getForwarding_num());
        updateEvent.setIsReceive(dynamicInfo.getIs_receive());
        updateEvent.setReceiveNum(dynamicInfo.getReceived_num());
        updateEvent.setRedPacketNum(dynamicInfo.getRed_envelope_number());
        EventBus.getDefault().post(updateEvent);
    }

    /**
     * Fetches the square dynamic's detail, redraws, and may start the reading countdown. An error
     * shows a toast and closes the screen after 1.5 seconds.
     */
    private void loadDynamicDetail() {
        GetRequest request = EasyHttp.get("square/v1/dynamic_detail")
                .addParam("id", dynamicId + "");
        addDisposable(request.execute(new HttpCallback<DynamicInfoBean>() {

            @Override
            public void onSuccess(DynamicInfoBean bean) {
                dynamicInfo = bean;
                refreshView();
                // The countdown starts only when the dynamic is unexpired, not yet claimed, not
                // fully claimed and not the viewer's own.
                if (dynamicInfo.getIs_expiration() == 0 && dynamicInfo.getIs_receive() == 0 && dynamicInfo.getReceived_num() != dynamicInfo.getRed_envelope_number()
                        && !UserSession.getInstance().getUserInfo().getUid().equals(dynamicInfo.getMember_id())) {
                    // isReading is false only while a countdown is running, so a refresh during
                    // the countdown does not start a second one.
                    if (!isReading) {
                        return;
                    }
                    // Emits 1 through 16, the first at once and the rest one second apart, so the
                    // last value arrives 15 seconds later. Values 1 through 15 show 15S down to
                    // 1S; 16 hides the label, ends the reading state and claims the red packet.
                    Disposable disposable = Observable.intervalRange(1, 16, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                if (aLong == 16) {
                                    isReading = true;
                                    tvRemindSecond.setText("0S");
                                    tvRemindSecond.setVisibility(View.GONE);
                                    receiveRedPacket();
                                } else {
                                    isReading = false;
                                    tvRemindSecond.setText(16 - aLong + "S");
                                    tvRemindSecond.setVisibility(View.VISIBLE);
                                }
                            });
                    addDisposable(disposable);
                }
            }

            @Override
            public void onError(ApiException uh) {
                ToastUtils.show(mContext, uh.getMessage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        }));
    }

    private void loadComments() {
        GetRequest request = EasyHttp.get("square/v1/comment_list")
                .addParam("dynamic_id", dynamicId)
                .addParam("page", commentPage + "")
                .addParam("per_page", pageSize + "");
        addDisposable(request.execute(new HttpCallback<DynamicCommentListBean>() {
            @Override
            public void onSuccess(DynamicCommentListBean bean) {
                // Stops both refresh indicators first, whether this load came from a pull refresh
                // or from load-more.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                // Page 1 replaces the list and later pages append. The no-comment label follows
                // whether the combined list is empty.
                if (commentPage == 1) {
                    commentList.clear();
                }
                commentList.addAll(bean.getList());
                if (commentList.isEmpty()) {
                    tvNoComment.setVisibility(View.VISIBLE);
                } else tvNoComment.setVisibility(View.GONE);
                commentAdapter.notifyDataSetChanged();
                // More pages are assumed only when a full page came back. Example: with pageSize
                // 20, a reply of 12 comments disables load-more.
                if (bean.getList().size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(ApiException uh) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                ToastUtils.show(mContext, uh.getMessage());
            }
        }));
    }

    /**
     * Applies a group response: stores its square_group as dynamicInfo, may start the countdown,
     * fills the tab counts or the claimed tally, and redraws. Both group loaders call it on every
     * page.
     */
    public void bindGroupEnvelop(GroupEnvelopBean bean) {
        dynamicInfo = bean.getSquare_group();

        // Group countdown conditions: no countdown running, not expired, nothing received
        // (receive_amount parses to 0), packets remaining, and the viewer is not the sender.
        if (isReading && dynamicInfo.getIs_expire() == 0 && NumberParser.parseDouble(bean.getReceive_amount()) == 0 && dynamicInfo.getRemind_num() != 0
                && !UserSession.getInstance().getUserInfo().getUid().equals(dynamicInfo.getMember_id())) {
            Disposable disposable = Observable.intervalRange(1, 16, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        if (aLong == 16) {
                            isReading = true;
                            tvRemindSecond.setText("0S");
                            tvRemindSecond.setVisibility(View.GONE);
                            receiveRedPacket();
                        } else {
                            isReading = false;
                            tvRemindSecond.setText(16 - aLong + "S");
                            tvRemindSecond.setVisibility(View.VISIBLE);
                        }
                    });
            addDisposable(disposable);
        }

        if (dynamicType == 1) {
            // In mode 1 the sender sees the tab bar with received and unreceived counts; other
            // viewers get neither the tabs nor the list.
            boolean isOwner = UserSession.getInstance().getUserInfo().getUid().equals(dynamicInfo.getMember_id());
            if (isOwner) {
                llGroupEnvelop.setVisibility(View.VISIBLE);
                tvReceiveNum.setText("已领取(" + bean.getReceived_count() + ")");
                tvUnReceiveNum.setText("未领取(" + bean.getReceiving_count() + ")");
            } else {
                llGroupEnvelop.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // Claimed tally is red_num minus remind_num. Example: red_num 10 with remind_num 3
            // shows "已领7/10个".
            tvRedPacketNum.setText("已领" + (bean.getSquare_group().getRed_num() - bean.getSquare_group().getRemind_num()) + "/" + bean.getSquare_group().getRed_num() + "个");
        }
        // A positive receive_amount marks the dynamic as received before refreshView, so the
        // status reads as claimed.
        if (NumberParser.parseDouble(bean.getReceive_amount()) > 0) {
            dynamicInfo.setIs_receive(1);
        }

        refreshView();
    }

    /**
     * Switches between received (receiveType 1) and unreceived (receiveType 2) lists, then reloads
     * from page 1.
     */
    private void switchTab(int selectedType) {
        if (selectedTab == selectedType) return;
        selectedTab = selectedType;
        if (selectedType == 0) {
            llReceived.setSelected(true);
            llUnReceive.setSelected(false);
            receiveType = 1;
        } else {
            llReceived.setSelected(false);
            llUnReceive.setSelected(true);
            receiveType = 2;
        }
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        // Only the group modes load through the base list flow; mode 0 uses loadDynamicDetail,
        // loadComments and loadReceiveList directly.
        if (dynamicType == 1) {
            loadGroupDynamicDetail(receiveType);
        } else if (dynamicType == 2) {
            loadGroupEnvelop();
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    private void receiveRedPacket() {
        // Square claim: the request carries a seconds-resolution timestamp and a lowercase MD5
        // over a fixed prefix, the uid, the dynamic id and that timestamp, joined by colons, in
        // two headers.
        if (dynamicType == 0) {
            String timestamp = System.currentTimeMillis() / 1000 + "";
            String uid = UserSession.getInstance().getUserInfo().getUid();
            String square_dynamic_id = dynamicInfo.getId();
            String signStr = "YOUR_SIGN_SALT:" + uid + ":" + square_dynamic_id + ":" + timestamp;
            String md5 = Md5Utils.md5(signStr).toLowerCase();
            PostRequest request = EasyHttp.post("square/v1/receive_red_redEnvelope")
                    .addHeader("Page-View-Sign", md5)
                    .addHeader("Page-View-Time", timestamp)
                    .addParam("square_dynamic_id", dynamicId);
            addDisposable(request.execute(new HttpCallback<ReceiveDetailBean>() {

                @Override
                public void onSuccess(ReceiveDetailBean bean) {
                    // After a successful claim, the receive list reloads from page 1 and the
                    // result popup opens. received_num goes up by one and is_receive is set
                    // locally before the broadcast.
                    page = 1;
                    loadReceiveList();
                    new ReceiveRedPacketPopup(mContext, dynamicType, bean).show();
                    int receivedNum = dynamicInfo.getReceived_num();
                    receivedNum++;
                    dynamicInfo.setReceived_num(receivedNum);
                    dynamicInfo.setIs_receive(1);
                    postUpdateEvent(false);
                    tvStatus.setText("已领取");
                }

                @Override
                public void onError(ApiException uh) {
                    ToastUtils.show(mContext, uh.getMessage());
                }
            }));
        } else {
            // Group claim: mode 1 and mode 2 use different receive endpoints. groupid is the
            // conversation of the originating chat message, or empty when none was passed.
            GetRequest request = EasyHttp.get(dynamicType == 1 ? "square/v1/group_dynamic/receive" : "square/v1/group_red_pack/receive")
                    .addParam("square_group_dynamic_id", dynamicInfo.getId())
                    .addParam("groupid", chatMessage != null ? chatMessage.conversationId() : "");
            addDisposable(request.execute(new HttpCallback<ReceiveDetailBean>() {

                @Override
                public void onSuccess(ReceiveDetailBean bean) {
                    page = 1;
                    loadData();
                    new ReceiveRedPacketPopup(mContext, dynamicType, bean).show();
                    // Marks the chat bubble as claimed ("1"), sends the claim notifications into
                    // the conversation and decrements the remaining count locally.
                    updateRedPacketMessage("1");
                    sendRedPacketMessage();
                    int remindNum = dynamicInfo.getRemind_num();
                    remindNum--;
                    dynamicInfo.setRemind_num(remindNum);
                    dynamicInfo.setIs_receive(1);
                    tvStatus.setText("已领取");
                }

                @Override
                public void onError(ApiException uh) {
                    ToastUtils.show(mContext, uh.getMessage());
                }
            }));
        }

    }

    /**
     * Shows like_num and selects the pressed or default heart. Callers pass is_like == 1.
     */
    final void updateLikeState(boolean isLike) {
        tvLikeNum.setText(dynamicInfo.getLike_num() + "");
        if (isLike) {
            ivLike.setImageResource(R.drawable.icon_like_pressed);
        } else {
            ivLike.setImageResource(R.drawable.icon_like_default);
        }
    }

    /**
     * Redraws the whole header from dynamicInfo and ends with a broadcast. It needs dynamicInfo to
     * be non-null.
     */
    private void refreshView() {
        isOwner = UserSession.getInstance().getUserInfo().getUid().equals(dynamicInfo.getMember_id());
        // The owner sees a detail title and a delete icon, blue when deletion is allowed and grey
        // otherwise. Mode 2 hides the icon in favour of the record link.
        if (isOwner) {
            if (dynamicType == 0) {
                tvStatus.setText("商机红包详情");
            } else if (dynamicType == 1) {
                tvStatus.setText("群发好友详情");
            } else {
                tvStatus.setText("商机红包详情");
            }

            boolean canDelete;
            if (dynamicType == 0) {
                canDelete = dynamicInfo.getReceived_num() == dynamicInfo.getRed_envelope_number();//全部领取完
            } else {
                canDelete = dynamicInfo.getIs_expire() == 1;//过期
            }
            if (canDelete) {
                ivMore.setVisibility(View.VISIBLE);
                ivMore.setImageResource(R.drawable.ic_delete_blue);
            } else {
                ivMore.setVisibility(View.VISIBLE);
                ivMore.setImageResource(R.drawable.ic_delete_gray);
            }

            if (dynamicType == 2) {
                ivMore.setVisibility(View.GONE);
                tvRecord.setVisibility(View.VISIBLE);
            }
        } else {
            //不是自己的
            ivMore.setVisibility(View.VISIBLE);
            ivMore.setImageResource(R.drawable.chwl_more);
            // Square status priority: received, then expired (is_expiration), then fully claimed,
            // else pending. Example: a received and expired dynamic shows received.
            if (dynamicType == 0) {
                if (dynamicInfo.getIs_receive() == 1) {
                    tvStatus.setText("已领取");
                } else if (dynamicInfo.getIs_expiration() == 1) {
                    tvStatus.setText("已过期");
                } else if (dynamicInfo.getReceived_num() == dynamicInfo.getRed_envelope_number()) {
                    tvStatus.setText("已领完");
                } else {
                    tvStatus.setText("待领取");
                }
            } else {
                // Group status priority: expired (is_expire), then received, then no packets left,
                // else "read to get the red packet". Each settled state is also written to the
                // chat message as "2", "1" or "3".
                if (dynamicInfo.getIs_expire() == 1) {
                    tvStatus.setText("已过期");
                    updateRedPacketMessage("2");
                } else if (dynamicInfo.getIs_receive() == 1) {
                    tvStatus.setText("已领取");
                    updateRedPacketMessage("1");
                } else {
                    if (dynamicInfo.getRemind_num() == 0) {
                        tvStatus.setText("已领完");
                        updateRedPacketMessage("3");
                    } else {
                        tvStatus.setText("阅读得红包");
                    }
                }
            }
        }
        ImageLoader.load(mContext, dynamicInfo.getAvatar(), ivUserHead);
        tvUserName.setText(dynamicInfo.getNickname());

        StringBuffer mystring = new StringBuffer();
        // A missing address reads "未知" in mode 0 and stays empty otherwise; a present address gets
        // the distance from the current location appended after a dot.
        if (TextUtils.isEmpty(dynamicInfo.getAddress())) {
            if (dynamicType == 0) {
                mystring.append("未知");
            } else {
                mystring.append("");
            }
        } else {
            mystring.append(dynamicInfo.getAddress()
                    + "·" + NavigationUtils.distanceFromCurrentStrings(dynamicInfo.getLatitude(), dynamicInfo.getLongitude()));
        }
        // The address line is blank in mode 2 and for square dynamics whose is_show_address is 0.
        if ((dynamicType == 0 && dynamicInfo.getIs_show_address() == 0) || dynamicType == 2) {
            tvAddressDistance.setText("");
        } else {
            tvAddressDistance.setText(mystring.toString());
        }
        tvCreateTime.setText(dynamicInfo.getCreate_time());
        // dynamic_type 1 means the post has media. A dynamic_video value that is a List or null is
        // treated as no video, so the images are shown.
        if (dynamicInfo.getDynamic_type() == 1) {
            if ((dynamicInfo.getDynamic_video() instanceof List) || dynamicInfo.getDynamic_video() == null) {
                ivPlay.setVisibility(View.GONE);
                if (dynamicInfo.getDynamic_images() != null) {
                    flImage.setVisibility(View.VISIBLE);
                    if (dynamicInfo.getDynamic_images().size() > 0) {
                        multiImageView.setVisibility(View.VISIBLE);
                        ivOneImg.setVisibility(View.GONE);
                        multiImageView.setList(dynamicInfo.getDynamic_images());
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Builds the full Uri list on each tap so the viewer opens at the
                                // tapped position with all images pageable.
                                List<android.net.Uri> imageUrls = new ArrayList<>();
                                for (String url : dynamicInfo.getDynamic_images()) {
                                    imageUrls.add(Uri.parse(url));
                                }
                                imageWatcher.show(imageUrls, position);
                            }
                        });
                    }
                } else {
                    flImage.setVisibility(View.GONE);
                }
            } else {
                flImage.setVisibility(View.VISIBLE);
                ivOneImg.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                multiImageView.setVisibility(View.GONE);
                // dynamic_video is loosely typed, so it is serialized back to JSON and parsed as
                // DynamicVideoBean.
                DynamicInfoBean.DynamicVideoBean videoBean = new Gson().fromJson(new Gson().toJson(dynamicInfo.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
                if (videoBean != null) {
                    // Square video objects use video and video_icon; group ones use url and icon.
                    // Both the cover and the play icon start playback with the same pair.
                    ImageLoader.load(mContext, dynamicType == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(), ivOneImg);
                    ivPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoPlayActivity.startActivity(mContext,
                                    dynamicType == 0 ? videoBean.getVideo() : videoBean.getUrl(),
                                    dynamicType == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(), ivOneImg);
                        }
                    });
                    ivOneImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoPlayActivity.startActivity(mContext,
                                    dynamicType == 0 ? videoBean.getVideo() : videoBean.getUrl(),
                                    dynamicType == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(), ivOneImg);
                        }
                    });
                } else {
                    flImage.setVisibility(View.GONE);
                }

            }
        } else {
            flImage.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(dynamicInfo.getDynamic_content())) {
            tvContent.setVisibility(View.GONE);
        } else {
            String channel = DensityUtil.getChannel(mContext);
            // For that one channel, when ActivityNavigator.isRestricted reports a restriction,
            // contact words, "Q", "wx"/"WX", "号" and the digits 3 through 9 are replaced with
            // asterisks.
            boolean isChannel = "oppo".equals(channel);
            if (isChannel && ActivityNavigator.isRestricted(mContext, channel) && !TextUtils.isEmpty(dynamicInfo.getDynamic_content())) {
                String content = dynamicInfo.getDynamic_content()
                        .replace("微信", "**")
                        .replace("Q", "*")
                        .replace("WX", "*")
                        .replace("wx", "*")
                        .replace("扣", "*")
                        .replace("电话", "**")
                        .replace("手机", "**")
                        .replace("来电", "**")
                        .replace("号", "*")
                        .replace("3", "*")
                        .replace("4", "*")
                        .replace("5", "*")
                        .replace("6", "*")
                        .replace("7", "*")
                        .replace("8", "*")
                        .replace("9", "*");
                // Writes the masked text back into dynamicInfo, so later redraws of the same
                // object start from the masked text.
                dynamicInfo.setDynamic_content(content);
            }
            tvContent.setVisibility(View.VISIBLE);
            // Content is shown fully expanded in the detail view.
            tvContent.setExpand(true);
            tvContent.setText(dynamicInfo.getDynamic_content());
        }
        if (dynamicInfo.getTopic() == null || dynamicInfo.getTopic().isEmpty()) {
            tvTopicList.setVisibility(View.GONE);
        } else {
            tvTopicList.setVisibility(View.VISIBLE);
            tvTopicList.setData(dynamicInfo.getTopic());
            tvTopicList.setOnItemClickListener(new TopicListView.OnTopicClickListener() {
                @Override
                public void onTopicClick(int position) {
                    // Topic entries are cast to TopicBean to get the id for the topic page.
                    startActivity(TopicDetailActivity.createIntent(mContext, ((TopicBean) dynamicInfo.getTopic().get(position)).getId()));
                }
            });
        }

        tvReadNum.setText("浏览量" + dynamicInfo.getViews_num());
        tvReadNum.setVisibility(View.VISIBLE);

        tvCommentNum.setText(dynamicInfo.getComment_num() + "");
        tvShareNum.setText(dynamicInfo.getForwarding_num() + "");
        updateLikeState(dynamicInfo.getIs_like() == 1);
        if (dynamicInfo.getGoods_info() != null) {
            ImageLoader.load(mContext, dynamicInfo.getGoods_info().getGoods_thumb(), ivProductCover);
            tvProductTag.setText(dynamicInfo.getGoods_info().getGoods_tag());
            tvProductName.setText(dynamicInfo.getGoods_info().getGoods_name());
            tvProductPrice.setText(dynamicInfo.getGoods_info().getGoods_price());
            tvProductUnit.setText(dynamicInfo.getGoods_info().getPrice_unit());
            rlProduct.setVisibility(View.VISIBLE);
            rlProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转购买
                    ShoppingActivity.start(mContext, dynamicInfo.getGoods_info().getGoods_url());
                }
            });
        } else {
            rlProduct.setVisibility(View.GONE);
        }
        // Every redraw broadcasts the current counts, including the first one from init.
        postUpdateEvent(false);
    }

    /**
     * Loads one page of square receivers, with per_page fixed at 10 independent of pageSize, and
     * the claimed tally from the same response.
     */
    private void loadReceiveList() {
        GetRequest request = EasyHttp.get("square/v1/receive_list")
                .addParam("square_dynamic_id", dynamicId)
                .addParam("page", page + "")
                .addParam("per_page", "10");
        addDisposable(request.execute(new HttpCallback<ReceiveListBean>() {

            @Override
            public void onSuccess(ReceiveListBean bean) {
                onDataLoaded(bean.getList(), "");
                tvRedPacketNum.setText("已领" + bean.getReceived_num() + "/" + bean.getRed_envelope_number() + "个");
                // A page shorter than 10 means nothing more to show; a full page of 10 reveals
                // "view more", which opens ReceiveMoreActivity for this dynamic.
                if (bean.getList().size() < 10) {
                    llViewMore.setVisibility(View.GONE);
                } else {
                    llViewMore.setVisibility(View.VISIBLE);
                    llViewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ReceiveMoreActivity.class);
                            intent.putExtra("dynamicId", dynamicId);
                            startActivity(intent);
                        }
                    });
                }
                if (dataList.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException uh) {
                showErrorView(uh.getMessage());
            }
        }));
    }

    /**
     * Announces a group claim twice into the originating conversation: once as a custom
     * "RedPacketGetMsg" message and once as a CMD message carrying the same map as its attributes.
     */
    private void sendRedPacketMessage() {
        if (chatMessage == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PreferenceManager.getInstance().getCurrentUsername());
        map.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        map.put("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
        map.put("id", dynamicInfo.getId());
        // "type" "200" and the RedPacketGetMsg flag go in the payload together with the claimer's
        // and the sender's identity.
        map.put("RedPacketGetMsg", "1");
        map.put("red_username", dynamicInfo.getNickname());
        map.put("red_user_id", dynamicInfo.getMember_id());
        map.put("type", "200");
        DemoHelper.getInstance().sendCustomMessage("RedPacketGetMsg", map, chatMessage.conversationId(), chatMessage.getChatType());
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setChatType(chatMessage.getChatType());
        EMCmdMessageBody body = new EMCmdMessageBody(new Gson().toJson(map), map);
        for (String key : map.keySet()) {
            message.setAttribute(key, map.get(key));
        }
        message.setTo(chatMessage.conversationId());
        message.addBody(body);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Records a red-packet state ("1" received, "2" expired, "3" all claimed) on the originating
     * message, in both its custom body params and its attributes. It saves the message locally and
     * posts "updateRedPacketRow" so chat rows can redraw.
     */
    private void updateRedPacketMessage(String state) {
        if (chatMessage == null) return;
        // Casts the body to a custom message body; this path runs only for a non-null chatMessage.
        EMCustomMessageBody messageBody = (EMCustomMessageBody) chatMessage.getBody();
        Map<String, String> msgBodyParams = messageBody.getParams();
        msgBodyParams.put("state", state);
        messageBody.setParams(msgBodyParams);
        chatMessage.setAttribute("state", state);
        EMClient.getInstance().chatManager().updateMessage(chatMessage);
        EventBus.getDefault().post("updateRedPacketRow");
    }

    /**
     * Mode 2 page load: binds the header from the response, enables load-more on a full page of
     * received entries and hands them to the base list. An error toasts and closes after 1.5
     * seconds.
     */
    private void loadGroupEnvelop() {
        GetRequest request = EasyHttp.get("square/v1/group_red_pack/detail")
                .addParam("square_group_dynamic_id", dynamicId)
                .addParam("page", page + "")
                .addParam("per_page", pageSize + "");
        addDisposable(request.execute(new HttpCallback<GroupEnvelopBean>() {

            @Override
            public void onSuccess(GroupEnvelopBean bean) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                bindGroupEnvelop(bean);
                // Load-more is decided before onDataLoaded runs. Example: pageSize 20 with 20
                // entries keeps it enabled, 19 disables it.
                refreshLayout.setEnableLoadMore(bean.getReceived().size() >= pageSize);
                onDataLoaded(bean.getReceived(), "");
                if (dataList.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException uh) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                ToastUtils.show(mContext, uh.getMessage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        }));
    }

    /**
     * Mode 1 page load for the selected tab. detailType 1 lists the received entries, anything
     * else lists the ones still receiving, and each tab sets its own load-more flag.
     */
    private void loadGroupDynamicDetail(int detailType) {
        GetRequest request = EasyHttp.get("square/v1/group_dynamic/detail")
                .addParam("square_group_dynamic_id", dynamicId)
                .addParam("page", page + "")
                .addParam("per_page", pageSize + "")
                .addParam("detail_type", detailType + "");
        addDisposable(request.execute(new HttpCallback<GroupEnvelopBean>() {

            @Override
            public void onSuccess(GroupEnvelopBean bean) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                bindGroupEnvelop(bean);

                if (detailType == 1) {
                    onDataLoaded(bean.getReceived(), "暂无数据");
                    refreshLayout.setEnableLoadMore(bean.getReceived().size() >= pageSize);
                } else {
                    onDataLoaded(bean.getReceiving(), "暂无数据");
                    refreshLayout.setEnableLoadMore(bean.getReceiving().size() >= pageSize);
                }
                if (dataList.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                // For non-owners, bindGroupEnvelop has already hidden the list, so the no-data
                // view is hidden as well.
                if (!isOwner) {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException uh) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                ToastUtils.show(mContext, uh.getMessage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        }));
    }

    /**
     * Comment rows in the plain RecyclerView backed directly by commentList, so callers must
     * notify it after each change to that list.
     */
    class CommentAdapter extends BaseQuickAdapter<DynamicCommentListBean.DynamicCommentBean, com.chad.library.adapter.base.BaseViewHolder> {

        public CommentAdapter(List<DynamicCommentListBean.DynamicCommentBean> dataList) {
            super(R.layout.item_dynamic_comment_layout, dataList);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, DynamicCommentListBean.DynamicCommentBean item) {
            ImageView ivHead = baseViewHolder.getView(R.id.iv_comment_user_head);
            TextView tvContent = baseViewHolder.getView(R.id.tv_comment_content);
            ImageLoader.load(mContext, item.getHead_pic(), ivHead);
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a commenter's avatar opens their profile without the source argument
                    // used elsewhere.
                    ActivityNavigator.openUserProfile(mContext, item.getMember_id());
                }
            });
            baseViewHolder.setText(R.id.tv_comment_user_name, item.getNickname());
            // Creation time is parsed with the default pattern and shown in a relative form.
            baseViewHolder.setText(R.id.tv_comment_time, DateUtils3.formatRelative(DateUtils3.parseDefault(item.getCreate_time())));
            // A reply reads "回复<nickname>：<content>", with the nickname bold and dark. Example:
            // nickname "Ann" and content "hi" give "回复Ann：hi", with the span over indices 2 to 5.
            if (item.getReply_member_id() != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("回复").append(item.getReply_nickname()).append("：").append(item.getComment_content());
                SpannableStringBuilder spanString = new SpannableStringBuilder(sb.toString());
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")),  //设置指定字体颜色
                        sb.indexOf(item.getReply_nickname()),
                        sb.indexOf(item.getReply_nickname()) + item.getReply_nickname().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new StyleSpan(Typeface.BOLD),  //设置指定字体样式为粗体
                        sb.indexOf(item.getReply_nickname()),
                        sb.indexOf(item.getReply_nickname()) + item.getReply_nickname().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spanString);
            } else {
                tvContent.setText(item.getComment_content());
            }
        }
    }
}
