/*
 * Binds one feed post from a DynamicInfoBean to a row: author, address and distance, time, media,
 * text, topics, red packet state, VIP mark and counters. setData is the single entry point. On
 * each call it rebinds every view and replaces every click listener, so a recycled row shows only
 * the new post. Taps open the author's profile, the post detail, a topic or a share menu, or send
 * a like request, and each is gated by ClickUtils.isFastClick(300L). recycleImages can be called
 * separately to cancel this row's image loads.
 */
package com.telvoro.talkmoney.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import byc.imagewatcher.do_;

import com.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvoro.maplib.DistanceUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.home.DynamicInfoBean;
import com.telvoro.talkmoney.ui.home.dynamic.DynamicDetailActivity;
import com.telvoro.talkmoney.ui.home.dynamic.TopicDetailActivity;
import com.telvoro.talkmoney.view.circle.ExpandTextView;
import com.telvoro.talkmoney.view.circle.MultiImageView;
import com.telvoro.talkmoney.view.circle.TopicListView;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.DynamicActionHelper;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.ActivityNavigator;

public class DynamicListViewHolder extends BaseViewHolder<DynamicInfoBean> {

    private ImageView avatarView;
    private FrameLayout imageContainer;
    private ImageView oneImageView;
    private ImageView playIcon;
    private MultiImageView multiImageView;
    private ExpandTextView contentView;
    private TopicListView topicListView;
    private LinearLayout redPacketLayout;
    private TextView redPacketStatus;
    private ImageView vipIcon;
    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private TextView praiseNumView;
    private LinearLayout shareLayout;
    private RelativeLayout bottomLayout;
    /**
     * Set from the context in the constructor. The cast requires the row to be built with an
     * Activity context, or construction throws ClassCastException.
     */
    Activity activity;

    public DynamicListViewHolder(ViewGroup parent, do_ imageWatcher, int viewType) {
        super(parent, viewType);
        avatarView =  else__2(R.id.iv_user_head);
        imageContainer = else__2(R.id.fl_image);
        oneImageView = else__2(R.id.iv_one_image);
        playIcon = else__2(R.id.iv_play);
        multiImageView = else__2(R.id.multiImageView);
        contentView = else__2(R.id.tv_content);
        topicListView = else__2(R.id.tv_topic_list);
        redPacketLayout = else__2(R.id.ll_red_packet);
        redPacketStatus = else__2(R.id.tv_red_packet_status);
        vipIcon = else__2(R.id.iv_vip);
        likeLayout = else__2(R.id.ll_like);
        likeIcon = else__2(R.id.iv_like);
        praiseNumView = else__2(R.id.tv_praise_num);
        shareLayout = else__2(R.id.ll_share);
        bottomLayout = else__2(R.id.rl_bottom);
        activity = (Activity) getContext();
    }

    /**
     * Only swaps the like icon between the pressed and default drawables and leaves the counters
     * untouched.
     */
    final void updateLikeState(boolean like){
        if(like){
            likeIcon.setImageResource(R.drawable.icon_like_pressed);
        }
        else {
            likeIcon.setImageResource(R.drawable.icon_like_default_g);
        }
    }


    @Override
    public void setData(DynamicInfoBean bean) {
        super.setData(bean);
        // super.setData still runs for a null bean, but nothing else is rebound, so the views keep
        // the previous post's content.
        if (bean == null) {
            return;
        }
        ImageLoader.load(getContext(), bean.getAvatar(), avatarView);
        avatarView.setOnClickListener(view->{
            // ClickUtils.isFastClick(300L) guards every listener here, so taps it reports as
            // repeats within that window are dropped.
            if(!ClickUtils.isFastClick(300L))
                return;
            ActivityNavigator.openUserProfile(activity, bean.getMember_id(), "7", avatarView, else__2(R.id.tv_user_name),
                    bean.getAvatar(), bean.getNickname());
        });
        class__2(R.id.tv_user_name, bean.getNickname());
        // The address text is a fixed unknown placeholder when the address is empty. Otherwise it
        // is the address, a middle dot and the distance formatted from the post's latitude and
        // longitude.
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(bean.getAddress())) {
            sb.append("未知");
        } else {
            sb.append(bean.getAddress()+"·"+ DistanceUtils.formatDistance(bean.getLatitude(),
                    bean.getLongitude()));
        }
        // An is_show_address of 0 hides the whole bottom bar. Any other value shows the bar with
        // the text built above.
        if (bean.getIs_show_address() == 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            class__2(R.id.tv_address_distance, sb.toString());
        }
        class__2(R.id.tv_create_time, DateUtils3.formatRelativeTime(DateUtils3.toDate(bean.getCreate_time())));

