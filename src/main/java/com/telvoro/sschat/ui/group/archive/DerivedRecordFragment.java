/*
 * Shows one fixed list of archive records that arrives through the fragment arguments, and it
 * never pages. initData reads the arguments, registers the click handler and passes the list to
 * the base list. A click opens RecordActivity for the clicked record, together with the group and
 * chat values from the arguments.
 */
package com.telvoro.sschat.ui.group.archive;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.ArchhiveListBean;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class DerivedRecordFragment extends ListFragment<ArchhiveListBean> {
    private String groupId;
    private boolean isAdmin;
    private String chatUsername;
    private int chatType;

    public static DerivedRecordFragment newInstance(List<ArchhiveListBean> data, boolean isAdmin, String group_id, String toChatUsername, int chatType) {
        DerivedRecordFragment fragment = new DerivedRecordFragment();
        Bundle bundle = new Bundle();
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putSerializable("category", (ArrayList<ArchhiveListBean>) data);
        bundle.putString("group_id", group_id);
        bundle.putBoolean("isAdmin", isAdmin);
        bundle.putString("toChatUsername", toChatUsername);
        bundle.putInt("chatType", chatType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestPage() {
    }

    @Override
    protected void initData() {
        setContentBackground(R.color.grey200);
        groupId = getArguments().getString("group_id");
        isAdmin = getArguments().getBoolean("isAdmin");
        chatUsername = getArguments().getString("toChatUsername");
        chatType = getArguments().getInt("chatType", 0);
        // This is the same list that was stored under "category" in newInstance.
        ArrayList<ArchhiveListBean> data = (ArrayList<ArchhiveListBean>) getArguments().getSerializable("category");
        //点击事件
        setOnItemClickListener((position) -> {
            // The item is read from the adapter's current data, so the position matches what is on
            // screen.
            startActivity(RecordActivity.createChatIntent(getActivity(), (ArchhiveListBean) adapter.getAllData().get(position), 3, groupId, chatUsername, chatType));
        });
        // The list is handed to the base class in one call, which fills the adapter that the click
        // handler reads from.
        onDataLoaded(data, "");
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // This cast means the fragment only works inside DerivedRecordActivity. Each view holder
        // gets that activity's current category list.
        return new RecordViewHolder(parent, activity, groupId, isAdmin, adapter, ((DerivedRecordActivity) activity).getCategories());
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }
}
