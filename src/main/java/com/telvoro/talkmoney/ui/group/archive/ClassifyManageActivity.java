/*
 * Lists the user's categories, or a group's categories when a group_id extra is present. The user
 * can create, edit or delete them, drag them into a new order, or pick one and return its id. init
 * reads the extras and calls updateToolbar, which sets the right toolbar button, the item click
 * handler and view visibility for the current mode. loadData fetches the list, applies the
 * server's sort string and shows it. The selectMode and sortMode flags are read by the toolbar
 * logic, the click handlers, the drag callback and CategoryHolder, so changing either needs
 * updateToolbar and a rebind afterwards.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListActivity;
import com.google.gson.Gson;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.CategoryBean;
import com.telvoro.talkmoney.entity.group.UserCategoryBean;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.EmojiInputFilter;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.PostRequest;
import unnamed.JsonRequest;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 管理自定义的分类
 */
public class ClassifyManageActivity extends ListActivity<CategoryBean> {

    /**
     * Flipped by actionId 3 in manage mode; rows can be dragged only while this is true.
     */
    private boolean sortMode = false;
    private Intent intent;
    /**
     * Set from the "selected" extra; when true, the screen only picks a category and never enters
     * sort mode.
     */
    private boolean selectMode;
    /**
     * Created once by enableDragSort and kept, so the ItemTouchHelper is attached a single time.
     */
    ItemTouchHelper.Callback touchCallback;
    /**
     * 0 means nothing chosen yet; a result is set on exit only when this is non-zero.
     */
    private int selectedCategoryId;

    @BindView(R.id.newClassify)
    Button newClassify;

    @BindView(R.id.tip)
    TextView tip;

    /**
     * Null or empty selects the user-level endpoints; otherwise the group-level ones are used.
     */
    String groupId;

