/*
 * Shows the stored collects in a refreshable RecyclerView and opens per-type, note-creation or
 * search screens from a row of buttons. initData reads the conversation extras, builds the
 * adapter, registers for EventBus and then loads rows through reloadCollects. A "deleteCollect"
 * string event makes reloadCollects refill the list. CollectDao events patch the tag of matching
 * rows in collectList, the field that each reload replaces.
 */
package com.telvoro.sschat.ui.group.collect;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.maplib.R;
import com.telvoro.sschat.adapter.CollectAdapter;
import com.telvoro.sschat.entity.CollectDao;
import com.telvoro.sschat.singleton.CollectRepository;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    /**
     * Conversation id and type come from the launching Intent and are only handed to the adapter;
     * chatType is 0 when the extra is absent.
     */
    private String chatUsername;
    private int chatType;
    private CollectAdapter collectAdapter;
    /**
     * Last list returned by CollectRepository; it stays null until the first reload, and
     * onCollectDao ignores events while it is null.
     */
    private List<CollectDao> collectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_collect);
        setTitle("我的收藏");
    }

    @Subscribe
    public void onCollectDao(CollectDao collectDao) {
        if (collectList == null) {
            return;
        }
        for (CollectDao item : collectList
        ) {
            if (item.getTimestamp() == collectDao.getTimestamp()) {
                item.setTag(collectDao.getTag());
            }
        }
        collectAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void deleteCollect(String tag) {
        if (tag.equals("deleteCollect")) {
            reloadCollects();
        }
    }

    @Override
    protected void initData() {
        chatUsername = getIntent().getStringExtra("toChatUsername");
        chatType = getIntent().getIntExtra("chatType", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        // The adapter must exist before registerEventBus and reloadCollects, because both event
        // handlers and the loader call collectAdapter.
        collectAdapter = new CollectAdapter(mContext);
        collectAdapter.setConversationInfo(chatUsername, chatType);
        mRecyclerView.setAdapter(collectAdapter);
        registerEventBus();
        reloadCollects();
    }

    // Reloads the stored collects and shows either the list or the empty state
    private void reloadCollects() {
        // Clearing first keeps a reload from appending a second copy of the rows; on a null or
        // empty result the adapter stays empty behind the empty view.
        collectAdapter.clear();
        collectList = CollectRepository.getInstance().findAll();
        if(collectList!=null&& collectList.size() > 0) {
            mRecyclerView.showContent();
            collectAdapter.addAll(collectList);
        } else{
            mRecyclerView.showEmpty();
        }

    }

    @SingleClick
    @OnClick({butterknife.R.id.text, com.telvoro.sschat.R.id.image, com.telvoro.sschat.R.id.video,
            com.telvoro.sschat.R.id.voice, com.telvoro.sschat.R.id.file, com.telvoro.sschat.R.id.location,
            com.telvoro.sschat.R.id.record, com.telvoro.sschat.R.id.text_biji, com.telvoro.sschat.R.id.ll_create,
            com.telvoro.sschat.R.id.ll_search})
    public void onViewClicked(View view) {
        // Stays null for the note and search buttons, which start their screens directly, and for
        // unknown ids, so only the type buttons reach the final startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case butterknife.R.id.text:
                // Each type button passes a type code and a title to CollectListFormTypeActivity;
                // location sends "4" and file sends "5", so the codes do not follow the order of
                // the cases.
                intent = CollectListFormTypeActivity.newIntent(mContext, "0", "文字");
                break;
            case com.telvoro.sschat.R.id.image:
                intent = CollectListFormTypeActivity.newIntent(mContext, "1", "图片");
                break;
            case com.telvoro.sschat.R.id.video:
                intent = CollectListFormTypeActivity.newIntent(mContext, "2", "视频");
                break;
            case com.telvoro.sschat.R.id.voice:
                intent = CollectListFormTypeActivity.newIntent(mContext, "3", "语音");
                break;
            case com.telvoro.sschat.R.id.file:
                intent = CollectListFormTypeActivity.newIntent(mContext, "5", "文件");
                break;
            case com.telvoro.sschat.R.id.location:
                intent = CollectListFormTypeActivity.newIntent(mContext, "4", "位置");
                break;
            case com.telvoro.sschat.R.id.record:
                intent = CollectListFormTypeActivity.newIntent(mContext, "6", "聊天记录");
                break;
            case com.telvoro.sschat.R.id.text_biji:
                intent = CollectListFormTypeActivity.newIntent(mContext, "7", "笔记");
                break;
            case com.telvoro.sschat.R.id.ll_create://记事本
                startActivity(CreateNoteActivity.class);
                break;
            case com.telvoro.sschat.R.id.ll_search://搜索
                startActivity(CollectSearchActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
