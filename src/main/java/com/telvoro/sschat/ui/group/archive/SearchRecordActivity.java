/*
 * Searches archive records by title on the device. The full record list comes from the intent or
 * from the server and is kept in searchList; each edit of the keyword box filters it into the
 * adapter. Category names are loaded separately into a list shared with every row holder, so the
 * labels update in place. In select mode a row tap sends a change request and closes with
 * RESULT_OK; otherwise it opens the record in mode 3.
 */
package com.telvoro.sschat.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.base.ListActivity;
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.entity.group.CategoryBean;
import com.telvoro.sschat.entity.group.UserCategoryBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.PostRequest;
import unnamed.ToastUtils;

public class SearchRecordActivity extends ListActivity<ArchhiveListBean> {

    @BindView(R.id.et_keyword)
    EditText etKeyword;

    private String groupId;
    /**
     * Read from the "select" extra. newIntent sets it and createSelectIntent does not, so that
     * route leaves it false.
     */
    private boolean selectMode;
    /**
     * Passed to each row as its edit flag; forced true when there is no group id.
     */
    private boolean isAdmin;

    /**
     * The unfiltered records. Filtering always starts from this list, never from what the adapter
     * shows.
     */
    private List<ArchhiveListBean> searchList;
    private List<CategoryBean> categories;


    /**
     * Fetches personal or group records depending on groupId. On success the result replaces any
     * list passed in the intent and is shown unfiltered, even if a keyword was typed before it
     * arrived.
     */
    private void loadRecords() {
        HttpRequest request = EasyHttp.get(TextUtils.isEmpty(groupId) ? "group/v1/archive_list" : "group/v1/archiveGrouplist");
        request.addParam("group_id", groupId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<List<ArchhiveListBean>>() {
                    @Override
                    public void onSuccess(List<ArchhiveListBean> list) {
                        dismissLoadingDialog();
                        searchList = list;
                        onDataLoaded(searchList, "");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    private void loadCategories() {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("group/v1/getUserCategory");
        // The cache key includes the user id and the group id, so cached categories for one user
        // or group are not served for another.
        request.setCacheKey("group/v1/getUserCategory" + UserSession.getInstance().getUserInfo().getUid() + groupId);
        request.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request).execute(new HttpCallback<UserCategoryBean>() {
                    @Override
                    public void onSuccess(UserCategoryBean bean) {
                        dismissLoadingDialog();
                        // The list is refilled in place so rows already created see the new
                        // names. A null category list leaves it empty, so the rows' name lookup
                        // falls back to the default label.
                        categories.clear();
                        if (bean.getCategory() != null) categories.addAll(bean.getCategory());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));

    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_search_record;
    }

    public static Intent newIntent(Context context, String groupId, boolean selectMode) {
        Intent intent = new Intent(context, SearchRecordActivity.class);
        intent.putExtra("selected", true);
        // The group id goes under "groupId", the key that loadData reads for the select-mode
        // change request.
        intent.putExtra("groupId", groupId);
        intent.putExtra("select", selectMode);
        return intent;
    }

    public static Intent createSelectIntent(Context context, List<ArchhiveListBean> list, List<CategoryBean> categoryBeans, String groupId, boolean isAdmins) {
        Intent intent = new Intent(context, SearchRecordActivity.class);
        intent.putExtra("selected", true);
        // These casts need ArrayList instances; any other List type throws ClassCastException
        // here. Both lists travel as Serializable extras and are read back in init.
        intent.putExtra("list", (ArrayList) list);
        intent.putExtra("categoryList", (ArrayList) categoryBeans);
        intent.putExtra("group_id", groupId);
        intent.putExtra("isAdmin", isAdmins);
        return intent;
    }


    private void setupSearchBox() {
        // The leading spaces leave room for the icon: the span covers only index 0 to 1, replacing
        // the first space.
        SpannableString spannableString = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_12));
        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching is a case-sensitive substring test on the trimmed keyword. An empty
                // keyword matches every title, so clearing the box, e.g. "  " trimmed to "", shows
                // the whole list again.
                String keyword = editable.toString().trim();
                List<ArchhiveListBean> list = new ArrayList<>();
                // the record list may not have been loaded yet
                if (searchList != null) {
                    for (ArchhiveListBean bean : searchList) {
                        if (bean.getTitle().contains(keyword)) list.add(bean);
                    }
                }
                onDataLoaded(list, "");
            }
        });
    }

    @Override
    protected void init() {
        // Set up before the extras are read; the watcher only reads searchList, which stays null
        // until it is filled.
        setupSearchBox();

        groupId = getIntent().getStringExtra("group_id");
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        // Personal records have no group id, so the user may always edit them.
        if (TextUtils.isEmpty(groupId)) {
            isAdmin = true;
        }

        selectMode = getIntent().getBooleanExtra("select", false);

        if (TextUtils.isEmpty(groupId)) {
            setTitle("搜索记录");
        } else {
            setTitle("搜索群精华");
        }

        // When these extras are absent, searchList stays null until loadRecords fills it, and
        // categories starts empty until loadCategories fills it.
        searchList = (ArrayList<ArchhiveListBean>) getIntent().getSerializableExtra("list");
        categories = (ArrayList<CategoryBean>) getIntent().getSerializableExtra("categoryList");
        if (categories == null) categories = new ArrayList<>();

        // Both requests run even when the intent already supplied the lists; the fetched records
        // later replace the supplied ones.
        loadRecords();
        loadCategories();
    }

    @Override
    protected void loadData() {
        if (searchList != null) {
            onDataLoaded(searchList, "");
        }

        // position indexes the adapter's current data, which is the filtered list, not searchList.
        setOnItemClickListener(position -> {
            if (selectMode) {
                Map<String, String> map = new HashMap<>();
                map.put("archive_id", "" + adapter.getAllData().get(position).getArchive_id());
                map.put("group_id", getIntent().getStringExtra("groupId"));

                JsonRequest request = EasyHttp.put("group/v1/change");
                request.setJsonBody(new Gson().toJson(map));
                addDisposable(((PostRequest) request).execute(new SearchArchiveCallback(this)));
            } else {
                startActivity(RecordActivity.createIntent(mContext, adapter.getAllData().get(position), 3, groupId));
            }
        });
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(parent, mContext, groupId, isAdmin, adapter, categories);
    }
}
