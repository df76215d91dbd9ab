/*
 * Shows a paged list of join-history records for one status. The fragment must be built with
 * newInstance, which stores the status under "type"; initData copies it into status and then calls
 * initView and initListener. Each loadData call requests one page of
 * lucky/v1/luckyCard/joinHistory using status, pageSize and page. A page-1 response also posts the
 * server total on EventBus. Every response's list goes to setData, and RecordViewHolder binds each
 * LGCardBean into item_tuxedo_record.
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
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 参团记录列表
 */
public class TuxedoRecordFragment extends ListFragment<LGCardBean> {

    /**
     * Status filter sent with every request; it stays 0 until initData reads it from the
     * arguments.
     */
    int status;

    /**
     * The key "type" must match the one initData reads; a fragment not made here has no arguments
     * for initData to read.
     */
    public static TuxedoRecordFragment newInstance(int status) {
        TuxedoRecordFragment fragment = new TuxedoRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(parent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {
        // page and pageSize come from ListFragment, and each value is sent as a string.
        addDisposable(
                EasyHttp.get("lucky/v1/luckyCard/joinHistory")
                        .params("status", status+"")
                        .params("pageSize", pageSize+"")
                        .params("page", page+"")
                        .execute(
                                new HttpCallback<LGCardIndexBean>() {
                                    @Override
                                    public void onSuccess(LGCardIndexBean data) {
                                        // 第一页时通知总数
                                        if (page == 1) {
                                            // The event pairs this list's status with the server
                                            // total, so a receiver can tell which list the count
                                            // belongs to; later pages post nothing.
                                            LuckyGroupEvent event = new LuckyGroupEvent(status,data.getTotal());
                                            EventBus.getDefault().post(event);
                                        }


                                        setData(data.getList(), "");
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        // On failure only a toast is shown and setData is not
                                        // called, so rows already loaded stay.
                                        ToastUtils.showToast(mContext, e.getMessage());
                                    }
                                }
                                )
        );
    }

    @Override
    protected void initData() {
        // Read before initView and initListener run.
        status = getArguments().getInt("type");

        initView();
        initListener();
    }

    class RecordViewHolder extends BaseViewHolder<LGCardBean> {


        public RecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_record);
        }


        @Override
        public void setData(LGCardBean model) {
            super.setData(model);
            class__2(R.id.status,model.getStatus_name());
            class__2(R.id.time,model.getCreate_time());

            class__2(R.id.price,model.getRebase_name());
            class__2(R.id.name,model.getGroup_name());

            // The group code is shown after a fixed label; the other four fields are bound as they
            // come.
            class__2(R.id.no,"场次编号："+model.getGroup_code());
        }
    }
}
