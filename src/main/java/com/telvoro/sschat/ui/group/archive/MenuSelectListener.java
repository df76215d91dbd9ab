/*
 * Acts on the choice made in a record row's popup menu. Each case is chosen by the menu item's id,
 * not its position, so the shorter list shown for group records still routes correctly. The cases
 * open the title editor, open the record in mode 2, pick a new category, pin the record, or
 * confirm and delete it. Results travel back through the row's holder, EventBus events, or
 * DeleteCallback.
 */
package com.telvoro.sschat.ui.group.archive;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.entity.Menu;
import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;

import unnamed.CallbackDeleteRequest;
import unnamed.HttpRequest;
import unnamed.UserPrefs;

class MenuSelectListener implements SingleSelectionPopup.SelectionListener<Menu> {
    final RecordViewHolder holder;
    final ArchhiveListBean bean;

    MenuSelectListener(RecordViewHolder holder, ArchhiveListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void bindItem(TextView view, Menu data) {
        view.setText(data.name);
    }

    @Override
    public void onItemClick(Menu data, int position) {
        // Dispatch is on data.id; an id outside 0 to 4 does nothing.
        switch (data.id) {
            case 0: {
                // When the editor returns RESULT_OK, a string event on the default EventBus asks
                // list subscribers to refresh.
                holder.activity.startActivityForResult(DerivedSetingActivity.createIntentFromBean(holder.activity, bean, holder.groupId), (resultCode, data1) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        EventBus.getDefault().post("updateArchhiveListFomeNew");
                    }
                });
                break;
            }
            case 1: {
                holder.activity.startActivity(RecordActivity.createIntent(holder.activity, bean, 2, holder.groupId));
                break;
            }
            case 2: {
                // 分类
                holder.activity.startActivityForResult(ClassifyManageActivity.newSelectIntent(holder.activity, bean.getCategory_id(), holder.groupId), (resultCode, data1) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // 0 is both the default when the extra is missing and a value rejected
                        // here. Choosing the current category also skips the request, e.g. picking
                        // 5 when the bean already has 5.
                        int categoryId = data1.getIntExtra("categoryId", 0);
                        if (categoryId == 0 || categoryId == bean.getCategory_id()) return;

                        // Passes the row's current adapter position so the local update lands on
                        // the right row.
                        holder.updateCategory(bean, categoryId, holder.getDataPosition());
                    }
                });
                break;
            }
            case 3: {
                // Only one pinned id is kept under this key, so pinning another record replaces
                // it.
                UserPrefs.putPreference(holder.getContext(), "ArchhiveTop", bean.getId());
                EventBus.getDefault().post("updateList");
                break;
            }
            case 4: {
                RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(holder.activity);
                dialogSureCancel.setContent("确定要删除该条文档吗？");
                dialogSureCancel.setSureListener(view -> {
                    // Personal records (empty groupId) and group records use different endpoints;
                    // the request runs only after the user confirms.
                    HttpRequest request = EasyHttp.delete(TextUtils.isEmpty(holder.groupId) ?
                            "group/v1/archive" : "group/v1/archiveGroup");
                    request.addParam("title_id", "" + bean.getId());
                    request.addParam("archive_id", "" + bean.getArchive_id());
                    request.addParam("group_id", holder.groupId);
                    // The subscription is registered with the activity. DeleteCallback receives
                    // this listener so it can reach the holder's activity and adapter.
                    holder.activity.addDisposable(((CallbackDeleteRequest) request)
                            .execute(new DeleteCallback(this, dialogSureCancel, bean)));
                });
                dialogSureCancel.show();
                break;
            }
        }
    }
}
