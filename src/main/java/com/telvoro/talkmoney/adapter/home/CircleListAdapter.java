/*
 * Binds a mixed list for a moments feed in which view type 0 is one header (background, own avatar
 * and name, unread-message strip) and view type 1 is one post. convert switches on the holder's
 * view type and casts the entity's data field to the bean for that type, so each item's type must
 * match its data class or the cast fails. Tappable views are registered as child clicks for the
 * adapter's item-child listener. Comment taps go to the CommentActionListener set through
 * setCommentListener, and image taps hand the post's URLs to the imageWatcher given in the
 * constructor.
 */
package com.telvoro.talkmoney.adapter.home;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import byc.imagewatcher.do_;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.circle.CircleHeaderBean;
import com.telvoro.talkmoney.entity.circle.CircleListBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.view.circle.CommentListView;
import com.telvoro.talkmoney.view.circle.ExpandTextView;
import com.telvoro.talkmoney.view.circle.MultiImageView;
import com.telvoro.talkmoney.view.circle.PraiseListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils3;
import unnamed.ImageLoader;
import unnamed.ActivityNavigator;

public class CircleListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity,BaseViewHolder> {


    /**
     * Stays null until setCommentListener is called. Both comment callbacks check for null, so
     * comment taps before then are ignored.
     */
    CommentActionListener commentListener;

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    private do_ imageWatcher;

