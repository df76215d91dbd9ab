/*
 * Shows a paged list of friending records in one of two modes chosen by the launching intent's
 * "type" extra: 0 lists system gift records, and any other value lists records of paid automatic
 * friend adding. The mode fixes the title, the endpoint loadData queries and how each row's title
 * is built. Each page is requested with the base list's page and pageSize and passed to showData,
 * and errors go to showError.
 */
package com.telvoro.talkmoney.ui.message;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.base.ListActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendingRecordBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.HttpCallback;

public class FriendingRecordActivity extends ListActivity<FriendingRecordBean.DataBean> {
    /**
     * Read once in init and then used by loadData and every row bind, so it must be set before the
     * first load.
     */
    private int recordType;

    @Override
    protected int getEmptyLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(parent, R.layout.item_friending_record_layout);
    }

    @Override
    protected void init() {
        // A missing extra gives 0, so the gift-record mode is the default.
        recordType = getIntent().getIntExtra("type", 0);
        if (recordType == 0) {
            setTitle("系统赠送记录");
        } else {
            setTitle("自动添加好友记录");
        }
        // Adds a 1dp divider line in a light colour, with a 15dp value for each of the last two
        // arguments.
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#F8F8F8"),
                DensityUtil.dpToPx(mContext, 1.0F), DensityUtil.dpToPx(mContext, 15.0F), DensityUtil.dpToPx(mContext, 15.0F)));
        setToolbarColor(R.color.dark_black, R.color.dark_yellow);
        toolbar.getButtomLine().setVisibility(View.GONE);
        initAdapter();
        initRefresh();
    }

    @Override
    protected void loadData() {
        // Gift mode reads the give-detail endpoint and every other mode reads the buy-source
        // endpoint, both with the same paging parameters.
        String apiName;
        if (recordType == 0) {
            apiName = "friend/v1/auto/giveDetail";
        } else {
            apiName = "friend/v1/auto/buySource";
        }
        addDisposable(EasyHttp.get(apiName)
                .addParam("per_page", pageSize + "")
                .addParam("page", page + "")
                .execute(new HttpCallback<FriendingRecordBean>() {
                    @Override
                    public void onSuccess(FriendingRecordBean bean) {
                        // The list from the response goes to the base list, and the "no data" text
                        // is given for the case where nothing is shown.
                        showData(bean.getList(), "暂无数据");
                    }

                    @Override
                    public void onError(ApiException ft) {
                        showError(ft.getMessage());
                    }
                }));
    }

    private class RecordViewHolder extends BaseViewHolder<FriendingRecordBean.DataBean> {

        public RecordViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
        }

        @Override
        public void setData(FriendingRecordBean.DataBean bean) {
            super.setData(bean);
            // The creation time is used in both modes; only the title depends on recordType.
            class__2(R.id.tv_create_time, bean.getCreate_time());
            if (recordType == 0) {
                class__2(R.id.tv_title, bean.getRemark());
            } else {
                // For example, a price of 5 gives "支付5幸运券".
                class__2(R.id.tv_title, "支付" + bean.getPrice() + "幸运券");
            }
            // For example, num 3 gives "+3人".
            class__2(R.id.tv_state, "+" + bean.getNum() + "人");
        }
    }
}
