/*
 * Renders a grouped list of groups: view type 0 rows carry a String heading and type 1 rows carry
 * a GroupInfoBean. convert switches on the holder's view type and casts item.data to match, so
 * each entity's item type and payload must agree. The selectMode flag, fixed at construction,
 * decides whether each row shows a check icon that reflects the bean's checked state.
 */
package com.telvoro.talkmoney.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;

import java.util.List;

import unnamed.ImageLoader;

public class MyGroupListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    /**
     * No setter is shown here, so the mode stays as it was passed to the constructor.
     */
    private boolean selectMode;

    public MyGroupListAdapter(List<BaseMultiItemEntity> data, boolean selectMode) {
        super(data);
        this.selectMode = selectMode;
        addItemType(0, R.layout.item_sort_title);
        addItemType(1, R.layout.item_my_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The cast expects type 0 items to hold a String; any other payload throws
                // ClassCastException.
                String title = (String) item.data;
                helper.setText(R.id.tv_letter, title);
                break;
            case 1:
                GroupInfoBean temp = (GroupInfoBean) item.data;
                ImageView iv_select = helper.getView(R.id.iv_select);
                ImageView iv_group_img = helper.getView(R.id.iv_group_img);
                TextView tv_group_title = helper.getView(R.id.tv_group_title);
                TextView tv_group_type = helper.getView(R.id.tv_group_type);
                ImageView iv_group_owner = helper.getView(R.id.iv_group_owner);
                // Both branches set visibility explicitly because a recycled holder keeps the
                // state of the row it showed before.
                if (selectMode) {
                    iv_select.setVisibility(View.VISIBLE);
                    if (temp.isChecked()) {
                        iv_select.setImageResource(R.drawable.ic_select1);
                    } else {
                        iv_select.setImageResource(R.drawable.ic_select0);
                    }
                } else {
                    iv_select.setVisibility(View.GONE);
                }
                ImageLoader.load(mContext, temp.getHead_image(), R.drawable.ic_default_img, iv_group_img);

                // For example, name "Team" with num 12 gives "Team(12人)".
                tv_group_title.setText(temp.getGroup_name() + "(" + temp.getNum() + "人)");

                if (temp.isGroupOwner()) {
                    iv_group_owner.setVisibility(View.VISIBLE);
                } else {
                    iv_group_owner.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }


}