    /**
     * Maps view type 0 to the header layout and type 1 to the post layout. An item of any other
     * type reaches the default branch of convert and binds nothing.
     */
    public CircleListAdapter(List<BaseMultiItemEntity> data, do_ imageWatcher) {
        super(data);
        addItemType(0, R.layout.item_dynamic_header2);
        addItemType(1, R.layout.item_circle_list);

        this.imageWatcher = imageWatcher;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity data) {
        switch (helper.getItemViewType()) {
            case 0:
                CircleHeaderBean headerBean = (CircleHeaderBean) data.data;
                ImageView ivCircleBg = helper.getView(R.id.iv_circle_bg);
                ImageView ivUserImg = helper.getView(R.id.iv_user_img);
                TextView tvUserName = helper.getView(R.id.tv_user_name);
                LinearLayout llNewMessage = helper.getView(R.id.ll_new_message);
                ImageView ivNewMessageUserImg = helper.getView(R.id.iv_new_message_user_img);
                TextView tvNewMessageNum = helper.getView(R.id.tv_new_message_num);
                ImageView ivCircleEmpty = helper.getView(R.id.iv_circle_empty);

                // The background is loaded only when a URL is present, so an empty value leaves
                // whatever the view already shows.
                if (!TextUtils.isEmpty(headerBean.getMomentListBg())) {
                    ImageLoader.loadBackground(mContext, headerBean.getMomentListBg(), ivCircleBg, 800);
                }
                ImageLoader.load(mContext, headerBean.getUserHeadImg(), R.drawable.ic_default_img, ivUserImg);
                tvUserName.setText(headerBean.getUserName());
                // The strip is shown for any non-zero count and hidden at zero. The text is the
                // count followed by a fixed suffix.
                if (headerBean.getNewMsgNum() != 0) {
                    llNewMessage.setVisibility(View.VISIBLE);
                    ImageLoader.load(mContext, headerBean.getNewMsgUserHeadImg(), R.drawable.ic_default_img, ivNewMessageUserImg);
                    tvNewMessageNum.setText(headerBean.getNewMsgNum() + "条新消息");
                } else {
                    llNewMessage.setVisibility(View.GONE);
                }
                // The header itself is counted in getData(). A size of 1 means there are no posts,
                // so the empty placeholder shows; with the header plus 2 posts the size is 3 and
                // the placeholder is hidden.
                if (getData().size() <= 1) {
                    ivCircleEmpty.setVisibility(View.VISIBLE);
                } else {
                    ivCircleEmpty.setVisibility(View.GONE);
                }

                // Taps on these views are not handled here but passed to the adapter's item-child
                // click listener.
                helper.addOnClickListener(R.id.iv_user_img);
                helper.addOnClickListener(R.id.iv_circle_bg);
                helper.addOnClickListener(R.id.ll_new_message);
                break;
            case 1:
                CircleListBean.ListBean bean = (CircleListBean.ListBean) data.data;
                ImageView ivUserAvatar = helper.getView(R.id.iv_user_img);
                TextView tvNickname = helper.getView(R.id.tv_user_name);
                ExpandTextView tvContent = helper.getView(R.id.tv_content);
                RelativeLayout rlImageVideo = helper.getView(R.id.rl_image_video);
                MultiImageView multiImageView = helper.getView(R.id.multiImageView);
                RelativeLayout rlVideo = helper.getView(R.id.rl_video);
                ImageView ivVideoCover = helper.getView(R.id.iv_video_cover);
                TextView tvAddr = helper.getView(R.id.tv_location);
                TextView tvAtMember = helper.getView(R.id.tv_at_member);
                TextView tvDeleteMoments = helper.getView(R.id.tv_delete);
                View viewLine = helper.getView(R.id.view_line);
                LinearLayout llPraiseComment = helper.getView(R.id.ll_praise_comment);
                PraiseListView praiseListView = helper.getView(R.id.praiseListView);
                CommentListView commentList = helper.getView(R.id.commentList);

                // getMember() must be non-null, since the avatar and nickname are read from it
                // without a check.
                ImageLoader.load(mContext, bean.getMember().getAvatar(), R.drawable.ic_default_img, ivUserAvatar);
                tvNickname.setText(bean.getMember().getNickname());

                if (TextUtils.isEmpty(bean.getText())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(bean.getText());
                }

                // The media block hides only when there is no video URL and the image list is
                // empty. getImage_url_arr() must not be null, because isEmpty() is called on it. A
                // post with a video and no images shows the video cover and hides the grid.
                if (TextUtils.isEmpty(bean.getVideo_url()) && bean.getImage_url_arr().isEmpty()) {
                    rlImageVideo.setVisibility(View.GONE);
                } else {
                    rlImageVideo.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(bean.getVideo_url())) {
                        rlVideo.setVisibility(View.GONE);
                    } else {
                        rlVideo.setVisibility(View.VISIBLE);
                        ImageLoader.load(mContext, bean.getVideo_icon_url(), ivVideoCover);
                    }

                    if(bean.getImage_url_arr().isEmpty()){
                        multiImageView.setVisibility(View.GONE);
                    }else {
                        multiImageView.setVisibility(View.VISIBLE);
                        multiImageView.setList(bean.getImage_url_arr());
                        // The listener is reattached on each bind, so it captures this post's
                        // bean. On every tap the Uri list is rebuilt from the current URLs and
                        // passed with the tapped index to imageWatcher.
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                List<Uri> imageList = new ArrayList<>();
                                for (String imageUrl : bean.getImage_url_arr()) {
                                    imageList.add(Uri.parse(imageUrl));
                                }
                                imageWatcher.case__3(imageList, position);
                            }
                        });
                    }
                }

                if (TextUtils.isEmpty(bean.getAddr())) {
                    tvAddr.setVisibility(View.GONE);
                } else {
                    tvAddr.setVisibility(View.VISIBLE);
                    tvAddr.setText(bean.getAddr());
                }

                if (TextUtils.isEmpty(bean.getAt_member_str())) {
                    tvAtMember.setVisibility(View.GONE);
                } else {
                    tvAtMember.setVisibility(View.VISIBLE);
                    tvAtMember.setText(bean.getAt_member_str());
                }

                // create_time is in seconds. Multiplying by 1000L turns it into milliseconds using
                // long arithmetic, so 90 becomes 90000.
                helper.setText(R.id.tv_create_time, DateUtils3.formatDate(new Date(bean.getCreate_time() * 1000L)));

                // The delete action shows only when the logged-in user's uid equals the post's
                // member id. This needs UserManager to hold user info with a non-null uid.
                if (UserManager.getInstance().getUserInfo().getUid().equals(bean.getMember_id())) {
                    tvDeleteMoments.setVisibility(View.VISIBLE);
                } else {
                    tvDeleteMoments.setVisibility(View.GONE);
                }

                // Likes and comments share one container, which hides only when both lists are
                // empty.
                if (bean.getLike_limit().isEmpty() && bean.getMoment_comment_limit().isEmpty()) {
                    llPraiseComment.setVisibility(View.GONE);
                } else {
                    llPraiseComment.setVisibility(View.VISIBLE);
                }

                // The divider sits between likes and comments, so it needs both and hides when
                // either is empty. For example, 2 likes and 0 comments show the container and the
                // likes but no line.
                if (bean.getLike_limit().isEmpty() || bean.getMoment_comment_limit().isEmpty()) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }

                if (bean.getLike_limit().isEmpty()) {
                    praiseListView.setVisibility(View.GONE);
                } else {
                    praiseListView.setVisibility(View.VISIBLE);
                }

                if (bean.getMoment_comment_limit().isEmpty()) {
                    commentList.setVisibility(View.GONE);
                } else {
                    commentList.setVisibility(View.VISIBLE);
                }
                // setData runs even for empty lists, so hidden views still hold the current post's
                // data rather than a recycled one.
                praiseListView.setData(bean.getLike_limit());
                praiseListView.setOnItemClickListener(new PraiseListView.OnPraiseClickListener() {
                    @Override
                    public void onPraiseClick(int position) {
                        // The position indexes this post's like list and opens that liker's
                        // profile.
                        ActivityNavigator.openUserProfile(mContext, bean.getLike_limit().get(position).getMember_id());
                    }
                });

                commentList.setData(bean.getMoment_comment_limit());
                // The adapter position is read at tap time rather than bind time, so it stays
                // correct after items above are inserted or removed. The second argument is the
                // comment's index inside this post.
                commentList.setOnItemClickListener(i -> {
                    if (commentListener != null) {
                        commentListener.onCommentClick(helper.getAdapterPosition(), i);
                    }
                });
                commentList.setOnItemLongClickListener(i -> {
                    if (commentListener != null) {
                        commentListener.onCommentLongClick(helper.getAdapterPosition(), i);
                    }
                });

                // Post-level taps on avatar, name, location, delete, the more button and the video
                // all go to the adapter's item-child click listener.
                helper.addOnClickListener(R.id.iv_user_img);
                helper.addOnClickListener(R.id.tv_user_name);
                helper.addOnClickListener(R.id.tv_location);
                helper.addOnClickListener(R.id.tv_delete);
                helper.addOnClickListener(R.id.iv_circle_more);
                helper.addOnClickListener(R.id.rl_video);
                break;
            default:
                break;
        }
    }

    /**
     * Receives comment-row taps. position is the post's adapter position and sub_position is the
     * comment's index in that post's comment list.
     */
    public interface CommentActionListener {

        void onCommentClick(int position, int sub_position);

        void onCommentLongClick(int position, int sub_position);
    }
}
