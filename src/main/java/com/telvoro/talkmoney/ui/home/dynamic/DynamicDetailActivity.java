/*
 * Shows one feed post with its media, counters and red-packet claim state, in one of three modes
 * held in type: 0 uses the square endpoints with comments and a claimer list, while 1 and 2 use
 * the group-dynamic and group-red-pack endpoints with a paged list from the base ListActivity.
 * Data arrives either as a DynamicInfoBean extra or from the network, and each load ends in
 * refreshViews, which renders dynamicInfo and broadcasts its counters as an UpdateDynamicEvent on
 * EventBus. When a non-author opens an unclaimed, unexpired post, a 16-tick countdown holds
 * canExit false and then calls receiveRedPacket by itself. For group modes opened from a chat, the
 * source EMMessage is updated and a CMD message announces the claim.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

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

import byc.imagewatcher.ImageWatcherHelper;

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
import com.telvoro.maplib.DistanceUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.adapter.home.ReceiveListViewHolder;
import com.telvoro.talkmoney.entity.home.DynamicCommentListBean;
import com.telvoro.talkmoney.entity.home.DynamicInfoBean;
import com.telvoro.talkmoney.entity.home.DynamicLikeListBean;
import com.telvoro.talkmoney.entity.home.GroupEnvelopBean;
import com.telvoro.talkmoney.entity.home.ReceiveDetailBean;
import com.telvoro.talkmoney.entity.home.ReceiveListBean;
import com.telvoro.talkmoney.event.UpdateDynamicEvent;
import com.telvoro.talkmoney.popup.ReceiveRedPacketPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.AddFriendApplyActivity;
import com.telvoro.talkmoney.ui.friend.ComplaintActivity;
import com.telvoro.talkmoney.view.circle.CommentActionPopup;
import com.telvoro.talkmoney.view.circle.ExpandTextView;
import com.telvoro.talkmoney.view.circle.MultiImageView;
import com.telvoro.talkmoney.view.circle.TopicListView;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.RxActivityResult;

import unnamed.CallbackDeleteRequest;
import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.DensityUtil;
import unnamed.DynamicActionHelper;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.ImageWatcherFactory;
import unnamed.KeyboardHelper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.Md5Utils;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * The inherited list machinery (dataList, page, pageSize, setListData) holds ReceiveDetailBean
 * claim rows, while comments run on their own RecyclerView and adapter.
 */
