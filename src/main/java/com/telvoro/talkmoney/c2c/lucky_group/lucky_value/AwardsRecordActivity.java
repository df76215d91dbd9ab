/*
 * Lists the user's own lucky-value prize records, one page per loadData call. init sets the title
 * and runs initView and initListener. loadData posts page and limit to app/luckyValue/record and
 * hands the returned list to setData. AwardViewHolder binds each LGCardBean into item_tuxedo_card.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.view.ViewGroup;

import com.base.ListActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGCardBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 我的中奖记录
 */
public class AwardsRecordActivity extends ListActivity<LGCardBean> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AwardViewHolder(parent);
    }

    @Override
    protected void init() {
        setTitle("我的中奖记录");

        initView();
        initListener();
    }

    @Override
    protected void loadData() {
        // This request is a POST, and the page size goes under "limit" rather than "pageSize";
        // both values come from ListActivity.
        addDisposable(
                EasyHttp.post("app/luckyValue/record")
                        .params("page",""+page)
                        .params("limit", "" + pageSize)
                        .executeList(
                        new HttpCallback<List<LGCardBean>>() {
                            @Override
                            public void onSuccess(List<LGCardBean> data) {
                                setData(data, "");
                            }

                            @Override
                            public void onError(ApiException e) {
                                // On error only a toast is shown, so rows already loaded stay.
                                ToastUtils.showToast(mContext, e.getMessage());
                            }
                        }
                )
        );
    }


    class AwardViewHolder extends BaseViewHolder<LGCardBean> {


        public AwardViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_card);
        }


        @Override
        public void setData(LGCardBean model) {
            super.setData(model);
            class__2(R.id.title,model.getTitle());
            class__2(R.id.time,model.getCreate_time());

            // The "num" view shows the bean's name field.
            class__2(R.id.num,model.getName());
        }
    }
}
