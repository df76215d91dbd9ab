/*
 * Shows a paged ranking list of coupon profits. initData reads the type and mold arguments and
 * then calls refreshList, and loadData picks one of two endpoints by mold and hands the returned
 * list to showData. Each row is drawn by RankHolder, which also reads mold, so mold must be set
 * from the arguments before rows are bound. Fragments made by newInstance carry no mold argument,
 * so mold reads back as 0 and the POST endpoint is used.
 */
package com.telvoro.talkmoney.ui.pool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ImageUrlUtils;
import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.pool.CouponListBean;
import com.telvoro.talkmoney.entity.pool.CouponProfitBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyBonusFragment extends ListFragment<CouponListBean> {

    /**
     * Ranking type sent as the type request parameter; initData overwrites it from the arguments,
     * so the 1 here only holds until then.
     */
    int couponType = 1;
    /**
     * Selects the data source and the row styling: 1 uses the GET endpoint and passes a colour for
     * the amount view, and any other value uses the POST endpoint.
     */
    int mold = 0;

    /**
     * Bundles only the type; Bundle.getInt returns 0 for a missing key, so a fragment made here
     * runs with mold 0.
     */
    public static LuckyBonusFragment newInstance(int type){
        LuckyBonusFragment fragment = new LuckyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }



    public static LuckyBonusFragment newInstanceWithMold(int type, int mold){
        LuckyBonusFragment fragment = new LuckyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("mold", mold);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(parent);
    }

    @Override
    protected int getEmptyLayoutId() {
        return 0;
    }

    /**
     * Both branches send the same page, type and limit parameters, taken from the list base class,
     * and differ only in HTTP method and path. Errors are only toasted, so the list keeps whatever
     * it showed before.
     */
    @Override
    protected void loadData() {
        if (mold == 1){
            addDisposable(EasyHttp.get("lucky/v1/activeValue/getValueProfit")
                    .params("page", page + "")
                    .params("type", couponType + "")
                    .params("limit", limit + "")
                    .execute(new HttpCallback<CouponProfitBean>() {
                        @Override
                        public void onSuccess(CouponProfitBean data) {
                            showData(data.getLists(), "虚位以待");
                        }

                        @Override
                        public void onError(ApiException t) {
                            ToastUtils.showToast(mContext, t.getMessage());
                        }
                    }));
        }else {
            addDisposable(EasyHttp.post("App/luckyCoupon/getCouponProfit")
                    .params("page", page + "")
                    .params("type", couponType + "")
                    .params("limit", limit + "")
                    .execute(new HttpCallback<CouponProfitBean>() {
                        @Override
                        public void onSuccess(CouponProfitBean data) {
                            showData(data.getLists(), "虚位以待");
                        }

                        @Override
                        public void onError(ApiException t) {
                            ToastUtils.showToast(mContext, t.getMessage());
                        }
                    }));
        }
    }

    @Override
    protected void initData() {
        // getArguments is read without a null check, so the fragment must be created through one
        // of the two factory methods.
        couponType = getArguments().getInt("type");
        mold = getArguments().getInt("mold");
        // Runs after both fields are set, because the request built in loadData reads couponType
        // and mold.
        refreshList();
    }

    class RankHolder extends BaseViewHolder<CouponListBean> {
        ImageView rankIcon;
        ImageView avatarView;
        TextView rankText;

        public RankHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_bonus);
            rankIcon = else__2(R.id.iv_rank);
            avatarView = else__2(R.id.avatar);
            rankText = else__2(R.id.tv_rank);
        }

        // 绑定一条排行数据
        @Override
        public void this__2(CouponListBean data) {
            // Ranks 1 to 3 get a drawable in rankIcon and pass false for tv_rank to final__2.
            // Every other rank, including 0 or a negative value, hides the icon with INVISIBLE, so
            // the icon keeps its space, and writes the number as text. Each branch sets the icon's
            // visibility itself because holders are reused across rows.
            int rank = data.getRank();
            // 前三名显示图标，其余显示名次文字
            switch (rank){
                case 1:
                    rankIcon.setVisibility(View.VISIBLE);
                    final__2(R.id.tv_rank, false);
                    rankIcon.setImageResource(R.drawable.xq_first);
                    break;
                case 2:
                    rankIcon.setVisibility(View.VISIBLE);
                    final__2(R.id.tv_rank, false);
                    rankIcon.setImageResource(R.drawable.xq_second);
                    break;
                case 3:
                    rankIcon.setVisibility(View.VISIBLE);
                    final__2(R.id.tv_rank, false);
                    rankIcon.setImageResource(R.drawable.xq_thirdly);
                    break;
                default:
                    rankIcon.setVisibility(View.INVISIBLE);
                    final__2(R.id.tv_rank, true);
                    class__2(R.id.tv_rank, data.getRank()+"");
                    break;
            }
            // The avatar path goes through ImageUrlUtils.getFullUrl before loading, and
            // ic_default_avatar is passed to ImageLoader.load with it.
            ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatarView);
            class__2(R.id.nickName, data.getNickname());
            class__2(R.id.lv, data.getRecommend_level());
            // The level text is written first and then passed to final__2 with true only when it
            // is non-empty; an empty or null level gives false.
            final__2(R.id.lv,!TextUtils.isEmpty(data.getRecommend_level()));
            class__2(R.id.number, data.getChange_money());
            class__2(R.id.phone, data.getMobile());

            // mold is fixed for the whole fragment, so every row of a mold 1 list passes the same
            // colour literal for the amount view.
            if (mold == 1){
                const__2(R.id.number, 0xFFE39D47);
            }
        }
    }
}
