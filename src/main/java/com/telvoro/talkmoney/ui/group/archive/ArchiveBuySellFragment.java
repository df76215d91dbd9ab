/*
 * Shows one paged list of archive buy or sell records, chosen by the int type stored in the
 * fragment arguments. newInstance stores type, and initViews reads it back before the adapter is
 * set up. loadData and the row holder then use it: 0 means purchases and any other value means
 * sales. Tapping a row opens RecordActivity for that record's archive.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.telvoro.talkmoney.entity.group.ArchiveBuySellBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.HttpCallback;

public class ArchiveBuySellFragment extends ListFragment<ArchiveBuySellBean> {
    private int type;

    public static ArchiveBuySellFragment newInstance(int type){
        ArchiveBuySellFragment fragment = new ArchiveBuySellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Type 0 calls the buy endpoint; any other value, such as 1, calls the sell endpoint.
        HttpRequest request = EasyHttp.get(type == 0 ? "group/v1/buy" : "group/v1/sell");
        // page and pageCount come from ListFragment and are sent as strings.
        request.params("page",page + "");
        request.params("page_count",pageCount+"");
        addDisposable(((GetRequest)request).execute(new HttpCallback<List<ArchiveBuySellBean>>() {
            @Override
            public void onSuccess(List<ArchiveBuySellBean> data) {
                dismissLoadingDialog();
                setData(data,"");
            }

            @Override
            public void onError(ApiException ft) {
                // On failure only the dialog is closed; setData is not called and no message is
                // shown.
                dismissLoadingDialog();
            }
        }));

    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ArchiveBuySellHolder(parent,type);
    }

    @Override
    protected void initViews() {
        // Must be read first, because createViewHolder and loadData both depend on type; this
        // expects the fragment to have been built by newInstance, which sets the arguments.
        type = getArguments().getInt("type");
        initRecyclerView();
        initAdapter();
        setOnItemClickListener(position -> {
            startActivity(RecordActivity.newArchiveIntent(getActivity(), adapter.getItem(position).getArchive(), 3, null));
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
