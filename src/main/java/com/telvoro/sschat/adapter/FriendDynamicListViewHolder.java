/*
 * Binds one post record to a list row: a date header cut from the creation time, a grid of images
 * and an optional video, expandable text, topic labels, counters, and like and share controls. The
 * constructor finds every view once, and setData fills them from the bean on each bind. Taps go to
 * VideoPlayActivity, the shared ImageWatcher, TopicDetailActivity, the share menu or the owner's
 * ItemClickListener. Like taps go to LikeClickListener for type 2 posts and to
 * SquareLikeClickListener for other types. The callbacks of those listeners write back into this
 * holder and into the bean they captured when the row was bound.
 */
package com.telvoro.sschat.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import byc.imagewatcher.ImageWatcher;

import com.AppUrls;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.view.MessagePicturesLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.telvoro.sschat.entity.home.TopicBean;
import com.telvoro.sschat.ui.home.dynamic.TopicDetailActivity;
import com.telvoro.sschat.view.circle.ExpandTextView;
import com.telvoro.sschat.view.circle.TopicListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DynamicShareHelper;

public class FriendDynamicListViewHolder extends BaseViewHolder<DynamicInfoBean> {
    /**
     * Receives the adapter data position from getDataPosition when the post text is tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private MessagePicturesLayout pictureLayout;
    private ExpandTextView contentView;
    private TopicListView topicListView;
    private LinearLayout praiseLayout;
    private ImageView likeIcon;
    private TextView praiseNumView;
    private LinearLayout shareLayout;

    /**
     * A viewer shared across rows and supplied by the list owner; an image tap opens it at the
     * index of the tapped image.
     */
    private ImageWatcher imageWatcher;
    /**
     * Optional; while it is null, taps on the text do nothing.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener l) {
        itemClickListener = l;
    }

    public FriendDynamicListViewHolder(ViewGroup itemView, ImageWatcher imageWatcher) {
        super(itemView, R.layout.item_friend_dynamic_list);
        this.imageWatcher = imageWatcher;
        pictureLayout = (MessagePicturesLayout) getView(R.id.mPicturesLayout);
        contentView = (ExpandTextView) getView(R.id.tv_content);
        topicListView = (TopicListView) getView(R.id.tv_topic_list);
        praiseLayout = (LinearLayout) getView(R.id.ll_praise);
        likeIcon = (ImageView) getView(R.id.iv_like);
        praiseNumView = (TextView) getView(R.id.tv_praise_num);
        shareLayout = (LinearLayout) getView(R.id.ll_share);
        // The cast requires the holder's context to be an Activity, or construction fails with
        // ClassCastException.
        activity = (Activity) getContext();
    }

    /**
     * A liked post shows the pressed icon and dark count text (0xFF363636), and an unliked post
     * shows the default icon and grey text (0xFF9C9C9C). The method is package-private so the like
     * callbacks can redraw the row after a toggle.
     */
    final void updateLikeState(boolean isLiked) {
        if (isLiked) {
            likeIcon.setImageResource(R.drawable.chwl_like_p);
            praiseNumView.setTextColor(0xFF363636);
        } else {
            likeIcon.setImageResource(R.drawable.chwl_like_d);
            praiseNumView.setTextColor(0xFF9C9C9C);
        }
    }

    /**
     * Passes the call on to the picture grid's release; the null check makes it do nothing if the
     * grid view was not found.
     */
    public void releasePictures() {
        if (pictureLayout != null) {
            pictureLayout.release();
        }
    }

    /**
     * The hosting activity, used to start screens from the click listeners and to show the like
     * callbacks' error toasts.
     */
    Activity activity;

    @Override
    public void setData(final DynamicInfoBean dynamicInfo) {
        super.setData(dynamicInfo);

        //时间
        if (!TextUtils.isEmpty(dynamicInfo.getCreate_time())) {
            setVisible(R.id.titleLl, true);
            String time_add = dynamicInfo.getCreate_time().substring(8, 10);
            String time_add_l = dynamicInfo.getCreate_time().substring(5, 7) + "月";
            String time_add_y = dynamicInfo.getCreate_time().substring(0, 4) + "年";
            setText(R.id.day, time_add);
            setText(R.id.month, time_add_l);
            setText(R.id.year, time_add_y);
        } else {
            setVisible(R.id.titleLl, false);
        }

        List<MessagePicturesLayout.MediaPathItem> videoList = new ArrayList<>();
        // The video field has no fixed type. A value parsed as a List means no video; any other
        // non-null value is sent through Gson into DynamicVideoBean and becomes one item with a
        // thumbnail and a URL.
        if (!(dynamicInfo.getVideo() instanceof List) && dynamicInfo.getVideo() != null) {
            Gson gson = new Gson();
            DynamicInfoBean.DynamicVideoBean videoBean = gson.fromJson(gson.toJson(dynamicInfo.getVideo()), DynamicInfoBean.DynamicVideoBean.class);
            if (videoBean != null) {
                MessagePicturesLayout.MediaPathItem item = new MessagePicturesLayout.MediaPathItem(videoBean.getVideo_icon(), videoBean.getVideo());
                videoList.add(item);
            }
        }
        List<Uri> urlList = new ArrayList<>();
        // Null or empty entries are skipped, and the others are expanded to full URLs by AppUrls
        // before parsing, so urlList holds only usable image addresses.
        if (dynamicInfo.getImages() != null && dynamicInfo.getImages().size() > 0) {
            for (String url : dynamicInfo.getImages()) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                urlList.add(Uri.parse(AppUrls.resolveUrl(url)));
            }
        }

