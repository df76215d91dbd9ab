/*
 * Shows the saved collect items of one type as a divided list, titled from the launching intent,
 * and keeps each row's tag up to date from CollectDao events on the event bus. newIntent packs the
 * type and title that initData reads back. initData loads collectList once and gives it to the
 * adapter. onCollectDao later edits entries of that list in place and asks the adapter to redraw.
 */
package com.telvoro.sschat.ui.group.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.telvoro.maplib.R;
import com.telvoro.sschat.adapter.CollectAdapter;
import com.telvoro.sschat.entity.CollectDao;
import com.telvoro.sschat.singleton.CollectRepository;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;

public class CollectListFormTypeActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;

    private List<CollectDao> collectList;
    private CollectAdapter adapter;

    /**
     * Both extras are read in initData, so a caller must pass the type; initData calls equals on
     * it directly.
     */
    public static Intent newIntent(Context context, String type, String title) {
        Intent intent = new Intent(context, CollectListFormTypeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        setTitle(getIntent().getStringExtra("title"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));

        // The list is queried only here; later events change tags of entries already loaded and
        // never add or remove rows.
        collectList = CollectRepository.getInstance().findByType(type);
        if (type.equals("6")) {// type "6" also lists the items of type "8"
            collectList.addAll(CollectRepository.getInstance().findByType("8"));
        }
        adapter = new CollectAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setData(collectList);

        // An empty result switches the refresh view to its empty state instead of leaving a blank
        // list.
        if (collectList.size() == 0) {
            mRecyclerView.showEmpty();
        }
        // Registration comes after collectList and adapter are set, so an event cannot reach
        // onCollectDao before they exist.
        registerEventBus();
    }

    /**
     * Entries are matched by timestamp, not by object: every entry whose timestamp equals the
     * event's takes the event's tag, and the list is redrawn even when none matched.
     */
    @Subscribe
    public void onCollectDao(CollectDao collectDao) {
        for (CollectDao c : collectList) {
            if (c.getTimestamp() == collectDao.getTimestamp()) {
                c.setTag(collectDao.getTag());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_collect_list_form_type);
    }
}
