/*
 * Binds one DynamicInfoBean into a square feed row: author, address and distance, time, image grid
 * or video cover, text, topics, red-envelope status, VIP badge, counters, like and share actions,
 * and an attached product. The constructor looks up each child view once and casts the context to
 * Activity. setData rebinds all of them and replaces every click listener with one that captures
 * the current bean. Most listeners act only when ClickUtils.isFastClick(300) returns true.
 * recycleImages releases the Glide loads and grid images held by the row.
 */
package com.telvoro.sschat.adapter.home;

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

import byc.imagewatcher.ImageWatcher;

import com.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.telvoro.maplib.NavigationUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.telvoro.sschat.ui.home.dynamic.DynamicDetailActivity;
import com.telvoro.sschat.ui.home.dynamic.TopicDetailActivity;
import com.telvoro.sschat.view.circle.ExpandTextView;
import com.telvoro.sschat.view.circle.MultiImageView;
import com.telvoro.sschat.view.circle.TopicListView;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.DynamicShareHelper;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.PostRequest;

public class DynamicListViewHolder extends BaseViewHolder<DynamicInfoBean> {
    private ImageView avatarView;
    private FrameLayout imageContainer;
    private ExpandTextView contentView;
    private ImageView vipIcon;
    private ImageView likeIcon;
    private ImageView oneImageView;
    private ImageView playIcon;
    private LinearLayout likeLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout productLayout;
    private LinearLayout shareLayout;
    private MultiImageView multiImageView;
    private TopicListView topicList;
    private LinearLayout redPacketLayout;
    private TextView redPacketStatusView;
    private TextView praiseNumView;
    private ImageView productCoverView;
    Activity activity;

    /**
     * The layout resource decides the row's look, but it must contain every view id looked up
     * below.
     */
    public DynamicListViewHolder(ViewGroup parent, ImageWatcher imageWatcher, int layout) {
        super(parent, layout);
        avatarView = getView(R.id.iv_user_head);
        imageContainer = getView(R.id.fl_image);
        oneImageView = getView(R.id.iv_one_image);
        playIcon = getView(R.id.iv_play);
        multiImageView = getView(R.id.multiImageView);
        contentView = getView(R.id.tv_content);
        topicList = getView(R.id.tv_topic_list);
        redPacketLayout = getView(R.id.ll_red_packet);
        redPacketStatusView = getView(R.id.tv_red_packet_status);
        vipIcon = getView(R.id.iv_vip);
        likeLayout = getView(R.id.ll_like);
        likeIcon = getView(R.id.iv_like);
        praiseNumView = getView(R.id.tv_praise_num);
        shareLayout = getView(R.id.ll_share);
        bottomLayout = getView(R.id.rl_bottom);
        productLayout = getView(R.id.rl_product);
        productCoverView = getView(R.id.iv_product_cover);
        // The holder must be created from an Activity context; any other context makes this cast
        // throw.
        activity = (Activity) getContext();
    }
    

