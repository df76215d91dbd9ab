/*
 * Binds the views of a detail screen's layout into fields of DynamicDetailActivity and sends taps
 * on ten of them to the activity's single onViewClicked method, following ButterKnife's Unbinder
 * contract. The constructor looks up each view under a source root and casts it to the field's
 * declared type. It keeps a private reference to each clickable view. Those references let unbind,
 * which may run only once, detach the listeners and then null every bound field on the activity.
 */
package com.telvoro.sschat.ui.home.dynamic;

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
import com.telvoro.sschat.R;
import com.telvoro.sschat.view.circle.ExpandTextView;
import com.telvoro.sschat.view.circle.MultiImageView;
import com.telvoro.sschat.view.circle.TopicListView;

/**
 * The activity must declare every field assigned here with at least package visibility and must
 * have a public or package-level onViewClicked(View) method, because this class writes and calls
 * them directly from the same package.
 */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards, which is how a second unbind
     * call is detected.
     */
    private DynamicDetailActivity target;

    /**
     * Each of these ten fields remembers a view that received a click listener, so unbind can
     * remove it even for views the activity itself has no field for.
     */
    private View ivMoreClickView;
    private View tvRecordClickView;
    private View ivUserHeadClickView;
    private View llReceivedClickView;
    private View llUnReceiveClickView;
    private View tvSendCommentClickView;
    private View ivBackClickView;
    private View tipCloseClickView;
    private View llLikeClickView;
    private View llShareClickView;

    @UiThread
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
        this.target = target;

        target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131299039, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvRemindSecond = Utils.findRequiredViewAsType(source, 2131300335, "field 'tvRemindSecond'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // The description string covers both the field and the method, so a lookup failure message
        // says which binding needed this view.
        View ivMoreView = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        // Lookup and cast are split so the same View instance can be stored as the field and kept
        // for listener removal; castView throws IllegalStateException if the view is not an
        // ImageView.
        target.ivMore = Utils.castView(ivMoreView, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreClickView = ivMoreView;
        // ButterKnife's debouncing listener drops any further click on any debouncing listener
        // until a re-enable posted to the main thread has run, so two fast taps on different bound
        // views deliver only the first.
        ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound listener calls the same method with the clicked view, so the
                // activity must tell the sources apart by v.getId().
                target.onViewClicked(v);
            }
        });
        View tvRecordView = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = Utils.castView(tvRecordView, R.id.tv_record, "field 'tvRecord'", TextView.class);
        tvRecordClickView = tvRecordView;
        tvRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ivUserHeadView = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
        target.ivUserHead = Utils.castView(ivUserHeadView, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        ivUserHeadClickView = ivUserHeadView;
        ivUserHeadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
        target.ivOneImg = Utils.findRequiredViewAsType(source, R.id.iv_one_image, "field 'ivOneImg'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        // MultiImageView, ExpandTextView and TopicListView are project views; the typed lookup
        // checks the inflated class matches, so swapping the layout tag for a plain view would
        // throw here.
        target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
        target.tvTopicList = Utils.findRequiredViewAsType(source, R.id.tv_topic_list, "field 'tvTopicList'", TopicListView.class);
        target.tvAddressDistance = Utils.findRequiredViewAsType(source, R.id.tv_address_distance, "field 'tvAddressDistance'", TextView.class);
        target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
        target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
        target.ivProductCover = Utils.findRequiredViewAsType(source, R.id.iv_product_cover, "field 'ivProductCover'", ImageView.class);
        target.tvProductTag = Utils.findRequiredViewAsType(source, R.id.tv_product_tag, "field 'tvProductTag'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        target.tvProductUnit = Utils.findRequiredViewAsType(source, R.id.tv_product_unit, "field 'tvProductUnit'", TextView.class);
        target.tvRedPacketNum = Utils.findRequiredViewAsType(source, 2131300325, "field 'tvRedPacketNum'", TextView.class);
        target.rlNormalDynamic = Utils.findRequiredViewAsType(source, R.id.rl_normal_dynamic, "field 'rlNormalDynamic'", RelativeLayout.class);
        target.llGroupEnvelop = Utils.findRequiredViewAsType(source, R.id.ll_group_envelop, "field 'llGroupEnvelop'", LinearLayout.class);
        // The received and not-received rows are both clickable and both stored, so the activity
        // can show either one and still get its taps.
        View llReceivedView = Utils.findRequiredView(source, R.id.ll_received, "field 'llReceived' and method 'onViewClicked'");
        target.llReceived = Utils.castView(llReceivedView, R.id.ll_received, "field 'llReceived'", LinearLayout.class);
        llReceivedClickView = llReceivedView;
        llReceivedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View llUnReceiveView = Utils.findRequiredView(source, R.id.ll_un_receive, "field 'llUnReceive' and method 'onViewClicked'");
        target.llUnReceive = Utils.castView(llUnReceiveView, R.id.ll_un_receive, "field 'llUnReceive'", LinearLayout.class);
        llUnReceiveClickView = llUnReceiveView;
        llUnReceiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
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
        // The send control gets both a field, so the activity can enable or restyle it, and a
        // click route into onViewClicked.
        View tvSendCommentView = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
        target.tvSendComment = Utils.castView(tvSendCommentView, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
        tvSendCommentClickView = tvSendCommentView;
        tvSendCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
        // Bound as a plain View with no cast, so any view type with this id satisfies the binding.
        target.view = Utils.findRequiredView(source, R.id.view_empty, "field 'view'");
        // The back button's id comes from an R class in another package, so the layout must
        // include a view carrying that library's id. Only a listener is attached; the activity
        // keeps no field for it.
        View ivBackView = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onViewClicked'");
        ivBackClickView = ivBackView;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This and the next two views are click-only as well; their listeners still hold the
        // activity until unbind removes them.
        View tipCloseView = Utils.findRequiredView(source, R.id.tip_close, "method 'onViewClicked'");
        tipCloseClickView = tipCloseView;
        tipCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View llLikeView = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
        llLikeClickView = llLikeView;
        llLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View llShareView = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        llShareClickView = llShareView;
        llShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Callers overriding this must call super so the field and listener cleanup below still runs.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local so it can be cleared before the per-field work starts,
        // making any repeated call fail on the null check.
        DynamicDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing, which surfaces double unbinding
        // during the host's teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the view hierarchy be collected even if the
        // activity object outlives it.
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
        target.rlProduct = null;
        target.ivProductCover = null;
        target.tvProductTag = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.tvProductUnit = null;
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

        // The anonymous listeners capture the activity, so each clickable view would keep it
        // reachable until its listener is set to null here.
        ivMoreClickView.setOnClickListener(null);
        ivMoreClickView = null;
        tvRecordClickView.setOnClickListener(null);
        tvRecordClickView = null;
        ivUserHeadClickView.setOnClickListener(null);
        ivUserHeadClickView = null;
        llReceivedClickView.setOnClickListener(null);
        llReceivedClickView = null;
        llUnReceiveClickView.setOnClickListener(null);
        llUnReceiveClickView = null;
        tvSendCommentClickView.setOnClickListener(null);
        tvSendCommentClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tipCloseClickView.setOnClickListener(null);
        tipCloseClickView = null;
        llLikeClickView.setOnClickListener(null);
        llLikeClickView = null;
        llShareClickView.setOnClickListener(null);
        // After this line no state links this binder to the activity or its views, and the object
        // cannot be reused.
        llShareClickView = null;
    }
}
