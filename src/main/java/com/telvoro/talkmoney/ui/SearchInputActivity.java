/*
 * Collects a search keyword and returns it to the calling activity as the "search" extra on the
 * launching Intent. initData reads the "type" extra (default "1"), shows up to eight saved history
 * tags for that type, and fills a two-column hot-word grid. That grid comes from a fixed list
 * (type 1), from the caller's list or a fallback (type 3), or from the getHotWord request with
 * tabs (type 2). Typing and pressing search, tapping a history tag or tapping a hot word all end
 * in finishWithKeyword, which saves non-empty keywords with LitePal before finishing.
 */
package com.telvoro.talkmoney.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.SearchHistoryBean;
import com.google.android.material.tabs.TabLayout;
import com.view.ClearWriteEditText;
import com.view.roundview.RoundTextView;
import com.view.tagView.TagContainerLayout;
import com.view.tagView.TagView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.TbkGoodsBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.AdManager;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ToastUtils;
import unnamed.HttpCallback;

public class SearchInputActivity extends BaseActivity {
    @BindView(R.id.input)
    ClearWriteEditText input;
    @BindView(R.id.search)
    RoundTextView search;
    @BindView(R.id.tagContainerLayout)
    TagContainerLayout tagContainerLayout;
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Backing list for the grid; adapter positions index into it, so it must be refilled together
     * with the adapter.
     */
    private List<String> hotWords = new ArrayList<>();
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    private RecyclerArrayAdapter adapter;
    /**
     * One of "1", "2" or "3"; it picks the hot-word source and is stored with each saved history
     * entry.
     */
    private String searchType = "1";
    /**
     * The Intent that launched this activity, reused as the result data so extras such as "tab" go
     * back to the caller.
     */
    private Intent intent;
    /**
     * Asks the input method manager to hide the keyboard for the window that holds v; skipped if
     * the service is unavailable.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_input);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * Saves a non-empty keyword and finishes with RESULT_OK; an empty string, which only type "3"
     * lets through, is returned but not stored.
     */
    private void finishWithKeyword(String content) {
        if (!TextUtils.isEmpty(content)) {
            SearchHistoryBean bean = new SearchHistoryBean(content, searchType);
            // Updates the row whose content matches instead of inserting, so repeating a keyword
            // adds no second row and the row takes the current type.
            bean.saveOrUpdate("content = ?", content);
        }
        setResult(RESULT_OK, intent);
        intent.putExtra("search", content);
        finish();
    }

