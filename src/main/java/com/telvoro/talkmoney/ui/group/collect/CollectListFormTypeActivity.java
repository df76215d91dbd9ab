/*
 * Lists saved items of the type code passed in the Intent and titles the page with the passed
 * title. initData queries CollectDaoManager by type; for "6" it also appends the items of type "8"
 * to the same list before handing it to CollectAdapter, and an empty result calls catch__2 on the
 * refresh view. After EventBus registration, onCollectDao copies the tag of an incoming item onto
 * each listed item with the same timestamp and refreshes the adapter.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.CollectAdapter;
import com.telvoro.talkmoney.entity.CollectDao;
import com.telvoro.talkmoney.singleton.CollectDaoManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class CollectListFormTypeActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    private CollectAdapter adapter;
    private List<CollectDao> collectList;

    public static Intent newIntent(Context context, String type,String title) {
        Intent intent = new Intent(context, CollectListFormTypeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title",title);
        return intent;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        setTitle(title);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        collectList = CollectDaoManager.getInstance().queryByType(type);
        // The type extra must be present, because equals is called on it directly.
        if (type.equals("6")) {
            // Appends to the list returned by the first query, so that list has to accept
            // additions.
            collectList.addAll(CollectDaoManager.getInstance().queryByType("8"));
        }

        adapter = new CollectAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.class__2(collectList);
        if (collectList.size() == 0) {
            mRecyclerView.catch__2();
        }
        registerEventBus();
    }

    @Subscribe
    public void onCollectDao(CollectDao dao) {
        for (CollectDao collectDao : collectList) {
            if (collectDao.getTimestamp() == dao.getTimestamp()) {
                collectDao.setTag(dao.getTag());
            }
        }
        // The whole list is refreshed even when no timestamp matched.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list_form_type);
    }
}
