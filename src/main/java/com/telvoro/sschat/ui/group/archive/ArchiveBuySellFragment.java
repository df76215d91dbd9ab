/*
 * Pages through one user's paid-course records, bought or sold, depending on the type stored in
 * its arguments. newInstance writes the type into a Bundle, and initData reads it back before the
 * list is set up. requestPage picks the endpoint from that type, sends the page number and page
 * size, and passes the returned list to onDataLoaded. createViewHolder passes the same type to
 * ArchiveBuySellHolder, so each row shows a price or a sold amount. Tapping a row opens
 * RecordActivity for that row's archive.
 */
package com.telvoro.sschat.ui.group.archive;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.telvoro.sschat.entity.group.ArchiveBuySellBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;

public class ArchiveBuySellFragment extends ListFragment<ArchiveBuySellBean> {

    /**
     * Stays 0 until initData reads the argument, so only the value passed to newInstance counts.
     */
    private int type = 0;//0我购买得 1我出售得

    public static ArchiveBuySellFragment newInstance(int type) {
        ArchiveBuySellFragment fragment = new ArchiveBuySellFragment();
        Bundle arguments = new Bundle();
        // The key must match the one read in initData.
        arguments.putInt("type",type);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void initData() {
        // getArguments() is only set when the fragment comes from newInstance; a fragment made any
        // other way fails here.
        type = getArguments().getInt("type");
        initRefreshListener();
        enableFirstPageLoadMore();
        setOnItemClickListener(position -> {
            startActivity(RecordActivity.createIntent(getActivity(), adapter.getItem(position).getArchive(), 3,null));
        });
    }

    @Override
    protected void requestPage() {
        // Only 0 selects the bought list; any other value selects the sold list.
        HttpRequest request =  EasyHttp.get(type==0?"group/v1/buy":"group/v1/sell");
        // page and pageSize come from ListFragment and are sent as strings, for example page 2
        // with size 20 becomes page=2 and page_count=20.
        request.params("page", page + "");
        addDisposable(((GetRequest) request)
                .params("page_count", pageSize + "")
                .execute(new HttpCallback<List<ArchiveBuySellBean>>() {
                    @Override
                    public void onSuccess(List<ArchiveBuySellBean> archiveBuySellBeans) {
                        finishRefresh();
                        // The refresh is stopped before the data is handed over. The empty string
                        // is passed as the message.
                        onDataLoaded(archiveBuySellBeans, "");
                    }

                    @Override
                    public void onError(ApiException handle) {
                        // On failure only the refresh indicator stops; the list already shown is
                        // left as it was.
                        finishRefresh();
                    }
                }));
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ArchiveBuySellHolder(parent,type);
    }

    @Override
    public void onClick(View view) {
        ClickHelper.onClick(this, view);
    }
}
