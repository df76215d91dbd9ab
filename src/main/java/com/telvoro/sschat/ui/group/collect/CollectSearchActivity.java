/*
 * Searches the user's collect items, either by tapping one of the user's saved tags or by typing
 * into the search box, and lists the matches. initData reads the tag list stored as JSON under a
 * per-user preference key and builds one chip per tag. It wires both the chips and the text
 * watcher to the same steps: clear the adapter, run CollectRepository.search, load the results,
 * and show the empty state when there are none. The adapter is created at the end of initData, but
 * the listeners only touch it when they fire, after setup has finished.
 */
package com.telvoro.sschat.ui.group.collect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noober.background.view.BLEditText;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.CollectAdapter;
import com.telvoro.sschat.entity.CollectDao;
import com.telvoro.sschat.singleton.CollectRepository;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

import unnamed.UserPrefs;

public class CollectSearchActivity extends BaseActivity {
    @BindView(R.id.fl_all_tag)
    FlexboxLayout flAllTag;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(R.id.searchEt)
    BLEditText searchEt;

    private UserInfoBean userInfo;
    private List<String> tags;
    private CollectAdapter searchAdapter;
    private List<CollectDao> searchResults;

    @Override
    protected void initData() {
        // 用户信息
        userInfo = UserSession.getInstance().getUserInfo();
        // 获取所有的标签
        String json = (String) UserPrefs.getPreference(mContext, TagSettingActivity.ALL_TAG_KEY_PREFIX + userInfo.getUid(), "");
        // 如果标签为空则新建一个
        tags = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // Gson returns null for the empty-string default used when no tags were saved, so this
        // falls back to an empty list and no chips are drawn.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // Clearing first means only the chips built here are left in the container.
        flAllTag.removeAllViews();
        for (String tag : tags) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flAllTag, false);
            TextView tv = view.findViewById(R.id.tv_tag_name);
            tv.setVisibility(View.VISIBLE);
            tv.setText(tag);
            flAllTag.addView(view);
            // The chip searches with its own label text, which is the tag, so tapping a chip runs
            // the same query as typing that tag.
            tv.setOnClickListener(v -> {
                searchAdapter.clear();
                searchResults = CollectRepository.getInstance().search(tv.getText().toString());
                searchAdapter.setData(searchResults);
                if (searchResults.size() == 0) {
                    //显示空视图
                    mRecyclerView.showEmpty();
                }
            });
        }

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Input that is empty after trimming is ignored, so clearing the box leaves the
                // previous results on screen rather than resetting the list.
                String text = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    searchAdapter.clear();
                    // This runs after every edit, so each typed character triggers one repository
                    // query.
                    searchResults = CollectRepository.getInstance().search(text);
                    searchAdapter.setData(searchResults);
                    if (searchResults.size() == 0) {
                        //显示空视图
                        mRecyclerView.showEmpty();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new CollectAdapter(mContext);
        mRecyclerView.setAdapter(searchAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_search);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @OnClick(R.id.back)
    @SingleClick
    public void onViewClicked() {
        finish();
    }
}