        // The grid is hidden only when both the image list and the video list are empty.
        if (urlList.size() == 0 && videoList.size() == 0) {
            pictureLayout.setVisibility(View.GONE);
        } else {
            pictureLayout.setPictures(urlList, urlList, videoList);
            pictureLayout.setCallback(new MessagePicturesLayout.Callback() {
                @Override
                public void onVideoClick(ImageView imageView, MessagePicturesLayout.MediaPathItem item) {
                    // Plays only when the video URL string is non-empty, and passes the thumbnail
                    // and the tapped view to VideoPlayActivity.
                    if (!TextUtils.isEmpty(item.getVideoUrl().toString())) {
                        VideoPlayActivity.startActivity(activity, item.getVideoUrl().toString(), item.getThumbUrl().toString(), imageView);
                    }
                }

                @Override
                public void onImageClick(ImageView imageView, SparseArray<ImageView> imageList, List<Uri> urlList) {
                    // Scans keys 0 to size-1 for the tapped view, comparing by reference. For
                    // example, tapping the third image gives index 2; if nothing matches, the
                    // viewer opens at 0.
                    int index = 0;
                    for (int k = 0; k < imageList.size(); k++) {
                        if (imageView == imageList.get(k)) {
                            index = k;
                            break;
                        }
                    }
                    imageWatcher.show(urlList, index);
                }
            });
        }

        // A tap on the text reports this row's data position to the owner's listener; empty
        // content hides the text view.
        if (!TextUtils.isEmpty(dynamicInfo.getContent())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(dynamicInfo.getContent());
            contentView.setOnTextViewClickListener(new ExpandTextView.OnTextClickListener() {
                @Override
                public void onTextClick() {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getDataPosition());
                    }
                }
            });

        } else {
            contentView.setVisibility(View.GONE);
        }
        // The list is hidden first so that a reused row does not keep the topics of an earlier
        // post when this post has none.
        topicListView.setVisibility(View.GONE);
        // A List value means no topics. Any other value is read as a map from topic id to title;
        // for example {"12":"Travel"} becomes one TopicBean with id 12 and title Travel.
        if (dynamicInfo.getLabel() != null && !(dynamicInfo.getLabel() instanceof List)) {
            Gson gson = new Gson();
            Map<String, String> request = gson.fromJson(gson.toJson(dynamicInfo.getLabel()), Map.class);
            if (request != null) {
                List<TopicBean> topics = new ArrayList<>();
                Iterator<String> iterator = request.keySet().iterator();
                while (iterator.hasNext()) {
                    String id = iterator.next();
                    String title = request.get(id);
                    TopicBean topicBean = new TopicBean();
                    topicBean.setId(id);
                    topicBean.setTopic_title(title);
                    topics.add(topicBean);
                }
                if (!topics.isEmpty()) {
                    topicListView.setVisibility(View.VISIBLE);
                    topicListView.setData(topics);
                    topicListView.setOnItemClickListener(new TopicListView.OnTopicClickListener() {
                        @Override
                        public void onTopicClick(int position) {
                            // position indexes the topics list built above, so it follows the
                            // order that was passed to setData.
                            activity.startActivity(TopicDetailActivity.createIntent(activity, topics.get(position).getId()));
                        }
                    });
                }
            }
        }
        // The counts are joined to "" to turn them into strings for setText.
        setText(R.id.tv_comment_num, "" + dynamicInfo.getComment_num());
        setText(R.id.tv_praise_num, "" + dynamicInfo.getLike_num());
        // Only an is_like value of 1 counts as liked; any other value shows as unliked.
        boolean isLiked = dynamicInfo.getIs_like() == 1;
        updateLikeState(isLiked);
        // Type 2 posts use the friend-moment like request and have no share button. Every other
        // type uses the square like request and shows a forwarding count and a share menu.
        if (dynamicInfo.getType() == 2) {
            shareLayout.setVisibility(View.GONE);
            praiseLayout.setOnClickListener(new LikeClickListener(this, dynamicInfo));
        } else {
            shareLayout.setVisibility(View.VISIBLE);
            praiseLayout.setOnClickListener(new SquareLikeClickListener(this, dynamicInfo));
            setText(R.id.tv_share_num, "" + dynamicInfo.getForwarding_num());
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is cast to BaseActivity, so sharing needs a host of that type;
                    // the share callback passed in is an empty implementation.
                    DynamicShareHelper.INSTANCE.showShareMenu((BaseActivity) activity, dynamicInfo, new DynamicShareHelper.ShareCallback(){});
                }
            });
        }
    }
}
