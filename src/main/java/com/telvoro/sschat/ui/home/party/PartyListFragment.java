/*
 * Shows a paged list of nearby parties for one list type. Every load goes through
 * requestPartyList, which sends the current page, the page size, the stored coordinates, the
 * category and the type to the server and passes the result to the base list's onDataLoaded. A new
 * category event, a RESULT_OK return from another activity or a "PartyCreate" event resets page to
 * 1 and reloads, while the first load and paging use the page the base class holds. Tapping a row
 * opens PartyInfoActivity for that party.
 */
package com.telvoro.sschat.ui.home.party;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.AppUrls;
import com.base.ListFragment;
import com.telvoro.maplib.LocationManager;
import com.telvoro.maplib.NavigationUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyBean;
import com.telvoro.sschat.entity.party.PartyClassify;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class PartyListFragment extends ListFragment<PartyBean> {
    /**
     * The coordinates are read once, when the fragment object is built, and turned into strings;
     * these fields do not follow later location changes.
     */
    private String latitude = LocationManager.getInstance().getLatitude() + "";
    private String longitude = LocationManager.getInstance().getLongitude() + "";
    /**
     * Stays null until a PartyClassify event sets it.
     */
    private String categoryId;
    /**
     * List type, read from the arguments in initData; newInstance is what puts it there.
     */
    private int type;

    private void requestPartyList() {
        addDisposable(EasyHttp.get("party/v1/rendezvous_page")
                .put("page", page + "")
                .put("limit", pageSize + "")
                .put("latitude", latitude)
                .put("longitude", longitude)
                .put("category_id", categoryId)
                .put("type", type + "")
                .execute(new HttpCallback<List<PartyBean>>() {
                    @Override
                    public void onSuccess(List<PartyBean> data) {
                        // Hands the page to the base list together with the text to show when the
                        // list is empty.
                        onDataLoaded(data, "暂无聚会");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        // Stops the pull-to-refresh spinner so the list does not stay in the
                        // loading state after a failure.
                        refreshView.setRefreshing(false);
                        // The error becomes the empty-view text only when no rows are loaded; if
                        // rows are already shown, only the toast appears and the rows stay.
                        if (dataList.size() == 0) {
                            refreshView.setEmptyText(R.id.tv_content, e.getMessage());
                        }
                    }
                }));
    }

    /**
     * 通过现在类型刷新
     */
    private void refreshList(int type) {
        requestPartyList();
    }

    /**
     * Build the fragment through this factory: initData reads "type" from the arguments, and
     * getArguments returns null for a fragment made without setArguments.
     */
    public static PartyListFragment newInstance(int type) {
        PartyListFragment fragment = new PartyListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        refreshList(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; only a RESULT_OK return resets to the first page and
        // reloads.
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            refreshList(type);
        }
    }

    @Subscribe
    public void onEventMainThread(PartyClassify classify) {
        categoryId = classify.getId();
        page = 1;
        refreshList(type);
    }

    @Subscribe
    public void onEventThread(String action) {
        // Only the "PartyCreate" string triggers a reload; any other String event on the bus is
        // ignored.
        if (action.equals("PartyCreate")) {
            page = 1;
            refreshList(type);
        }
    }

    @Override
    protected void initData() {
        initRefreshListener();
        type = getArguments().getInt("type");
        refreshView.getRootView().setBackgroundColor(Color.WHITE);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows use PartyItemHolder, the same holder that createViewHolder returns.
        adapter = new RecyclerArrayAdapter<PartyBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PartyItemHolder(parent);
            }
        };
        refreshView.setAdapterWithProgress(adapter);
        setOnItemClickListener(position -> {
            //打开聚会详情
            Intent intent = new Intent(mContext, PartyInfoActivity.class);
            // The row's PartyBean is passed under "PartyInfo"; the cast to Parcelable fails at
            // runtime unless PartyBean implements it.
            intent.putExtra("PartyInfo", (Parcelable) dataList.get(position));
            startActivity(intent);
        });
        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void requestPage() {
        refreshList(type);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new PartyItemHolder(parent);
    }

    /**
     * Binds one party row: distance from the current location, title, address, creator credit, up
     * to three member avatars, the participant counts and the start time.
     */
    class PartyItemHolder extends BaseViewHolder<PartyBean> {
        ImageView headImage = (ImageView) this.getView(R.id.head_image);
        ImageView avatarImage = (ImageView) this.getView(R.id.create_avatar);

        ImageView firstMemberAvatar = (ImageView) this.getView(R.id.member_avatar1);
        ImageView secondMemberAvatar = (ImageView) this.getView(R.id.member_avatar2);
        ImageView thirdMemberAvatar = (ImageView) this.getView(R.id.member_avatar3);

        /**
         * Fixed order of the three member slots, so setData can match slot i with the i-th user.
         */
        List<ImageView> memberAvatars = new ArrayList<>();

        public PartyItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_party);
            memberAvatars.add(firstMemberAvatar);
            memberAvatars.add(secondMemberAvatar);
            memberAvatars.add(thirdMemberAvatar);
        }

        @Override
        public void setData(PartyBean data) {
            super.setData(data);
            setText(R.id.distance, NavigationUtils.distanceFromCurrentStrings(data.getLatitude(), data.getLongitude()));
            setText(R.id.table, data.getTable());
            setText(R.id.address, data.getAddress());
            setText(R.id.create_credit, "信誉值" + data.getCredit());
            // For a category named "Dinner" and a number of 6, this reads "Dinner•6人聚".
            setText(R.id.type, data.getCategory_name() + "•" + data.getNumber() + "人聚");
            ImageLoader.loadCircle(mContext, AppUrls.resolveUrl(data.getHead()), headImage);
            ImageLoader.load(mContext, AppUrls.resolveUrl(data.getAvatar()), avatarImage);

            List<PartyBean.UsersBean> users = data.getUsers();
            for (int i = 0; i < memberAvatars.size(); i++) {
                // Holders are recycled, so each slot is set either way: with two users, slots 0
                // and 1 show avatars and slot 2 is hidden, and a null user list hides all three.
                if (users != null && i < users.size()) {
                    memberAvatars.get(i).setVisibility(View.VISIBLE);
                    ImageLoader.load(mContext, AppUrls.resolveUrl(users.get(i).getAvatar()), memberAvatars.get(i));
                } else {
                    memberAvatars.get(i).setVisibility(View.GONE);
                }
            }
            // num fills the count field and number the total, so num "3" with number 5 reads "3"
            // beside "/5人参与聚会".
            setText(R.id.number, data.getNum());
            // start_time is in seconds, so "90" becomes 90000 ms. If parsing fails, startime is
            // cleared for this row.
            setText(R.id.total, "/" + data.getNumber() + "人参与聚会");
            try {
                Date startTime = DateUtils3.fromMillis(Long.valueOf(data.getStart_time()) * 1000);
                setText(R.id.startime, DateUtils3.formatChatTime(startTime));
            } catch (Exception ignored) {
                setText(R.id.startime, "");
            }
        }
    }
}
