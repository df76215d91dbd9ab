/*
 * Binds one feed post from a DynamicInfoBean into a list row: an optional date header, a media
 * grid, expandable text, topic chips, counters and like and share buttons. setData runs on each
 * bind and attaches fresh click handlers that capture the bean being shown, so taps act on the
 * post currently in the row. Liking goes to LikeToggleClickListener for type 2 posts and to
 * SquareLikeClickListener for any other type; their callbacks write the new state back into the
 * bean and redraw this holder through setLikeState and the praise count. The image watcher handed
 * in by the caller is given the image list and start index when a picture is tapped.
 */
package com.telvoro.talkmoney.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import byc.imagewatcher.do_;

import com.ImageUrlUtils;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.view.MessagePicturesLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.entity.home.DynamicInfoBean;
import com.telvoro.talkmoney.entity.home.TopicBean;
import com.telvoro.talkmoney.ui.home.dynamic.TopicDetailActivity;
import com.telvoro.talkmoney.view.circle.ExpandTextView;
import com.telvoro.talkmoney.view.circle.TopicListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DynamicActionHelper;

public class FriendDynamicListViewHolder extends BaseViewHolder<DynamicInfoBean> {

    /**
     * Used to start the video and topic screens, read by both like callbacks for their error
     * toasts, and cast to BaseActivity when sharing, so a share tap needs a BaseActivity host.
     */
    Activity activity;

    private MessagePicturesLayout picturesLayout;
    private ExpandTextView contentText;
    private TopicListView topicListView;
    private LinearLayout praiseLayout;
    private ImageView likeIcon;
    private TextView praiseNumText;
    private LinearLayout shareLayout;

    /**
     * Supplied by the caller at construction; onImageClick passes it the image list and the tapped
     * index.
     */
    private do_ imageWatcher;
    /**
     * Null until setPositionListener is called; text taps are ignored while it is null.
     */
    private PositionClickListener positionListener;

    public FriendDynamicListViewHolder(ViewGroup parent, do_ imageWatcher) {
        super(parent, R.layout.item_friend_dynamic_list);
        this.imageWatcher = imageWatcher;
        picturesLayout = (MessagePicturesLayout) else__2(R.id.mPicturesLayout);
        contentText = (ExpandTextView) else__2(R.id.tv_content);
        topicListView = (TopicListView) else__2(R.id.tv_topic_list);
        praiseLayout = (LinearLayout) else__2(R.id.ll_praise);
        likeIcon = (ImageView) else__2(R.id.iv_like);
        praiseNumText = (TextView) else__2(R.id.tv_praise_num);
        shareLayout = (LinearLayout) else__2(R.id.ll_share);
        activity = (Activity) for__3();
    }

    /**
     * is_like 1 shows the pressed icon with dark count text, and anything else shows the plain
     * icon with light grey text; setData and both like callbacks call this so the row follows
     * bean.is_like.
     */
    final void setLikeState(boolean liked) {
        if (liked) {
            likeIcon.setImageResource(R.drawable.chwl_like_p);
            praiseNumText.setTextColor(0xFF_363636);
        } else {
            likeIcon.setImageResource(R.drawable.chwl_like_d);
            praiseNumText.setTextColor(0xFF_9C9C9C);
        }
    }

    /**
     * The null check lets this be called even when the pictures layout was never found.
     */
    public void release() {
        if (picturesLayout != null) {
            picturesLayout.release();
        }
    }

    @Override
    public void setData(final DynamicInfoBean bean) {
        super.setData(bean);

        // create_time is sliced by fixed positions (year from characters 0-3, month from 5-6, day
        // from 8-9), so a non-empty value must be at least 10 characters in that layout or
        // substring throws.
        if (!TextUtils.isEmpty(bean.getCreate_time())) {
            final__2(R.id.titleLl, true);
            class__2(R.id.day, bean.getCreate_time().substring(8, 10));
            class__2(R.id.month, bean.getCreate_time().substring(5, 7) + "月");
            class__2(R.id.year, bean.getCreate_time().substring(0, 4) + "年");
        } else {
            final__2(R.id.titleLl, false);
        }

        // The video field is untyped: a List value or null adds no video; any other value is
        // written back to JSON and parsed as a DynamicVideoBean, giving at most one video.
        List<MessagePicturesLayout.VideoInfo> videos = new ArrayList<>();
        if (!(bean.getVideo() instanceof List) && bean.getVideo() != null) {
            DynamicInfoBean.DynamicVideoBean video = new Gson().fromJson(new Gson().toJson(bean.getVideo()), DynamicInfoBean.DynamicVideoBean.class);
            if (video != null) {
                videos.add(new MessagePicturesLayout.VideoInfo(video.getVideo_icon(), video.getVideo()));
            }
        }

        // Empty or null URLs are skipped; each remaining one is normalised by ImageUrlUtils before
        // becoming a Uri, and the same list is passed twice to setMedia.
        List<Uri> images = new ArrayList<>();
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            for (String imgUrl : bean.getImages()) {
                if (TextUtils.isEmpty(imgUrl)) continue;
                images.add(Uri.parse(ImageUrlUtils.toImageUrl(imgUrl)));
            }
        }

