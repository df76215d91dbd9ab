/*
 * Shows the state of the user's paid automatic friend-adding. lazyLoad fetches the pay detail, and
 * showPayDetail drives the banner, scan animation, status button, progress counters and friend
 * list from add_btn_status. Status 0 shows the button and the empty layout; status 1 shows the
 * button, counters and list; any other value plays a looping scan animation in place of the
 * button. Tapping the button opens PayAutoFriendingActivity and fetches the detail again when it
 * returns RESULT_OK. onPause calls do__4 and onResume calls if__3 on the animation view.
 */
package com.telvoro.talkmoney.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.ListFragment;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.sschat.R;
import com.telvoro.talkmoney.adapter.SystemFriendViewHolder;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.message.AutoFriendingBean;
import com.yuyashuai.frameanimation.FrameAnimationView;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class AutoFriendingFragment extends ListFragment<FriendBean> {
  @BindView(R.id.gt)
  Banner banner;
  @BindView(com.telvoro.talkmoney.R.id.iv_scan_friend)
  FrameAnimationView ivScanFriend;
  @BindView(com.telvoro.talkmoney.R.id.tv_add_status)
  TextView tvAddStatus;
  @BindView(com.telvoro.talkmoney.R.id.tv_friend_num)
  TextView tvFriendNum;
  @BindView(com.telvoro.talkmoney.R.id.tv_total_num)
  TextView tvTotalNum;
  @BindView(com.telvoro.talkmoney.R.id.iv_record)
  ImageView ivRecord;
  @BindView(com.telvoro.talkmoney.R.id.rl_empty)
  RelativeLayout rlEmpty;

  /**
   * Last add_btn_status from the server, which picks among the three display branches in
   * showPayDetail.
   */
  private int addBtnStatus;

  private void loadPayDetail() {
    // The dialog is dismissed on both the success and the error path.
    showLoadingDialog("");

    addDisposable(EasyHttp.get("friend/v1/auto/payDetail")
    .execute(new HttpCallback<AutoFriendingBean>() {
      @Override
      public void onSuccess(AutoFriendingBean autoFriendingBean) {
        dismissLoadingDialog();
        showPayDetail(autoFriendingBean);
      }

      @Override
      public void onError(ApiException e) {
        dismissLoadingDialog();
        ToastUtils.show(AutoFriendingFragment.this.activity, e.getMessage());
      }
    }));
  }

  private void showPayDetail(AutoFriendingBean autoFriendingBean) {
    // A null or empty banner list leaves the banner untouched and unstarted.
    if (autoFriendingBean.getBanner() != null && autoFriendingBean.getBanner().size() >= 1) {
      Random rand = new Random();
      // Random start index in [0, size); for five banner entries, a value from 0 to 4.
      int startPosition = rand.nextInt(autoFriendingBean.getBanner().size());
      banner.setStartPosition(startPosition);
      banner.setAdapter(new AutoFriendBannerAdapter(activity, autoFriendingBean.getBanner()));
      banner.setOrientation(1);
      banner.setScrollTime(1500);
      banner.setLoopTime(3000).start();
    }

    addBtnStatus = autoFriendingBean.getAdd_btn_status();
    tvAddStatus.setText(autoFriendingBean.getAdd_btn());
    // This branch never calls onLoadSuccess, so the list keeps whatever it held before.
    if (addBtnStatus == 0) {
      ivScanFriend.setVisibility(View.GONE);
      ivScanFriend.do__4();

      tvAddStatus.setVisibility(View.VISIBLE);
      rlEmpty.setVisibility(View.VISIBLE);
    } else if (addBtnStatus == 1) {
      ivScanFriend.setVisibility(View.GONE);
      ivScanFriend.do__4();

      tvAddStatus.setVisibility(View.VISIBLE);
      rlEmpty.setVisibility(View.GONE);

      // Example: has_num 3 and num 10 show "3" and "/10人"; a null item leaves both counters as
      // they were.
      if (autoFriendingBean.getItem() != null) {
        tvFriendNum.setText("" + autoFriendingBean.getItem().getHas_num());
        tvTotalNum.setText("/" + autoFriendingBean.getItem().getNum() + "人");
      }

      // Hands the server's add_list to the list with a message for the empty case, then posts
      // "RefreshFriendList" on EventBus.
      onLoadSuccess(autoFriendingBean.getAdd_list(), "系统会陆续为您推送好友，请稍后再查看！");
      EventBus.getDefault().post("RefreshFriendList");
    } else {
      // Reached for every status other than 0 and 1; the animation repeats with a frame interval
      // of 50.
      ivScanFriend.setRepeatMode(com.yuyashuai.frameanimation.do_.new_.INFINITE);
      ivScanFriend.setFrameInterval(50);
      ivScanFriend.setScaleType(com.yuyashuai.frameanimation.do_.try_.FIT_XY);
      ivScanFriend.for__3("scan_friend");
      ivScanFriend.setVisibility(View.VISIBLE);

      tvAddStatus.setVisibility(View.GONE);
      rlEmpty.setVisibility(View.GONE);

      if (autoFriendingBean.getItem() != null) {
        tvFriendNum.setText("" + autoFriendingBean.getItem().getHas_num());
        tvTotalNum.setText("/" + autoFriendingBean.getItem().getNum() + "人");
      }

      onLoadSuccess(autoFriendingBean.getAdd_list(), "系统会陆续为您推送好友，请稍后再查看！");
      EventBus.getDefault().post("RefreshFriendList");
    }
  }

  @Override
  protected int getLayoutId() {
    return com.telvoro.talkmoney.R.layout.fragment_auto_friending;
  }

  @Override
  protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SystemFriendViewHolder(parent);
  }

  @Override
  public void onPause() {
    // Calls do__4 on the animation view each time the fragment pauses; onResume calls if__3.
    super.onPause();
    ivScanFriend.do__4();
  }

  @Override
  public void onResume() {
    super.onResume();
    ivScanFriend.if__3();
  }

  @Override
  protected void lazyLoad() {
    loadPayDetail();
  }

  @Override
  protected void initListener() {
    tvAddStatus.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {

        // The handler goes on only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
          return;
        }

        AutoFriendingFragment fragment = AutoFriendingFragment.this;
        Disposable disposable = RxActivityResult.on(AutoFriendingFragment.this.activity)
            .startIntent(new Intent(AutoFriendingFragment.this.activity, PayAutoFriendingActivity.class)).subscribe((new Consumer() {
          @Override
          public final void accept(Object it) {
            // -1 is Activity.RESULT_OK; any other result leaves the screen unchanged.
            if (((Result)it).resultCode() == -1) {
                ToastUtils.showSuccess(AutoFriendingFragment.this.activity, "购买成功");
                loadPayDetail();
            }

          }
        }));
        // The subscription is tracked with the fragment's other disposables.
        fragment.addDisposable(disposable);
      }
    });
    ivRecord.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {

        if (!ClickUtils.isFastClick()) {
          return;
        }

        Intent intent = new Intent(AutoFriendingFragment.this.activity, FriendingRecordActivity.class);
        // type 1 is passed to FriendingRecordActivity as its "type" extra.
        intent.putExtra("type", 1);
        startActivity(intent);
      }
    });

    setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Reads the tapped friend from dataList by position.
        FriendBean friendBean = dataList.get(position);
        ActivityNavigator.open(AutoFriendingFragment.this.activity, friendBean.getFriend_member_id());
      }
    });
  }

  /**
   * Feeds banner entries to the Banner, each showing an avatar and the nickname followed by a
   * fixed notice text.
   */
  static class AutoFriendBannerAdapter extends BannerAdapter<AutoFriendingBean.BannerBean, AutoFriendBannerAdapter.BannerViewHolder> {

    private Context context;

    public AutoFriendBannerAdapter(Context context, List<AutoFriendingBean.BannerBean> data) {
      super(data);
      this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
      // Inflated with attachToRoot false so the Banner's list can attach the row itself.
      return new BannerViewHolder(LayoutInflater.from(context).inflate(com.telvoro.talkmoney.R.layout.item_lucky_group_index_banner, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, AutoFriendingBean.BannerBean data, int position, int size) {
      holder.avatarView.setVisibility(View.VISIBLE);
      ImageLoader.load(context, data.getAvatar(), holder.avatarView);
      holder.contentView.setText(data.getNickname() + "开启了自动加好友");
      // Opaque ARGB color, set on every bind.
      holder.contentView.setTextColor(0xFF333333);
    }

    /**
     * Looks up the avatar and text views once per row; its own itemView field hides the one
     * inherited from RecyclerView.ViewHolder.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
      public View itemView;
      public ImageView avatarView;
      public TextView contentView;

      public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        avatarView = itemView.findViewById(com.telvoro.talkmoney.R.id.image);
        contentView = itemView.findViewById(com.telvoro.talkmoney.R.id.content);
      }
    }
  }
}
