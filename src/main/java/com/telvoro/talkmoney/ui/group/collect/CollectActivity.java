/*
 * Shows the user's saved favorites from CollectDaoManager and routes taps to search, note creation
 * or a per-type favorites list. initData builds the adapter, registers for EventBus events and
 * loads the list. A "deleteCollect" string event reloads the list from the manager, and a
 * CollectDao event copies a tag onto matching cached entries. The adapter must exist before
 * loadCollects runs, because that method clears it first.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.CollectAdapter;
import com.telvoro.talkmoney.entity.CollectDao;
import com.telvoro.talkmoney.singleton.CollectDaoManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.YCRefreshView;

import unnamed.ClickUtils;

// 我的收藏
public class CollectActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    private CollectAdapter adapter;
    /**
     * Last result of queryAll; onCollectDao iterates it, so it must be non-null before such an
     * event arrives.
     */
    private List<CollectDao> collectList;

    private void loadCollects() {
        // Emptied first, so when the manager returns nothing no stale rows remain.
        adapter.clear();

        collectList = CollectDaoManager.getInstance().queryAll();
        if (collectList != null && collectList.size() > 0) {
            mRecyclerView.throw__2();
            adapter.setData(collectList);
        } else {
            mRecyclerView.catch__2();
        }
    }

    @Subscribe
    public void deleteCollect(String collect) {
        // Any other String event posted on the bus is ignored.
        if (collect.equals("deleteCollect")) {
            loadCollects();
        }
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CollectAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        registerEventBus();

        loadCollects();
    }

    @Subscribe
    public void onCollectDao(CollectDao collectDao) {
        //更新所有相同的消息
        for (CollectDao dao : collectList) {
            // Entries are matched by timestamp alone, so every cached entry with that timestamp
            // gets the new tag; nothing is written back to the manager here.
            if (dao.getTimestamp() == collectDao.getTimestamp()) {
                dao.setTag(collectDao.getTag());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        setTitle("我的收藏");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * The eight type buttons map to codes "0" to "7", each with a display title. Search and create
     * start their screens directly and leave intent null, so only the type buttons reach
     * startActivity below.
     */
    @OnClick({R.id.ll_search, R.id.ll_create, R.id.text, R.id.image, R.id.video, R.id.voice, R.id.record, R.id.text_biji, R.id.location, R.id.file})
    public void onViewClicked(View view) {
        // A tap rejected by ClickUtils does nothing.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_search:
                readyGo(CollectSearchActivity.class);
                break;
            case R.id.ll_create:
                readyGo(CreateNoteActivity.class);
                break;
            case R.id.text:
                intent = CollectListFormTypeActivity.newIntent(mContext, "0", "文字");
                break;
            case R.id.image:
                intent = CollectListFormTypeActivity.newIntent(mContext, "1", "图片");
                break;
            case R.id.video:
                intent = CollectListFormTypeActivity.newIntent(mContext, "2", "视频");
                break;
            case R.id.voice:
                intent = CollectListFormTypeActivity.newIntent(mContext, "3", "语音");
                break;
            case R.id.location:
                intent = CollectListFormTypeActivity.newIntent(mContext, "4", "位置");
                break;
            case R.id.file:
                intent = CollectListFormTypeActivity.newIntent(mContext, "5", "文件");
                break;
            case R.id.record:
                intent = CollectListFormTypeActivity.newIntent(mContext, "6", "聊天记录");
                break;
            case R.id.text_biji:
                intent = CollectListFormTypeActivity.newIntent(mContext, "7", "笔记");
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
