/*
 * Single-choice sort menu. Four fixed options are listed in a RecyclerView, and tapping one
 * reports it, marks it as the only selected option, redraws the list and closes the popup. The
 * SortListener receives the bean and its position. Selection is stored on the beans in sortList,
 * so a reused instance still shows the last choice.
 */
package com.telvoro.talkmoney.c2c.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.SubsidySortBean;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

//排序弹窗
public class SubsidySortPopup extends BasePopupWindow {
    protected RecyclerArrayAdapter<SubsidySortBean> adapter;
    private RecyclerView recyclerView;
    private List<SubsidySortBean> sortList;
    private SortListener listener;
    public SubsidySortPopup( Activity activity) {
        super(activity);
        c(true);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sortList = new ArrayList<>();
        // Only the first option gets the extra true argument, so the default sort starts out
        // selected. Each bean carries two image ids, one for each selection state.
        sortList.add(new SubsidySortBean(R.mipmap.subsidy_mrpx1,R.mipmap.subsidy_mrpx0,"默认排序","1",true));
        sortList.add(new SubsidySortBean(R.mipmap.subsidy_jgdg1,R.mipmap.subsidy_jgdg0,"按价格低到高排序","2"));
        sortList.add(new SubsidySortBean(R.mipmap.subsidy_jggd1,R.mipmap.subsidy_jggd0,"按价格高到低排序","3"));
        sortList.add(new SubsidySortBean(R.mipmap.subsidy_xlpx1,R.mipmap.subsidy_xlpx0,"按销量优先排序","4"));
        adapter = new SortAdapter(getContext(), sortList);
        adapter.b(position -> {
            // The listener runs before the flags change, so during the callback the previous
            // choice is still marked. For example, picking position 2 right after opening leaves
            // position 0 selected until the loop below runs.
            if(listener!=null){
                listener.onItemSelected(sortList.get(position),position);
            }
            // Clearing every flag before setting the tapped one keeps exactly one option selected.
            for (SubsidySortBean subsidySortBean : sortList) {
                subsidySortBean.setSelected(false);
            }
            sortList.get(position).setSelected(true);
            // refresh redraws all rows, so the old and new selections both update before the popup
            // closes.
            refresh();
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }

    public void refresh(){
        adapter.notifyDataSetChanged();
    }


    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sigle_select);
    }

    public interface SortListener{
        void onItemSelected(SubsidySortBean bean,int position);
    }


    /**
     * Adapter that creates a SortViewHolder for every viewType.
     */
    class SortAdapter extends RecyclerArrayAdapter<SubsidySortBean>{
        public SortAdapter(Context context, List<SubsidySortBean> sortList) {
            super(context,sortList);
        }

        @Override
        public BaseViewHolder if__3(ViewGroup parent, int viewType) {
            return new SortViewHolder(parent);
        }
    }

    class SortViewHolder extends BaseViewHolder<SubsidySortBean>{
        TextView contentText;
        ImageView typeImage,selectImage;
        public SortViewHolder(ViewGroup parent) {
            super(parent, R.layout.popup_sigle_select_item);
            {
                contentText = (TextView) else__2(R.id.content);
                typeImage = (ImageView) else__2(R.id.type);
                selectImage = (ImageView) else__2(R.id.select);
            }
        }

        @Override
        public void this__2(SubsidySortBean groceryList) {
            super.this__2(groceryList);
            contentText.setText(groceryList.getText());

            // Selected rows get the getResId image, deep orange text and a visible check mark.
            // Other rows get getResIdN, grey text and a check hidden with GONE, so a recycled row
            // never keeps the state of a row it showed before.
            if(groceryList.isSelected()){
                typeImage.setImageResource(groceryList.getResId());
                contentText.setTextColor(ContextCompat.getColor(for__3(),R.color.deeporange400));
                selectImage.setVisibility(View.VISIBLE);
            }else {
                typeImage.setImageResource(groceryList.getResIdN());
                contentText.setTextColor(ContextCompat.getColor(for__3(),R.color.grey600));
                selectImage.setVisibility(View.GONE);
            }

        }
    }
}
