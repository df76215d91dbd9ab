/*
 * Searches a list of archive entries by title and acts on the tapped entry. init reads the launch
 * extras and seeds archiveList and categories from them. It then requests the archive list and the
 * user's categories from the server, and both responses feed the same adapter. The text watcher
 * filters whatever archiveList holds at that moment, so it works on the intent's list until the
 * server list replaces it. categories is handed by reference to every view holder, which is why
 * its refresh edits that list in place.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.base.ListActivity;
import com.google.gson.Gson;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.ArchhiveListBean;
import com.telvoro.talkmoney.entity.group.CategoryBean;
import com.telvoro.talkmoney.entity.group.UserCategoryBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpRequest;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.GetRequest;
import unnamed.DensityUtil;
import unnamed.ToastUtils;

/**
 * 搜索档案
 */
public class SearchRecordActivity extends ListActivity<ArchhiveListBean> {
    /**
     * Assigned by SearchRecordActivity_ViewBinding from R.id.et_keyword.
     */
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    /**
     * Full unfiltered list that the search runs against; it is null until the intent supplies one
     * or loadArchiveList succeeds, and the text watcher does nothing while it is null.
     */
    private List<ArchhiveListBean> archiveList;
    private String groupId;
    private boolean isAdmin;
    /**
     * Shared with every RecordViewHolder made in createViewHolder, so updates must change this
     * same list object for existing holders to see them.
     */
    private List<CategoryBean> categories;
    private boolean isSelectMode;

    /**
     * Select-mode launch that sets "groupId" and "select" but not "group_id". init therefore sees
     * an empty groupId, picks the archive_list endpoint and forces isAdmin to true. Only the
     * select branch of loadData reads "groupId".
     */
    public static Intent createSelectIntent(Context context,String group_id,boolean isSelect){
        Intent intent = new Intent(context, SearchRecordActivity.class);
        intent.putExtra("selected", true);
        intent.putExtra("groupId", group_id);
        intent.putExtra("select",isSelect);
        return intent;
    }
    /**
     * Browse launch with a preloaded archive list and category list; both must be ArrayList
     * instances, since they are cast to be stored as Serializable extras.
     */
    public static Intent createArchiveIntent(Context context, List<ArchhiveListBean> archives,List<CategoryBean> categories,String group_id,boolean isAdmin){
        Intent intent = new Intent(context, SearchRecordActivity.class);
        intent.putExtra("selected", true);
        intent.putExtra("list", (ArrayList<ArchhiveListBean>) archives);
        intent.putExtra("categoryList", (ArrayList<CategoryBean>) categories);
        intent.putExtra("group_id",group_id);
        intent.putExtra("isAdmin",isAdmin);
        return intent;
    }