    private void showCreateDialog(){

        RxDialogEditSureCancel inputDialog = new RxDialogEditSureCancel(mContext);
        inputDialog.setTitle("创建分类");
        inputDialog.getEditText().setSingleLine();
        // Runs input through EmojiInputFilter and caps names at six characters.
        inputDialog.getEditText().setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(6)});
        inputDialog.setConfirmClickListener(v->{
            String name = inputDialog.getEditText().getText().toString().trim();
            showLoadingDialog("创建中..");
            HttpRequest request = EasyHttp.post(TextUtils.isEmpty(groupId) ? "group/v1/createCategory" : "group/v1/createGroupCategory");
            request.params("name",name);
            // group_id is sent with both endpoints, including the user-level one.
            request.params("group_id",groupId);
            addDisposable(((PostRequest)request).execute(new CreateCategoryCallback(this,inputDialog)));
        });
        inputDialog.setCancelListener(v->{
            inputDialog.dismiss();
        });
        inputDialog.show();
    }

    /**
     * Opens in select mode with the current category preselected by its id; init reads these
     * extras back.
     */
    public static Intent createSelectIntent(Context context,int categoryId,String groupId){
        Intent intent = new Intent(context,ClassifyManageActivity.class);
        intent.putExtra("selected",true);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("group_id",groupId);
        return intent;
    }

    /**
     * Opens in manage mode: without the "selected" extra, init defaults selectMode to false.
     */
    public static Intent createIntent(Context context, String groupId){
        Intent intent = new Intent(context,ClassifyManageActivity.class);
        intent.putExtra("group_id",groupId);
        return intent;
    }

    private void enableDragSort(){
        // Prevents a second ItemTouchHelper from being attached each time sort mode is entered.
        if(touchCallback == null){
            touchCallback = new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder) {
                    // items can only be dragged up and down while sorting
                    if (sortMode){
                        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                    }
                    // Outside sort mode the flags are zero, so rows can't be dragged.
                    return 0;
                }

                @Override
                public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder,
                        @NonNull RecyclerView.ViewHolder target) {
                    int from = holder.getAdapterPosition();
                    int to = target.getAdapterPosition();
                    // Swaps entries in dataList as the row passes each neighbour, so dataList ends
                    // up in the dragged order that saveSort later sends. For example, dragging row
                    // 0 to row 2 swaps rows 0 and 1, then rows 1 and 2.
                    Collections.swap(dataList, from, to);
                    adapter.notifyItemMoved(from, to);
                    return true;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                    int position = holder.getAdapterPosition();
                    adapter.notifyItemRemoved(position);
                    adapter.continue__2(position);
                }
            };
            new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView.getRecyclerView());
        }
    }

    /**
     * Handles three states: select mode, sort mode and normal mode. Each branch also replaces the
     * item click handler, so a mode change that skips this call leaves the old handler active.
     */
    private void updateToolbar(){
        if (selectMode){
            toolbar.getRightTextView().setText("完成");
            toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext,R.color.indigoa400));
            Drawable drawable= getResources().getDrawable(R.mipmap.setclassok);
            drawable.setBounds(0,0, DensityUtil.dpToPx(mContext,18F), DensityUtil.dpToPx(mContext,18F));
            toolbar.getRightTextView().setCompoundDrawables(drawable, null, null,null);
            // Clears the selected flag on every item from adapter.throw__2(), then marks the
            // tapped one, so at most one item is selected. It also stores that item's id for the
            // result.
            setOnItemClickListener(position->{
                for (CategoryBean item:adapter.throw__2()) {
                    item.setSelected(false);
                }
                adapter.throw__2().get(position).setSelected(true);
                selectedCategoryId = adapter.throw__2().get(position).getId();
                adapter.notifyDataSetChanged();
            });
            tip.setVisibility(View.GONE);
        }else{
            if (sortMode){
                toolbar.getRightTextView().setText("完成");
                toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext,R.color.indigoa400));
                Drawable drawable= getResources().getDrawable(R.mipmap.setclassok);
                drawable.setBounds(0,0, DensityUtil.dpToPx(mContext,18F), DensityUtil.dpToPx(mContext,18F));
                toolbar.getRightTextView().setCompoundDrawables(drawable, null, null,null);
                newClassify.setVisibility(View.GONE);
                tip.setVisibility(View.VISIBLE);
                // Drag support is attached on the first entry to sort mode and stays attached;
                // getMovementFlags then checks sortMode on each drag.
                enableDragSort();
                // Taps do nothing while the rows are being sorted.
                setOnItemClickListener(position->{});
                // Rebinds so every row shows its sort icon.
                adapter.notifyDataSetChanged();
            }else{
                toolbar.getRightTextView().setText("排序");
                toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext,R.color.indigoa400));
                Drawable drawable= getResources().getDrawable(R.mipmap.orderclass);
                drawable.setBounds(0,0,DensityUtil.dpToPx(mContext,18F),DensityUtil.dpToPx(mContext,18F));
                toolbar.getRightTextView().setCompoundDrawables(drawable, null, null,null);
                newClassify.setVisibility(View.VISIBLE);
                tip.setVisibility(View.GONE);
                setOnItemClickListener(position->{
                    List<String> buttons = new ArrayList<>();
                    buttons.add("修改");
                    buttons.add("删除");
                    // Offers edit and delete for the tapped position, handled by
                    // CategoryMenuListener.
                    new SingleSelectionPopup<>(mContext).setItems(buttons, new CategoryMenuListener(this, position));
                });
            }
        }

    }

    /**
     * Sends the category ids in their current dataList order as the "sort" list; for example, rows
     * with ids 7, 3 and 9 send ["7","3","9"].
     */
    private void saveSort(){
        // A null or empty list has nothing to save, so no request is made and no loading dialog is
        // shown.
        if (dataList==null||dataList.size()==0)return;

        showLoadingDialog("");
        List<String> ids = new ArrayList<>();
        for (int i = 0;i<dataList.size();i++){
            ids.add(dataList.get(i).getId()+"");
        }

        Map<String,Object> params = new HashMap<>();
        params.put("sort",ids);
        // group_id goes into the JSON body only for the group endpoint.
        if (!TextUtils.isEmpty(groupId)){
            params.put("group_id",groupId);
        }
        JsonRequest jsonRequest = EasyHttp.put(TextUtils.isEmpty(groupId) ? "group/v1/upCategorySort":"group/v1/upGroupCategorySort");
        jsonRequest.setJson(new Gson().toJson(params));
        addDisposable(((PostRequest)jsonRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                // RESULT_OK tells the caller that the order changed; the activity itself stays
                // open.
                setResult(RESULT_OK,getIntent());
            }

            @Override
            public void onError(ApiException ft) {
                ToastUtils.show(mContext,ft.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(parent);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_classify_manage;
    }

    @Override
    protected void init(){
        intent = getIntent();
        // Missing extras fall back to manage mode, no selected id (0) and a null groupId.
        selectMode = intent.getBooleanExtra("selected",false);
        selectedCategoryId = intent.getIntExtra("categoryId",0);
        groupId = intent.getStringExtra("group_id");
        setTitle("管理分类");
        updateToolbar();
        // actionId 1 closes the screen; actionId 3 runs the mode logic below.
        setListener((view, actionId, keyCode) -> {
            if (actionId == 1) {
                finish();
            }
            if (actionId == 3){
                if (selectMode){
                    // If nothing was chosen, the screen closes without setting a result.
                    if (selectedCategoryId != 0){
                        intent.putExtra("categoryId",selectedCategoryId);
                        setResult(RESULT_OK,intent);
                    }
                    finish();
                }else{
                    if (sortMode){
                        // Saving happens only when leaving sort mode, using the dragged order. The
                        // flag flips right after, without waiting for the request to finish.
                        saveSort();
                    }
                    sortMode = !sortMode;
                    updateToolbar();
                    if (!sortMode){
                        // Rebind every row so the sort icon is hidden again.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData(){
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get(TextUtils.isEmpty(groupId) ? "group/v1/getUserCategory" : "group/v1/getUserGroupCategory");
        request.params("group_id",groupId);
        // The cache is kept per user uid, and per group for group categories.
        request.cacheKey(TextUtils.isEmpty(groupId)
                ? "group/v1/getUserCategory" + UserManager.getInstance().getUser().getUid()
                : "group/v1/getUserGroupCategory" + groupId + "_" + UserManager.getInstance().getUser().getUid());
        // With this cache mode onSuccess can run twice, first from the cache and then from the
        // server when the data differ, so the handler below rebuilds the list from scratch each
        // time.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest)request).execute(new HttpCallback<UserCategoryBean>() {
            @Override
            public void onSuccess(UserCategoryBean data) {
                dismissLoadingDialog();
                // sort is a comma-separated string whose i-th entry becomes the i-th category's
                // sort value; for example, "2,0,1" gives three categories the sort values 2, 0 and
                // 1 before they are ordered.
                String[] index = data.getSort().split(",");
                List<CategoryBean> categoryBeans = data.getCategory();
                for (int i = 0;i<categoryBeans.size();i++){
                    try {
                        // An index past the end of the sort string, or any other exception, is
                        // caught, and that category keeps its existing sort value, so the load
                        // still succeeds.
                        categoryBeans.get(i).setSort(NumberParser.parseInt(index[i]));
                    }catch (Exception ignored){}
                }
                Collections.sort(categoryBeans,new CategoryBean.CityComparator());
                setData(categoryBeans,"您未创建分类！");
            }

            @Override
            public void onError(ApiException ft) {
                dismissLoadingDialog();
                // Error code 1010 shows an empty list with the no-category message; any other
                // error only shows a toast.
                if (ft.getCode()==1010){
                    setData(new ArrayList<CategoryBean>(),"您未创建分类！");
                }else{
                    ToastUtils.show(mContext,ft.getMessage());
                }
            }
        }));
    }

    /**
     * Declared as an inner class so it reads selectMode and sortMode at bind time; rows reflect a
     * mode change only after a rebind.
     */
    class CategoryHolder extends BaseViewHolder<CategoryBean>{
        ImageView selectedIcon = (ImageView) else__2(R.id.ivSelected);
        ImageView sortIcon = (ImageView) else__2(R.id.ivSort);

        public CategoryHolder(ViewGroup parent) {
            super(parent, R.layout.item_category);
        }

        @Override
        public void this__2(CategoryBean data) {
            super.this__2(data);
            class__2(R.id.text,data.getName());
            // The selection icon appears only in select mode, using ic_select1 for the chosen row
            // and ic_select0 for the others.
            if (selectMode){
                selectedIcon.setVisibility(View.VISIBLE);
                if (data.isSelected()){
                    selectedIcon.setImageResource(R.drawable.ic_select1);
                }else{
                    selectedIcon.setImageResource(R.drawable.ic_select0);
                }
            }else{
                selectedIcon.setVisibility(View.GONE);
            }

            // The sort handle is shown only while sort mode is on.
            if (sortMode){
                sortIcon.setVisibility(View.VISIBLE);
            }else{
                sortIcon.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.newClassify)
    public void onViewClicked() {
        // Opens the create dialog only when ClickUtils.isFastClick returns true.
        if (!ClickUtils.isFastClick())return;
        showCreateDialog();
    }
}