        // With neither images nor a video the grid is hidden and no callback is attached.
        if (images.size() == 0 && videos.size() == 0) {
            picturesLayout.setVisibility(View.GONE);
        } else {
            picturesLayout.setMedia(images, images, videos);
            picturesLayout.setCallback(new MessagePicturesLayout.Callback() {
                @Override
                public void onVideoClick(ImageView iv, MessagePicturesLayout.VideoInfo info) {
                    // A tap starts playback only when the video URL string is non-empty; the
                    // tapped view is passed for the screen transition.
                    if (!TextUtils.isEmpty(info.getVideoUrl().toString())) {
                        VideoPlayActivity.startWithTransition(activity, info.getVideoUrl().toString(), info.getCoverUrl().toString(), iv);
                    }
                }

                @Override
                public void onImageClick(ImageView view, SparseArray<ImageView> mImageViews, List<Uri> pathList) {
                    // Scans positions 0 up to size-1 for the tapped view and keeps the first
                    // match; if none matches the watcher opens at 0. For example, a tapped view
                    // stored at 2 opens the watcher at index 2.
                    int index = 0;
                    for (int i = 0; i < mImageViews.size(); i++) {
                        if (view == mImageViews.get(i)) {
                            index = i;
                            break;
                        }
                    }
                    imageWatcher.case__3(pathList, index);
                }
            });
        }

        if (!TextUtils.isEmpty(bean.getContent())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(bean.getContent());
            contentText.setOnTextViewClickListener(new ExpandTextView.OnTextClickListener() {
                @Override
                public void onTextClick() {
                    // Reports the position from new__3() to the listener that is set at tap time,
                    // not the one set at bind time.
                    if (positionListener != null) {
                        positionListener.onPositionClick(new__3());
                    }
                }
            });
        } else {
            contentText.setVisibility(View.GONE);
        }

        // The label field gets the same Gson round trip, this time into a map whose keys become
        // topic ids and values become titles; for example {"7":"x"} yields one TopicBean with id
        // "7" and title "x".
        if (bean.getLabel() != null && !(bean.getLabel() instanceof List)) {
            Map<String, String> map = new Gson().fromJson(new Gson().toJson(bean.getLabel()), Map.class);
            if (map != null) {
                final List<TopicBean> topics = new ArrayList<>();
                for (String key : map.keySet()) {
                    TopicBean topicBean = new TopicBean();
                    topicBean.setId(key);
                    topicBean.setTopic_title(map.get(key));
                    topics.add(topicBean);
                }

                if (!topics.isEmpty()) {
                    topicListView.setVisibility(View.VISIBLE);
                    topicListView.setData(topics);
                    // The click position indexes the topics list captured here, which is the same
                    // list handed to the topic view.
                    topicListView.setOnItemClickListener(new TopicListView.OnTopicClickListener() {
                        @Override
                        public void onTopicClick(int position) {
                            activity.startActivity(TopicDetailActivity.getStartIntent(activity, topics.get(position).getId()));
                        }
                    });
                } else {
                    topicListView.setVisibility(View.GONE);
                }
            } else {
                topicListView.setVisibility(View.GONE);
            }
        } else {
            topicListView.setVisibility(View.GONE);
        }

        // Counts are turned into text by string concatenation, so a count of 0 shows as "0".
        class__2(R.id.tv_comment_num, bean.getComment_num() + "");
        class__2(R.id.tv_praise_num, bean.getLike_num() + "");
        setLikeState(bean.getIs_like() == 1 ? true : false);
        // Type 2 hides sharing and uses the toggle endpoint; any other type shows the share
        // counter and uses the square like endpoint.
        if (bean.getType() == 2) {
            //动态
            shareLayout.setVisibility(View.GONE);
            praiseLayout.setOnClickListener(new LikeToggleClickListener(this, bean));
        } else {
            //广场
            shareLayout.setVisibility(View.VISIBLE);
            praiseLayout.setOnClickListener(new SquareLikeClickListener(this, bean));
            class__2(R.id.tv_share_num, bean.getForwarding_num() + "");
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The forwarding count is raised by one in the bean and redrawn only when
                    // onShared is called, so a cancelled share leaves it unchanged.
                    DynamicActionHelper.instance.share((BaseActivity) activity, bean, new DynamicActionHelper.ShareCallback() {
                        @Override
                        public void onShared(@NotNull String toUsername) {
                            bean.setForwarding_num(bean.getForwarding_num() + 1);
                            class__2(R.id.tv_share_num, bean.getForwarding_num() + "");
                        }
                    });
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; rows that are already bound pick it up on their next text
     * tap, because the field is read at tap time.
     */
    public void setPositionListener(PositionClickListener positionListener) {
        this.positionListener = positionListener;
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }
}
