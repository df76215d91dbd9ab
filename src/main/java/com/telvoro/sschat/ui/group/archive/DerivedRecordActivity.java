/*
 * Shows archive records in tabs: one "latest" tab with every record and one tab per category
 * holding that category's records. reloadData starts two requests, one for categories and one for
 * records, and each callback stores its result in a field and calls setupTabs. setupTabs returns
 * until both fields are non-null, so the tabs are built by whichever response arrives second. An
 * empty group id selects the user-level endpoints and forces admin mode; a group id selects the
 * group endpoints. EventBus strings later either rebuild the tabs from the cached lists or fetch
 * both again.
 */
package com.telvoro.sschat.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.entity.group.CategoryBean;
import com.telvoro.sschat.entity.group.UserCategoryBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.NumberParser;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ExecutableRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

import com.zhouyou.http.EasyHttp;

public class DerivedRecordActivity extends BaseActivity {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(com.telvoro.maplib.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.manage)
    ImageView manage;
    TabLayoutBuilder tabManager;
    private boolean isAdmin;
    /**
     * Stays null until the category request succeeds; setupTabs and the search box click both
     * check it before using it.
     */
    private List<CategoryBean> categories;
    private List<Fragment> fragments;
    private Intent intent;
    /**
     * Stays null until the record request succeeds; like categories, it gates tab building and
     * search.
     */
    private List<ArchhiveListBean> archiveList;
    String groupId;
    private List<String> tabTitles = new ArrayList<>();
    private String toChatUsername;
    private int chatType;