    private void setupSearchInput() {
        // The three leading spaces leave room for the icon: the span covers only index 0,
        // replacing the first space with a 12dp search drawable aligned to the baseline.
        SpannableString spannableString = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12.0F), DensityUtil.dpToPx(mContext, 12.0F));
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (archiveList == null) {
                    return;
                }
                // Matching is a plain case-sensitive substring test on the trimmed text. An empty
                // query matches every title, so clearing the box shows the full list again. For
                // example "  会议 " becomes "会议" and keeps only titles containing it.
                String text = s.toString().trim();
                List<ArchhiveListBean> tmp = new ArrayList<>();
                for(ArchhiveListBean bean : archiveList){
                    if(bean.getTitle().contains(text)){
                        tmp.add(bean);
                    }
                }
                displayArchives(tmp,"");
            }
        });
    }

    private void loadUserCategories(){
        showLoadingDialog("");
        HttpRequest httpRequest = EasyHttp.get("group/v1/getUserCategory");
        // The cache key joins the user id and groupId, so each user and group get their own cached
        // categories. With CACHEANDREMOTEDISTINCT the callback can run once for cached data and
        // again for a differing remote result.
        httpRequest.setCacheKey("group/v1/getUserCategory"+UserManager.getInstance().getUserInfo().getUid()+groupId);
        httpRequest.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest)httpRequest).execute(new HttpCallback<UserCategoryBean>() {
            @Override
            public void onSuccess(UserCategoryBean userCategoryBean) {
                dismissLoadingDialog();
                List<CategoryBean> fresh = userCategoryBean.getCategory();
                // Cleared and refilled rather than reassigned, so holders that hold this list see
                // the new categories; a null category list from the server leaves it empty.
                categories.clear();
                if (fresh != null) {
                    categories.addAll(fresh);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                // Code 1010 is treated as having no categories and shows no toast; the new list
                // replaces the field, so holders already created keep the earlier list object.
                if (e.getCode() == 1010) {
                    categories = new ArrayList<>();
                } else {
                    ToastUtils.showToast(mContext, e.getMessage());
                }
            }
        }));
    }

    private void loadArchiveList(){
        // An empty groupId selects the personal list endpoint and any other value the group
        // endpoint; group_id is sent either way.
        HttpRequest httpRequest = EasyHttp.get(TextUtils.isEmpty(groupId)?"group/v1/archive_list":"group/v1/archiveGrouplist");
        httpRequest.addParams("group_id",groupId);
        addDisposable(((GetRequest)httpRequest).execute(new HttpCallback<List<ArchhiveListBean>>() {
            @Override
            public void onSuccess(List<ArchhiveListBean> archhiveListBeans) {
                dismissLoadingDialog();
                // The server result replaces the intent's list, and from then on the search filter
                // runs against it.
                archiveList = archhiveListBeans;
                displayArchives(archiveList,"");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 设置viewHolder
      */
    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The adapter and the categories reference are passed in, so each holder reads the current
        // categories and can refresh the list itself.
        return new RecordViewHolder(parent, mContext,groupId,isAdmin,adapter, categories);
    }

    @Override
    protected void init() {
        setupSearchInput();
        groupId = getIntent().getStringExtra("group_id");
        isAdmin = getIntent().getBooleanExtra("isAdmin",false);
        // Without a group id the user is treated as admin, whatever the isAdmin extra says.
        if(TextUtils.isEmpty(groupId)){
            isAdmin = true;
        }
        isSelectMode = getIntent().getBooleanExtra("select",false);
        if(TextUtils.isEmpty(groupId)){
            setTitle("搜索记录");
        }else{
            setTitle("搜索群精华");
        }
        archiveList = (ArrayList<ArchhiveListBean>) getIntent().getSerializableExtra("list");
        categories = (ArrayList<CategoryBean>)getIntent().getSerializableExtra("categoryList");
        if (categories == null) {
            categories = new ArrayList<>();
        }
        // loadArchiveList shows no dialog of its own; the one opened by loadUserCategories is
        // closed by whichever of the handlers runs.
        loadArchiveList();
        loadUserCategories();
    }

    @Override
    protected void loadData() {
        // Shows the intent's list at once, before the server list arrives.
        if(archiveList!=null) displayArchives(archiveList,"");
        setOnItemClickListener(position -> {
            if(isSelectMode){
                Map<String,String> params = new HashMap<>();
                // The clicked row's archive id is sent as a string, together with the group id
                // from the "groupId" extra, in a PUT JSON body handled by ChangeCategoryCallback.
                params.put("archive_id",""+adapter.getData().get(position).getArchive_id());
                params.put("group_id",getIntent().getStringExtra("groupId"));
                JsonRequest jsonRequest = EasyHttp.put("group/v1/change");
                jsonRequest.upJson(new Gson().toJson(params));
                ChangeCategoryCallback callback = new ChangeCategoryCallback(this);
                addDisposable(((PostRequest)jsonRequest).execute(callback));
            }else {
                // Outside select mode the tapped archive opens in RecordActivity with mode 3 and
                // the current groupId.
                startActivity(RecordActivity.newArchiveIntent(mContext, adapter.getData().get(position), 3,groupId));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_record;
    }
}
