/*
 * Shows a paged, ranked list of coupon-profit entries, one fetch per page. The factory methods
 * store "type" and "mold" as arguments, and initData copies them into fields. The "mold" field
 * picks the endpoint and HTTP method in requestPage and the amount colour in each row. Every
 * successful page hands its rows to the list base through onDataLoaded. Each row shows a medal
 * image for ranks 1 to 3 and the plain number for any other rank.
 */
package com.telvoro.sschat.ui.pool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AppUrls;
import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.pool.CouponListBean;
import com.telvoro.sschat.entity.pool.CouponProfitBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class LuckyBonusFragment extends ListFragment<CouponListBean> {
    /**
     * Holds the "type" argument from initData and is sent as the "type" request parameter; the
     * default of 1 is replaced once initData runs.
     */
    int bonusType = 1;
    /**
     * Only the value 1 changes behaviour: it selects the GET endpoint and recolours amounts; any
     * other value selects the POST endpoint.
     */
    int mold = 0;

    /**
     * Stores no "mold", so Bundle.getInt returns 0 for it in initData and the fragment uses the
     * POST endpoint.
     */
    public static LuckyBonusFragment newInstance(int type) {
        LuckyBonusFragment fragment = new LuckyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LuckyBonusFragment newInstanceWithMold(int type, int mold) {
        LuckyBonusFragment fragment = new LuckyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("mold", mold);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // getArguments() is only set when the fragment comes from one of the two factory methods,
        // so initData relies on them.
        bonusType = getArguments().getInt("type");
        mold = getArguments().getInt("mold");
        enableFirstPageLoadMore();
    }

    @Override
    protected void requestPage() {
        // Both branches send the same page, type and limit values as strings and handle the reply
        // the same way; only the URL and the HTTP method differ.
        if (mold == 1) {
            addDisposable(EasyHttp.get("lucky/v1/activeValue/getValueProfit")
                    .addParam("page", "" + page)
                    .addParam("type", "" + bonusType)
                    .addParam("limit", "" + pageSize)
                    .execute(new HttpCallback<CouponProfitBean>() {
                        @Override
                        public void onSuccess(CouponProfitBean couponProfitBean) {
                            onDataLoaded(couponProfitBean.getLists(), "虚位以待");
                        }

                        @Override
                        public void onError(ApiException e) {
                            // Errors only show a toast; no error view is shown and the page is not
                            // retried.
                            ToastUtils.show(activity, e.getMessage());
                        }
                    }));
        } else {
            addDisposable(EasyHttp.post("App/luckyCoupon/getCouponProfit")
                    .addParam("page", "" + page)
                    .addParam("type", "" + bonusType)
                    .addParam("limit", "" + pageSize)
                    .execute(new HttpCallback<CouponProfitBean>() {
                        @Override
                        public void onSuccess(CouponProfitBean couponProfitBean) {
                            onDataLoaded(couponProfitBean.getLists(), "虚位以待");
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtils.show(activity, e.getMessage());
                        }
                    }));
        }

    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int type) {
        return new BonusViewHolder(viewGroup);
    }

    /**
     * Declared as an inner class so setData can read the fragment's mold and activity.
     */
    class BonusViewHolder extends BaseViewHolder<CouponListBean> {
        ImageView rankIcon;
        ImageView avatarView;
        TextView rankText;

        public BonusViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_bonus);
            rankIcon = (ImageView) getView(R.id.iv_rank);
            avatarView = (ImageView) getView(R.id.avatarView);
            rankText = (TextView) getView(R.id.tv_rank);
        }

        @Override
        public void setData(CouponListBean data) {
            // For example, rank 2 shows the second-place image and hides the number, while rank 7
            // hides the image and shows "7". Every branch sets both views, so a reused holder
            // never keeps the previous row's state.
            switch (data.getRank()) {
                case 1:
                    rankIcon.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankIcon.setImageResource(R.drawable.xq_first);
                    break;
                case 2:
                    rankIcon.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankIcon.setImageResource(R.drawable.xq_second);
                    break;
                case 3:
                    rankIcon.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankIcon.setImageResource(R.drawable.xq_thirdly);
                    break;
                default:
                    // INVISIBLE keeps the icon's space, so the number sits in the same layout slot
                    // as the medals.
                    rankIcon.setVisibility(View.INVISIBLE);
                    setVisible(R.id.tv_rank, true);
                    setText(R.id.tv_rank, data.getRank() + "");
                    break;
            }
            ImageLoader.load(activity, AppUrls.resolveUrl((data.getAvatar())), R.drawable.ic_default_avatar, avatarView);
            setText(R.id.tv_nick_name, data.getNickname());
            setText(R.id.lv, data.getRecommend_level());
            // The level label is hidden whenever the level text is null or empty.
            setVisible(R.id.lv, !TextUtils.isEmpty(data.getRecommend_level()));
            setText(R.id.number, data.getChange_money());
            setText(R.id.phone, data.getMobile());
            // The colour is set only for mold 1. Mold is fixed for the whole fragment, so all rows
            // in one list match.
            if (mold == 1) {
                setTextColor(R.id.number, 0xFFE39D47);
            }

        }
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }
}
