/*
 * Connects a DynamicDetailActivity to the views of its layout and routes clicks on ten of those
 * views to the activity's one onClick method. The constructor finds each view by id inside the
 * given source view, stores it in the activity's matching field, and gives the clickable ones a
 * debouncing listener. Each clickable view is also kept in a field of this object so that unbind
 * can later detach its listener. Calls must go constructor first, then unbind at most once; a
 * second unbind throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.view.circle.ExpandTextView;
import com.telvoro.talkmoney.view.circle.MultiImageView;
import com.telvoro.talkmoney.view.circle.TopicListView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. The constructor sets it and unbind clears it, and unbind reads null
     * here as the sign that the bindings are already gone.
     */
    private DynamicDetailActivity target;

    /**
     * Views that got a click listener, held here so unbind can remove them. Four of them (back,
     * tip close, like, share) have no field on the activity, so this object is the only place that
     * reaches them.
     */
    private View ivMoreView;
    private View tvRecordView;
    private View ivUserHeadView;
    private View llReceivedView;
    private View llUnReceiveView;
    private View tvSendCommentView;
    private View ivBackView;
    private View tipCloseView;
    private View llLikeView;
    private View llShareView;

    @UiThread
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
        this.target = target;

        target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
        // This id and the one for tvRedPacketNum come from the com.telvoro.sschat R class rather
        // than the app's own R, so the inflated layout must contain views under those ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvRemindSecond = Utils.findRequiredViewAsType(source, R.id.tv_remind_second, "field 'tvRemindSecond'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // Clickable views are fetched untyped first and then cast, so the same View object can
        // fill the typed activity field and also be saved in ivMoreView for listener removal. The
        // description string names both the field and the method so a lookup failure reports both
        // uses.
        View view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        // The debouncing listener calls doClick for the first click and drops further clicks that
        // arrive before it resets, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same onClick, so the activity
                // has to tell the sources apart by the id of the passed view.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
        target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
        tvRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onClick'");
        target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        ivUserHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
        target.ivOneImg = Utils.findRequiredViewAsType(source, R.id.iv_one_image, "field 'ivOneImg'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
        target.tvTopicList = Utils.findRequiredViewAsType(source, R.id.tv_topic_list, "field 'tvTopicList'", TopicListView.class);
        target.tvAddressDistance = Utils.findRequiredViewAsType(source, R.id.tv_address_distance, "field 'tvAddressDistance'", TextView.class);
        target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
        target.tvRedPacketNum = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.b55, "field 'tvRedPacketNum'", TextView.class);
        target.rlNormalDynamic = Utils.findRequiredViewAsType(source, R.id.rl_normal_dynamic, "field 'rlNormalDynamic'", RelativeLayout.class);
        target.llGroupEnvelop = Utils.findRequiredViewAsType(source, R.id.ll_group_envelop, "field 'llGroupEnvelop'", LinearLayout.class);
        // The received and not-received panels both take clicks; their count labels below are
        // bound without listeners, so only a tap on the panel itself reaches onClick.
        view = Utils.findRequiredView(source, R.id.ll_received, "field 'llReceived' and method 'onClick'");
        target.llReceived = Utils.castView(view, R.id.ll_received, "field 'llReceived'", LinearLayout.class);
        llReceivedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_un_receive, "field 'llUnReceive' and method 'onClick'");
        target.llUnReceive = Utils.castView(view, R.id.ll_un_receive, "field 'llUnReceive'", LinearLayout.class);
        llUnReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_receive_num, "field 'tvReceiveNum'", TextView.class);
        target.tvUnReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_un_receive_num, "field 'tvUnReceiveNum'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.llViewMore = Utils.findRequiredViewAsType(source, R.id.ll_view_more, "field 'llViewMore'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
        target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
        target.llSendComment = Utils.findRequiredViewAsType(source, R.id.ll_send_comment, "field 'llSendComment'", LinearLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // Only the send button is clickable in the comment area; etComment is bound for reading
        // and editing its text and gets no listener.
        view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
        target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
        tvSendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
        // Bound as a plain View with no cast, so any view type with the view_empty id satisfies
        // this field.
        target.view = Utils.findRequiredView(source, R.id.view_empty, "field 'view'");
        // The back button's id comes from the com.sobot.chat R class. This view and the next three
        // carry only a listener and fill no activity field, so the description mentions just the
        // method.
        view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tip_close, "method 'onClick'");
        tipCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
        llLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Marked CallSuper so that a subclass overriding unbind still runs this clearing of fields and
     * listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method can
        // still reach the activity while this object already counts as unbound.
        DynamicDetailActivity target = this.target;
        // A null target means unbind already ran, so a second call stops here instead of calling
        // setOnClickListener on the view fields this method set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a call to unbind made while this one is running also
        // hits the check above.
        this.target = null;

        // Nulls exactly the activity fields the constructor assigned, so the activity no longer
        // keeps references to views of a layout that is being torn down.
        target.llTip = null;
        target.refreshLayout = null;
        target.tvRemindSecond = null;
        target.tvStatus = null;
        target.ivMore = null;
        target.tvRecord = null;
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvCreateTime = null;
        target.flImage = null;
        target.ivOneImg = null;
        target.ivPlay = null;
        target.multiImageView = null;
        target.tvContent = null;
        target.tvTopicList = null;
        target.tvAddressDistance = null;
        target.tvReadNum = null;
        target.tvRedPacketNum = null;
        target.rlNormalDynamic = null;
        target.llGroupEnvelop = null;
        target.llReceived = null;
        target.llUnReceive = null;
        target.tvReceiveNum = null;
        target.tvUnReceiveNum = null;
        target.llNoData = null;
        target.llViewMore = null;
        target.llComment = null;
        target.rcvComment = null;
        target.tvNoComment = null;
        target.llSendComment = null;
        target.etComment = null;
        target.tvSendComment = null;
        target.llOperate = null;
        target.ivLike = null;
        target.tvLikeNum = null;
        target.tvCommentNum = null;
        target.tvShareNum = null;
        target.view = null;

        // The listeners capture the constructor's target parameter, not this.target, so clearing
        // this.target alone would leave each view able to call onClick on the activity; removing
        // every listener cuts that link. Each holder is then nulled so this object also drops the
        // views.
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        tvRecordView.setOnClickListener(null);
        tvRecordView = null;
        ivUserHeadView.setOnClickListener(null);
        ivUserHeadView = null;
        llReceivedView.setOnClickListener(null);
        llReceivedView = null;
        llUnReceiveView.setOnClickListener(null);
        llUnReceiveView = null;
        tvSendCommentView.setOnClickListener(null);
        tvSendCommentView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tipCloseView.setOnClickListener(null);
        tipCloseView = null;
        llLikeView.setOnClickListener(null);
        llLikeView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
    }
}
