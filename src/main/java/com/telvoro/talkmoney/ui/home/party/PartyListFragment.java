/*
 * Shows a paged list of parties near the user, fetched from the party/v1/rendezvous_page endpoint
 * with page, limit, position, category and list type. Refresh and load-more both end in
 * requestParties, which sends the page value held at that moment. A category event, a
 * "PartyCreate" event or an OK activity result sets page back to 1 and loads again. Each row shows
 * the party's distance, text fields, creator avatars, up to three member avatars and start time,
 * and tapping a row opens PartyInfoActivity with the clicked PartyBean.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ImageUrlUtils;
import com.base.ListFragment;
import com.telvoro.maplib.DistanceUtils;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.party.PartyBean;
import com.telvoro.talkmoney.entity.party.PartyClassify;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class PartyListFragment extends ListFragment<PartyBean> {
  /**
   * Read from the arguments in initView and sent with every request as the "type" parameter.
   */
  private int type;

  /**
   * Position is read once when the fragment object is built and stored as text; nothing shown here
   * updates it afterward.
   */
  private String latitude = LocationManager.getInstance().getLatitude() + "";
  private String longitude = LocationManager.getInstance().getLongitude() + "";
  /**
   * Stays null until a PartyClassify event arrives, and is then sent as the category_id parameter.
   */
  private String categoryId;

  /**
   * The type goes into the arguments bundle, which Android restores when the fragment is
   * recreated.
   */
  public static PartyListFragment newInstance(int type) {
    PartyListFragment fragment = new PartyListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void initView() {
    initList();
    // Needs the fragment to have been made through newInstance; without arguments getArguments()
    // returns null and this line throws.
    type = getArguments().getInt("type");
    recyclerView.getRootView().setBackgroundColor(Color.WHITE);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    adapter =
        new RecyclerArrayAdapter<PartyBean>(mContext) {

          @Override
          public BaseViewHolder if__3(ViewGroup parent, int viewType) {
            return new PartyItemViewHolder(parent);
          }
        };
    recyclerView.setAdapterWithProgress(adapter);

    // The clicked item is cast to Parcelable under the key "PartyInfo", so PartyBean must be
    // Parcelable or this cast fails.
    setOnItemClickListener(
        position -> {
          Intent intent = new Intent(mContext, PartyInfoActivity.class);
          intent.putExtra("PartyInfo", (Parcelable) datas.get(position));
          startActivity(intent);
        });

    initRefresh();
    initLoadMore();
  }

  @Override
  protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    return new PartyItemViewHolder(parent);
  }

  class PartyItemViewHolder extends BaseViewHolder<PartyBean> {
    ImageView avatarView = (ImageView) else__2(R.id.avatar);
    ImageView createAvatarView = (ImageView) else__2(R.id.create_avatar);
    ImageView avatar1View = (ImageView) else__2(R.id.avatar1);
    ImageView avatar2View = (ImageView) else__2(R.id.avatar2);
    ImageView avatar3View = (ImageView) else__2(R.id.avatar3);
    /**
     * The three member slots, in the order the constructor adds them.
     */
    List<ImageView> avatarViews = new ArrayList<>();

    public PartyItemViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_party);
      // The order here maps users by index: users.get(0) goes to avatar1, index 1 to avatar2,
      // index 2 to avatar3.
      avatarViews.add(avatar1View);
      avatarViews.add(avatar2View);
      avatarViews.add(avatar3View);
    }

    @Override
    public void this__2(PartyBean bean) {
      super.this__2(bean);
      class__2(
          R.id.distance,
          DistanceUtils.getDistance(bean.getLatitude(), bean.getLongitude()));
      class__2(R.id.table, bean.getTable());
      class__2(R.id.address, bean.getAddress());
      class__2(R.id.create_credit, "信誉值" + bean.getCredit());
      // For example category "Dinner" and number 6 give "Dinner•6人聚".
      class__2(R.id.type, bean.getCategory_name() + "•" + bean.getNumber() + "人聚");
      ImageLoader.load(
          mContext, ImageUrlUtils.getFullUrl(bean.getHead()), avatarView);
      ImageLoader.load(
          mContext, ImageUrlUtils.getFullUrl(bean.getAvatar()), createAvatarView);

      List<PartyBean.UsersBean> users = bean.getUsers();
      // With two users, slots 0 and 1 are shown and slot 2 is hidden; with a null list all three
      // are hidden; users beyond the third are not shown.
      for (int i = 0; i < avatarViews.size(); i++) {
        if (users == null || i >= users.size()) {
          avatarViews.get(i).setVisibility(View.GONE);
          continue;
        }
        // Set back to visible because a recycled holder may still carry GONE from an earlier row
        // with fewer users.
        avatarViews.get(i).setVisibility(View.VISIBLE);
        ImageLoader.load(
            mContext,
            ImageUrlUtils.getFullUrl(users.get(i).getAvatar()),
            avatarViews.get(i));
      }
      // num and number go to two views: num 3 and number 6 show "3" and "/6人参与聚会".
      class__2(R.id.number, bean.getNum());
      // start_time is in seconds: "1700000000" becomes 1700000000000 ms. A null or non-numeric
      // value throws, and then startime is cleared.
      class__2(R.id.total, "/" + bean.getNumber() + "人参与聚会");
      try {
        class__2(
            R.id.startime,
            DateUtils3.format(
                DateUtils3.fromMillis(Long.valueOf(bean.getStart_time())
                    * 1000)));
      } catch (Exception e) {
        class__2(R.id.startime, "");
      }
    }
  }

  /**
   * The position argument is ignored; every load calls requestParties.
   */
  private void reload(int position) {
    requestParties();
  }

  @Override
  protected void loadMore() {
    // loadMore and refresh send the same request; this method leaves the page value unchanged.
    reload(type);
  }

  @Override
  protected void refresh() {
    reload(type);
  }

  private void requestParties() {
    addDisposable(
        ((GetRequest)
                ((GetRequest)
                        ((GetRequest)
                                ((GetRequest)
                                        ((GetRequest)
                                                ((GetRequest)
                                                        EasyHttp.get(
                                                            "party/v1/rendezvous_page")
                                                            .addParam("page", page + ""))
                                                    .addParam("limit", limit + ""))
                                            .addParam("latitude",
                                                latitude))
                                    .addParam("longitude", longitude))
                            .addParam("category_id", categoryId))
                    .addParam("type", type + ""))
            .execute(
                new HttpCallback<List<PartyBean>>() {
                  @Override
                  public void onSuccess(List<PartyBean> data) {
                    showData(data, "暂无聚会");
                  }

                  @Override
                  public void onError(ApiException error) {
                    // The server message is shown as a toast each time a request fails.
                    ToastUtils.showToast(mContext, error.getMessage());
                    recyclerView.break__2();
                    // Only with an empty list does the error text replace the content view, so
                    // rows already shown stay on a failed load-more.
                    if (datas.size() == 0)
                      recyclerView.class__2(R.id.tv_content, error.getMessage());
                  }
                }));
  }

  @Subscribe
  public void onEventMainThread(PartyClassify classify) {
    // A new category restarts paging from the first page.
    categoryId = classify.getId();
    page = 1;
    reload(type);
  }

  @Subscribe
  public void onEventThread(String event) {
    // Any other string event is ignored.
    if (event.equals("PartyCreate")) {
      page = 1;
      reload(type);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any request code with RESULT_OK triggers a reload from page 1.
    if (resultCode == Activity.RESULT_OK) {
      page = 1;
      reload(type);
    }
  }
}