    private void loadBannerAd() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdManager.getInstance().loadBanner(mContext, flContainer, "YOUR_BANNER_AD_ID");
    }

    @Override
    protected void initData() {
        intent = getIntent();
        searchType = intent.getStringExtra("type");
        if (TextUtils.isEmpty(searchType)) {
            searchType = "1";
        }
        // Latest eight history entries of this type, newest first by sysTime.
        List<SearchHistoryBean> histories = LitePal.where("type = ?", searchType).order("sysTime desc").limit(8).find(SearchHistoryBean.class);
        List<String> words = new ArrayList<>();
        if (histories != null && histories.size() > 0) {
            for (SearchHistoryBean bean : histories) {
                words.add(bean.getContent());
            }
            // Cross icons let the user delete single history entries.
            tagContainerLayout.setEnableCross(true);
            tagContainerLayout.setTags(words);
            tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    finishWithKeyword(text);
                }

                @Override
                public void onTagCrossClick(int position) {
                    // Tags were built from histories in the same order, so removing the same index
                    // from both keeps them aligned; the bounds check skips the database delete
                    // when the position is outside histories.
                    tagContainerLayout.removeTag(position);
                    if (position < histories.size()) {
                        histories.get(position).delete();
                        histories.remove(position);
                    }
                }

                @Override
                public void onTagLongClick(int position, String text) {

                }

                @Override
                public void onSelectedTagDrag(int position, String text) {

                }
            });
        } else {
            // With no history the tag area is hidden entirely.
            tagContainerLayout.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<String>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup viewGroup, int position) {
                return new HotWordViewHolder(viewGroup);
            }
        });
        // Grid position i maps straight to hotWords, since every fill of the adapter copies that
        // list.
        adapter.setOnItemClickListener(i -> finishWithKeyword(hotWords.get(i)));
        input.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // UNSPECIFIED covers a plain Enter key; for hardware keys only ACTION_DOWN counts, so
            // one press does not fire twice, while IME actions arrive with a null event.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {// 当按了搜索之后关闭软键盘
                    String mSearch = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(mSearch)) {
                        hideKeyboard(input);
                        finishWithKeyword(mSearch);
                    } else {
                        // Type "3" accepts an empty query and returns it; the other types show a
                        // toast instead and stay open.
                        if (searchType.equals("3")) {
                            hideKeyboard(input);
                            finishWithKeyword(mSearch);
                        } else {
                            ToastUtils.showToast(mContext, "请输入关键字搜索");
                        }
                    }
                }

            }
            // Returning false leaves the event to default handling.
            return false;
        });
        if (searchType.equals("1")) {
            mTabLayout.setVisibility(View.GONE);
            // Type "1" uses this fixed list of ten words.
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
        } else if (searchType.equals("2")) {
            mTabLayout.setVisibility(View.VISIBLE);
            // Restores the tab passed by the caller; a value past the last tab is ignored, for
            // example tab 3 when there are three tabs.
            int tab = intent.getIntExtra("tab", 0);
            if (tab < mTabLayout.getTabCount()) {
                mTabLayout.getTabAt(tab).select();
            }
            mRecyclerView.throw__2();
            loadData();
            // The listener is added after the initial select, so only later tab changes write
            // their position into the result Intent's "tab" extra.
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    intent.putExtra("tab", tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else if (searchType.equals("3")) {
            mTabLayout.setVisibility(View.GONE);
            // Type "3" takes its words from the "hot_words" extra, or three defaults when that
            // extra is absent.
            ArrayList<String> words2 = intent.getStringArrayListExtra("hot_words");
            if (words2 != null) {
                hotWords.addAll(words2);
            } else {
                hotWords.add("洗衣液");
                hotWords.add("面膜");
                hotWords.add("洗发水");
            }

            adapter.addAll(hotWords);
        }
        loadBannerAd();
    }
    /**
     * Fetches hot words for type "2" with EasyHttp, cached under the request path as its key; each
     * success replaces the list and the grid contents, and an error leaves whatever is already
     * shown.
     */
    protected void loadData() {
        HttpRequest request = EasyHttp.get("marketing/v1/media/getHotWord");
        request.cacheKey("marketing/v1/media/getHotWord");
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        ((GetRequest) request).execute(new HttpCallback<TbkGoodsBean>() {
                    @Override
                    public void onSuccess(TbkGoodsBean response) {
                        // Clearing both list and adapter before refilling keeps positions aligned
                        // and avoids duplicates if the callback runs again.
                        hotWords.clear();
                        hotWords.addAll(response.getKeywords());
                        adapter.clear();
                        adapter.addAll(hotWords);
                    }

                    @Override
                    public void onError(ApiException t) {

                    }
                });
    }
    /**
     * Returns the launching Intent with RESULT_CANCELED, so the caller still sees any updated
     * "tab" extra while no search keyword is added.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Back goes through onBackPressed; the search button repeats the editor-action rule, so
     * non-empty keywords finish and empty ones finish only for type "3".
     */
    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.onBackPressed();
                break;
            case R.id.search:
                String mSearch = input.getText().toString().trim();
                if (!TextUtils.isEmpty(mSearch)) {
                    hideKeyboard(input);
                    finishWithKeyword(mSearch);
                } else {
                    if (searchType.equals("3")) {
                        hideKeyboard(input);
                        finishWithKeyword(mSearch);
                    } else {
                        ToastUtils.showToast(mContext, "请输入关键字搜索");
                    }
                }
                break;
        }
    }

    /**
     * Grid cell for one hot word, showing its rank number with the avatar hidden.
     */
    class HotWordViewHolder extends BaseViewHolder<String> {

        ImageView avatarView;
        TextView positionView;

        public HotWordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search);
            avatarView = (ImageView) this.else__2(R.id.iv_avatar);
            positionView = (TextView) this.else__2(R.id.position);
        }

        /**
         * Shows rank p + 1, so p = 0 shows "1"; ranks one to three get red, amber800 and amber400,
         * and every later rank gets grey500.
         */
        @Override
        public void break__2(String item, int p) {
            super.this__2(item);
            class__2(R.id.tv_name, item);
            avatarView.setVisibility(View.GONE);
            final__2(R.id.position, true);
            positionView.setText("" + (p + 1));
            switch (p) {
                case 0:
                    positionView.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 1:
                    positionView.setTextColor(getResources().getColor(R.color.amber800));
                    break;
                case 2:
                    positionView.setTextColor(getResources().getColor(R.color.amber400));
                    break;
                default:
                    positionView.setTextColor(getResources().getColor(R.color.grey500));
                    break;
            }
        }
    }
}
