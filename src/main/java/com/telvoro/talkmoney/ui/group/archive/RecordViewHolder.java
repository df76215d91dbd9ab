/*
 * List row holder for one archive entry. It shows the cover, title, creation time, category name
 * and pay, lock and export markers for an ArchhiveListBean. When showMenu is set, tapping the dot
 * icon opens a popup of actions. changeCategory updates the item locally first, then sends the new
 * category through the hosting activity's request handling, and posts "updateList" on EventBus
 * once the server accepts it.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.BaseActivity;
import com.google.gson.Gson;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.Menu;
import com.telvoro.talkmoney.entity.group.ArchhiveListBean;
import com.telvoro.talkmoney.entity.group.CategoryBean;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.JsonRequest;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class RecordViewHolder extends BaseViewHolder<ArchhiveListBean> {
    ImageView coverImage;
    ImageView dotView;
    BaseActivity activity;
    /**
     * Empty or null means a private archive list; this value chooses both the endpoints and the
     * menu entries.
     */
    String groupId;
    protected RecyclerArrayAdapter<ArchhiveListBean> adapter;
    /**
     * May be null; getCategoryName then returns its default label.
     */
    private List<CategoryBean> categories;
    private boolean showMenu;

    public RecordViewHolder(ViewGroup parent, BaseActivity activity, String groupId, boolean showMenu, RecyclerArrayAdapter<ArchhiveListBean> adapter, List<CategoryBean> categories) {
        super(parent, R.layout.item_derived_record);
        coverImage = (ImageView) else__2(R.id.image);
        dotView = (ImageView) else__2(R.id.dot);
        this.activity = activity;
        this.groupId = groupId;
        this.adapter = adapter;
        this.categories = categories;
        this.showMenu = showMenu;
    }

    /**
     * Linear search by id. A null list, or an id that matches no category, returns the fixed
     * default label.
     */
    private String getCategoryName(int type) {
        if (null != categories) {
            for (CategoryBean categoryBean : categories) {
                if (type == categoryBean.getId()) {
                    return categoryBean.getName();
                }
            }
        }
        return "最新";
    }

    /**
     * The category is set on the item and passed to the adapter before the request is sent, and
     * onError only shows a message, so the local change stays either way.
     */
    final void changeCategory(ArchhiveListBean item, int cateId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("title_id", item.getId() + "");
        params.put("category_id", cateId + "");
        if (!TextUtils.isEmpty(groupId)) {
            params.put("group_id", groupId);
        }
        item.setCategory_id(cateId);
        adapter.d(item, position);
        // Private lists and group lists use different endpoints; group_id is added to the body
        // only for groups.
        JsonRequest request = EasyHttp.put(TextUtils.isEmpty(groupId) ? "group/v1/upArchiveCategory" : "group/v1/upEssenceCategory");
        request.upJson(new Gson().toJson(params));
        activity.addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Dismisses a loading dialog on the activity; this method itself shows none.
                activity.dismissLoadingDialog();
                // The event is the plain string "updateList", so only EventBus subscribers taking
                // String events receive it.
                EventBus.getDefault().post("updateList");
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showError(activity, error.getMessage());
                activity.dismissLoadingDialog();
            }
        }));
    }

    @Override
    public void this__2(ArchhiveListBean item) {
        super.this__2(item);
        ImageLoader.load(for__3(), item.getHead_image(), R.mipmap.exportbg, coverImage);
        class__2(R.id.name, item.getTitle());
        class__2(R.id.time, item.getCreate_time());
        class__2(R.id.categoryName, getCategoryName(item.getCategory_id()));
        // Same priority as on the settings screen: paid shows only the pay icon, otherwise
        // public==1 shows only the lock, else neither is shown.
        if (item.getPay() == 1) {
            final__2(R.id.pay, true);
            final__2(R.id.lock, false);
        } else {
            if (item.getPublicX() == 1) {
                final__2(R.id.pay, false);
                final__2(R.id.lock, true);
            } else {
                final__2(R.id.pay, false);
                final__2(R.id.lock, false);
            }
        }
        final__2(R.id.jzzz, item.getExport() == 1);
        // The dot listener is attached only when showMenu is true.
        if (showMenu) {
            dotView.setOnClickListener(v -> {
                List<Menu> menus = new ArrayList<>();
                menus.add(Menu.EDIT_TITLE);
                // Edit content is offered only for private archives, so group lists get four
                // entries and private lists five.
                if (TextUtils.isEmpty(groupId)) {
                    menus.add(Menu.EDIT_CONTENT);
                }
                menus.add(Menu.TAG);
                menus.add(Menu.TOP);
                menus.add(Menu.DELETE);
                new SingleSelectionPopup<Menu>(activity)
                        .setItems(menus, new ArchiveMenuCallback(this, item));
            });
        }
    }
}