    /**
     * Only true selects the pressed icon; setData passes is_like == 1, so any other value shows
     * the default icon.
     */
    final void setLiked(boolean isLiked) {
        if (isLiked) {
            likeIcon.setImageResource(R.drawable.icon_like_pressed);
        } else {
            likeIcon.setImageResource(R.drawable.icon_like_default_g);
        }
    }

    
    @Override
    public void setData(DynamicInfoBean data) {
        super.setData(data);
        // A null bean returns early and leaves the views showing whatever they were last bound to.
        if (data == null) {
            return;
        }
        ImageLoader.load(getContext(), data.getAvatar(), avatarView);
        avatarView.setOnClickListener(view -> {
            // The click goes through only when isFastClick(300) returns true; otherwise it is
            // dropped.
            if (!ClickUtils.isFastClick(300)){
                return;
            }
            ActivityNavigator.openUserProfile(activity, data.getMember_id(), "7",
                    avatarView, getView(R.id.tv_user_name), data.getAvatar(), data.getNickname());
        });
        setText(R.id.tv_user_name, data.getNickname());

        // An is_show_address of 0 hides the bar; otherwise it shows "未知" when there is no address,
        // or the address, a middle dot, and a distance computed from the bean's latitude and
        // longitude.
        if (data.getIs_show_address() == 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            if (TextUtils.isEmpty(data.getAddress())) {
                sb.append("未知");
            } else {
                sb.append(data.getAddress() + "·" +
                        NavigationUtils.distanceFromCurrentStrings(data.getLatitude(), data.getLongitude()));
            }
            setText(R.id.tv_address_distance, sb.toString());
        }

        // create_time arrives as a string, so it is parsed before being formatted as a relative
        // time.
        setText(R.id.tv_create_time, DateUtils3.formatRelative(DateUtils3.parseDefault(data.getCreate_time())));

        // Only dynamic_type 1 can show media; every other type hides the whole media container.
        if (data.getDynamic_type() == 1) {
            // 视频不是对象时展示图片，否则展示视频封面
            if (data.getDynamic_video() instanceof List || data.getDynamic_video() == null) {
                playIcon.setVisibility(View.GONE);
                if (data.getDynamic_images() != null) {
                    imageContainer.setVisibility(View.VISIBLE);
                    if (data.getDynamic_images().size() > 0) {
                        multiImageView.setVisibility(View.VISIBLE);
                        oneImageView.setVisibility(View.GONE);
                        multiImageView.setList(data.getDynamic_images());
                        // Any tapped image opens the detail screen with the whole bean under
                        // "dynamicInfo"; the tapped index i is not passed on.
                        multiImageView.setOnItemClickListener((view, i) -> {
                            Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                            intent.putExtra("dynamicInfo", data);
                            getContext().startActivity(intent);
                        });
                    } else {
                        imageContainer.setVisibility(View.GONE);
                    }
                } else {
                    imageContainer.setVisibility(View.GONE);
                }
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                oneImageView.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                multiImageView.setVisibility(View.GONE);
                // dynamic_video has no fixed type, so it is serialized to JSON and parsed back to
                // turn whatever object arrived into a typed DynamicVideoBean.
                DynamicInfoBean.DynamicVideoBean videoBean = com.hjq.gson.factory.GsonFactory.getSingletonGson().fromJson(
                        com.hjq.gson.factory.GsonFactory.getSingletonGson().toJson(data.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);

                if (videoBean != null) {
                    ImageLoader.load(activity, videoBean.getVideo_icon(), oneImageView);
                    // The video URL is queued for preloading, keyed by this row's data position.
                    com.dueeeke.videocontroller.PreloadManager.getInstance(activity).addPreloadTask(videoBean.getVideo(), getDataPosition());
                } else {
                    imageContainer.setVisibility(View.GONE);
                }
            }

        } else {
            imageContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getDynamic_content())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(data.getDynamic_content());
            contentView.setOnTextViewClickListener(() -> {
                if (!ClickUtils.isFastClick(300)){
                    return;
                }
                Intent intent = new Intent(activity, DynamicDetailActivity.class);
                intent.putExtra("dynamicInfo", data);
                activity.startActivity(intent);
            });

        } else {
            contentView.setVisibility(View.GONE);
        }

        if (data.getTopic() == null || data.getTopic().isEmpty()) {
            topicList.setVisibility(View.GONE);
        } else {
            topicList.setVisibility(View.VISIBLE);
            topicList.setData(data.getTopic());
            topicList.setOnItemClickListener(i -> {
                if (!ClickUtils.isFastClick(300)) {
                    return;
                }
                activity.startActivity(TopicDetailActivity.createIntent(activity, data.getTopic().get(i).getId()));
            });
        }

        // Checks run in order: the user's own receipt wins, then all envelopes claimed when
        // received_num equals red_envelope_number; otherwise counts such as "3" and "/10" are
        // shown.
        if (data.getIs_receive() == 1) {
            redPacketLayout.setVisibility(View.GONE);
            redPacketStatusView.setVisibility(View.VISIBLE);
            redPacketStatusView.setText("已领取");
        } else if (data.getReceived_num() == data.getRed_envelope_number()) {
            redPacketLayout.setVisibility(View.GONE);
            redPacketStatusView.setVisibility(View.VISIBLE);
            redPacketStatusView.setText("已领完");
        } else {
            setText(R.id.tv_receive_num, "" + data.getReceived_num());
            setText(R.id.tv_total_num, "/" + data.getRed_envelope_number());
            redPacketLayout.setVisibility(View.VISIBLE);
            redPacketStatusView.setVisibility(View.GONE);
        }

        // agent_id is a string parsed to an int, and only a positive value shows the VIP badge.
        if (NumberParser.parseInt(data.getAgent_id()) > 0) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }

        // The empty-string prefix turns each numeric count into text for setText.
        setText(R.id.tv_comment_num, "" + data.getComment_num());
        setText(R.id.tv_like_num, "" + data.getLike_num());
        setText(R.id.tv_share_num, "" + data.getForwarding_num());

        setLiked(data.getIs_like() == 1);
        likeLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick(300)){
                return;
            }
            // The like request posts dynamic_id, and LikeCallback receives both this holder and
            // the bean to handle the response.
            PostRequest request = com.zhouyou.http.EasyHttp.post("square/v1/like_dynamic");
            request.addParam("dynamic_id", data.getId());
            request.execute(new LikeCallback(this, data));
        });

        shareLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick(300)){
                return;
            }
            // The share menu needs a BaseActivity, so the holder's activity must be one when share
            // is tapped.
            DynamicShareHelper.INSTANCE.showShareMenu((BaseActivity)activity, data, new LikeClickListener(this, data));
        });
        
        // The product card is hidden when goods_info is null or has an empty goods_id; otherwise
        // every product field is filled before the card is shown.
        if (data.getGoods_info() == null || TextUtils.isEmpty(data.getGoods_info().getGoods_id())) {
            productLayout.setVisibility(View.GONE);
        } else {
            ImageLoader.load(getContext(), data.getGoods_info().getGoods_thumb(), productCoverView);
            setText(R.id.tv_product_tag, data.getGoods_info().getGoods_tag());
            setText(R.id.tv_product_name, data.getGoods_info().getGoods_name());
            setText(R.id.tv_product_price, data.getGoods_info().getGoods_price());
            setText(R.id.tv_product_unit, data.getGoods_info().getPrice_unit());

            productLayout.setVisibility(View.VISIBLE);
            productLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The goods URL is read at click time from the bean captured at bind time.
                    ShoppingActivity.start(getContext(), data.getGoods_info().getGoods_url());
                }
            });
        }


       
    }
    

    /**
     * Each view is null-checked before its image is cleared.
     */
    public void recycleImages() {
        if (oneImageView != null) {
            Glide.with(getContext()).clear(oneImageView);
        }
        if (avatarView != null) {
            Glide.with(getContext()).clear(avatarView);
        }
        if (multiImageView != null) {
            multiImageView.clearImages();
        }
    }
}