        // Only dynamic_type 1 carries media; any other type hides the image container.
        if (bean.getDynamic_type() == 1) {
            // dynamic_video arrives untyped. A list or null is treated as no video and falls
            // through to images. Any other value is serialized and parsed back through Gson into a
            // DynamicVideoBean.
            if (!(bean.getDynamic_video() instanceof List) && bean.getDynamic_video() != null) {
                imageContainer.setVisibility(View.VISIBLE);
                oneImageView.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                multiImageView.setVisibility(View.GONE);
                DynamicInfoBean.DynamicVideoBean videoBean = new Gson().fromJson(new Gson().toJson(bean.getDynamic_video()),
                        DynamicInfoBean.DynamicVideoBean.class);
                if (videoBean != null) {
                    ImageLoader.load(activity, videoBean.getVideo_icon(), oneImageView);
                    com.dueeeke.videocontroller.do_.if__3(activity).do__4(videoBean.getVideo(), new__3());
                } else {
                    imageContainer.setVisibility(View.GONE);
                }
            } else {
                playIcon.setVisibility(View.GONE);
                if (bean.getDynamic_images() != null) {
                    imageContainer.setVisibility(View.VISIBLE);
                    // A single image uses the large one-image view, loaded through Glide with full
                    // disk caching. Two or more images use the grid.
                    if (bean.getDynamic_images().size() == 1) {
                        multiImageView.setVisibility(View.GONE);
                        oneImageView.setVisibility(View.VISIBLE);
                        String url = bean.getDynamic_images().get(0);
                        // 阿里云压缩图片
                        if (url.contains("img.media-host.example")) {
                            // For URLs on that media host, a resize parameter requesting a 300 px
                            // width is appended before loading.
                            url = url + "?x-oss-process=image/resize,w_300";
                        }
                        Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(oneImageView);
                    } else {
                        multiImageView.setVisibility(View.VISIBLE);
                        oneImageView.setVisibility(View.GONE);
                        multiImageView.setList(bean.getDynamic_images());
                        // A grid tap ignores which image was tapped and always opens the post
                        // detail, with the whole bean passed as the dynamicInfo extra.
                        multiImageView.setOnItemClickListener((view, position) -> {
                            Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                            intent.putExtra("dynamicInfo", bean);
                            getContext().startActivity(intent);
                        });
                    }
                } else {
                    imageContainer.setVisibility(View.GONE);
                }
            }
        } else {
            imageContainer.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getDynamic_content())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(bean.getDynamic_content());
            contentView.setOnTextViewClickListener(() -> {
                if(!ClickUtils.isFastClick(300L))
                    return;
                Intent intent = new Intent(activity, DynamicDetailActivity.class);
                intent.putExtra("dynamicInfo", bean);
                activity.startActivity(intent);
            });
        }
        else {
            contentView.setVisibility(View.GONE);
        }

        // Topics show only when the list is non-null and non-empty. A tap opens the topic detail
        // for the topic at the tapped index.
        if (bean.getTopic() != null && !bean.getTopic().isEmpty()) {
            topicListView.setVisibility(View.VISIBLE);
            topicListView.setData(bean.getTopic());
            topicListView.setOnItemClickListener(position -> {
                if(!ClickUtils.isFastClick(300L))
                    return;
                activity.startActivity(TopicDetailActivity.getStartIntent(activity, bean.getTopic().get(position).getId()));
            });
        }
        else {
            topicListView.setVisibility(View.GONE);
        }


        //是否领取
        if (bean.getIs_receive() == 1) {//已领取
            redPacketLayout.setVisibility(View.GONE);
            redPacketStatus.setVisibility(View.VISIBLE);
            redPacketStatus.setText("已领取");
        } else {
            //是否已领完
            if (bean.getReceived_num() == bean.getRed_envelope_number()) {
                redPacketLayout.setVisibility(View.GONE);
                redPacketStatus.setVisibility(View.VISIBLE);
                redPacketStatus.setText("已领完");
            } else {
                class__2(R.id.tv_receive_num, "" + bean.getReceived_num());
                class__2(R.id.tv_total_num, "/" + bean.getRed_envelope_number());
                redPacketLayout.setVisibility(View.VISIBLE);
                redPacketStatus.setVisibility(View.GONE);
            }
        }

        // agent_id is parsed as a number, and any value above zero shows the VIP icon.
        if(NumberParser.parseFloat(bean.getAgent_id()) > 0){
            vipIcon.setVisibility(View.VISIBLE);
        }
        else{
            vipIcon.setVisibility(View.GONE);
        }
        class__2(R.id.tv_comment_num, ""+bean.getComment_num());
        class__2(R.id.tv_like_num, ""+bean.getLike_num());
        class__2(R.id.tv_share_num, ""+bean.getForwarding_num());
        // Only an is_like of exactly 1 selects the pressed icon; every other value shows the
        // default.
        updateLikeState(bean.getIs_like()==1);
        likeLayout.setOnClickListener(view -> {
            if(!ClickUtils.isFastClick(300L))
                return;
            // Posts dynamic_id to the like endpoint. The response goes to LikeDynamicCallback,
            // which gets this holder and the bean.
            PostRequest request = com.zhouyou.http.EasyHttp.post("square/v1/like_dynamic");
            request.params("dynamic_id", bean.getId());
            request.execute(new LikeDynamicCallback(this, bean));
        });
        shareLayout.setOnClickListener(view -> {
            if(!ClickUtils.isFastClick(300L))
                return;
            // The menu is shown on the row's activity, which must be a BaseActivity or the cast
            // throws.
            DynamicActionHelper.instance.showMenu((BaseActivity) activity, bean, new DynamicMenuCallback(this, bean));
        });
    }

    /**
     * Cancels Glide loads on the single-image view and the avatar, then clears the grid. Each view
     * is null-checked first.
     */
    public void recycleImages(){
        if(oneImageView != null){
            Glide.with(getContext()).clear(oneImageView);
        }
        if(avatarView != null){
            Glide.with(getContext()).clear(avatarView);
        }
        if(multiImageView != null){
            multiImageView.clearImages();
        }
    }
}
