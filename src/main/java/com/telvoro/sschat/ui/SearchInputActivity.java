/*
 * Lets the user pick or type a search keyword and hands it back to the calling activity as a
 * result instead of searching itself. initData reads the "type" extra, defaulting to "1". It shows
 * up to eight stored history tags for that type and fills a two-column hot-word list: fixed words
 * for "1", words from the "hot_words" extra or a fallback set for "3", and server words plus a tab
 * bar for "2". Tag taps, hot-word taps, the keyboard search action and the search button all end
 * in doSearch, which stores a non-empty keyword and finishes with RESULT_OK, while back finishes
 * with RESULT_CANCELED. The launching intent doubles as the result intent, so extras written to
 * it, such as the selected tab, go back to the caller.
 */
package com.telvoro.sschat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.entity.cps.SearchHistoryBean;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.view.ClearWriteEditText;
import com.view.roundview.RoundTextView;
import com.view.tagView.TagContainerLayout;
import com.view.tagView.TagView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.TbkGoodsBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.AdCallbacks;
import unnamed.GetRequest;
import unnamed.HttpCallback;

public class SearchInputActivity extends BaseActivity {
    @BindView(2131297139)
    ClearWriteEditText input;
    @BindView(R.id.search)
    RoundTextView search;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tagContainerLayout)
    TagContainerLayout tagContainerLayout;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    /**
     * The launching intent, reused as the result intent in doSearch and onBackPressed; tab
     * selections are written into it as well.
     */
    private Intent intent;

    /**
     * The adapter is always filled from this list in the same order, so an adapter position can
     * index straight into it when an item is clicked.
     */
    private List<String> hotWords = new ArrayList<>();
    private RecyclerArrayAdapter adapter;
    /**
     * Search category that picks the hot-word source and scopes the stored history; a value other
     * than "1", "2" or "3" adds no hot words at all.
     */
    private String type = "1";

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_input);
    }

    private void showBanner() {
        FrameLayout flContainer = findViewById(R.id.flContainer);
        AdCallbacks.getInstance().showBanner(mContext, flContainer, "YOUR_BANNER_AD_ID");
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // A missing or empty extra falls back to "1", so type is never null when the equals checks
        // below run.
        type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        // Newest first by sysTime, at most 8 rows, and only rows saved under the current type.
        List<SearchHistoryBean> history = LitePal.where("type = ?", type).order("sysTime desc").limit(8).find(SearchHistoryBean.class);
        List<String> tags = new ArrayList<>();
        // Tags are built in history order, so a tag position is also an index into history.
        if (history != null && history.size() > 0) {
            for (SearchHistoryBean bean : history) {
                tags.add(bean.getContent());
            }
            tagContainerLayout.setEnableCross(true);
            tagContainerLayout.setTags(tags);
            tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagCrossClick(int position) {
                    // Removes the tag from the view, then deletes the matching row from the
                    // database and drops it from the local list so later positions stay aligned;
                    // the bounds check skips the database step if the two ever differ in length.
                    tagContainerLayout.removeTag(position);
                    if (position < history.size()) {
                        history.get(position).delete();
                        history.remove(position);
                    }
                }

                @Override
                public void onTagClick(int position, String tagText) {
                    // A history tag searches with its text directly, without going through the
                    // input field.
                    doSearch(tagText);
                }

                @Override
                public void onTagLongClick(int position, String tagText) {

                }

                @Override
                public void onSelectedTagDrag(int position, String tagText) {

                }
            });
        } else {
            // With no history for this type the whole tag area is hidden.
            tagContainerLayout.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new RecyclerArrayAdapter<String>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HotWordViewHolder(parent);
            }
        };
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(position -> doSearch(hotWords.get(position)));
        input.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED also matches a hardware Enter key, which arrives with a
            // KeyEvent attached.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Soft keyboard actions arrive without a KeyEvent; hardware keys act on key down only.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Trimming makes input of only spaces count as empty.
                    String content = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        hideKeyboard(input);
                        doSearch(content);
                    } else {
                        // type "3" allows an empty search
                        if (type.equals("3")) {
                            hideKeyboard(input);
                            doSearch(content);
                        } else {
                            ToastUtils.show("请输入关键字搜索");
                        }
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

        if (type.equals("1")) {
            mTabLayout.setVisibility(View.GONE);
            hotWords.add("搬家");
            hotWords.add("跑腿代办");
            hotWords.add("货运");
            hotWords.add("代购");
            hotWords.add("中医推拿");
            hotWords.add("王者荣耀");
            hotWords.add("美容");
            hotWords.add("家电维修");
            hotWords.add("家装设计");
            hotWords.add("汽车美容");
            adapter.addAll(hotWords);
        } else if (type.equals("2")) {
            mTabLayout.setVisibility(View.VISIBLE);
            // The requested starting tab is selected only if that index exists; a larger index
            // leaves the default selection.
            int tab = intent.getIntExtra("tab", 0);
            if (tab < mTabLayout.getTabCount()) {
                mTabLayout.getTabAt(tab).select();
            }
            // Switches the list out of its progress state before the request, since the words
            // arrive later from loadData.
            mRecyclerView.showContent();
            loadData();
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Stores the chosen tab in the intent, so the caller gets it back with either
                    // result code.
                    intent.putExtra("tab", tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else if (type.equals("3")) {
            mTabLayout.setVisibility(View.GONE);
            // Caller-supplied words replace the built-in fallback list completely.
            ArrayList<String> strings = intent.getStringArrayListExtra("hot_words");
            if (strings != null) {
                hotWords.addAll(strings);
            } else {
                hotWords.add("洗衣液");
                hotWords.add("面膜");
                hotWords.add("洗发水");
            }
            adapter.addAll(hotWords);
        }
        showBanner();
    }

    /**
     * Fetches hot words for type "2"; errors are ignored and the list keeps whatever it already
     * shows.
     */
    protected void loadData() {
        ((GetRequest) ((GetRequest) EasyHttp.get("marketing/v1/media/getHotWord")
                .cacheKey("marketing/v1/media/getHotWord"))
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT))
                .execute(new HttpCallback<TbkGoodsBean>() {
                    @Override
                    public void onSuccess(TbkGoodsBean httpData) {
                        // This cache mode can deliver a success for cached data and again for
                        // fresh data, so both lists are rebuilt rather than appended to.
                        hotWords.clear();
                        hotWords.addAll(httpData.getKeywords());
                        adapter.clear();
                        adapter.addAll(hotWords);
                    }

                    @Override
                    public void onError(ApiException ce) {
                    }
                });
    }

    /**
     * Row for one hot word: hides the avatar and shows a rank number next to the word.
     */
    class HotWordViewHolder extends BaseViewHolder<String> {
        ImageView avatar;
        /**
         * Rank label; inside setData it must be reached as this.position because the int parameter
         * shares the name.
         */
        TextView position;

        public HotWordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search);
            avatar = (ImageView) getView(R.id.iv_avatar);
            position = (TextView) getView(R.id.position);
        }

        @Override
        public void setData(String data, int position) {
            super.setData(data);
            setText(R.id.tv_name, data);
            avatar.setVisibility(View.GONE);
            setVisible(R.id.position, true);
            // Rank is the adapter position plus one, e.g. position 0 shows "1".
            this.position.setText((position + 1) + "");
            // the first three ranks get highlight colours
            switch (position) {
                case 0:
                    this.position.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 1:
                    this.position.setTextColor(getResources().getColor(R.color.amber800));
                    break;
                case 2:
                    this.position.setTextColor(getResources().getColor(R.color.amber400));
                    break;
                // From position 3 on (rank 4 and above) the rank is grey.
                default:
                    this.position.setTextColor(getResources().getColor(R.color.grey500));
                    break;
            }
        }
    }

    /**
     * Back arrow and search button both route here; the search branch keeps the keyboard action's
     * rule that an empty keyword is accepted only for type "3".
     */
    @SingleClick
    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.search:
                String keyword = input.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    hideKeyboard(input);
                    doSearch(keyword);
                } else {
                    if (type.equals("3")) {
                        hideKeyboard(input);
                        doSearch(keyword);
                    } else {
                        ToastUtils.show("请输入关键字搜索");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Even on cancel the intent is returned, carrying any tab index stored in it.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    // Saves a non-empty keyword to the history and returns it to the caller.
    private void doSearch(String keyword) {
        // An empty keyword is still returned to the caller but never stored in the history.
        if (!TextUtils.isEmpty(keyword)) {
            SearchHistoryBean history = new SearchHistoryBean(keyword, type);
            // The condition matches on content alone, so repeating a keyword updates its existing
            // row instead of adding another.
            history.saveOrUpdate("content = ?", keyword);
        }
        setResult(Activity.RESULT_OK, intent);
        // The caller reads the chosen keyword from the "search" extra; for type "3" it may be an
        // empty string.
        intent.putExtra("search", keyword);
        finish();
    }
}
