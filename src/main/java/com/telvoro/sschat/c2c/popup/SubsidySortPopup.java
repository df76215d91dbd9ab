/*
 * Offers a single-choice sort menu as a list. The constructor builds four fixed options with the
 * first one preselected, plus an adapter whose rows use SortItemHolder. A row tap first notifies
 * the registered OnSortListener, then moves the selection to that row, redraws the list and
 * dismisses. Each holder picks the icon, text color and check mark from its option's selected
 * flag.
 */
package com.telvoro.sschat.c2c.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.SubsidySortBean;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class SubsidySortPopup extends BasePopupWindow {

    private RecyclerView recyclerView;
    /**
     * Anonymous subclass whose only job is to create a SortItemHolder for every row.
     */
    protected RecyclerArrayAdapter<SubsidySortBean> adapter;
    private OnSortListener listener;

    /**
     * The four options in display order; positions from row clicks index straight into this list.
     */
    private List<SubsidySortBean> sortList;

    public SubsidySortPopup(Activity activity) {
        super(activity);
        setContentView(R.layout.popup_sigle_select);
        d(true);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sortList = new ArrayList<>();
        // Only the first option passes true for the selected flag, so default order starts
        // checked. The fourth argument runs "1" to "4" in list order.
        sortList.add(new SubsidySortBean(R.drawable.subsidy_mrpx1, R.drawable.subsidy_mrpx0, "默认排序", "1", true));
        sortList.add(new SubsidySortBean(R.drawable.subsidy_jgdg1, R.drawable.subsidy_jgdg0, "按价格低到高排序", "2"));
        sortList.add(new SubsidySortBean(R.drawable.subsidy_jggd1, R.drawable.subsidy_jggd0, "按价格高到低排序", "3"));
        sortList.add(new SubsidySortBean(R.drawable.subsidy_xlpx1, R.drawable.subsidy_xlpx0, "按销量优先排序", "4"));

        adapter = new RecyclerArrayAdapter<SubsidySortBean>(getContext(), sortList) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int i) {
                return new SortItemHolder(parent);
            }
        };

        // The listener gets the tapped bean before any flags change, so its isSelected still holds
        // the previous state.
        adapter.setOnItemClickListener(position -> {
            if (listener != null) {
                listener.onSortSelected(sortList.get(position), position);
            }
            // Clearing every flag and then setting the tapped one keeps exactly one option
            // selected.
            for (SubsidySortBean bean : sortList) {
                bean.setSelected(false);
            }
            sortList.get(position).setSelected(true);
            refreshList();
            dismiss();

        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebinds all rows so each holder's setData redraws from the current selected flags.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds one option row; the three view lookups run once per holder, not on every bind.
     */
    class SortItemHolder extends BaseViewHolder<SubsidySortBean> {
        TextView contentText;
        ImageView typeImage;
        ImageView selectImage;

        public SortItemHolder(ViewGroup parent) {
            super(parent, R.layout.popup_sigle_select_item);
            contentText = (TextView) getView(R.id.content);
            typeImage = (ImageView) getView(R.id.type);
            selectImage = (ImageView) getView(R.id.select);
        }

        @Override
        public void setData(SubsidySortBean bean) {
            super.setData(bean);
            contentText.setText(bean.getText());
            // Selected rows show getResId, the deep orange color and the check mark; the others
            // show getResIdN, grey and no check mark.
            if (bean.isSelected()) {
                typeImage.setImageResource(bean.getResId());
                contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.deeporange400));
                selectImage.setVisibility(View.VISIBLE);
            } else {
                typeImage.setImageResource(bean.getResIdN());
                contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey600));
                selectImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops notifications while taps
     * still update the selection.
     */
    public void setOnSortListener(OnSortListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller to receive the chosen option and its position in the list.
     */
    public interface OnSortListener {
        void onSortSelected(SubsidySortBean sortBean, int position);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }
}
