/*
 * Shows a paged list of party dynamics posted by one member, fetched from the
 * party/v1/rendezvous_dynamic endpoint and drawn by DynamicViewHolder rows. newInstance stores the
 * member id in the arguments, and initView2 reads it back and builds the adapter. requestDynamics
 * fetches the page held in the shared page field, replaces the list on page 1 and appends on later
 * pages, and advances page only when a response has items. Inside PartyDynamicActivity the list
 * loads at once and supports pull-to-refresh; elsewhere it gets a blank footer instead. Each row's
 * delete button goes through confirmDelete, which sends a delete request only after the user
 * confirms.
 */
package com.telvoro.sschat.ui.home.party;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import byc.imagewatcher.ImageWatcher;

import com.AppUrls;
import com.base.BaseFragment;
import com.view.MessagePicturesLayout;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.maplib.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.entity.party.PartyEvaluateBean;
import com.telvoro.sschat.singleton.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.CallbackDeleteRequest;
import unnamed.DateUtils3;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class PartyDynamicFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView) YCRefreshView mRecyclerView;

    /**
     * Next page to request, starting at 1; pull-to-refresh resets it to 1, and each non-empty
     * response moves it on, e.g. from 1 to 2.
     */
    private int page = 1;
    /**
     * Sent as the limit parameter; a response with at least this many items is taken to mean that
     * more pages may follow.
     */
    private int pageSize = 20;
    /**
     * Every row loaded since the last page-1 response; it is used only to decide whether to show
     * the empty-state text.
     */
    List<PartyEvaluateBean.ActivityJudgeOfBean> items;
    private String memberId;
    private ImageWatcher imageWatcher;

    @Override
    protected int getLayoutId() {
        return com.telvoro.sschat.R.layout.fragment_recycleview;
    }

    public static PartyDynamicFragment newInstance(String memberId) {
        PartyDynamicFragment fragment = new PartyDynamicFragment();
        Bundle bundle = new Bundle();
        // The member id travels in the arguments Bundle under the key memberID, which initView2
        // reads back, so both places must use the same key.
        bundle.putString("memberID", memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView2(Bundle state) {
        memberId = getArguments().getString("memberID");

        // The image viewer is only obtained when the host activity implements ImageWatcher.Provider; otherwise
        // imageWatcher stays null.
        if (getActivity() instanceof ImageWatcher.Provider) {
            imageWatcher = ((ImageWatcher.Provider) getActivity()).iwHelper();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RecyclerArrayAdapter<PartyEvaluateBean.ActivityJudgeOfBean>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DynamicViewHolder(parent);
            }
        };

        mRecyclerView.setAdapterWithProgress(adapter);
        // Only inside PartyDynamicActivity does the fragment load at once and allow
        // pull-to-refresh, which restarts from page 1.
        if (activity instanceof PartyDynamicActivity) {
            requestDynamics();
            mRecyclerView.setRefreshListener(refreshView -> {
                page = 1;
                requestDynamics();
            });
        } else {
            // The footer reuses a fixed-view layout with its icon and title set INVISIBLE rather
            // than GONE, so they still take up their space but show nothing.
            adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View view = LayoutInflater.from(activity).inflate(com.telvoro.sschat.R.layout.act_app_personal_details_fixed_view, null);
                    ImageView iv = view.findViewById(com.telvoro.sschat.R.id.iv_person_skill_logo);
                    TextView title = view.findViewById(com.telvoro.sschat.R.id.title);
                    iv.setVisibility(View.INVISIBLE);
                    title.setVisibility(View.INVISIBLE);
                    return view;
                }

                // The footer is static, so there is nothing to bind.
                @Override
                public void onBindView(View headerView) {

                }
            });
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        requestDynamics();
    }

    /**
     * Requests the page in page for memberId and merges the result into adapter; the subscription
     * is handed to addDisposable.
     */
    private void requestDynamics() {
        HttpRequest request = com.zhouyou.http.EasyHttp.get("party/v1/rendezvous_dynamic");
        // The user id, page number and page size are all sent as string query parameters.
        request.params("user_id", memberId);
        ((GetRequest) request).params("page", page + "");
        ((GetRequest) request).params("limit", pageSize + "");
        addDisposable(((GetRequest) request).execute(new HttpCallback<List<PartyEvaluateBean.ActivityJudgeOfBean>>() {
            @Override
            public void onError(ApiException e) {
                mRecyclerView.setRefreshing(false);
                if (mRecyclerView != null) {
                    // On failure the error message becomes the empty-state text and is also shown
                    // as a toast.
                    mRecyclerView.setEmptyText(com.telvoro.sschat.R.id.tv_content, e.getMessage());
                }
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onSuccess(final List<PartyEvaluateBean.ActivityJudgeOfBean> data) {
                mRecyclerView.setRefreshing(false);
                // A page-1 response replaces both items and the adapter contents, so a refresh
                // discards earlier pages; later pages are appended to both.
                if (page == 1) {
                    items = data;
                    adapter.clear();
                } else {
                    items.addAll(data);
                }
                adapter.addAll(data);
                if (items.size() == 0) {
                    mRecyclerView.setEmptyText(com.telvoro.sschat.R.id.tv_content , "暂无聚会动态");
                }
                // An empty reply leaves page unchanged, so the next request asks for the same page
                // again.
                if (data.size() > 0) {
                    page++;
                }
                // A full page, e.g. 20 of 20, installs a load-more view that fetches the next page
                // when it appears. A short page, e.g. 7, installs one that only ends loading, so
                // reaching the bottom sends no further request.
                if (data.size() >= pageSize) {
                    adapter.setMore(com.telvoro.sschat.R.layout.view_more, () -> requestDynamics());
                    adapter.setNoMore(com.telvoro.sschat.R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
                        @Override
                        public void onNoMoreShow() {
                            adapter.loadMoreEnd();
                        }

                        @Override
                        public void onNoMoreClick() {

                        }
                    });
                } else {
                    adapter.setMore(com.telvoro.sschat.R.layout.view_more, () -> adapter.loadMoreEnd());
                }
            }
        }));
    }

    /**
     * Created in initView2 and shared by requestDynamics, the refresh listener and the load-more
     * callbacks.
     */
    RecyclerArrayAdapter<PartyEvaluateBean.ActivityJudgeOfBean> adapter;

    /**
     * Binds one dynamic into the item_party_activity layout; the holder is reused across items, so
     * setData must reset every view it changes.
     */
    class DynamicViewHolder extends BaseViewHolder<PartyEvaluateBean.ActivityJudgeOfBean> {
        /**
         * These field initializers run after the super constructor has inflated the layout, so
         * getView finds the row's views once per holder.
         */
        ImageView avatarImage = (ImageView) getView(com.telvoro.sschat.R.id.image);
        ImageView genderIcon = (ImageView) getView(com.telvoro.sschat.R.id.gender_ic);
        LinearLayout genderLayout = (LinearLayout) getView(com.telvoro.sschat.R.id.gender_ll);
        MessagePicturesLayout picturesLayout = (MessagePicturesLayout) getView(com.telvoro.sschat.R.id.l_pictures);

        TextView tableText = (TextView) getView(com.telvoro.sschat.R.id.table);
        TextView deleteButton = (TextView) getView(com.telvoro.sschat.R.id.delete);


        public DynamicViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.sschat.R.layout.item_party_activity);
        }

        @Override
        public void setData(PartyEvaluateBean.ActivityJudgeOfBean item) {
            super.setData(item);
            // 是不是发布人
            if (UserSession.getInstance().getUserInfo().getUid().equals(item.getUser_id())) {
                setVisible(com.telvoro.sschat.R.id.delete, true);
            } else {
                setVisible(com.telvoro.sschat.R.id.delete, false);
            }
            // The listener is set again on every bind, so a recycled holder always deletes the
            // item it currently shows.
            deleteButton.setOnClickListener( view -> {
                confirmDelete(item);
            });

            setVisible(com.telvoro.sschat.R.id.table_ll, true);
            // A table value of 5, for example, is shown as "#5>".
            setText(com.telvoro.sschat.R.id.table, "#" + item.getTable() + ">");
            ImageLoader.load(activity, AppUrls.resolveUrl(item.getAvatar()), com.telvoro.sschat.R.drawable.ic_default_avatar, avatarImage);
            avatarImage.setOnClickListener(view -> {
            });
            // Tapping the table label opens PartyEvaluateActivity with this item's order id as
            // partyId.
            tableText.setOnClickListener(view -> {
                Intent intent = new Intent(activity, PartyEvaluateActivity.class);
                intent.putExtra("partyId", item.getOrder_id());
                startActivity(intent);
            });
            setText(com.telvoro.sschat.R.id.tv_four_age, item.getAge());
            setText(com.telvoro.sschat.R.id.user_name, item.getNickname());
            // Both gender views are made visible first because a recycled holder may have hidden
            // them for an earlier item. Only sex codes "1" and "2" keep them shown; an empty or
            // other code hides them.
            genderIcon.setVisibility(View.VISIBLE);
            genderLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getSex())) {
                switch (item.getSex()) {
                    case "1":
                        genderIcon.setImageResource(com.telvoro.sschat.R.drawable.ic_sex_man);
                        genderLayout.setBackgroundResource(com.telvoro.sschat.R.drawable.shape_round_blue);
                        break;
                    case "2":
                        genderIcon.setImageResource(com.telvoro.sschat.R.drawable.ic_sex_woman);
                        genderLayout.setBackgroundResource(com.telvoro.sschat.R.drawable.shape_round_red);
                        break;
                    default:
                        genderIcon.setVisibility(View.GONE);
                        genderLayout.setVisibility(View.GONE);
                        break;
                }
            } else {
                genderIcon.setVisibility(View.GONE);
                genderLayout.setVisibility(View.GONE);
            }
            // The text view is hidden when the item has no writing, and is set to "" so no stale
            // text from an earlier item remains.
            setVisible(com.telvoro.sschat.R.id.writing, !TextUtils.isEmpty(item.getWriting()));
            setText(com.telvoro.sschat.R.id.writing, TextUtils.isEmpty(item.getWriting()) ? "" : item.getWriting());
            // create_time is parsed as seconds and multiplied by 1000 to get milliseconds, e.g.
            // "60" becomes 60000.
            setText(butterknife.R.id.time, DateUtils3.formatChatTime(DateUtils3.fromMillis(Long.valueOf(item.getCreate_time()) * 1000)));

            // Any exception while building the media grid is caught and printed, and the row's
            // other fields stay bound.
            try {
                // The grid is hidden only when there are no images and no video URL; either one
                // alone makes it visible.
                if ((item.getImage() == null || item.getImage().size() == 0) && TextUtils.isEmpty(item.getVdo_url())) {
                    picturesLayout.setVisibility(View.GONE);
                } else {
                    picturesLayout.setVisibility(View.VISIBLE);
                    List<Uri> pictures = null;
                    // pictures stays null for a video-only item; blank image URLs are skipped and
                    // the rest are resolved through AppUrls.resolveUrl.
                    if (item.getImage() != null) {
                        pictures = new ArrayList<>();
                        for (String url : item.getImage()) {
                            if (!TextUtils.isEmpty(url))
                                pictures.add(Uri.parse(AppUrls.resolveUrl(url)));
                        }
                    }
                    List<MessagePicturesLayout.MediaPathItem> videos = null;
                    if (!TextUtils.isEmpty(item.getVdo_url())) {
                        // There is at most one video per item, paired with its thumbnail image.
                        videos = new ArrayList<>();
                        videos.add(new MessagePicturesLayout.MediaPathItem(item.getVdo_url(), item.getVdo_img()));
                    }
                    // The same image list is passed for both picture arguments.
                    picturesLayout.setPictures(pictures, pictures, videos);
                    picturesLayout.setCallback(new MessagePicturesLayout.Callback() {
                        @Override
                        public void onVideoClick(ImageView imageView, MessagePicturesLayout.MediaPathItem videoItem) {
                            // The player opens only when the video URL text is non-empty, passing
                            // the tapped view and the thumbnail URL.
                            if (!TextUtils.isEmpty(videoItem.getVideoUrl().toString())) {
                                VideoPlayActivity.startActivity(activity,
                                        videoItem.getVideoUrl().toString(),
                                        videoItem.getThumbUrl().toString(), imageView);
                            }
                        }

                        @Override
                        public void onImageClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> imageUris) {
                            imageWatcher.show(imageView, imageViews, imageUris);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    //确认删除弹窗
    private void confirmDelete(PartyEvaluateBean.ActivityJudgeOfBean item) {
        // Shows a confirmation dialog; only the sure button dismisses it and sends the delete.
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(activity);
        rxDialogSureCancel.setContent("删除后不可恢复，确定删除？");
        rxDialogSureCancel.setSureListener(view -> {
            rxDialogSureCancel.dismiss();
            HttpRequest request = com.zhouyou.http.EasyHttp.delete("party/v1/rendezvous_del_comment");
            request.params("order_id", item.getOrder_id());
            // The delete is keyed by the item's order_id. Inside the lambda, this still refers to
            // the fragment, so PartyDynamicDeleteCallback gets the fragment and the deleted item.
            addDisposable(((CallbackDeleteRequest) request).execute(new PartyDynamicDeleteCallback(this, item)));
        });
        rxDialogSureCancel.show();
    }

}
