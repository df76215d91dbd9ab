/*
 * Lets the user search for a place with the AMap search services and returns the chosen PoiItem to
 * the caller. start launches it for a result with the caller's location, which initData turns into
 * a search centre and city code. Typing fetches input tips for the autocomplete dropdown. The IME
 * search action, the confirm button or picking a tip resets pageNum to 1 and runs a paged POI
 * search whose pages build up in the adapter. Tapping a row finishes with RESULT_OK, and
 * centerPoint, cityCode and pageNum are shared by all these paths.
 */
package com.telvoro.maplib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.KeyboardHelper;
import unnamed.TitleBarHelper;

public class SearchAddressActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView confirmButton;
    private AutoCompleteTextView searchInput;
    private YCRefreshView refreshView;
    private RecyclerArrayAdapter adapter;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private AMapLocation location;
    private ArrayList<PoiItem> poiItems;// poi数组
    private Intent intent;
    /**
     * Next page to request; 1 means a fresh search that clears the list, and each page that
     * returns results advances it.
     */
    private int pageNum = 1;
    private RelativeLayout tableLayout;
    /**
     * Stays empty unless the launch location supplies one; searchTips also gets it as the tip
     * city, where empty means no city limit.
     */
    private String cityCode = "";
    /**
     * Centre of the POI search circle, taken from the launch location and replaced when a tip is
     * picked; while null, no bound is set.
     */
    private LatLonPoint centerPoint;

    /**
     * Builds a query of 20 per page for the current pageNum and runs it asynchronously; the
     * listener replaces results on page 1 and appends on later pages, so callers set pageNum to 1
     * before a new keyword.
     */
    private void searchPoi(String keyword) {
        query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Only rCode 1000 counts as success here; any other code just shows the empty
                // text.
                if (rCode == 1000) {

                    // Page 1 clears the adapter and replaces poiItems; later pages append, so
                    // poiItems holds every page loaded so far.
                    if (pageNum == 1) {
                        adapter.clear();
                        poiItems = poiResult.getPois();
                    } else {
                        poiItems.addAll(poiResult.getPois());
                    }

                    // Tests the accumulated list, so an empty later page does not show the empty
                    // text; the return skips adapter.addAll and the paging steps.
                    if (poiItems.size() == 0) {
                        refreshView.setEmptyText(R.id.tv_content, "没有搜索结果");
                        return;
                    }

                    // Adds only the new page, because the adapter already holds the earlier ones.
                    adapter.addAll(poiResult.getPois());

                    // pageNum advances only after a non-empty page, so an empty page leaves it
                    // pointing at the same page.
                    if (poiResult.getPois().size() > 0) {
                        pageNum++;
                    }

                    // The load-more footer is registered only when at least 10 results came back;
                    // for example, a page of 7 registers none. Its callback reuses keyword with
                    // the already advanced pageNum.
                    if (poiResult.getPois().size() >= 10) {
                        adapter.setMore(R.layout.view_more, () -> searchPoi(keyword));

                        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
                            @Override
                            public void onNoMoreShow() {
                                adapter.loadMoreEnd();
                            }

                            @Override
                            public void onNoMoreClick() {}
                        });
                    }
                } else {
                    refreshView.setEmptyText(R.id.tv_content, "没有搜索结果");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });


        if (centerPoint != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 50000, true));// 设置搜索区域为以centerPoint为圆心，其周围50公里范围
        }

        poiSearch.searchPOIAsyn();
    }

    private void initView() {
        tableLayout = findViewById(R.id.table_ll);
        backButton = findViewById(R.id.ivBack);
        confirmButton = findViewById(R.id.tvConfirm);
        searchInput = findViewById(R.id.etSearch);
        refreshView = findViewById(R.id.recyclerView);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Needs refreshView, so it runs after initView; the first empty text prompts the user to enter
     * a place.
     */
    private void setupRecyclerView() {
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshView.addItemDecoration(new SpaceViewItemLine(4));

        // 设置适配器 带进度加载
        adapter = new RecyclerArrayAdapter<PoiItem>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PoiViewHolder(parent);
            }
        };
        refreshView.setAdapterWithProgress(adapter);
        refreshView.setEmptyText(R.id.tv_content, "请输入搜索地点");
    }

    @Override
    protected void initData() {
        // Views must exist before setupRecyclerView and the listeners below use them.
        initView();
        intent = getIntent();
        location = intent.getParcelableExtra("aMapLocation");

        // The extra may be missing, which leaves cityCode empty and centerPoint null.
        if (null != location) {
            centerPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            cityCode = location.getCityCode();
        }

        setupRecyclerView();

        // Only the IME search action is handled, but returning true consumes every editor action.
        searchInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // Input is trimmed, so input of only spaces shows the toast and sends no request.
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    ToastUtils.show("搜索地点不能为空");
                } else {
                    hideKeyboard(searchInput);
                    pageNum = 1;
                    searchPoi(searchInput.getText().toString().trim());
                }
            }
            return true;
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every change, including the setText done when a tip is picked, so each
                // edit sends a new tip request limited to cityCode.
                searchTips(charSequence.toString(), cityCode);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Back hides the keyboard and finishes without setting a result; confirm repeats the IME
        // search path.
        if (v.getId() == R.id.ivBack) {
            hideKeyboard(v);
            finish();
        } else if (v.getId() == R.id.tvConfirm) {
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                ToastUtils.show("搜索地点不能为空");
            } else {
                hideKeyboard(v);
                pageNum = 1;
                searchPoi(searchInput.getText().toString().trim());
            }
        }
    }

    private void searchTips(String keyword, String adCode) {
        InputtipsQuery inputquery;
        //最简单的Inputquery构造方法，针对输入的中文关键字查询，默认城市为全网查询
        if (TextUtils.isEmpty(keyword)) {
            // Empty text sends no tip request, so the dropdown keeps its previous adapter.
            return;
        }

        inputquery = new InputtipsQuery(keyword, adCode);
        //进行城市限制查询
        if (!TextUtils.isEmpty(adCode)) {
            inputquery.setCityLimit(true);
        }

        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener((tipList, rCode) -> {
            if (rCode == 1000) {

                // Keeps only tips that have a POI id and a coordinate, because picking a tip reads
                // getPoint() and would fail on null.
                List<Tip> valuesBetter = new ArrayList<>();
                for (Tip tip : tipList) {
                    if (!TextUtils.isEmpty(tip.getPoiID()) && tip.getPoint() != null) {
                        valuesBetter.add(tip);
                    }
                }

                // Each response installs a new TipAdapter and item listener, replacing the
                // previous dropdown data.
                TipAdapter adapter = new TipAdapter(valuesBetter);
                searchInput.setAdapter(adapter);
                searchInput.setOnItemClickListener((adapterView, view, i, l) -> {
                    Tip selectedTip = (Tip) adapterView.getItemAtPosition(i);
                    searchInput.setText(selectedTip.getName());
                    // The picked tip's point becomes the new search centre, so the POI search that
                    // follows is bounded around it rather than around the launch location.
                    centerPoint = new LatLonPoint(selectedTip.getPoint().getLatitude(), selectedTip.getPoint().getLongitude());
                    hideKeyboard(searchInput);
                    pageNum = 1;
                    searchPoi(searchInput.getText().toString().trim());
                });
            }
        });

        inputTips.requestInputtipsAsyn();
    }

    /**
     * Each row shows the POI title and snippet with the check icon hidden, and a tap returns that
     * PoiItem.
     */
    class PoiViewHolder extends BaseViewHolder<PoiItem> {
        ImageView checkIcon;

        public PoiViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.layout_address_list_item);
            checkIcon = (ImageView) getView(R.id.ivCheck);
        }

        @Override
        public void setData(PoiItem data) {
            super.setData(data);
            setText(R.id.tvPoiName, data.getTitle());
            setText(R.id.tvPoiAddress, data.getSnippet());

            checkIcon.setVisibility(View.GONE);
            itemView.setOnClickListener(v -> {
                // Reuses the launch intent, so the result still carries the aMapLocation extra
                // beside "PoiItem".
                intent.putExtra("PoiItem", data);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address2);
        // Shows the keyboard on entry and pans the window instead of resizing it when the keyboard
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void hideKeyboard(View v) {
        KeyboardHelper.hideKeyboard(this, v);
    }

    @Override
    public void onRightClick(View v) {
        TitleBarHelper.onRightClick(this, v);
    }

    @Override
    public void onTitleClick(View v) {
        TitleBarHelper.onTitleClick(this, v);
    }

    @Override
    public void showKeyboard(View v) {
        KeyboardHelper.showKeyboard(this, v);
    }

    @Override
    public void toggleSoftInput(View v) {
        KeyboardHelper.toggleSoftInput(this, v);
    }

    /**
     * aMapLocation may be null; the searches then have no centre bound and an empty city code.
     */
    public static void start(Activity activity, AMapLocation aMapLocation, int requestCode) {
        Intent intent = new Intent(activity, SearchAddressActivity.class);
        intent.putExtra("aMapLocation", aMapLocation);
        activity.startActivityForResult(intent, requestCode);
    }
}
