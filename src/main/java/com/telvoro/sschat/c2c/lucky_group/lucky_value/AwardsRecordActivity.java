/*
 * Shows the user's paged list of prize records. Each page comes from a POST request that sends the
 * base class's page and limit. Each record is drawn as one row holding a title, a time and a name.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.view.ViewGroup;

import com.base.ListActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LGCardBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.PostRequest;
import unnamed.ApiException;

public class AwardsRecordActivity extends ListActivity<LGCardBean> {

    @Override
    protected void init() {
        setTitle("我的中奖记录");
        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void loadData() {
        // Paging goes through POST parameters here, while the ranking fragment uses a GET.
        PostRequest post = (PostRequest) EasyHttp.post("app/luckyValue/record").params("page", page + "");
        post.params("limit", pageSize + "");
        addDisposable(post.execute(new HttpCallback<List<LGCardBean>>() {
            @Override
            public void onSuccess(List<LGCardBean> data) {
                // An empty string is passed as the empty-state message.
                onDataLoaded(data, "");
            }

            @Override
            public void onError(ApiException e) {
                // On failure the error message is only shown as a toast, and nothing is passed to
                // onDataLoaded.
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new AwardsRecordViewHolder(parent);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    class AwardsRecordViewHolder extends BaseViewHolder<LGCardBean> {

        public AwardsRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);
            // The record's title, create time and name go into three text views of the shared card
            // item layout.
            setText(R.id.title, data.getTitle());
            setText(butterknife.R.id.time, data.getCreate_time());
            setText(R.id.num, data.getName());
        }
    }
}
