/*
 * Shows a paged list of members who registered through the user's spread, 10 per page. The type
 * and district arguments pick the source. With an empty district it uses GET operate/v2/spread,
 * whose wrapper bean carries both header stats and the list. Otherwise it calls
 * MemberApi.getTriMemberList with type and district. When hosted in PromotionRegisterActivity, the
 * fragment starts the first request itself and hands the page-1 wrapper to that activity's
 * showRegisterStats. Tapping a row opens the member's profile when it has an id, and long-pressing
 * the phone text offers to copy it.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AppUrls;
import com.base.ListFragment;
import com.bean.MenuBean;
import com.bumptech.glide.Glide;
import com.milelia.MemusPopup2;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.SpreadRegisterBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.ClipboardUtil;
import unnamed.HttpCallback;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.ApiException;
import unnamed.MemberApi;
import unnamed.ToastUtils;

public class RecycleFragment extends ListFragment<SpreadRegisterBean.ListBean> {

    /**
     * The initial 1 is replaced in initData by the argument value, which defaults to 0.
     */
    private int type = 1;
    private String district;

    public static RecycleFragment newInstance(int type, String district) {
        RecycleFragment fragment = new RecycleFragment();
        Bundle bd = new Bundle();
        bd.putInt("type", type);
        bd.putString("district", district);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type", 0);
        district = getArguments().getString("district");
        // Adds a SpaceViewItemLine(4) as the spacing between rows.
        refreshView.addItemDecoration(new SpaceViewItemLine(4));
        setOnItemClickListener(position -> {
            // Taps that ClickUtils.isFastClick rejects are ignored.
            if (!ClickUtils.isFastClick()) return;
            // Rows with an empty id ignore taps.
            if (!TextUtils.isEmpty(adapter.getItem(position).getId())) {
                ActivityNavigator.openUserProfile(activity, "" + adapter.getItem(position).getId());
            }
        });
        initRefreshListener();
        enableFirstPageLoadMore();
        // Overrides the base page size, so every request below sends 10 per page.
        setPageSize(10);
        // Only this host gets an immediate first request from initData; under any other host,
        // initData itself sends nothing.
        if (activity instanceof PromotionRegisterActivity) {
            requestPage();
        }
    }

    @Override
    protected void requestPage() {
        // Without a district the general spread list is loaded, otherwise the district's member list
        if (TextUtils.isEmpty(district)) {
            GetRequest getRequest = EasyHttp.get("operate/v2/spread");
            getRequest.params("page", String.valueOf(page));
            getRequest.params("per_page", String.valueOf(pageSize));
            addDisposable(getRequest
                    .execute(new HttpCallback<SpreadRegisterBean>() {
                        @Override
                        public void onSuccess(SpreadRegisterBean registerBean) {
                            // Stats are pushed only for page 1 and only to this host, so loading
                            // more pages never rewrites the header.
                            if (page == 1 && activity instanceof PromotionRegisterActivity) {
                                ((PromotionRegisterActivity) activity).showRegisterStats(registerBean);
                            }
                            List<SpreadRegisterBean.ListBean> beans = registerBean.getList();
                            onDataLoaded(beans, "");
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtils.showError(activity, e.getMessage());
                            showErrorView(e.getMessage());
                        }
                    }));
        } else {
            // The district branch passes type as well as district, and its request is not
            // registered through addDisposable.
            MemberApi.INSTANCE.getTriMemberList(activity, type, page, pageSize, district, new HttpCallback<List<SpreadRegisterBean.ListBean>>() {
                @Override
                public void onSuccess(List<SpreadRegisterBean.ListBean> o) {
                    onDataLoaded(o, "");
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showError(activity, e.getMessage());
                    showErrorView(e.getMessage());
                }
            });
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SpreadViewHolder(parent);
    }


    class SpreadViewHolder extends BaseViewHolder<SpreadRegisterBean.ListBean> {
        ImageView avatarView, levelView;
        TextView timeView;

        public SpreadViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_promotion_register_item);
            avatarView = getView(R.id.iv_collection_head);
            levelView = getView(R.id.iv_level);
            timeView = getView(R.id.tv_collection_time);
        }

        @Override
        public void setData(SpreadRegisterBean.ListBean data) {
            // A row is shown in full when type > 0 or the member is active (active == 1). For
            // example, type 0 with active 0 shows only u_mobile, the default avatar, no level
            // badge and a blank creation time.
            if (type > 0 || data.getActive() == 1) {
                setText(R.id.tv_collection_name, data.getNickname());
                if (!TextUtils.isEmpty(data.getImg())) {
                    levelView.setVisibility(View.VISIBLE);
                    Glide.with(activity).asBitmap().load(data.getImg()).into(levelView);
                } else {
                    // INVISIBLE keeps the badge's space, so the name column does not shift between
                    // rows.
                    levelView.setVisibility(View.INVISIBLE);
                }
                setText(R.id.tv_collection_time, data.getMobile());
                ImageLoader.load(activity, AppUrls.resolveUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatarView);
                setText(R.id.tv_create_time, TextUtils.isEmpty(data.getDateline()) ? "" : data.getDateline());
            } else {
                ImageLoader.load(activity, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar, avatarView);
                setText(R.id.tv_collection_name, data.getU_mobile());
                levelView.setVisibility(View.INVISIBLE);
                setText(R.id.tv_collection_time, data.getU_mobile());
                setText(R.id.tv_create_time, "");
            }
            // The listener is reattached on every bind and copies whatever timeView shows at press
            // time, either mobile or u_mobile depending on the branch above.
            timeView.setOnLongClickListener(v -> {
                List<MenuBean> list = new ArrayList<>();
                list.add(new MenuBean(0, "复制号码"));
                MemusPopup2 popup = new MemusPopup2(activity, list);
                // The menu has a single entry, so any item click copies.
                popup.setItemClickListener(position -> {
                    ClipboardUtil.copy(activity, timeView.getText().toString());
                    ToastUtils.showSuccess(activity, "已复制");
                });
                popup.showAt(timeView);
                return true;
            });
        }
    }
}
