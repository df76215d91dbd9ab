/*
 * One tab page that lists the records passed in its arguments. newInstance packs the list, group
 * id and admin flag into a bundle, and initData reads them back and shows the list. Row views also
 * take the category list from the hosting activity.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.ArchhiveListBean;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class DerivedRecordFragment extends ListFragment<ArchhiveListBean> {

    private String groupId;
    private boolean isAdmin;

    public static DerivedRecordFragment newInstance(List<ArchhiveListBean> lists, boolean isAdmin, String groupId) {

        DerivedRecordFragment derivedRecordFragment = new DerivedRecordFragment();
        Bundle bundle = new Bundle();
        // The list travels as Serializable, so this cast fails for any List that is not an
        // ArrayList.
        bundle.putSerializable("category", (ArrayList) lists);
        bundle.putString("group_id", groupId);
        bundle.putBoolean("isAdmin", isAdmin);
        derivedRecordFragment.setArguments(bundle);
        return derivedRecordFragment;

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The host must be DerivedRecordActivity, or this cast throws.
        return new RecordViewHolder(parent,
                mActivity,
                groupId,
                isAdmin,
                mAdapter,
                ((DerivedRecordActivity) mActivity).getCategories());
    }

    @Override
    protected void initData() {

        setBackgroundColorRes(R.color.grey200);

        groupId = getArguments().getString("group_id");
        isAdmin = getArguments().getBoolean("isAdmin");

        ArrayList<ArchhiveListBean> archhiveListBeans = (ArrayList<ArchhiveListBean>) getArguments().getSerializable("category");

        setOnItemClickListener(position -> {
            // The item is looked up in the adapter's current data by position, not in the original
            // argument list.
            startActivity(RecordActivity.newArchiveIntent(getActivity(), mAdapter.getAllData().get(position), 3, groupId));
        });

        setData(archhiveListBeans, "");
    }

    @Override
    protected void initListener() {

    }
}
