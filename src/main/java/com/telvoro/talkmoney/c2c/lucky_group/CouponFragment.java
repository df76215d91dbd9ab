/*
 * Lists one type of coupon record page by page from lucky/v1/luckyGroup/shopCoupon, with rows
 * shown through CouponItemViewHolder. Whenever page 1 loads, it posts a LuckyGroupEvent carrying
 * the coupon balance and shop URL for the hosting activity. A "CouponRef" string event restarts
 * the list from page 1.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGCardBean;
import com.telvoro.talkmoney.c2c.bean.LGCardIndexBean;
import com.telvoro.talkmoney.c2c.bean.LuckyGroupEvent;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 优惠券列表
 */
public class CouponFragment extends ListFragment<LGCardBean> {

    int type;
    /**
     * Stores type in the arguments bundle, which initViews reads, so instances should be created
     * through this method.
     */
    public static CouponFragment newInstance(int type) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Reads the type before any loading, so every request carries it.
        type=getArguments().getInt("type");
        resetPage();
        // The page size of 10 is sent as the pageSize parameter of each request.
        setPageSize(10);
        initRecyclerView();
        initListeners();
    }

    @Override
    protected int getItemSpacing() {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponItemViewHolder(parent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWbt(String coupon) {
        // Only the exact string "CouponRef" reloads; resetting page to 1 also makes the success
        // callback post a fresh balance.
        if (coupon.equals("CouponRef")) {
            page = 1;
            loadData();
        }
    }

    @Override
    protected void loadData() {
        GetRequest loadDataGetRequest = EasyHttp.get("lucky/v1/luckyGroup/shopCoupon");
        loadDataGetRequest.params("type",""+type);
        loadDataGetRequest.params("pageSize",""+pageSize);
        loadDataGetRequest.params("page",""+page);
        addDisposable(loadDataGetRequest.execute(new HttpCallback<LGCardIndexBean>() {

            @Override
            public void onSuccess(LGCardIndexBean data) {
                // Only a first-page load posts the balance event, so loading later pages does not
                // post it again.
                if(page==1) {
                    EventBus.getDefault().post(new LuckyGroupEvent(data.getCoupon_bag(), data.getLucky_shop_url()));
                }
                setData(data.getList(), "");
            }

            // A failed load only shows the error message.
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    class CouponItemViewHolder extends BaseViewHolder<LGCardBean> {
        public CouponItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);
            // Each colon in the description gets a following space, so "a:b" shows as "a: b".
            class__2(R.id.title, data.getChange_desc().replace(":",": "));
            class__2(R.id.time, data.getCreate_time());
            // A positive amount such as "5" shows as "+5" in one color; zero or negative amounts
            // such as "-3" keep their own text and get the other color.
            if (NumberParser.parseDouble(data.getCoupon_num()) > 0) {
                class__2(R.id.num, "+"+data.getCoupon_num());
                const__2(R.id.num, 0xFFFF642A);
            } else {
                class__2(R.id.num, data.getCoupon_num());
                const__2(R.id.num, 0xFF363636);
            }
        }
    }
}