public class DynamicDetailActivity extends ListActivity<ReceiveDetailBean> {

    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_address_distance)
    TextView tvAddressDistance;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.tv_content)
    ExpandTextView tvContent;
    @BindView(R.id.tv_topic_list)
    TopicListView tvTopicList;

    @BindView(R.id.fl_image)
    FrameLayout flImage;

    @BindView(R.id.iv_one_image)
    ImageView ivOneImg;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.tv_read_num)
    TextView tvReadNum;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;

    @BindView(R.id.tv_share_num)
    TextView tvShareNum;

    @BindView(R.id.tv_record)
    TextView tvRecord;

    @BindView(R.id.iv_like)
    ImageView ivLike;

    @BindView(R.id.ll_send_comment)
    LinearLayout llSendComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.multiImageView)
    MultiImageView multiImageView;
    @BindView(R.id.rl_normal_dynamic)
    RelativeLayout rlNormalDynamic;
    @BindView(R.id.ll_group_envelop)
    LinearLayout llGroupEnvelop;
    @BindView(R.id.tv_receive_num)
    TextView tvReceiveNum;
    @BindView(R.id.tv_un_receive_num)
    TextView tvUnReceiveNum;
    @BindView(R.id.ll_received)
    LinearLayout llReceived;
    @BindView(R.id.ll_un_receive)
    LinearLayout llUnReceive;
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_view_more)
    LinearLayout llViewMore;
    @BindView(com.telvoro.sschat.R.id.b55)
    TextView tvRedPacketNum;
    /**
     * Spacer that is given the keyboard's height while the window is in ADJUST_PAN mode, and
     * hidden again when the keyboard closes.
     */
    @BindView(R.id.view_empty)
    View view;

    @BindView(R.id.tv_remind_second)
    TextView tvRemindSecond;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Backing list handed to commentAdapter, so it is changed in place (clear, addAll, add,
     * remove) and followed by notifyDataSetChanged rather than reassigned.
     */
    private List<DynamicCommentListBean.DynamicCommentBean> commentList = new ArrayList<>();

    /**
     * False while the read countdown runs; it blocks back navigation, row clicks, the more menu
     * and the avatar tap, and stops a second countdown from starting. The final tick sets it back
     * to true.
     */
    private boolean canExit = true;
    /**
     * Current post; null until an extra or a response supplies it, which is why several handlers
     * check it first.
     */
    private DynamicInfoBean dynamicInfo;
    private DynamicCommentAdapter commentAdapter;
    /**
     * Id sent to the endpoints; taken from the "dynamicId" extra and replaced by dynamicInfo's id
     * when a full bean is passed.
     */
    private String dynamicId = "";
    /**
     * Created lazily and reused, so every posted event is the same instance with its fields
     * overwritten.
     */
    private UpdateDynamicEvent updateEvent;
    /**
     * Screen mode from the "type" extra, defaulting to 0; it chooses endpoints, parameter names,
     * visible sections and which bean fields are read.
     */
    private int type = 0;
    private boolean isSelfDynamic;
    private ImageWatcherHelper imageWatcher;
    /**
     * detail_type sent to the group-dynamic endpoint: 1 for the received tab, 2 for the
     * not-received tab; switchTab keeps it at tabIndex + 1.
     */
    private int feedType = 1;
    private int tabIndex = 0;
    /**
     * Chat message the screen was opened from, if any; group modes send its conversation id as
     * groupid and write the claim state back into it. Each use checks it for null.
     */
    private EMMessage emMessage;
    /**
     * Index into commentList of the comment being replied to or deleted; -1 means a top-level
     * comment, and it returns to -1 after a send or delete succeeds.
     */
    private int replyPosition = -1;
    /**
     * Page number for comments only, separate from the inherited page used by the claim lists.
     */
    private int commentPage = 1;


    /**
     * Deletes one comment on the server; on success it removes the entry at replyPosition, which
     * onDeleteClick sets just before the call, and lowers the local count. Example: count 3 with
     * index 1 deleted leaves two items and shows "2".
     */
    private void deleteComment(String commentId){
        showLoadingDialog("");
        CallbackDeleteRequest request = EasyHttp.delete("square/v1/delete_comment");
        request.addParam("comment_id",commentId);
        addDisposable(request.execute(new HttpCallback<Object>(){
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                dynamicInfo.setComment_num(dynamicInfo.getComment_num()-1);
                tvCommentNum.setText(""+dynamicInfo.getComment_num());
                commentList.remove(replyPosition);
                commentAdapter.notifyDataSetChanged();
                replyPosition = -1;
                // The placeholder returns only when the post's comment count reaches zero, not
                // merely when the loaded list empties.
                if(dynamicInfo.getComment_num() == 0){
                    tvNoComment.setVisibility(View.VISIBLE);
                }
                postUpdateEvent(false);
            }

            @Override
            public void onError(ApiException exception) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext,exception.getMessage());
            }
        }));
    }

    /**
     * Confirms, then deletes the whole post; mode 0 uses the square endpoint with "id", other
     * modes the group-dynamic endpoint with "square_group_dynamic_id". Success posts a delete
     * event and closes the screen.
     */
    private void showDeleteDialog() {

        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
        dialog.setTitle("提示");
        dialog.setContent("确定删除该动态吗？");
        dialog.setSureText("删除");
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CallbackDeleteRequest deleteRequest = EasyHttp.delete(type == 0?"square/v1/square_dynamic":"square/v1/group_dynamic/delete");
                deleteRequest.addParam(type == 0?"id":"square_group_dynamic_id",dynamicId);
                addDisposable(deleteRequest.execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object s) {
                        ToastUtils.showToast(mContext,"删除成功");
                        postUpdateEvent(true);
                        finish();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showError(mContext,exception.getMessage());
                    }
                }));
            }
        });
        dialog.setCancelText("我再想想");
        dialog.show();
    }


    /**
     * One endpoint both follows and unfollows; the toast wording comes from is_follow before the
     * flip, and the flag is toggled only after the server accepts.
     */
    private void followMember() {
        PostRequest postRequest2 = EasyHttp.post("square/v1/follow_member");
        postRequest2.addParam("follow_member_id", dynamicInfo.getMember_id());
        addDisposable(postRequest2.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (dynamicInfo.getIs_follow() == 1) {
                    ToastUtils.showToast(mContext, "取消关注成功");
                } else {
                    ToastUtils.showToast(mContext, "关注成功");
                }
                dynamicInfo.setIs_follow(dynamicInfo.getIs_follow() == 1 ? 0 : 1);

            }

            @Override
            public void onError(ApiException exception) {
                ToastUtils.showError(mContext, exception.getMessage());
            }
        }));
    }

    /**
     * Every mode uses the same row layout, with type handed on to the holder.
     */
    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiveListViewHolder(parent, R.layout.item_receive_business_packet, type);
    }

    /**
     * Reads the extras, shows the sections for the mode, wires listeners, then calls autoRefresh,
     * whose refresh callback performs the first network load.
     */
    @Override
    protected void init() {
        // dynamicId comes from its own extra first; a DynamicInfoBean extra, when present,
        // overrides it below.
        dynamicId = getIntent().getStringExtra("dynamicId");
        type = getIntent().getIntExtra("type", type);
        emMessage = getIntent().getParcelableExtra("emMessage");
        dynamicInfo = (DynamicInfoBean) getIntent().getSerializableExtra("dynamicInfo");

        // Mode 0 shows the post body, the comment section and the input; mode 1 starts with the
        // received tab selected; any other mode shows only the post body.
        if (type == 0) {
            rlNormalDynamic.setVisibility(View.VISIBLE);

            llComment.setVisibility(View.VISIBLE);
            llSendComment.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            llReceived.setSelected(true);
            llUnReceive.setSelected(false);
        } else {
            rlNormalDynamic.setVisibility(View.VISIBLE);
        }
        // A passed bean lets the header render at once, before any response arrives.
        if (dynamicInfo != null) {
            dynamicId = dynamicInfo.getId();
            refreshViews();
        }

        rootLayout.setFocusable(false);

        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Continues only when ClickUtils.isFastClick returns true and no countdown is
                // running.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (!canExit) {
                    return;
                }
                // Mode 0 rows name the claimer by receive_member_id; group rows use member_id.
                if (type == 0) {
                    ActivityNavigator.openUserProfile(mContext, dataList.get(position).getReceive_member_id(), "7");
                } else {
                    ActivityNavigator.openUserProfile(mContext, dataList.get(position).getMember_id(), "7");
                }
            }
        });
        imageWatcher = ImageWatcherFactory.bind(mContext);

        commentAdapter = new DynamicCommentAdapter(commentList);
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rcvComment.setAdapter(commentAdapter);
        // Each tap opens an action popup; isSelfComment compares the comment's author with the
        // signed-in uid and is passed to the popup. Copy, report and cancel do nothing here.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicCommentListBean.DynamicCommentBean commentBean = commentList.get(position);
                boolean isSelfComment = commentBean.getMember_id().equals(UserManager.getInstance().getUser().getUid());
                CommentActionPopup actionPopup = new CommentActionPopup(mContext, isSelfComment, commentBean.getComment_content(), true, new CommentActionPopup.OnActionListener() {
                    @Override
                    public void onReplyClick() {
                        // Reply only records the index and changes the hint; the send handler
                        // later reads replyPosition to fill parent_id.
                        ActivityNavigator.showKeyboard(mContext,etComment);
                        replyPosition = position;
                        etComment.setHint("回复"+commentBean.getNickname()+":");
                        etComment.requestFocus();
                    }

                    @Override
                    public void onCopyClick() {
                    }

                    @Override
                    public void onReportClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onDeleteClick() {
                        replyPosition = position;
                        deleteComment(commentBean.getId());
                    }
                });
                actionPopup.show();
            }
        });

        // Keeps the send button disabled while the trimmed text is empty.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    tvSendComment.setEnabled(true);
                } else {
                    tvSendComment.setEnabled(false);
                }
            }
        });
        // While the input has focus the send button replaces the operation bar; losing focus swaps
        // them back.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    tvSendComment.setVisibility(View.VISIBLE);
                    llOperate.setVisibility(View.GONE);
                } else {
                    tvSendComment.setVisibility(View.GONE);
                    llOperate.setVisibility(View.VISIBLE);
                }

            }
        });


        // Mode 0 reloads the post, the first comment page and the claimer list; other modes reset
        // the inherited page and reload through loadData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (type == 0) {
                    commentPage = 1;
                    loadDynamicDetail();
                    loadComments();
                    loadReceiveList();
                } else {
                    page = 1;
                    loadData();
                }
            }
        });
        // Load-more pages comments in mode 0 and the claim list otherwise; the loaders switch
        // load-more on or off from the size of the page they receive.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (type == 0) {
                    commentPage++;
                    loadComments();
                } else {
                    page++;
                    loadData();
                }
            }
        });
        refreshLayout.autoRefresh();

        // The window normally resizes for the keyboard; while it is shown the window pans and the
        // spacer takes the keyboard's height, and on hiding both are reverted.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        KeyboardHelper.setKeyboardListener(this, new KeyboardHelper.OnKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                view.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
                view.setLayoutParams(layoutParams);
            }


            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                view.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Requests one page of comments for dynamicId. Page 1 replaces the list and later pages
     * append; load-more turns off once a page is shorter than pageSize, e.g. 7 items with pageSize
     * 10.
     */
    private void loadComments() {
        GetRequest getRequest = EasyHttp.get("square/v1/comment_list");
        getRequest.addParam("dynamic_id", dynamicId);
        getRequest.addParam("page", "" + commentPage);
        getRequest.addParam("per_page", "" + pageSize);
        addDisposable(getRequest.execute(new HttpCallback<DynamicCommentListBean>() {
            @Override
            public void onSuccess(DynamicCommentListBean bean) {
                // Both indicators are stopped on either outcome because this call serves refresh
                // and load-more alike.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                if(commentPage == 1){
                    commentList.clear();
                }
                commentList.addAll(bean.getList());
                if(commentList.isEmpty()){
                    tvNoComment.setVisibility(View.VISIBLE);
                }else{
                    tvNoComment.setVisibility(View.GONE);
                }
                commentAdapter.notifyDataSetChanged();
                if(bean.getList().size()<pageSize){
                    refreshLayout.setEnableLoadMore(false);
                }else{
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(ApiException exception) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                ToastUtils.showError(mContext, exception.getMessage());
            }
        }));
    }

    /**
     * Claim-list loader used by refresh, load-more, switchTab and a successful group claim; mode 0
     * has no branch since its lists come from loadComments and loadReceiveList.
     */
    @Override
    protected void loadData() {
        if (type == 1) {
            loadGroupDynamic(feedType);
        } else if (type == 2) {
            loadGroupRedPacket();
        }
    }


    /**
     * Renders comments from the shared commentList: avatar (a tap opens the author's profile),
     * name, formatted time and text.
     */
    private class DynamicCommentAdapter extends BaseQuickAdapter<DynamicCommentListBean.DynamicCommentBean, com.chad.library.adapter.base.BaseViewHolder> {
        public DynamicCommentAdapter(List<DynamicCommentListBean.DynamicCommentBean> list) {
            super(R.layout.item_dynamic_comment_layout, list);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, DynamicCommentListBean.DynamicCommentBean item) {
            ImageView ivUserHead = helper.getView(R.id.iv_comment_user_head);
            TextView tvContent = helper.getView(R.id.tv_comment_content);

            ImageLoader.load(mContext, item.getHead_pic(), ivUserHead);
            ivUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openUserProfile(mContext, item.getMember_id());
                }
            });
            helper.setText(R.id.tv_comment_user_name, item.getNickname());
            helper.setText(R.id.tv_comment_time, DateUtils3.formatTime(DateUtils3.parseDate(item.getCreate_time())));
            // A non-null reply_member_id marks a reply: the text becomes prefix, nickname,
            // full-width colon, content, and the nickname range found by indexOf is coloured and
            // bolded. Example: nickname "Ann" follows the two-character prefix, so both spans
            // cover 2 to 5.
            if(item.getReply_member_id()!=null){
                StringBuilder buffer = new StringBuilder();
                 buffer.append("回复"+item.getReply_nickname()+"：").append(item.getComment_content());
                SpannableStringBuilder style = new SpannableStringBuilder(buffer.toString());
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), buffer.indexOf(item.getReply_nickname()), buffer.indexOf(item.getReply_nickname()) + item.getReply_nickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD), buffer.indexOf(item.getReply_nickname()), buffer.indexOf(item.getReply_nickname()) + item.getReply_nickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(style);
            }else {
                tvContent.setText(item.getComment_content());
            }
        }
    }

    /**
     * 加载群红包详情及领取列表
     */
    private void loadGroupRedPacket() {
        // Fetches the group red packet and one page of its claims; the header goes through
        // bindGroupEnvelop before the rows, and load-more stays on only while a full page (size >=
        // pageSize) comes back.
        GetRequest getRequest = EasyHttp.get("square/v1/group_red_pack/detail");
        getRequest.addParam("square_group_dynamic_id", dynamicId);
        getRequest.addParam("page", "" + page);
        getRequest.addParam("per_page", "" + pageSize);
        addDisposable(getRequest.execute(new HttpCallback<GroupEnvelopBean>() {
            @Override
            public void onSuccess(GroupEnvelopBean groupEnvelopBean) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                bindGroupEnvelop(groupEnvelopBean);
                refreshLayout.setEnableLoadMore(groupEnvelopBean.getReceived().size() >= pageSize);
                setListData(groupEnvelopBean.getReceived(), "");
                if (dataList.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(ApiException exception) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                ToastUtils.showError(mContext, exception.getMessage());
                // On failure the screen closes 1500 ms after the error toast is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500L);
            }
        }));
    }

    /**
     * 加载群发动态详情及领取列表
     */
    private void loadGroupDynamic(int detailType) {
        // detailType picks which list in the response feeds the rows, received for 1 and receiving
        // for 2, and load-more follows the size of that same list.
        GetRequest getRequest = EasyHttp.get("square/v1/group_dynamic/detail");
        getRequest.addParam("square_group_dynamic_id", dynamicId);
        getRequest.addParam("page", "" + page);
        getRequest.addParam("per_page", "" + pageSize);
        getRequest.addParam("detail_type", "" + detailType);//动态详情页面类型,1为领取列表,2为未领取列表
        addDisposable(getRequest.execute(new HttpCallback<GroupEnvelopBean>() {
            @Override
            public void onSuccess(GroupEnvelopBean groupEnvelopBean) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                bindGroupEnvelop(groupEnvelopBean);
                boolean enableLoadMore;
                if (detailType == 1) {
                    setListData(groupEnvelopBean.getReceived(), "暂无数据");
                    enableLoadMore = groupEnvelopBean.getReceived().size() >= pageSize;
                } else {
                    setListData(groupEnvelopBean.getReceiving(), "暂无数据");
                    enableLoadMore = groupEnvelopBean.getReceiving().size() >= pageSize;
                }
                refreshLayout.setEnableLoadMore(enableLoadMore);


                if (dataList.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                // Only the author sees the empty placeholder; isSelfDynamic is current here
                // because bindGroupEnvelop has just run refreshViews.
                if (!isSelfDynamic) {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException exception) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                ToastUtils.showError(mContext, exception.getMessage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500L);

            }
        }));
    }

    /**
     * One handler for all bound buttons, behind the same fast-click gate as the row clicks.
     */
    @OnClick({R.id.iv_back, R.id.ll_share, R.id.iv_more, R.id.ll_like, R.id.tv_send_comment, R.id.tv_record, R.id.ll_received, R.id.ll_un_receive, R.id.iv_user_head, R.id.tip_close})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                // With no countdown running, back closes at once; during one, a dialog appears
                // only when ActivityNavigator.shouldConfirmExit allows it, otherwise the tap does
                // nothing. The dialog's cancel button exits and its confirm button stays.
                if (canExit == true) {
                    finish();
                } else {
                    if (ActivityNavigator.shouldConfirmExit()) {

                        RxDialogSureCancel dialog1 = new RxDialogSureCancel(mContext);
                        dialog1.setContent("阅读15秒，得拼手气奖励哦！\n确定要退出阅读吗?");
                        dialog1.setCancelText("退出阅读");
                        dialog1.setSureText("留下阅读");
                        dialog1.setCancelListener(v -> {
                            dialog1.dismiss();
                            finish();
                        });
                        dialog1.setSureListener(v -> {
                            dialog1.dismiss();
                        });
                        dialog1.show();
                    }
                }
                break;
            case R.id.ll_share:
                if(dynamicInfo!=null){
                    // The share count rises only locally, inside the share callback, and the new
                    // value is broadcast.
                    DynamicActionHelper.helper.share(mContext,dynamicInfo, new DynamicActionHelper.OnShareListener() {
                        @Override
                        public void onShared(@NotNull String url) {
                            dynamicInfo.setForwarding_num(dynamicInfo.getForwarding_num()  + 1);
                            tvShareNum.setText(""+dynamicInfo.getForwarding_num());
                            postUpdateEvent(false);
                        }
                    });
                }
                break;
            case R.id.iv_more:
                if (canExit == false) {
                    return;
                }
                if (dynamicInfo == null) {
                    return;
                }
                // The author gets delete: in mode 0 once every packet is claimed (received_num
                // equals red_envelope_number), in other modes once is_expire is 1; otherwise a
                // warning toast. refreshViews uses the same rule to pick the icon.
                if (UserManager.getInstance().getUser().getUid().equals(dynamicInfo.getMember_id())) {
                    int status = type == 0 ? (dynamicInfo.getReceived_num() == dynamicInfo.getRed_envelope_number() ? 1 : 0) : (dynamicInfo.getIs_expire() == 1 ? 1 : 0);
                    if (status == 1) {
                        //可删除
                        showDeleteDialog();
                    } else {
                        if(type == 0){
                            ToastUtils.showWarnToast(mContext, "不可删除未领完的动态");
                        }else {
                            ToastUtils.showWarnToast(mContext, "不可删除未过期的动态");
                        }

                    }
                } else {
                    // Other viewers get a menu of optional entries, so clicks are matched by
                    // MenuBean id, not position: 0 follow, 1 add friend (mode 0 and not yet a
                    // friend), 2 report, 3 super report (mode 1 and member level "vip").
                    List<MenuBean> menuItems = new ArrayList<>();
                    if (dynamicInfo.getIs_follow() == 1) {
                        menuItems.add(new MenuBean(R.drawable.chwl_more_focus_p, "已关注", 0));
                    } else {
                        menuItems.add(new MenuBean(R.drawable.chwl_more_focus_d, "关注TA", 0));
                    }
                    if (dynamicInfo.getIs_friend() != 1  && type == 0) {
                        menuItems.add(new MenuBean(R.drawable.chwl_more_add_friend, "加好友", 1));
                    }
                    menuItems.add(new MenuBean(R.drawable.chwl_more_jubao, "举报", 2));
                    if(type == 1 && DensityUtil.getMemberLevel(mContext).equals("vip")){
                        menuItems.add(new MenuBean(R.drawable.chwl_more_jubao, "超级举报", 3));
                    }
                    MemusPopup2 popup2 = new MemusPopup2(mContext, menuItems);
                    popup2.showAt(view);
                    popup2.setOnItemClickListener(new MemusPopup2.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (menuItems.get(position).getId() == 0) {
                                followMember();
                            }else if (menuItems.get(position).getId() == 1) {
                                startActivity(AddFriendApplyActivity.createIntent(mContext,dynamicInfo.getMember_id(),dynamicInfo.getNickname(),"7"));
                            }else if (menuItems.get(position).getId() == 2) {
                                reportDynamic(3);
                            }else  if(menuItems.get(position).getId() == 3){
                                reportDynamic(4);
                            }
                        }
                    });
                }
                break;
            case R.id.ll_like:
                if (dynamicInfo == null) {
                    return;
                }
                // One endpoint toggles the like; after success is_like flips first and like_num
                // then moves with the new state. Example: is_like 0 and like_num 5 become 1 and 6.
                PostRequest postRequest2 = EasyHttp.post("square/v1/like_dynamic");
                postRequest2.addParam("dynamic_id", dynamicInfo.getId());
                addDisposable(postRequest2.execute(new HttpCallback<DynamicLikeListBean.DynamicLikeBean>() {
                    @Override
                    public void onSuccess(DynamicLikeListBean.DynamicLikeBean o) {
                        dynamicInfo.setIs_like(dynamicInfo.getIs_like() == 1 ? 0 : 1);
                        dynamicInfo.setLike_num(dynamicInfo.getIs_like() == 1 ? (dynamicInfo.getLike_num() + 1) : dynamicInfo.getLike_num() - 1);
                        updateLikeState(dynamicInfo.getIs_like() == 1);
                        postUpdateEvent(false);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showError(mContext, exception.getMessage());
                    }
                }));
                break;
            case R.id.tv_send_comment:
                //发送评论
                ActivityNavigator.hideKeyboard(etComment.getContext(),etComment);
                // The text is trimmed before sending; parent_id is empty for a new comment or the
                // id of the comment at replyPosition for a reply.
                String comment = etComment.getText().toString().trim();
                showLoadingDialog("");
                PostRequest commentRequest = EasyHttp.post("square/v1/comment_dynamic");
                commentRequest.addParam("dynamic_id", dynamicId);
                commentRequest.addParam("comment_content", comment);
                commentRequest.addParam("parent_id",replyPosition == -1?"":commentList.get(replyPosition).getId());
                addDisposable(commentRequest.execute(new HttpCallback<DynamicCommentListBean.DynamicCommentBean>() {
                    @Override
                    public void onSuccess(DynamicCommentListBean.DynamicCommentBean bean) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(mContext, "评论成功");
                        // The new comment goes to the top without a reload, and the input, hint
                        // and reply target are reset.
                        commentList.add(0,bean);
                        commentAdapter.notifyDataSetChanged();
                        etComment.setText("");
                        etComment.setHint("看完总得说点啥～");
                        replyPosition = -1;
                        dynamicInfo.setComment_num(dynamicInfo.getComment_num() + 1);
                        tvCommentNum.setText("" + dynamicInfo.getComment_num());
                        tvNoComment.setVisibility(View.GONE);
                        postUpdateEvent(false);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        dismissLoadingDialog();
                        ToastUtils.showError(mContext, exception.getMessage());
                    }
                }));
                break;
            case R.id.tv_record:
                readyGo(GroupEnvelopRecordActivity.class);
                break;
            case R.id.ll_received:
                // Tab 0 is received, tab 1 not received; switchTab ignores a tap on the current
                // tab.
                switchTab(0);
                break;
            case R.id.ll_un_receive:
                switchTab(1);
                break;
            case R.id.iv_user_head:
                if (canExit == false) {
                    return;
                }
                if (dynamicInfo == null) {
                    return;
                }
                ActivityNavigator.openUserProfile(mContext, dynamicInfo.getMember_id(), "7");
                break;
            case R.id.tip_close:
                llTip.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The image viewer gets the back press first; the screen closes only when the viewer does not
     * consume it.
     */
    @Override
    public void onBackPressed() {
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            finish();
        }
    }

    /**
     * The parameter shadows the type field: here it is the report kind (3 normal, 4 super), while
     * this.type is still the screen mode.
     */
    private void reportDynamic(int type) {
        if (type == 4) {     // 超级举报
            RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
            dialog.setTitle("超级举报");
            dialog.setContent("是否对该动态进行超级举报？");
            dialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Super report posts straight to the report endpoint after confirmation, with
                    // no form, and on success sets RESULT_OK with the starting intent.
                    PostRequest servicePost = EasyHttp.post("square/v1/report_dynamic");
                    servicePost.addParam("id",dynamicId);
                    addDisposable(servicePost.execute(new HttpCallback<Object>(){
                        @Override
                        public void onSuccess(Object o) {
                            dismissLoadingDialog();
                            ToastUtils.showToast("举报成功");
                            setResult(RESULT_OK,getIntent());
                        }

                        @Override
                        public void onError(ApiException exception) {
                           dismissLoadingDialog();
                           ToastUtils.showError(exception.getMessage());
                        }
                    }));
                }
            });
            dialog.show();

            // Returning here keeps a super report out of the complaint-screen path below.
            return;
        }
        // Ordinary reports open the complaint screen: mode 0 reports the post by dynamicId with
        // kind 3, other modes report the author's member id with kind 1. A toast follows only if
        // that screen returns RESULT_OK.
        if (this.type == 0) {
            addDisposable(RxActivityResult.on(mContext).startIntent(ComplaintActivity.getStartIntent(mContext, dynamicId, type)).subscribe(result -> {
                if (result.resultCode() == RESULT_OK) {
                    ToastUtils.showToast(mContext, "您的举报我们已收到，我们会及时跟进处理");
                }
            }));

        } else {
            addDisposable(RxActivityResult.on(mContext).startIntent(ComplaintActivity.getStartIntent(mContext, dynamicInfo.getMember_id(), 1)).subscribe(result -> {
                if (result.resultCode() == RESULT_OK) {
                    ToastUtils.showToast(mContext, "您的举报我们已收到，我们会及时跟进处理");
                }
            }));
        }

    }

    /**
     * Fetches the post in mode 0 and renders it, then may start the read countdown.
     */
    private void loadDynamicDetail() {
        GetRequest getRequest = EasyHttp.get("square/v1/dynamic_detail");
        getRequest.addParam("id", "" + dynamicId);
        addDisposable(getRequest.execute(new HttpCallback<DynamicInfoBean>() {
            @Override
            public void onSuccess(DynamicInfoBean data) {
                dynamicInfo = data;
                refreshViews();

                // The countdown starts only when the post is not expired, not yet claimed here,
                // not fully claimed, not by the signed-in user, and no countdown is already
                // running.
                if (dynamicInfo.getIs_expiration() == 0 &&
                        dynamicInfo.getIs_receive() == 0) {
                    if (!(dynamicInfo.getReceived_num() == dynamicInfo.getRed_envelope_number()) && !(UserManager.getInstance().getUser().getUid().equals(dynamicInfo.getMember_id()))) {
                        if (!canExit) {
                            return;
                        }
                        // intervalRange(1, 16, 0, 1 s) emits 1 to 16, the first at once and the
                        // last after 15 seconds. Ticks 1 to 15 show 15S down to 1S and hold
                        // canExit false; tick 16 re-enables exit, hides the counter and claims.
                        Disposable disposable = Observable.intervalRange(1, 16, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(num -> {
                                    if (num == 16) {
                                        canExit = true;
                                        tvRemindSecond.setText("0S");
                                        tvRemindSecond.setVisibility(View.GONE);
                                        receiveRedPacket();
                                    } else {
                                        canExit = false;
                                        tvRemindSecond.setText((16 - num) + "S");
                                        tvRemindSecond.setVisibility(View.VISIBLE);
                                    }
                                });
                        addDisposable(disposable);
                    }
                }

            }

            @Override
            public void onError(ApiException exception) {
                ToastUtils.showError(mContext, exception.getMessage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500L);
            }
        }));

    }

    /**
     * Loads the mode 0 claimer list with a fixed page size of 10 into the inherited rows; the
     * counter shows received_num of red_envelope_number from the same response.
     */
    private void loadReceiveList() {
        GetRequest getRequest = EasyHttp.get("square/v1/receive_list");
        getRequest.addParam("square_dynamic_id", dynamicId);
        getRequest.addParam("page", "" + page);
        getRequest.addParam("per_page", "" + "10");
        addDisposable(getRequest.execute(new HttpCallback<ReceiveListBean>() {
            @Override
            public void onSuccess(ReceiveListBean bean) {
                setListData(bean.getList(), "");
                tvRedPacketNum.setText("已领" + bean.getReceived_num() + "/" + bean.getRed_envelope_number() + "个");
                // A full page of 10 shows the "view more" row, which opens ReceiveMoreActivity
                // with dynamicId; a shorter page hides it.
                if (bean.getList().size() < 10) {
                    llViewMore.setVisibility(View.GONE);
                } else {
                    llViewMore.setVisibility(View.VISIBLE);
                    llViewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
            public void onError(ApiException exception) {
                showErrorMessage(exception.getMessage());
            }
        }));
    }

    /**
     * Claims the packet when the countdown ends; mode 0 sends a signed POST, group modes a GET
     * with the group id plus updates to the chat side.
     */
    private void receiveRedPacket() {
        if (type == 0) {
            // The sign is the lower-case MD5 hex of the prefix, uid, post id and Unix time in
            // seconds joined by colons; the same seconds value goes in Page-View-Time, so both
            // headers come from this one timestamp.
            long timestamp = System.currentTimeMillis() / 1000;
            String uid = UserManager.getInstance().getUser().getUid();
            String id = dynamicInfo.getId();
            String sign = Md5Utils.md5("YOUR_SIGN_SALT:" + uid + ":" + id + ":" + timestamp).toLowerCase();
            PostRequest postRequest1 = EasyHttp.post("square/v1/receive_red_redEnvelope");
            postRequest1.addHeader("Page-View-Sign", sign);
            postRequest1.addHeader("Page-View-Time", timestamp + "");
            postRequest1.addParam("square_dynamic_id", dynamicId);
            addDisposable(postRequest1.execute(new HttpCallback<ReceiveDetailBean>() {
                @Override
                public void onSuccess(ReceiveDetailBean bean) {
                    // After success the claimer list reloads from page 1 and the local state
                    // changes by hand: received_num grows by one and is_receive becomes 1 before
                    // the event is posted.
                    page = 1;
                    loadReceiveList();
                    new ReceiveRedPacketPopup(mContext, type, bean).show();
                    int receivedNum = dynamicInfo.getReceived_num() + 1;
                    dynamicInfo.setReceived_num(receivedNum);
                    dynamicInfo.setIs_receive(1);
                    postUpdateEvent(false);
                    // Only the status label changes here; the rest of the header keeps its values
                    // until the next render.
                    tvStatus.setText("已领取");
                }

                @Override
                public void onError(ApiException exception) {
                    ToastUtils.showError(mContext, exception.getMessage());
                }
            }));
        } else {
            // Modes 1 and 2 differ only in endpoint; groupid is the source conversation id, or
            // empty without a source message.
            GetRequest request = EasyHttp.get(type == 1 ? "square/v1/group_dynamic/receive" : "square/v1/group_red_pack/receive");
            request.addParam("square_group_dynamic_id", dynamicInfo.getId());
            request.addParam("groupid", emMessage != null ? emMessage.conversationId() : "");
            addDisposable(request.execute(new HttpCallback<ReceiveDetailBean>() {
                @Override
                public void onSuccess(ReceiveDetailBean bean) {
                    page = 1;
                    loadData();
                    new ReceiveRedPacketPopup(mContext, type, bean).show();
                    // Marks the source message as claimed ("1"), announces the claim to its
                    // conversation, and lowers remind_num locally.
                    updateRedPacketMessage("1");
                    sendRedPacketMessage();
                    int remindNum = dynamicInfo.getRemind_num() - 1;
                    dynamicInfo.setRemind_num(remindNum);
                    dynamicInfo.setIs_receive(1);
                    tvStatus.setText("已领取");
                }

                @Override
                public void onError(ApiException exception) {
                    ToastUtils.showError(mContext, exception.getMessage());
                }
            }));
        }
    }

    /**
     * Announces a claim to the source conversation with a map of the claimer's chat identity, the
     * post id and its author; returns at once without a source message.
     */
    private void sendRedPacketMessage() {
        if (emMessage == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        //发送者id
        params.put("user_id", PreferenceManager.getInstance().getCurrentUsername());
        params.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        params.put("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
        params.put("id", dynamicInfo.getId());
        params.put("RedPacketGetMsg", "1");
        params.put("red_username", dynamicInfo.getNickname());
        params.put("red_user_id", dynamicInfo.getMember_id());
        params.put("type", "200");

        // The same map goes out through ChatMessageSender and again as a CMD message built here,
        // whose action is the JSON of the map and whose attributes copy each entry.
        ChatMessageSender.getInstance().sendCmdMessage("RedPacketGetMsg", params, emMessage.conversationId(), emMessage.getChatType());

        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setChatType(emMessage.getChatType());
        EMCmdMessageBody body = new EMCmdMessageBody(new Gson().toJson(params), params);

        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            message.setAttribute(key, params.get(key));
        }
        message.setTo(emMessage.conversationId());
        message.addBody(body);
        EMClient.getInstance().chatManager().sendMessage(message);

    }

    /**
     * Copies dynamicInfo's counters and claim flags into the shared event and posts it, so
     * dynamicInfo must already be set; delete is true only after the post itself is removed.
     */
    private void postUpdateEvent(boolean delete) {
        if (updateEvent == null) {
            updateEvent = new UpdateDynamicEvent();
        }
        updateEvent.setDeleteDynamic(delete);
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
     * Renders dynamicInfo into the header, status, media, content, topics and counters, then
     * broadcasts it; runs after each detail or group load and once in init when a bean is passed.
     */
    private void refreshViews() {
        //是否自己发布的动态
        isSelfDynamic = UserManager.getInstance().getUser().getUid().equals(dynamicInfo.getMember_id());
        if (isSelfDynamic) {
            //自己发布：可删除时显示蓝色删除图标，否则显示灰色删除图标
            if (type == 0) {
                tvStatus.setText("商机红包详情");
            } else if (type == 1) {
                tvStatus.setText("群发好友详情");
            } else {
                tvStatus.setText("商机红包详情");
            }

            // Same deletability rule as the more-button handler: all packets claimed in mode 0,
            // expired otherwise.
            int status = type == 0 ? (dynamicInfo.getReceived_num() == dynamicInfo.getRed_envelope_number() ? 1 : 0) : (dynamicInfo.getIs_expire() == 1 ? 1 : 0);
            if (status == 1) {//可删除
                ivMore.setVisibility(View.VISIBLE);
                ivMore.setImageResource(R.drawable.ic_delete_blue);
            } else {//不可删除
                ivMore.setVisibility(View.VISIBLE);
                ivMore.setImageResource(R.drawable.ic_delete_gray);
            }
            // Mode 2 authors get the record link instead of the delete button.
            if (type == 2) {
                ivMore.setVisibility(View.GONE);
                tvRecord.setVisibility(View.VISIBLE);
            }
        } else {
            ivMore.setVisibility(View.VISIBLE);
            ivMore.setImageResource(R.drawable.chwl_more);
            //显示领取信息
            if (type == 0) {
                // Mode 0 checks in order: claimed, expired, fully claimed, otherwise waiting; a
                // post both claimed and expired shows claimed.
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
                // Group modes check expiry first, then own claim, then remind_num 0, and write the
                // outcome into the source message as state 2, 1 or 3.
                if (dynamicInfo.getIs_expire() == 1) {
                    tvStatus.setText("已过期");
                    updateRedPacketMessage("2");
                } else if (dynamicInfo.getIs_receive() == 1) {//已领取
                    tvStatus.setText("已领取");
                    updateRedPacketMessage("1");
                } else if (dynamicInfo.getRemind_num() == 0) {//已领完
                    tvStatus.setText("已领完");
                    updateRedPacketMessage("3");
                } else {//可阅读领取
                    tvStatus.setText("阅读得红包");
                }
            }

        }

        ImageLoader.load(mContext, dynamicInfo.getAvatar(), ivUserHead);
        tvUserName.setText(dynamicInfo.getNickname());
        // Shows "address·distance" with the distance from DistanceUtils; with no address mode 0
        // shows a fixed unknown label and other modes nothing. The text is blanked when mode 0
        // hides addresses, or in mode 2.
        StringBuffer address = new StringBuffer();
        if (TextUtils.isEmpty(dynamicInfo.getAddress())) {
            if (type == 0) {
                address.append("未知");
            } else {
                address.append("");
            }
        } else {
            address.append(dynamicInfo.getAddress() + "·" + DistanceUtils.getDistanceText(dynamicInfo.getLatitude(), dynamicInfo.getLongitude()));
        }

        if ((type == 0 && dynamicInfo.getIs_show_address() == 0) || (type == 2)) {
            tvAddressDistance.setText("");
        } else {
            tvAddressDistance.setText(address.toString());
        }

        tvCreateTime.setText(dynamicInfo.getCreate_time());


        // Only dynamic_type 1 carries media; dynamic_video is untyped, and a List or null means
        // images while anything else is a video object.
        if (dynamicInfo.getDynamic_type() == 1) {
            if (dynamicInfo.getDynamic_video() instanceof List || dynamicInfo.getDynamic_video() == null) {//图片
                ivPlay.setVisibility(View.GONE);
                if (dynamicInfo.getDynamic_images() != null) {
                    flImage.setVisibility(View.VISIBLE);
                    // One image uses the single ImageView and several use the grid; both open the
                    // viewer over the whole image list at the tapped index.
                    if (dynamicInfo.getDynamic_images().size() == 1) {
                        multiImageView.setVisibility(View.GONE);
                        ivOneImg.setVisibility(View.VISIBLE);
                        ivOneImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<Uri> list = new ArrayList<>();
                                for (String url : dynamicInfo.getDynamic_images()) {
                                    list.add(Uri.parse(url));
                                }
                                imageWatcher.show(list, 0);
                            }
                        });
                        ImageLoader.load(mContext, dynamicInfo.getDynamic_images().get(0), ivOneImg);
                    } else {
                        multiImageView.setVisibility(View.VISIBLE);
                        ivOneImg.setVisibility(View.GONE);
                        multiImageView.setList(dynamicInfo.getDynamic_images());
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                List<Uri> list = new ArrayList<>();
                                for (String url : dynamicInfo.getDynamic_images()) {
                                    list.add(Uri.parse(url));
                                }
                                imageWatcher.show(list, position);
                            }
                        });
                    }
                } else {
                    flImage.setVisibility(View.GONE);
                }
            } else {//视频
                ivPlay.setVisibility(View.VISIBLE);
                multiImageView.setVisibility(View.GONE);
                flImage.setVisibility(View.VISIBLE);
                ivOneImg.setVisibility(View.VISIBLE);

                // A JSON round trip turns the untyped video value into DynamicVideoBean; mode 0
                // reads video and video_icon, other modes url and icon.
                DynamicInfoBean.DynamicVideoBean videoBean = new Gson().fromJson(new Gson().toJson(dynamicInfo.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
                if (videoBean == null) {
                    flImage.setVisibility(View.GONE);
                } else {
                    ImageLoader.load(mContext, type == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(), ivOneImg);
                    ivPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoPlayActivity.startWithTransition(mContext, type == 0 ? videoBean.getVideo() : videoBean.getUrl(), type == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(), ivOneImg);
                        }
                    });
                    ivOneImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoPlayActivity.startWithTransition(mContext, type == 0 ? videoBean.getVideo() : videoBean.getUrl(), type == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(), ivOneImg);
                        }
                    });
                }
            }

        } else {
            flImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicInfo.getDynamic_content())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(dynamicInfo.getDynamic_content());
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // Topics show only for a non-null, non-empty list; tapping one opens its detail screen by
        // id.
        if (dynamicInfo.getTopic() != null && !dynamicInfo.getTopic().isEmpty()) {
            tvTopicList.setVisibility(View.VISIBLE);
            tvTopicList.setData(dynamicInfo.getTopic());
            tvTopicList.setOnItemClickListener(new TopicListView.OnTopicClickListener() {
                @Override
                public void onTopicClick(int position) {
                    startActivity(TopicDetailActivity.getStartIntent(mContext, dynamicInfo.getTopic().get(position).getId()));
                }
            });
        } else {
            tvTopicList.setVisibility(View.GONE);
        }

        tvReadNum.setText("浏览量" + dynamicInfo.getViews_num());
        tvReadNum.setVisibility(View.VISIBLE);
        tvCommentNum.setText("" + dynamicInfo.getComment_num());
        tvShareNum.setText("" + dynamicInfo.getForwarding_num());

        updateLikeState(dynamicInfo.getIs_like() == 1 ? true : false);

        // Each render posts an update event, so subscribers see every reload.
        postUpdateEvent(false);

    }

    /**
     * Shows like_num from dynamicInfo and picks the icon from the passed state.
     */
    private void updateLikeState(boolean like) {
        tvLikeNum.setText("" + dynamicInfo.getLike_num());
        if (like) {
            ivLike.setImageResource(R.drawable.icon_like_pressed);
        } else {
            ivLike.setImageResource(R.drawable.icon_like_default);
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Ignores the current tab; otherwise updates the selection, sets feedType to 1 or 2 and
     * reloads from page 1.
     */
    private void switchTab(int index) {
        if (tabIndex == index) {
            return;
        }
        tabIndex = index;
        if (index == 0) {
            llReceived.setSelected(true);
            llUnReceive.setSelected(false);
            feedType = 1;
        } else {
            llReceived.setSelected(false);
            llUnReceive.setSelected(true);
            feedType = 2;
        }
        page = 1;
        loadData();

    }

    /**
     * 更新聊天中红包消息的状态
     *
     * @param status 1 已领取  2 已过期  3 已领完
     */
    private void updateRedPacketMessage(String status) {
        if (emMessage == null) {
            return;
        }
        // The source message's body must be an EMCustomMessageBody; the state is stored in its
        // params and as an attribute, saved with updateMessage, then the "updateRedPacketRow"
        // string is posted on EventBus.
        EMCustomMessageBody messageBody = (EMCustomMessageBody) emMessage.getBody();
        Map<String, String> messageParams = messageBody.getParams();
        messageParams.put("state", status);
        messageBody.setParams(messageParams);
        emMessage.setAttribute("state", status);
        EMClient.getInstance().chatManager().updateMessage(emMessage);

        EventBus.getDefault().post("updateRedPacketRow");
    }

    /**
     * While the countdown runs the back key is always consumed, and the exit dialog appears only
     * when shouldConfirmExit allows it; otherwise the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canExit == false) {
                if (ActivityNavigator.shouldConfirmExit()) {
                    RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                    dialog.setContent("阅读15秒，得拼手气奖励哦！\n确定要退出阅读吗?");
                    dialog.setCancelText("退出阅读");
                    dialog.setSureText("留下阅读");
                    dialog.setCancelListener(view -> {
                        dialog.dismiss();
                        finish();
                    });
                    dialog.setSureListener(view -> {
                        dialog.dismiss();
                    });
                    dialog.show();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the bean's square_group the new dynamicInfo, may start the read countdown, fills the
     * mode's counters and then renders.
     */
    public void bindGroupEnvelop(GroupEnvelopBean groupEnvelopBean) {
        dynamicInfo = groupEnvelopBean.getSquare_group();
        // Claimable means not expired, receive_amount parsing to zero and packets remaining; the
        // countdown also needs no running countdown and a viewer who is not the author.
        boolean status = dynamicInfo.getIs_expire() == 0 && NumberParser.parseDouble(groupEnvelopBean.getReceive_amount()) == 0 && dynamicInfo.getRemind_num() != 0;

        if (canExit && !(!status || UserManager.getInstance().getUser().getUid().equals(dynamicInfo.getMember_id()))) {
            // Same 16-tick countdown as loadDynamicDetail: 15 to 1 seconds shown, then the claim
            // on tick 16.
            Disposable disposable = Observable.intervalRange(1, 16, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(num -> {
                        if (num == 16) {
                            canExit = true;
                            tvRemindSecond.setText("0S");
                            tvRemindSecond.setVisibility(View.GONE);
                            receiveRedPacket();
                        } else {
                            canExit = false;
                            tvRemindSecond.setText((16 - num) + "S");
                            tvRemindSecond.setVisibility(View.VISIBLE);
                        }
                    });
            addDisposable(disposable);
        }

        // Mode 1 authors see received and not-received counts; for other viewers the list
        // container is hidden.
        if (type == 1) {
            if (UserManager.getInstance().getUser().getUid().equals(dynamicInfo.getMember_id())) {
                llGroupEnvelop.setVisibility(View.VISIBLE);
                tvReceiveNum.setText("已领取(" + groupEnvelopBean.getReceived_count() + ")");
                tvUnReceiveNum.setText("未领取(" + groupEnvelopBean.getReceiving_count() + ")");
            } else {
                llGroupEnvelop.setVisibility(View.GONE);
                rootLayout.setVisibility(View.GONE);
            }
        } else {
            // Claimed count is red_num minus remind_num, e.g. 10 and 3 show 7 of 10.
            tvRedPacketNum.setText("已领" + (groupEnvelopBean.getSquare_group().getRed_num() - groupEnvelopBean.getSquare_group().getRemind_num()) + "/" + groupEnvelopBean.getSquare_group().getRed_num() + "个");
        }
        //更新领取状态
        if (NumberParser.parseDouble(groupEnvelopBean.getReceive_amount()) > 0) {
            // A positive receive_amount marks the packet claimed before refreshViews, so the
            // render sees it.
            dynamicInfo.setIs_receive(1);
        }
        refreshViews();
    }

}
