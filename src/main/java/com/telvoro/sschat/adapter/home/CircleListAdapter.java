/*
 * Binds a two-type list for the circle screen: type 0 is a header with the circle background, the
 * user's avatar and name, and a new-message banner; type 1 is one moment with its author, text,
 * media, location, mentions, time, likes and comments. The constructor maps each type to its
 * layout, and convert picks a branch from the holder's view type and casts item.data to that
 * type's bean. Child-view clicks are registered with the base adapter's child-click mechanism.
 * Comment taps go to a CommentListener set through setCommentListener, and onViewRecycled clears
 * image loads when rows leave the screen.
 */
package com.telvoro.sschat.adapter.home;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import byc.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.circle.CircleHeaderBean;
import com.telvoro.sschat.entity.circle.CircleListBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.view.circle.CommentListView;
import com.telvoro.sschat.view.circle.ExpandTextView;
import com.telvoro.sschat.view.circle.MultiImageView;
import com.telvoro.sschat.view.circle.PraiseListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityNavigator;
import unnamed.DateUtils3;
import unnamed.ImageLoader;

/**
 * 动态列表adapter
 */
public class CircleListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {
    /**
     * Null until setCommentListener is called; each comment callback checks for null, so comment
     * taps are ignored while it is unset.
     */
    CommentListener commentListener;
    /**
     * Shared full-size preview widget, used by every moment row when one of its grid images is
     * tapped.
     */
    private ImageWatcher imageWatcher;