    public static Intent newIntent(Context mContext, boolean isAdmin,String group_id) {
        Intent intent = new Intent(mContext, DerivedRecordActivity.class);
        intent.putExtra("isAdmin", isAdmin);
        intent.putExtra("group_id",group_id);
        return intent;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        isAdmin = intent.getBooleanExtra("isAdmin", false);
        groupId = intent.getStringExtra("group_id");
        // newIntent does not put these two extras, so a launch through it gets null and 0 here,
        // and these are passed on to every fragment.
        toChatUsername = getIntent().getStringExtra("toChatUsername");
        chatType = getIntent().getIntExtra("chatType", 0);
        registerEventBus();
        // With no group the screen lists the user's own export records, and the user is treated as
        // admin of them.
        if (TextUtils.isEmpty(groupId)) {
            setTitle("导出记录");
            isAdmin = true;
        } else {
            setTitle("群精华");
            if (isAdmin) {
                TextView textView = toolbar.getRightTextView();
                textView.setText("新增");
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.indigoa400));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_add_phone);
                // setCompoundDrawables uses the drawable's existing bounds, so without this
                // setBounds call the icon would not be drawn.
                drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_18), (int) getResources().getDimension(R.dimen.dp_18));
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setOnClickListener(v -> {
                    List<String> items = new ArrayList<>();
                    items.add("从导出记录添加");
                    // The popup offers a single choice, and DerivedRecordOptionListener handles
                    // the selection.
                    new SingleSelectionPopup<String>(mContext)
                            .setItems(items,new DerivedRecordOptionListener(this));
                });
            } else {
                manage.setVisibility(View.GONE);
            }
        }
        setupSearchBox();
        reloadData();
    }

    /**
     * The order of the two calls does not matter, because tabs are only built once both responses
     * are stored.
     */
    final void reloadData() {
        loadCategories();
        loadArchiveList();
    }

    private void loadArchiveList() {
        // An empty group id uses the user's archive list; otherwise the group's list is fetched.
        HttpRequest archiveListRequest = EasyHttp.get(TextUtils.isEmpty(groupId) ?
                "group/v1/archive_list" : "group/v1/archiveGrouplist");
        // group_id is sent in both modes, even when it is empty.
        archiveListRequest.params("group_id", groupId);
        addDisposable(((ExecutableRequest) archiveListRequest).execute(new HttpCallback<List<ArchhiveListBean>>() {
            @Override
            public void onSuccess(List<ArchhiveListBean> result) {
                dismissLoadingDialog();
                archiveList = result;
                // If categories are still null, setupTabs returns and the category callback builds
                // the tabs later.
                setupTabs(categories, archiveList);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    //获取群分类列表
    private void loadCategories() {
        // Only this request shows the loading dialog, and both callbacks of both requests dismiss
        // it.
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get(TextUtils.isEmpty(groupId) ?
                "group/v1/getUserCategory" : "group/v1/getUserGroupCategory");
        request.params("group_id", groupId);
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<UserCategoryBean>() {
            @Override
            public void onSuccess(UserCategoryBean result) {
                dismissLoadingDialog();
                categories = result.getCategory();
                String[] sorts;
                if (categories == null) {
                    categories = new ArrayList<>();
                }
                // The sort string holds comma-separated values that are matched to categories by
                // position. For example, "3,1" with categories A and B gives A sort 3 and B sort
                // 1. Extra values are ignored, and categories past the end of the string keep
                // their existing sort.
                if(result.getSort()!=null){
                    sorts = result.getSort().split(",");
                    if (sorts.length > 0) {
                        for (int i = 0; i < categories.size(); i++) {
                            if (i < sorts.length) {
                                categories.get(i).setSort(NumberParser.parseInt(sorts[i]));
                            }
                        }
                    }
                    // Re-ordering happens only when a sort string was returned; otherwise the
                    // server's order is kept.
                    Collections.sort(categories, new CategoryBean.CityComparator());
                }
                setupTabs(categories, archiveList);
            }
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    private void setupSearchBox() {
        SpannableString spannableString = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_12));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);
        etKeyword.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()){
                return;
            }
            if (archiveList != null && categories != null) {
                startActivity(SearchRecordActivity.createSelectIntent(mContext, archiveList, categories, groupId, isAdmin));
            }
        });
    }

    private void setupTabs(List<CategoryBean> categories, List<ArchhiveListBean> archives) {
        if (categories == null || archives == null) {
            return;
        }
        //置顶
        int topId = (int) UserPrefs.getPreference(mContext, "ArchhiveTop", 0);
        if (topId > 0) {
            // Every record up to the pinned one is reset to sort 0, and the matching record gets
            // 1. The loop stops at the match, so records after it keep their earlier sort.
            for (ArchhiveListBean item : archives) {
                item.setSort(0);
                if (item.getId() == topId) {
                    item.setSort(1);
                    break;
                }
            }
        }
        Collections.sort(archives, new ArchhiveListBean.CityComparator());

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("最新");
        // The first tab receives the full sorted list, including records whose category matches no
        // tab.
        fragments.add(DerivedRecordFragment.newInstance(archives, isAdmin, groupId, toChatUsername, chatType));
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean category = categories.get(i);
            List<ArchhiveListBean> beans = new ArrayList<>();
            // A category tab gets the records whose category_id equals the category's id, kept in
            // the sorted order of the full list.
            for (ArchhiveListBean item : archives) {
                if (item.getCategory_id() == category.getId()) {
                    beans.add(item);
                }
            }

            tabTitles.add(category.getName());
            fragments.add(DerivedRecordFragment.newInstance(beans, isAdmin, groupId, toChatUsername, chatType));
        }
        // The TabLayoutBuilder is set up only once; later rebuilds replace its fragments and
        // titles through setData.
        if(tabManager == null){
            tabManager = TabLayoutBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager);
            tabManager.setFragments(fragments);
            tabManager.setTitles(tabTitles);
            tabManager.setSelectedTextColor(R.color.indigoa400);
            tabManager.setSelectedTextSize(16);
            tabManager.setUnselectedTextSize(14);
            tabManager.apply();
        }else{
            tabManager.setData(fragments, tabTitles);
        }
    }

    /**
     * RecordViewHolder reads this through the fragment; it returns whatever list is currently
     * stored.
     */
    public List<CategoryBean> getCategories() {
        return this.categories;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derived_record);
    }

    @SingleClick
    @OnClick(R.id.manage)
    public void onViewClicked() {
        // When management returns RESULT_OK, only the categories are fetched again, and the tabs
        // are rebuilt with the cached record list.
        Intent intent = ClassifyManageActivity.newGroupIntent(mContext, groupId);
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                loadCategories();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(String type) {
        if ("updateList".equals(type)) {
            setupTabs(categories,archiveList);
        }
        if("updateArchhiveListFomeNew".equals(type)){
            reloadData();
        }
    }

}
