/*
 * Lists the category names for the current user, or for a group when a group id is passed in. It
 * works in one of three modes. Select mode starts from newSelectIntent, lets the user pick one
 * category and returns its id. Normal mode offers edit and delete for a row and a button that
 * creates a category. Sort mode is switched on and off by the toolbar's right button.
 * updateToolbar rewires the right button's look, the row taps and which views are shown for the
 * current mode. CategoryHolder reads the mode flags on every bind. Leaving sort mode sends the
 * dragged order to the server.
 */
package com.telvoro.sschat.ui.group.archive;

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

import com.aop.SingleClick;
import com.base.ListActivity;
import com.google.gson.Gson;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.CategoryBean;
import com.telvoro.sschat.entity.group.UserCategoryBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickHelper;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.GetRequest;
import unnamed.KeyboardHelper;
import unnamed.EmojiInputFilter;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;

public class ClassifyManageActivity extends ListActivity<CategoryBean> {
    @BindView(R.id.newClassify)
    Button newClassify;
    @BindView(R.id.tip)
    TextView tip;
    /**
     * A null or empty value means the user's own categories; every endpoint and the cache key
     * branch on it.
     */
    String groupId;
    /**
     * Set only from the "selected" extra, so it is true only when the activity is started through
     * newSelectIntent.
     */
    private boolean selectMode;
    /**
     * 0 means nothing has been chosen yet; onRightClick returns the id only when it is not 0.
     */
    private int selectedCategoryId;
    private boolean sortMode = false;
    /**
     * Kept so that select mode returns the same Intent it was started with, now carrying the
     * chosen categoryId.
     */
    private Intent intent;

