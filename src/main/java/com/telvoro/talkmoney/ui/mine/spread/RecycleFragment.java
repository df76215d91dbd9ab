/*
 * A paged list of registrations from the spread endpoint; each row shows either an activated or a
 * not yet activated member. loadData requests one page with GET, posts the whole response on the
 * default EventBus when it is page 1, and then passes the list to setListData. setup adds spacing,
 * opens a member profile on row click, and turns on refresh and load-more with ten rows per page.
 * It starts the first load itself only inside PromotionRegisterActivity. Long-pressing the phone
 * text offers to copy it.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.UrlUtil;
import com.base.ListFragment;
import com.bean.MenuBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.milelia.MemusPopup2;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.SpreadRegisterBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.ClickUtils;
import unnamed.ClipboardUtil;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import com.bumptech.glide.request.transition.Transition;
import unnamed.ActivityNavigator;

public class RecycleFragment extends ListFragment<SpreadRegisterBean.ListBean> {

  public static RecycleFragment newInstance(int type) {
    RecycleFragment fragment = new RecycleFragment();
    Bundle args = new Bundle();
    args.putInt("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SpreadViewHolder(parent);
  }

  class SpreadViewHolder extends BaseViewHolder<SpreadRegisterBean.ListBean> {

    ImageView avatarView;
    TextView timeView;
    ImageView levelView;

    public SpreadViewHolder(ViewGroup parent) {
      super(parent, R.layout.act_four_promotion_register_item);
      avatarView = (ImageView) else__2(R.id.iv_collection_head);
      levelView = (ImageView) else__2(R.id.iv_level);
      timeView = (TextView) else__2(R.id.tv_collection_time);
    }

    @Override
    public void this__2(SpreadRegisterBean.ListBean bean) {
      // Active 1 shows nickname, optional level image, mobile, avatar and date. Any other value
      // shows u_mobile in both the name and phone slots, with the default avatar.
      if (bean.getActive() == 1) {
        //已激活
        class__2(R.id.tv_collection_name, bean.getNickname());
        // The level image is fetched as a bitmap and set directly. Without an image URL the view
        // becomes INVISIBLE, which keeps its space in the row.
        if (!TextUtils.isEmpty(bean.getImg())) {
          levelView.setVisibility(View.VISIBLE);
          RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap();
          requestBuilder.load(bean.getImg());
          requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@Nullable Bitmap resource, Transition<? super Bitmap> transition) {
              levelView.setImageBitmap(resource);
            }
          });
        } else {
          levelView.setVisibility(View.INVISIBLE);
        }

        class__2(R.id.tv_collection_time, bean.getMobile());
        // The stored avatar path is expanded to a full URL before loading.
        ImageLoader.load(mContext, UrlUtil.getFullUrl(bean.getAvatar()), R.drawable.ic_default_avatar, avatarView);
        class__2(R.id.tv_create_time, TextUtils.isEmpty(bean.getDateline()) ? "" : bean.getDateline());
      } else {
        //未激活
        ImageLoader.load(mContext, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar, avatarView);
        class__2(R.id.tv_collection_name, bean.getU_mobile());
        levelView.setVisibility(View.INVISIBLE);
        class__2(R.id.tv_collection_time, bean.getU_mobile());
        class__2(R.id.tv_create_time, "");
      }
      // Each bind sets a new long-click listener, which replaces the one left on a recycled row.
      // It copies whatever timeView shows at press time, which is the mobile in both states.
      timeView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          List<MenuBean> list = new ArrayList<>();
          list.add(new MenuBean(0, "复制号码"));
          MemusPopup2 popup = new MemusPopup2(mContext, list);
          // The menu holds a single entry, so any selected index copies the number.
          popup.setOnMenuClickListener(index -> {
            ClipboardUtil.copy(mContext, timeView.getText().toString());
            ToastUtils.showSuccess(mContext, "已复制");
          });
          popup.showAtView(v);
          return true;
        }
      });
    }
  }

  @Override
  protected void loadData() {
    addDisposable(
        EasyHttp.get("operate/v2/spread")
            .params("page", "" + page)
            .params("per_page", "" + pageSize)
            .subscribe(new HttpCallback<SpreadRegisterBean>() {
              @Override
              public void onSuccess(SpreadRegisterBean spreadRegisterBean) {
                // Only page 1 posts the response to EventBus, so loading further pages does not
                // repeat the event.
                if (page == 1) {
                  EventBus.getDefault().post(spreadRegisterBean);
                }
                setListData(spreadRegisterBean.getList(), "");
              }

              @Override
              public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                onLoadFailed(e.getMessage());
              }
            })
    );
  }

  @Override
  protected void setup() {
    getArguments().getInt("type", 0);
    mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
    // A tap is dropped when ClickUtils.isFastClick returns false, and rows with an empty id open
    // nothing.
    setOnItemClickListener(position -> {
      if (!ClickUtils.isFastClick()) {
        return;
      }
      if (!TextUtils.isEmpty(mAdapter.getItem(position).getId())) {
        ActivityNavigator.openUserProfile(mContext, mAdapter.getItem(position).getId() + "");
      }
    });
    enableRefresh();
    enableLoadMore();
    // Ten rows per page; page and pageSize become the request parameters in loadData.
    setPageSize(10);
    // Inside PromotionRegisterActivity the first page loads right here at setup; in any other
    // host, setup sends no request.
    if (mContext instanceof PromotionRegisterActivity) {
      loadData();
    }
  }

  @Override
  protected int getLayoutRes() {
    return 0;
  }
}