    /**
     * Every entry must report item type 0 or 1, and its data must be a CircleHeaderBean or a
     * CircleListBean.ListBean to match, or the casts in convert fail.
     */
    public CircleListAdapter(List<BaseMultiItemEntity> data, ImageWatcher imageWatcher) {
        super(data);
        //下面代码的意思是有两种布局，分别就是0和1
        addItemType(0, R.layout.item_dynamic_header2);
        addItemType(1, R.layout.item_circle_list);
        this.imageWatcher = imageWatcher;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0://头布局
                CircleHeaderBean data = (CircleHeaderBean) item.data;
                ImageView ivCircleBg = helper.getView(R.id.iv_circle_bg);//朋友圈背景图
                ImageView ivHeader = helper.getView(R.id.iv_user_img);//用户头像
                TextView tvUserName = helper.getView(R.id.tv_user_name);//用户名
                LinearLayout llNewMessage = helper.getView(R.id.ll_new_message);//新消息
                ImageView ivNewMessageUserImg = helper.getView(R.id.iv_new_message_user_img);//新消息用户头像
                TextView tvNewMessageNum = helper.getView(R.id.tv_new_message_num);//新消息数量
                ImageView ivCircleEmpty = helper.getView(R.id.iv_circle_empty);
                // An empty background URL skips the load, so the view keeps whatever image it
                // already holds.
                if (!TextUtils.isEmpty(data.getMomentListBg())) {
                    ImageLoader.loadWithWidth(mContext, data.getMomentListBg(), ivCircleBg, 800);//背景图
                }
                ImageLoader.load(mContext, data.getUserHeadImg(), R.drawable.ic_default_img, ivHeader);
                tvUserName.setText(data.getUserName());
                // A count of zero hides the banner; a count of 3, for example, shows the sender's
                // avatar and the text "3条新消息".
                if (data.getNewMsgNum() != 0) {
                    llNewMessage.setVisibility(View.VISIBLE);
                    ImageLoader.load(mContext, data.getNewMsgUserHeadImg(), R.drawable.ic_default_img, ivNewMessageUserImg);
                    tvNewMessageNum.setText(data.getNewMsgNum() + "条新消息");
                } else {
                    llNewMessage.setVisibility(View.GONE);
                }
                // mData counts the header row itself, so a size of 1 or less means there are no
                // moments and the empty placeholder is shown.
                if (mData.size() <= 1) {
                    ivCircleEmpty.setVisibility(View.VISIBLE);
                } else {
                    ivCircleEmpty.setVisibility(View.GONE);
                }

                // These taps reach the adapter's child-click listener, which the owning screen
                // sets, rather than being handled here.
                helper.addOnClickListener(R.id.iv_user_img);
                helper.addOnClickListener(R.id.iv_circle_bg);
                helper.addOnClickListener(R.id.ll_new_message);
                break;
            case 1://数据布局
                // Declared final so the anonymous listeners below can capture this row's bean.
                final CircleListBean.ListBean listBean = (CircleListBean.ListBean) item.data;
                ImageView ivHeadImg = helper.getView(R.id.iv_user_img);
                TextView tvName = helper.getView(R.id.tv_user_name);
                ExpandTextView tvContent = helper.getView(R.id.tv_content);
                RelativeLayout rlImageVideo = helper.getView(R.id.rl_image_video);
                MultiImageView multiImageView = helper.getView(R.id.multiImageView);
                RelativeLayout rlVideo = helper.getView(R.id.rl_video);//视频播放区域
                ImageView ivVideoCover = helper.getView(R.id.iv_video_cover);//视频封面
                TextView tvLocation = helper.getView(R.id.tv_location);
                TextView tvAtMember = helper.getView(R.id.tv_at_member);
                TextView tvDelete = helper.getView(R.id.tv_delete);
                View viewLine = helper.getView(R.id.view_line);
                LinearLayout llPraiseComment = helper.getView(R.id.ll_praise_comment);
                PraiseListView praiseListView = helper.getView(R.id.praiseListView);
                CommentListView commentList = helper.getView(R.id.commentList);

                ImageLoader.load(mContext, listBean.getMember().getAvatar(), R.drawable.ic_default_img, ivHeadImg);
                tvName.setText(listBean.getMember().getNickname());

                //文本内容和图片
                if (TextUtils.isEmpty(listBean.getText())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(listBean.getText());
                }
                // The media block is hidden only when there is no video URL and the image list is
                // empty; getImage_url_arr must not return null here or in the checks below.
                if (TextUtils.isEmpty(listBean.getVideo_url()) && listBean.getImage_url_arr().isEmpty()) {
                    rlImageVideo.setVisibility(View.GONE);
                } else {
                    rlImageVideo.setVisibility(View.VISIBLE);
                    // Video and images are toggled independently, so a moment with both shows
                    // both.
                    if (TextUtils.isEmpty(listBean.getVideo_url())) {
                        rlVideo.setVisibility(View.GONE);
                    } else {
                        rlVideo.setVisibility(View.VISIBLE);
                        ImageLoader.load(mContext, listBean.getVideo_icon_url(), ivVideoCover);
                    }
                    if (listBean.getImage_url_arr().isEmpty()) {
                        multiImageView.setVisibility(View.GONE);
                    } else {
                        multiImageView.setVisibility(View.VISIBLE);
                        multiImageView.setList(listBean.getImage_url_arr());
                        // The listener is replaced on every bind and captures the current bean, so
                        // a recycled grid previews the images of the moment it now shows.
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // URIs are built at click time from the same URL list, so position
                                // indexes directly into uriList.
                                List<Uri> uriList = new ArrayList<>();
                                for (String url : listBean.getImage_url_arr()) {
                                    uriList.add(Uri.parse(url));
                                }
                                //点击图片预览大图
                                imageWatcher.show(uriList, position);
                            }
                        });
                    }
                }

                if (TextUtils.isEmpty(listBean.getAddr())) {
                    tvLocation.setVisibility(View.GONE);
                } else {
                    tvLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(listBean.getAddr());
                }

                if (TextUtils.isEmpty(listBean.getAt_member_str())) {
                    tvAtMember.setVisibility(View.GONE);
                } else {
                    tvAtMember.setVisibility(View.VISIBLE);
                    tvAtMember.setText(listBean.getAt_member_str());
                }
                // create_time is in seconds and Date takes milliseconds; multiplying by 1000L
                // makes the product a long, so 90 seconds becomes 90000 ms.
                helper.setText(R.id.tv_create_time, DateUtils3.formatRelativeTime(new Date(listBean.getCreate_time() * 1000L)));

                // The delete control appears only when the logged-in user's uid equals the
                // moment's member id; the session must hold user info at this point.
                if (UserSession.getInstance().getUserInfo().getUid().equals(listBean.getMember_id())) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
                // The likes-and-comments box is hidden only when both lists are empty; a non-empty
                // list of either kind shows it.
                if (listBean.getLike_limit().isEmpty() && listBean.getMoment_comment_limit().isEmpty()) {
                    llPraiseComment.setVisibility(View.GONE);
                } else {
                    llPraiseComment.setVisibility(View.VISIBLE);
                }

                //无赞和评论的时候隐藏分割线
                if (!listBean.getLike_limit().isEmpty() && !listBean.getMoment_comment_limit().isEmpty()) {
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    viewLine.setVisibility(View.GONE);
                }


                if (listBean.getLike_limit().isEmpty()) {
                    praiseListView.setVisibility(View.GONE);
                } else {
                    praiseListView.setVisibility(View.VISIBLE);
                }
                if (listBean.getMoment_comment_limit().isEmpty()) {
                    commentList.setVisibility(View.GONE);
                } else {
                    commentList.setVisibility(View.VISIBLE);
                }

                // Data is set even when the list is empty, so a recycled view never keeps the
                // previous moment's likes.
                praiseListView.setData(listBean.getLike_limit());
                praiseListView.setOnItemClickListener(new PraiseListView.OnPraiseClickListener() {
                    @Override
                    public void onPraiseClick(int position) {
                        // position indexes this moment's like_limit list, and the liker's member
                        // id opens their profile.
                        ActivityNavigator.openUserProfile(mContext, listBean.getLike_limit().get(position).getMember_id());
                    }
                });

                //评论列表
                commentList.setData(listBean.getMoment_comment_limit());
                // getAdapterPosition is read at tap time rather than at bind time, so it reflects
                // any later inserts or removals; the value counts the header row.
                commentList.setOnItemClickListener((commentPosition) -> {
                    if (commentListener != null) {
                        commentListener.onCommentClick(helper.getAdapterPosition(), commentPosition);
                    }
                });
                // Long presses follow the same path as taps and report the same moment and comment
                // positions.
                commentList.setOnItemLongClickListener(commentPosition -> {
                    if (commentListener != null) {
                        commentListener.onCommentLongClick(helper.getAdapterPosition(), commentPosition);
                    }
                });

                helper.addOnClickListener(R.id.iv_user_img);
                helper.addOnClickListener(R.id.tv_user_name);
                helper.addOnClickListener(R.id.tv_location);
                helper.addOnClickListener(R.id.tv_delete);
                // Both the more button and the video area forward to the child-click listener;
                // playback is not started here.
                helper.addOnClickListener(R.id.iv_circle_more);
                helper.addOnClickListener(R.id.rl_video);
                break;
        }
    }


    /**
     * Runs for both row types; header rows lack these views, which is why each lookup is
     * null-checked before use.
     */
    @Override
    public void onViewRecycled(@NonNull @NotNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        MultiImageView multiImageView = holder.getView(R.id.multiImageView);
        if (multiImageView != null) {
            multiImageView.clearImages();
        }
        ImageView ivVideoTail = holder.getView(R.id.iv_video_cover);
        if (ivVideoTail != null) {
            // Clearing the Glide request cancels any pending cover load, so a late result cannot
            // land in a reused view.
            Glide.with(mContext).clear(ivVideoTail);
        }
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * momentPosition is the adapter position, which includes the header row; commentPosition is
     * the index reported by CommentListView.
     */
    public interface CommentListener {
        void onCommentClick(int momentPosition, int commentPosition);

        void onCommentLongClick(int momentPosition, int commentPosition);
    }
}