    public static Intent newSelectIntent(Context context, int selectedCategoryId, String groupId) {
        Intent intent = new Intent(context, ClassifyManageActivity.class);
        intent.putExtra("selected", true);
        intent.putExtra("categoryId", selectedCategoryId);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    public static Intent newGroupIntent(Context context, String gId) {
        Intent intent = new Intent(context, ClassifyManageActivity.class);
        intent.putExtra("group_id", gId);
        return intent;
    }

    @Override
    protected void init() {
        intent = getIntent();
        selectMode = intent.getBooleanExtra("selected", false);
        selectedCategoryId = intent.getIntExtra("categoryId", 0);
        groupId = intent.getStringExtra("group_id");
        setTitle("管理分类");
        // Runs after the extras are read, because it branches on selectMode.
        updateToolbar();
    }


    /** The cache key of the category list: the user's own, or one per group. */
    String categoryCacheKey() {
        // The uid is appended so cached lists are kept per user. For example, group "12" and uid 7
        // give "group/v1/getUserGroupCategory_12_7", and no group gives
        // "group/v1/getUserCategory7".
        return (TextUtils.isEmpty(groupId) ? "group/v1/getUserCategory" : "group/v1/getUserGroupCategory_" + groupId + "_") + UserSession.getInstance().getUserInfo().getUid();
    }

    @Override
    protected void loadData() {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get(TextUtils.isEmpty(groupId) ? "group/v1/getUserCategory" : "group/v1/getUserGroupCategory");
        request.params("group_id", groupId);
        request.cacheKey(categoryCacheKey());
        // With this cache mode the cached reply can come first, and a network reply that differs
        // comes after it. onSuccess can therefore run twice, and each run passes its list to
        // onDataLoaded.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request)
                .execute(new HttpCallback<UserCategoryBean>() {
                    @Override
                    public void onSuccess(UserCategoryBean data) {
                        dismissLoadingDialog();
                        // A null reply is shown as an empty list with the no-categories message.
                        if(data==null){

                            onDataLoaded(new ArrayList<>(), "11您未创建分类！");
                            return;
                        }
                        // The sort string is a comma list matched to categories by index. For
                        // example, "3,1,2" sets the sort values 3, 1 and 2 on the first three
                        // categories before CityComparator orders the list.
                        if (data.getSort() != null) {
                            String[] split = data.getSort().split(",");
                            List<CategoryBean> category = data.getCategory();
                            for (int i = 0; i < category.size(); i++) {
                                // If there are fewer sort values than categories, or a value fails
                                // to parse, the error is caught and that category keeps its
                                // existing sort value.
                                try {
                                    category.get(i).setSort(NumberParser.parseInt(split[i]));
                                } catch (Exception e) {

                                }
                            }
                            Collections.sort(category, new CategoryBean.CityComparator());
                            onDataLoaded(category, "您未创建分类！");
                        } else {
                            onDataLoaded(data.getCategory() != null ? data.getCategory() : new ArrayList<>(), "您未创建分类！");
                        }
                    }

                    @Override
                    public void onError(ApiException handle) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, handle.getMessage());
                    }
                }));
    }

    private void updateToolbar() {
        // Select mode is tested first, so while it is on the sort branch is never used.
        if (selectMode) {
            toolbar.getRightTextView().setText("完成");
            toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.indigoa400));
            Drawable rightDrawable = getResources().getDrawable(R.drawable.setclassok);
            rightDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_18), (int) getResources().getDimension(R.dimen.dp_18));
            toolbar.getRightTextView().setCompoundDrawables(rightDrawable, null, null, null);
            // Single choice: every item is cleared, then the tapped one is marked and its id kept
            // for onRightClick.
            setOnItemClickListener(position -> {
                for (CategoryBean categoryBean : adapter.getAllData()) {
                    categoryBean.setSelected(false);
                }
                adapter.getAllData().get(position).setSelected(true);
                selectedCategoryId = adapter.getAllData().get(position).getId();
                adapter.notifyDataSetChanged();
            });
            tip.setVisibility(View.GONE);
        } else if (sortMode) {
            toolbar.getRightTextView().setText("完成");
            toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.indigoa400));
            Drawable rightDrawable = getResources().getDrawable(R.drawable.setclassok);
            rightDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_18), (int) getResources().getDimension(R.dimen.dp_18));
            toolbar.getRightTextView().setCompoundDrawables(rightDrawable, null, null, null);
            newClassify.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);
            // Attaches the drag helper only the first time; on later entries into sort mode the
            // helper already attached is reused.
            setupDragSort();
            // An empty listener turns off row taps while the rows are being dragged.
            setOnItemClickListener(position -> {
            });
            adapter.notifyDataSetChanged();
        } else {
            toolbar.getRightTextView().setText("排序");
            toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.indigoa400));
            Drawable rightDrawable = getResources().getDrawable(R.drawable.orderclass);
            rightDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_18), (int) getResources().getDimension(R.dimen.dp_18));
            toolbar.getRightTextView().setCompoundDrawables(rightDrawable, null, null, null);
            newClassify.setVisibility(View.VISIBLE);
            tip.setVisibility(View.GONE);
            // In normal mode a tap opens the edit/delete popup, and ClassifyOptionListener gets
            // the tapped position.
            setOnItemClickListener(position -> {
                List<String> items = new ArrayList<>();
                items.add("修改");
                items.add("删除");
                new SingleSelectionPopup<String>(mContext)
                        .setItems(items, new ClassifyOptionListener(this, position));
            });
        }
    }

    /**
     * Built once and then kept attached. getMovementFlags checks sortMode, so rows can be dragged
     * only while sort mode is on.
     */
    ItemTouchHelper.Callback dragCallback;

    private void setupDragSort() {
        if (dragCallback == null) {
            dragCallback = new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    if (sortMode) {
                        // Up and down drags only; the swipe flags are 0, so these flags never
                        // start a swipe.
                        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                    } else {
                        return 0;
                    }
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                    int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                    // dataList is swapped together with the adapter, so saveSort, which reads
                    // dataList, sends the order shown on screen.
                    Collections.swap(dataList, fromPosition, toPosition);
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    int position = viewHolder.getAdapterPosition();
                    adapter.notifyItemRemoved(position);
                    adapter.remove(position);
                }
            };
            new ItemTouchHelper(dragCallback).attachToRecyclerView(refreshView.getRecyclerView());
        }
    }

    @Override
    public void onRightClick(View view) {
        if (selectMode) {
            // With no category chosen the activity just finishes, and the caller gets the default
            // cancelled result.
            if (selectedCategoryId != 0) {
                intent.putExtra("categoryId", selectedCategoryId);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            if (sortMode) {
                // Saves while sortMode is still true, before the flag flips back and updateToolbar
                // returns to normal mode.
                saveSort();
            }
            sortMode = !sortMode;
            updateToolbar();
            adapter.notifyDataSetChanged();
        }
    }

    private void saveSort() {
        // An empty list sends nothing, but onRightClick still leaves sort mode.
        if (dataList == null || dataList.size() == 0) return;
        showLoadingDialog("");
        List<String> sortList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // The ids are sent as strings in screen order. For example, rows with ids 5, 2 and 9
            // send {"sort":["5","2","9"]}, and group_id is added when a group is set.
            sortList.add(dataList.get(i).getId() + "");
        }
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("sort", sortList);
        if (!TextUtils.isEmpty(groupId)) {
            stringObjectHashMap.put("group_id", groupId);
        }
        // A PUT with a JSON body; the group endpoint also takes group_id inside the body.
        JsonRequest request = EasyHttp.put(TextUtils.isEmpty(groupId) ? "group/v1/upCategorySort" : "group/v1/upGroupCategorySort");
        request.upJson(new Gson().toJson(stringObjectHashMap));
        addDisposable(((PostRequest) request)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException handle) {
                        ToastUtils.show(mContext, handle.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        // Marks the result OK with the launching Intent but does not finish, so
                        // the caller learns of the new order when the user leaves.
                        setResult(RESULT_OK, getIntent());
                    }
                }));

    }

    @OnClick(R.id.newClassify)
    @SingleClick
    public void onViewClicked() {
        showCreateDialog();
    }

    /**
     * The name is limited to 6 characters and to what EmojiInputFilter lets through, then trimmed
     * before sending. The reply and the dialog are handled by ClassifyEditCallback.
     */
    private void showCreateDialog() {
        RxDialogEditSureCancel cancel = new RxDialogEditSureCancel(mContext);
        cancel.setTitle("创建分类");
        cancel.getEditText().setSingleLine();
        cancel.getEditText().setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(6)});
        cancel.setSureListener(v -> {
            String newName = cancel.getEditText().getText().toString().trim();
            showLoadingDialog("创建中..");
            HttpRequest request = EasyHttp.post(TextUtils.isEmpty(groupId) ? "group/v1/createCategory" : "group/v1/createGroupCategory");
            request.params("name", newName);
            request.params("group_id", groupId);
            addDisposable(((PostRequest)request)
                    .execute(new ClassifyEditCallback(ClassifyManageActivity.this, cancel)));
        });
        cancel.setCancelListener(v -> cancel.dismiss());
        cancel.show();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(parent);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_classify_manage;
    }

    /**
     * An inner class, so it reads the activity's current selectMode and sortMode on each bind.
     * That is why every mode change ends with notifyDataSetChanged.
     */
    class CategoryHolder extends BaseViewHolder<CategoryBean> {
        ImageView selectedIcon;
        ImageView sortIcon;
        public CategoryHolder(ViewGroup parent) {
            super(parent, R.layout.item_category);
            selectedIcon=getView(R.id.ivSelected);
            sortIcon=getView(R.id.ivSort);
        }

        @Override
        public void setData(CategoryBean categoryBean) {
            super.setData(categoryBean);
            setText(R.id.text, categoryBean.getName());
            if (selectMode) {

                selectedIcon.setVisibility(View.VISIBLE);
                if (categoryBean.isSelected()) {
                    selectedIcon.setImageResource(R.drawable.ic_select1);
                } else {
                    selectedIcon.setImageResource(R.drawable.ic_select0);
                }
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
            if(sortMode){
                sortIcon.setVisibility(View.VISIBLE);
            }else{
                sortIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        ClickHelper.onClick(this, v);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void showKeyboard(View v) {
        KeyboardHelper.showKeyboard(this, v);
    }

    @Override
    public void hideKeyboard(View v) {
        KeyboardHelper.hideKeyboard(this, v);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardHelper.toggleSoftInput(this, view);
    }
}
