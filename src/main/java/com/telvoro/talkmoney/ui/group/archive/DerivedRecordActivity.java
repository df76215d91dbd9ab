/*
 * Shows archived records in tabs: a first tab with every record, then one tab per category holding
 * only that category's records. Categories and records come from two separate GET requests that
 * reload starts together. Each callback stores its list in a field and calls setupTabs, which does
 * nothing until both fields are non-null, so the tabs appear when the second reply arrives. With a
 * group id the group endpoints are used, and admins get an add button and the manage icon; without
 * one the personal export endpoints are used and the user is treated as admin. EventBus messages
 * and the result of the manage screen trigger rebuilds or reloads.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.ArchhiveListBean;
import com.telvoro.talkmoney.entity.group.CategoryBean;
import com.telvoro.talkmoney.entity.group.UserCategoryBean;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.RxActivityResult;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class DerivedRecordActivity extends BaseActivity {


    @BindView(R.id.et_keyword)
    EditText etKeyword;

    @BindView(R.id.mTabLayout)
    TabLayout      mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager      mViewPager;
    /**
     * Both stay null until their first successful load, and setupTabs and the search click use
     * that as a readiness check.
     */
    private List<CategoryBean>    categories;
    private List<ArchhiveListBean> records;
    private List<String>           titles = new ArrayList<>();
    private List<Fragment>         fragments;

    @BindView(R.id.manage)
    ImageView manage;

    /**
     * Read from the intent, but forced to true when no group id is given.
     */
    private boolean isAdmin;

    Intent intent;
    private TabPagerHelper mTabLayoutStatus;
    /**
     * 群id
     */
    String groupId;


    /**
     * Rebuilds every tab from scratch on each call. Example: categories with ids 3 and 5, and
     * records in categories 3, 3, 5 and 7, give tabs of 4, 2 and 1 records; the category-7 record
     * shows only in the first tab.
     */
    private void setupTabs(List<CategoryBean> categories, List<ArchhiveListBean> records) {

        // Returns until both loads have finished, so whichever reply arrives last builds the tabs.
        if (categories == null || records == null) return;

        // A stored top record id. The loop sets sort 1 on the record with that id and clears sort
        // on the records visited before it, and the bean's comparator then orders the list. Sort
        // values are left untouched when no id is stored.
        int topId = (int) AppConfig.get(mContext, "ArchhiveTop", 0);
        if (topId > 0) {
            for (ArchhiveListBean bean : records) {
                bean.setSort(0);
                if (bean.getId() == topId) {
                    bean.setSort(1);
                    break;
                }
            }
        }
        // Sorting before the split keeps every category tab in the same relative order as the
        // first tab.
        Collections.sort(records, new ArchhiveListBean.CityComparator());

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add("最新");

        // 最新
        fragments.add(DerivedRecordFragment.newInstance(records, isAdmin, groupId));


        for (int i = 0; i < categories.size(); i++) {
            CategoryBean bean = categories.get(i);

            List<ArchhiveListBean> data = new ArrayList<>();
            for (ArchhiveListBean archhiveListBean : records) {
                if (archhiveListBean.getCategory_id() == bean.getId()) {
                    data.add(archhiveListBean);
                }
            }


            titles.add(bean.getName());
            fragments.add(DerivedRecordFragment.newInstance(data, isAdmin, groupId));
        }

        // The helper is created and styled once; later calls only swap in the new fragments and
        // titles.
        if (mTabLayoutStatus == null) {
            mTabLayoutStatus = TabPagerHelper.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager);
            mTabLayoutStatus.setFragments(fragments);
            mTabLayoutStatus.setTitles(titles);
            mTabLayoutStatus.setSelectedColor(R.color.indigoa400);
            mTabLayoutStatus.setSelectedTextSize(16);
            mTabLayoutStatus.setNormalTextSize(14);
            mTabLayoutStatus.build();
        } else
            mTabLayoutStatus.update(fragments, titles);

    }

    private void loadRecords() {
        // An empty or null group id selects the personal endpoint; group_id is sent either way.
        String api = TextUtils.isEmpty(groupId)
                ? "group/v1/archive_list"
                : "group/v1/archiveGrouplist";
        GetRequest request = EasyHttp.get(api);
        request.params("group_id", groupId);
        addDisposable(((HttpRequest) request).execute(
                new HttpCallback<List<ArchhiveListBean>>() {
                    @Override
                    public void onSuccess(List<ArchhiveListBean> archhiveListBeans) {
                        dismissLoadingDialog();
                        records = archhiveListBeans;

                        setupTabs(categories, records);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                })
        );
    }


    public static Intent newIntent(Context context, boolean isAdmin, String groupId) {
        Intent intent = new Intent(context, DerivedRecordActivity.class);
        intent.putExtra("isAdmin", isAdmin);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    /**
     * The two requests run concurrently, and the order of their replies does not matter because
     * setupTabs waits for both.
     */
    final void reload() {
        loadCategories();
        loadRecords();
    }

    private void loadCategories() {
        // Only this request opens the loading dialog, but each callback of both requests closes
        // it.
        showLoadingDialog("");
        String api = TextUtils.isEmpty(groupId)
                ? "group/v1/getUserCategory"
                : "group/v1/getUserGroupCategory";
        GetRequest request = EasyHttp.get(api);
        request.params("group_id", groupId);
        addDisposable(((HttpRequest) request).execute(
                new HttpCallback<UserCategoryBean>() {
                    @Override
                    public void onSuccess(UserCategoryBean listBean) {
                        dismissLoadingDialog();
                        categories = listBean.getCategory();
                        if (categories == null) categories = new ArrayList<>();

                        // Category order arrives as a comma-separated string matched to categories
                        // by position. Example: "2,1" with three categories gives the first sort 2
                        // and the second sort 1, and the third keeps its own value; numbers beyond
                        // the category count are ignored.
                        String[] sorts = listBean.getSort().split(",");
                        if (sorts.length > 0) {
                            for (int i = 0; i < categories.size(); i++) {
                                if (i < sorts.length) {
                                    categories.get(i).setSort(NumberParser.parseInt(sorts[i]));
                                }
                            }
                        }
                        CategoryBean.CityComparator comparator = new CategoryBean.CityComparator();
                        Collections.sort(categories, comparator);
                        setupTabs(categories, records);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        // Error code 1010 is handled like an empty category list, so the tabs
                        // still build with only the first tab; other errors show a toast and leave
                        // the tabs as they were.
                        if (e.getCode() == 1010) {
                            categories = new ArrayList<>();
                            setupTabs(categories, records);
                        } else
                            ToastUtils.show(mContext, e.getMessage());
                    }
                })
        );
    }


    private void initSearch() {
        // The image span covers the first of the three leading spaces, so the icon sits in front
        // of the hint text.
        SpannableString spannableString = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12f), DensityUtil.dpToPx(mContext, 12f));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);

        etKeyword.setOnClickListener(v -> {
            // Ignored until both lists have loaded, because the search screen receives them.
            if (!ClickUtils.isFastClick()) return;
            if (records == null)
                return;
            if (categories == null)
                return;

            startActivity(SearchRecordActivity.createArchiveIntent(mContext, records, categories, groupId, isAdmin));
        });
    }


    @Override
    protected void initData() {
        // Extras are read first because initSearch and reload both depend on groupId and isAdmin.
        intent = getIntent();
        isAdmin = intent.getBooleanExtra("isAdmin", false);
        groupId = intent.getStringExtra("group_id");
        // Registration is needed for the updateList subscriber below.
        registerEventBus();
        if (!TextUtils.isEmpty(groupId)) {
            setTitle("群精华");
            if (isAdmin) {
                TextView rightTextView = toolbar.getRightTextView();
                rightTextView.setText("新增");
                rightTextView.setTextColor(ContextCompat.getColor(mContext, R.color.indigoa400));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_add_phone);
                drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 18f), DensityUtil.dpToPx(mContext, 18f));
                rightTextView.setCompoundDrawables(drawable, null, null, null);
                rightTextView.setOnClickListener((v) -> {
                    List<String> list = new ArrayList<>();
                    list.add("从导出记录添加");

                    new SingleSelectionPopup<String>(mContext)
                            .setItems(list, (adapter, view, position) -> {
                                AddRecordFromExportActivity.onAddFromExport(this, groupId);
                            });
                });
            } else
                manage.setVisibility(View.GONE);
        } else {
            setTitle("导出记录");
            // Without a group the user manages their own export records, so admin actions are
            // enabled.
            isAdmin = true;
        }
        initSearch();


        reload();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derived_record);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @OnClick(R.id.manage)
    public void onViewClicked() {
        if (!ClickUtils.isFastClick()) return;
        // 分类管理
        addDisposable(RxActivityResult
                .on(mContext)
                .startIntent(ClassifyManageActivity.createIntent(mContext, groupId))
                .subscribe(activityResult -> {
                    // Only the categories are reloaded; setupTabs reuses the cached records.
                    if (activityResult.resultCode() == RESULT_OK) {
                        // 重新加载分类
                        loadCategories();
                    }
                }));
    }

    /**
     * Read by the view holders of the fragments; the tabs are built only after the categories have
     * loaded.
     */
    public List<CategoryBean> getCategories() {
        return categories;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(String msg) {
        // "updateList" rebuilds the tabs from the cached lists without a request; the other
        // message fetches both lists again.
        if ("updateList".equals(msg)) {
            setupTabs(categories, records);
        }

        if ("updateArchhiveListFomeNew".equals(msg)) {
            reload();
        }
    }
}
