/*
 * Binds one archive record to a list row: cover image, title, time, category label, badges and an
 * optional menu. The holder shares the screen's category list and adapter, so category changes and
 * deletions made through its menu show up in the same list. Menu choices go to MenuSelectListener,
 * which calls back into updateCategory or uses the holder's activity, adapter and groupId.
 */
package com.telvoro.sschat.ui.group.archive;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.BaseActivity;
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.Menu;
import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.entity.group.CategoryBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.ApiException;

public class RecordViewHolder extends BaseViewHolder<ArchhiveListBean> {
    BaseActivity activity;

    /**
     * Empty or null means personal records; otherwise group endpoints and group menu variants are
     * used.
     */
    String groupId;

    /**
     * Field initializers run after the superclass constructor has inflated the layout, so getView
     * can find these views here.
     */
    ImageView coverImage = (ImageView) getView(R.id.image);
    ImageView moreIcon = (ImageView) getView(R.id.dot);
    protected RecyclerArrayAdapter<ArchhiveListBean> adapter;
    private List<CategoryBean> categories;
    private boolean editable;

    public RecordViewHolder(ViewGroup parent, BaseActivity activity, String groupId, boolean editable, RecyclerArrayAdapter<ArchhiveListBean> adapter, List<CategoryBean> categories) {
        super(parent, R.layout.item_derived_record);
        this.activity = activity;
        this.groupId = groupId;
        this.adapter = adapter;
        this.categories = categories;
        this.editable = editable;
    }

    /**
     * Linear scan of the shared list; an unknown id or a null list yields the default label.
     */
    private String findCategoryName(int categoryId) {
        if (categories != null) {
            for (CategoryBean bean : categories) {
                if (categoryId == bean.getId()) return bean.getName();
            }
        }
        return "最新";
    }

    /**
     * Updates the bean and its row first, so the new category label shows before the server
     * answers; the request follows.
     */
    final void updateCategory(ArchhiveListBean bean, int categoryId, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("title_id", "" + bean.getId());
        map.put("category_id", "" + categoryId);
        // group_id is sent only for group records.
        if (!TextUtils.isEmpty(groupId)) map.put("group_id", groupId);

        bean.setCategory_id(categoryId);
        adapter.update(bean, position);

        JsonRequest request = EasyHttp.put(TextUtils.isEmpty(groupId)
                ? "group/v1/upArchiveCategory" : "group/v1/upEssenceCategory");
        request.setJsonBody(new Gson().toJson(map));
        activity.addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        activity.dismissLoadingDialog();
                        // On success, list subscribers are also asked to reload.
                        EventBus.getDefault().post("updateList");
                    }
                }));
    }

    @Override
    public void setData(ArchhiveListBean bean) {
        super.setData(bean);

        ImageLoader.load(getContext(), bean.getHead_image(), R.drawable.exportbg, coverImage);

        setText(R.id.name, bean.getTitle());
        setText(R.id.time, bean.getCreate_time());
        setText(R.id.categoryName, findCategoryName(bean.getCategory_id()));
        // Paid wins over public: pay 1 shows the paid badge whatever publicX is. Otherwise publicX
        // 1 shows the lock, and any other value hides both.
        if (bean.getPay() == 1) {
            setVisible(R.id.pay, true);
            setVisible(R.id.lock, false);
        } else {
            if (bean.getPublicX() == 1) {
                setVisible(R.id.pay, false);
                setVisible(R.id.lock, true);
            } else {
                setVisible(R.id.pay, false);
                setVisible(R.id.lock, false);
            }
        }

        setVisible(R.id.jzzz, bean.getExport() == 1);

        // Without edit rights no click listener is set, so the more icon does nothing.
        if (editable) {
            moreIcon.setOnClickListener(view -> {
                List<Menu> menuList = new ArrayList<>();
                menuList.add(Menu.EDIT_TITLE);
                // Content editing is offered only for personal records.
                if (TextUtils.isEmpty(groupId)) menuList.add(Menu.EDIT_CONTENT);
                menuList.add(Menu.TAG);
                menuList.add(Menu.TOP);
                menuList.add(Menu.DELETE);

                // A new popup and listener are built on each click, bound to the bean from this
                // bind.
                new SingleSelectionPopup<Menu>(activity)
                        .setItems(menuList, new MenuSelectListener(this, bean));
            });
        }
    }
}
