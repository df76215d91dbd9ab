/*
 * Acts on the option picked from a popup for one category row of ClassifyManageActivity,
 * identified by its adapter position. Option 0 opens a single-line edit dialog and sends a PUT
 * with the new name. Option 1 asks for confirmation and sends a DELETE whose query lists the sort
 * values of the categories that remain. Both requests show a loading dialog first and register
 * their disposable with the activity. The result callbacks receive this listener and the dialog,
 * and the delete callback also receives the position.
 */
package com.telvoro.sschat.ui.group.archive;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.view.dialog.RxDialogEditSureCancel;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.entity.group.CategoryBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.EmojiInputFilter;
import unnamed.JsonRequest;
import unnamed.PostRequest;

class ClassifyOptionListener implements SingleSelectionPopup.SelectionListener<String> {

    final ClassifyManageActivity activity;
    final int position;

    ClassifyOptionListener(ClassifyManageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(String option, int index) {
        if (index == 0) {// 重命名
            RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(activity.mContext);
            dialog.setTitle("修改分类");
            dialog.getEditText().setSingleLine();
            // The length filter caps a name at 6 characters, and it runs after the
            // EmojiInputFilter.
            dialog.getEditText().setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(6)});
            dialog.setSureListener(v -> {// 完成按钮点击事件
                String name = dialog.getEditText().getText().toString().trim();
                activity.showLoadingDialog("修改中..");
                Map<String, String> params = new HashMap<>();
                params.put("name", name);
                // The id is read from the adapter row at position when the user confirms, not when
                // the popup opened, so that row must still exist then.
                params.put("category_id", "" + activity.adapter.getData().get(position).getId());
                if (!TextUtils.isEmpty(activity.groupId)) {
                    params.put("group_id", activity.groupId);
                }
                // An empty or null groupId selects the personal category endpoint and sends no
                // group_id. Otherwise the group endpoint is used, with group_id in the JSON body.
                String url = TextUtils.isEmpty(activity.groupId) ? "group/v1/editCategory" : "group/v1/editGroupCategory";
                JsonRequest request = EasyHttp.put(url);
                request.upJson(new Gson().toJson(params));
                // The built request is cast to PostRequest to execute it with RenameCallback, and
                // the resulting disposable is handed to the activity.
                activity.addDisposable(((PostRequest) request).execute(new RenameCallback(this, dialog)));
            });
            dialog.setCancelListener(v -> dialog.dismiss());
            dialog.show();// 弹出对话框
        } else if (index == 1) {// 删除
            RxDialogSureCancel dialog = new RxDialogSureCancel(activity.mContext);
            dialog.setContent("确定删除该分类吗？");
            dialog.setSureListener(v -> {
                activity.showLoadingDialog("删除中.");
                StringBuilder url = new StringBuilder();
                url.append(TextUtils.isEmpty(activity.groupId) ? "group/v1/delCategory" : "group/v1/delGroupCategory");
                int categoryId = activity.adapter.getData().get(position).getId();
                url.append("?category_id=" + categoryId);
                String content = "";
                if (!TextUtils.isEmpty(activity.groupId)) {
                    url.append("&group_id=" + activity.groupId);
                }
                // For example, with ids 5, 7 and 9 having sorts 1, 2 and 3, deleting id 7 appends
                // &sort[]=1&sort[]=3.
                for (CategoryBean bean : activity.adapter.getData()) {
                    if (bean.getId() != categoryId) {
                        content += bean.getSort();
                        url.append("&sort[]=" + bean.getSort());
                    }
                }
                // content only tracks whether any category remains. If none does, a single
                // sort[]=1 is sent and the cached category list is dropped.
                if (TextUtils.isEmpty(content)) {
                    url.append("&sort[]=1");
                    EasyHttp.removeCache(activity.categoryCacheKey());
                }

                // RemoveItemCallback receives the same position that was used to read the deleted
                // category's id.
                activity.addDisposable(EasyHttp.delete(url.toString()).execute(new RemoveItemCallback(this, position, dialog)));
            });
            dialog.show();
        }
    }

    @Override
    public void bindItem(TextView textView, String option) {
        textView.setText(option);
    }
}
