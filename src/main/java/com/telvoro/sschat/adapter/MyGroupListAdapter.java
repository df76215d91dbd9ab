/*
 * Renders a sectioned group list. Type 0 rows are letter headers whose data is a String, and type
 * 1 rows hold a GroupInfoBean. A constructor flag decides whether group rows show a selection icon
 * reflecting isChecked.
 */
package com.telvoro.sschat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.group.GroupInfoBean;

import java.util.List;

import unnamed.ImageLoader;

public class MyGroupListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    /**
     * Assigned only in the constructor, so checkbox mode stays fixed for the adapter's lifetime.
     */
    private boolean showCheckbox;

    public MyGroupListAdapter(List<BaseMultiItemEntity> data, boolean showCheckbox) {
        super(data);
        this.showCheckbox = showCheckbox;
       // convert casts item.data according to the row's view type. An item whose type does not
       // match its data class throws ClassCastException.
       addItemType(0, R.layout.item_sort_title);
       addItemType(1, R.layout.item_my_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        GroupInfoBean groupInfoBean;
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_letter, (String) item.data);
                break;
            case 1:
                groupInfoBean = (GroupInfoBean) item.data;
                ImageView checkView = helper.getView(R.id.iv_select);
                ImageView iconView = helper.getView(R.id.iv_group_img);
                TextView titleView = helper.getView(R.id.tv_group_title);
                TextView groupTypeView = helper.getView(R.id.tv_group_type);
                ImageView groupOwnerView = helper.getView(R.id.iv_group_owner);
                // Visibility and image are set on every bind, in both branches, so a recycled row
                // never keeps the previous row's checkbox state.
                if (showCheckbox) {
                    checkView.setVisibility(View.VISIBLE);
                    if (groupInfoBean.isChecked())
                        checkView.setImageResource(R.drawable.ic_select1);
                    else
                        checkView.setImageResource(R.drawable.ic_select0);
                } else {
                    checkView.setVisibility(View.GONE);
                }

                ImageLoader.load(mContext, groupInfoBean.getHead_image(), R.drawable.ic_default_img, iconView);
                // A group named Team with num 12 shows as Team(12人).
                titleView.setText(groupInfoBean.getGroup_name()+"("+groupInfoBean.getNum()+"人)");
                // The owner badge is likewise set both ways so recycled rows are reset.
                if (groupInfoBean.isGroupOwner()){
                    groupOwnerView.setVisibility(View.VISIBLE);
                }else {
                    groupOwnerView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
