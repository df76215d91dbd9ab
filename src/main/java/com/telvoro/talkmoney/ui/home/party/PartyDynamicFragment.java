/*
 * Shows a paged list of party comments for the user whose id arrives under "memberID", fetched
 * from "party/v1/rendezvous_dynamic". loadDynamics requests the current page; its success handler
 * replaces the list on page 1 or appends otherwise, advances page, and arms load-more only after a
 * full page. DynamicViewHolder binds each row's author, gender, text, time, media and table link,
 * and offers deletion when the row belongs to the signed-in user. deleteComment asks for
 * confirmation, then sends a DELETE with the row's order_id. Inside PartyDynamicActivity the list
 * loads at once and supports pull to refresh; elsewhere it gets a header view instead.
 */
package com.telvoro.talkmoney.ui.home.party;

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

import byc.imagewatcher.do_;

import com.ImageUrlUtils;
import com.base.BaseFragment;
import com.base.BasePresenter;
import com.view.MessagePicturesLayout;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.entity.party.PartyEvaluateBean.ActivityJudgeOfBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.CallbackDeleteRequest;
import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 派动态
 */
public class PartyDynamicFragment extends BaseFragment {

    /**
     * Filled by PartyDynamicFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;

    RecyclerArrayAdapter<ActivityJudgeOfBean> adapter;
    /**
     * Holds every row received so far: on page 1 it becomes the server's list, later pages are
     * appended to it, and its size decides whether the empty message appears.
     */
    List<ActivityJudgeOfBean> dynamics;
    private String userId;
    /**
     * One-based page to request next; pull to refresh resets it to 1, and it only grows after a
     * response with at least one item.
     */
    private int page = 1;
    /**
     * Sent as "limit" and also used as the full-page test, so 20 returned rows arm load-more while
     * 19 mark the last page.
     */
    private int pageSize = 20;
    /**
     * Stays null unless the host activity is a do_.do__2; image clicks call it.
     */
    private do_ imageWatcher;

    /**
     * Stores the id under "memberID", the key initView reads back, so the fragment should be
     * created through this method.
     */
    public static PartyDynamicFragment newInstance(String userId) {
        PartyDynamicFragment fragment = new PartyDynamicFragment();
        Bundle args = new Bundle();
        args.putString("memberID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview;
    }

    @Override
    protected void initView(Bundle bundle) {
        userId = getArguments().getString("memberID");

        // Only a host of type do_.do__2 supplies the watcher.
        if (getActivity() instanceof do_.do__2) {
            imageWatcher = ((do_.do__2) getActivity()).new__3();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Every view type gets a DynamicViewHolder.
        adapter = new RecyclerArrayAdapter<ActivityJudgeOfBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DynamicViewHolder(parent);
            }
        };

        mRecyclerView.setAdapterWithProgress(adapter);
        if (mContext instanceof PartyDynamicActivity) {
            loadDynamics();
            mRecyclerView.setRefreshListener(refreshLayout -> {
                // Going back to page 1 makes onSuccess clear the adapter instead of appending.
                page = 1;
                loadDynamics();
            });
        } else {
            // Outside PartyDynamicActivity a header is inflated from the personal details layout,
            // with its logo and title set INVISIBLE so they keep their space but show nothing.
            adapter.const__2(new RecyclerArrayAdapter.try_() {
                @Override
                public View if__3(ViewGroup parent) {

                    View titleLayout = LayoutInflater.from(mContext).inflate(R.layout.act_app_personal_details_fixed_view, null);
                    ImageView personSkillLogo = (ImageView) titleLayout.findViewById(R.id.iv_person_skill_logo);
                    TextView title = (TextView) titleLayout.findViewById(R.id.title);
                    personSkillLogo.setVisibility(View.INVISIBLE);
                    title.setVisibility(View.INVISIBLE);
                    return titleLayout;
                }

                @Override
                public void do__4(View headerView) {

                }
            });
        }
    }

    /**
     * Binds one ActivityJudgeOfBean into item_party_activity; child views are looked up once here
     * and reused on each bind.
     */
    class DynamicViewHolder extends BaseViewHolder<ActivityJudgeOfBean> {

