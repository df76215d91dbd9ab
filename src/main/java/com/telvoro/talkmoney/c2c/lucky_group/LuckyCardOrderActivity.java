/*
 * Shows a paged history of lucky-card changes from the "lucky/v1/luckyCard/index" endpoint. Each
 * row shows a description, a time and a signed card count. loadData fetches one page and passes
 * the returned list to the inherited showData. A request error only shows a toast. The inner view
 * holder binds each LGCardBean into the item_tuxedo_card layout.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.view.ViewGroup;

import com.base.ListActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGCardBean;
import com.telvoro.talkmoney.c2c.bean.LGCardIndexBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyCardOrderActivity extends ListActivity<LGCardBean> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CardLedgerViewHolder(parent);
    }

    @Override
    protected void init() {
        setTitle("交易明细");
        initRefreshLayout();
        initRecyclerView();

    }

    @Override
    protected void loadData() {
        // The page and pageSize fields come from ListActivity and are read when this runs, so
        // whatever page value the base class holds at that moment decides which slice is
        // requested.
        GetRequest request = EasyHttp.get("lucky/v1/luckyCard/index");
        request.params("page", "" + page);
        request.params("pageSize", "" + pageSize);
        addDisposable(request.execute(new HttpCallback<LGCardIndexBean>() {
            @Override
            public void onSuccess(LGCardIndexBean lgCardIndexBean) {
                showData(lgCardIndexBean.getLists(), "");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));

    }

    /**
     * Row binder for one change record. It colours the count by sign so gains stand out from
     * deductions.
     */
    class CardLedgerViewHolder extends BaseViewHolder<LGCardBean> {

        public CardLedgerViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);

            setText(R.id.title, data.getChange_desc());
            setText(R.id.time, data.getCreate_time());
            // Positive amounts are shown with a "+" and an accent color
            if (NumberParser.parseDouble(data.getCard_num()) > 0) {
                // A card_num of "2" is shown as "+2张".
                setText(R.id.num, "+" + data.getCard_num() + "张");
                setTextColor(R.id.num, 0xFFFF642A);

            } else {
                // Zero and negative counts land here without a prefix, because a negative string
                // already carries its minus sign: "0" shows as "0张" and "-3" as "-3张".
                setText(R.id.num, data.getCard_num() + "张");
                setTextColor(R.id.num, 0xFF363636);

            }
        }
    }

}