        ImageView avatarView;
        ImageView genderIcon;
        LinearLayout genderLayout;
        MessagePicturesLayout picturesLayout;

        TextView tableView;
        TextView deleteView;

        public DynamicViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_activity);
            avatarView = (ImageView) else__2(R.id.image);
            genderIcon = (ImageView) else__2(R.id.gender_ic);
            genderLayout = (LinearLayout) else__2(R.id.gender_ll);
            picturesLayout = (MessagePicturesLayout) else__2(R.id.l_pictures);
            tableView = (TextView) else__2(R.id.table);
            deleteView = (TextView) else__2(R.id.delete);
        }

        @Override
        public void setData(ActivityJudgeOfBean data) {
            super.setData(data);
            // The flag is true only when the signed-in user's uid equals the row's user_id.
            final__2(R.id.delete, UserManager.getInstance().getUser().getUid().equals(data.getUser_id()));
            // Set on every bind so a recycled view deletes the row it now shows.
            deleteView.setOnClickListener(v -> {
                deleteComment(data);
            });
            final__2(R.id.table_ll, true);
            // A table value of "A3" is shown as "#A3>".
            class__2(R.id.table, "#" + data.getTable() + ">");

            ImageLoader.load(mContext, ImageUrlUtils.buildUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatarView);
            avatarView.setOnClickListener(v -> {

            });

            // Opens PartyEvaluateActivity, passing this row's order_id as "partyId".
            tableView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PartyEvaluateActivity.class);
                intent.putExtra("partyId", data.getOrder_id());
                startActivity(intent);
            });

            class__2(R.id.tv_four_age, data.getAge());
            class__2(R.id.nickName, data.getNickname());

            // Sex "1" shows the man icon on blue, "2" the woman icon on red; any other value, or
            // an empty one, hides both views.
            if (!TextUtils.isEmpty(data.getSex())) {
                switch (data.getSex()) {
                    case "1":
                        genderIcon.setVisibility(View.VISIBLE);
                        genderLayout.setVisibility(View.VISIBLE);
                        genderIcon.setImageResource(R.drawable.ic_sex_man);
                        genderLayout.setBackgroundResource(R.drawable.shape_round_blue);
                        break;
                    case "2":
                        genderIcon.setVisibility(View.VISIBLE);
                        genderLayout.setVisibility(View.VISIBLE);
                        genderIcon.setImageResource(R.drawable.ic_sex_woman);
                        genderLayout.setBackgroundResource(R.drawable.shape_round_red);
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

            final__2(R.id.writing, !TextUtils.isEmpty(data.getWriting()));
            class__2(R.id.writing, TextUtils.isEmpty(data.getWriting()) ? "" : data.getWriting());
            // create_time is a count of seconds in a string, so it is scaled to milliseconds: "60"
            // becomes 60000.
            class__2(R.id.time, DateUtils3.formatDate(DateUtils3.toDate(Long.valueOf(data.getCreate_time()) * 1000L)));

            // Exceptions while binding media are printed and swallowed, so the fields set above
            // still show.
            try {
                // The media block hides only when there are no images and no video URL.
                if ((data.getImage() == null || data.getImage().size() == 0)
                        && TextUtils.isEmpty(data.getVdo_url())) {
                    picturesLayout.setVisibility(View.GONE);
                } else {
                    picturesLayout.setVisibility(View.VISIBLE);
                    // picUrls stays null when the bean has no image list; empty entries are
                    // skipped, and each other entry goes through ImageUrlUtils.buildUrl.
                    List<Uri> picUrls = null;
                    if (data.getImage() != null) {
                        picUrls = new ArrayList<>();
                        for (String item : data.getImage()) {
                            if(!TextUtils.isEmpty(item))picUrls.add(Uri.parse(ImageUrlUtils.buildUrl(item)));
                        }
                    }
                    List<MessagePicturesLayout.VideoItem> videoUrls = null;
                    if (!TextUtils.isEmpty(data.getVdo_url())) {
                        videoUrls = new ArrayList<>();
                        MessagePicturesLayout.VideoItem videoItem = new MessagePicturesLayout.VideoItem(data.getVdo_url(), data.getVdo_img());
                        videoUrls.add(videoItem);
                    }
                    picturesLayout.setData(picUrls, picUrls, videoUrls);
                    // Replaced on every bind so clicks act on this row's media.
                    picturesLayout.setCallback(new MessagePicturesLayout.Callback() {
                        @Override
                        public void onImageClick(ImageView imageView, SparseArray<ImageView> views, List<Uri> datas) {
                            imageWatcher.try__2(imageView, views, datas);
                        }

                        @Override
                        public void onVideoClick(ImageView imageView, MessagePicturesLayout.VideoItem data) {
                            // Video playback starts only for a non-empty URL, with the tapped
                            // thumbnail passed along for the transition.
                            if (!TextUtils.isEmpty(data.getVideoUrl().toString())) {
                                VideoPlayActivity.startWithTransition(mContext, data.getVideoUrl().toString(), data.getThumbUrl().toString(), imageView);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is sent until the user confirms; the dialog is dismissed before the request starts.
     */
    private void deleteComment(ActivityJudgeOfBean bean) {
        RxDialogSureCancel deleteDialog = new RxDialogSureCancel(mContext);
        deleteDialog.setContent("删除后不可恢复，确定删除？");
        deleteDialog.setSureListener(v -> {
            deleteDialog.dismiss();
            // The row is identified by order_id; the response goes to DeleteCommentCallback, and
            // the subscription is kept through addDisposable.
            CallbackDeleteRequest request = EasyHttp.delete("party/v1/rendezvous_del_comment");
            request.params("order_id", bean.getOrder_id());
            addDisposable(request.execute(new DeleteCommentCallback(PartyDynamicFragment.this, bean)));
        });
        deleteDialog.show();
    }


    @Override
    protected void initListener() {

    }

    /**
     * Requests whatever page the page field currently holds.
     */
    @Override
    protected void loadData() {
        loadDynamics();
    }

    /**
     * Sends user_id, page and limit, with the numbers as strings.
     */
    private void loadDynamics() {
        GetRequest request = EasyHttp.get("party/v1/rendezvous_dynamic");
        request.params("user_id", userId);
        request.params("page", "" + page);
        request.params("limit", "" + pageSize);
        addDisposable(request.execute(new HttpCallback<List<ActivityJudgeOfBean>>() {
            @Override
            public void onError(ApiException ft) {
                // A failure shows its message both in tv_content and as a toast.
                mRecyclerView.break__2();
                if (mRecyclerView != null)
                    mRecyclerView.class__2(R.id.tv_content, ft.getMessage());
                ToastUtils.showToast(ft.getMessage());
            }

            @Override
            public void onSuccess(List<ActivityJudgeOfBean> dynamics) {
                mRecyclerView.break__2();
                // The adapter gets the new batch in both branches, but it is cleared first only on
                // page 1.
                if (page == 1) {
                    PartyDynamicFragment.this.dynamics = dynamics;
                    adapter.clear();
                } else {
                    PartyDynamicFragment.this.dynamics.addAll(dynamics);
                }
                adapter.addAll(dynamics);

                // The test uses the accumulated list, so an empty later page does not show the
                // empty message.
                if (PartyDynamicFragment.this.dynamics.size() == 0) {
                    mRecyclerView.class__2(R.id.tv_content, "暂无聚会动态");
                }
                // An empty batch leaves page unchanged, so the next call asks for the same page
                // again.
                if (dynamics.size() > 0) {
                    page++;
                }
                // A full page registers loadDynamics as the load-more action; with 7 rows the else
                // branch runs and the more callback calls abstract__2 instead of loading.
                if (dynamics.size() >= pageSize) {
                    adapter.setMore(R.layout.view_more, () -> loadDynamics());
                    adapter.synchronized__2(R.layout.view_nomore, new RecyclerArrayAdapter.catch_() {
                        @Override
                        public void do__4() {

                        }

                        @Override
                        public void if__3() {
                            adapter.abstract__2();
                        }
                    });
                } else {
                    adapter.setMore(R.layout.view_more, () -> adapter.abstract__2());
                }
            }
        }));
    }

    /**
     * Returns null because this fragment has no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
