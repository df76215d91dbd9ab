/*
 * Lets the user pick one learning tag from a list loaded from the server, and hands it to a
 * TagSelectListener on confirm. The constructor wires the buttons and the flexbox list, then
 * loadTags fills the adapter. Tapping an item stores it in selectedTag and redraws the list, and
 * TagViewHolder paints each item from that shared selectedTag. Confirm is refused with a toast
 * until a tag has been picked.
 */
package com.telvoro.talkmoney.popup;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.article.ArticleHomeBean;
import com.telvoro.talkmoney.entity.article.LearnTagBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ApiException;
import unnamed.GetRequest;

public class LearnTagPopup extends BasePopupWindow {

    RecyclerView recyclerView;
    RecyclerArrayAdapter<LearnTagBean> adapter;

    /**
     * Shared by the click handler and every TagViewHolder; it stays null until the first tap and
     * is never reset by a reload.
     */
    private LearnTagBean selectedTag;

    public LearnTagPopup(BaseActivity baseActivity, TagSelectListener listener) {
        super(baseActivity);
        recyclerView = findViewById(R.id.mRecyclerView);

        findViewById(R.id.confirm).setOnClickListener(v ->{
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }

            // Keeps the listener from ever receiving null.
            if (null == selectedTag) {
                ToastUtils.show(getContext(), "请选择标签");
                return;
            }

            listener.onTagSelected(selectedTag);

            try__2();
        });
        findViewById(R.id.cancel).setOnClickListener(v -> try__2());


        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.j(1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerArrayAdapter<LearnTagBean>(getContext()) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new TagViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.implements__2(100);
        // Tapping an item stores the bean at that position and calls notifyDataSetChanged, so
        // every visible holder reruns setData and both the old and the new selection repaint.
        adapter.b(position -> {
            selectedTag = adapter.getItem(position);
            adapter.notifyDataSetChanged();
        });

        // Loading starts from the constructor, so the list fills in after the popup is built, once
        // the request answers.
        loadTags();
    }

    private void loadTags() {
        // The request uses CACHEANDREMOTEDISTINCT, which may deliver a cached result and then a
        // differing server result.
        GetRequest request = (GetRequest) ((GetRequest) EasyHttp
                .case__3("study/v2/article/cate")
                .new__3(CacheMode.CACHEANDREMOTEDISTINCT))
                .for__3("study/v2/article/cate");
        request
                .execute(new HttpCallback<ArticleHomeBean>() {
                    @Override
                    public void onSuccess(ArticleHomeBean articleHomeBean) {
                        // Clearing first makes each delivery replace the list instead of appending
                        // to it.
                        adapter.clear();
                        List<LearnTagBean> data = new ArrayList<>();
                        // Keep only tags with a positive id
                        for (LearnTagBean bean : articleHomeBean.getCate()) {
                            // Ids are parsed as numbers, so "3" is kept while "0" is dropped.
                            if (NumberParser.parseFloat(bean.getId()) > 0) {
                                data.add(bean);
                            }
                        }
                        adapter.class__2(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(LearnTagPopup.this.getContext(), e.getMessage());
                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.learn_tag_popup);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    /**
     * Builds both backgrounds once per holder and swaps between them in setData, instead of
     * creating drawables on every bind.
     */
    class TagViewHolder extends BaseViewHolder<LearnTagBean> {
        TextView textView;
        Drawable selectedBackground;
        Drawable normalBackground;

        public TagViewHolder(ViewGroup parent) {
            super(parent, R.layout.learn_tag_item);
            textView = else__2(R.id.text);

            // Selected items get a solid yellow500 fill with a 21 dp corner radius; unselected
            // ones are white with the same radius and a 1 dp grey250 outline.
            selectedBackground = new DrawableCreator
                    .Builder()
                    .setCornersRadius(DensityUtil.dpToPx(for__3(), 21.0F))
                    .setSolidColor(ContextCompat.getColor(for__3(), R.color.yellow500))
                    .build();
            normalBackground = new DrawableCreator
                    .Builder()
                    .setCornersRadius(DensityUtil.dpToPx(for__3(), 21.0F))
                    .setSolidColor(ContextCompat.getColor(for__3(), R.color.white))
                    .setStrokeColor(ContextCompat.getColor(for__3(), R.color.grey250))
                    .setStrokeWidth(DensityUtil.dpToPx(for__3(), 1.0F))
                    .build();
        }

        @Override
        public void setData(LearnTagBean data) {
            super.setData(data);

            textView.setText(data.getName());

            // Selection is matched by name rather than by object, so it survives a reload that
            // returns new beans, and two tags that share a name would both show as selected.
            if (null != selectedTag) {
                if (selectedTag.getName().equals(data.getName())) {
                    textView.setBackground(selectedBackground);
                } else {
                    textView.setBackground(normalBackground);
                }
            } else {
                textView.setBackground(normalBackground);
            }
        }
    }

    /**
     * Receives the picked tag once per confirm that passes the selection check.
     */
    public interface TagSelectListener {
        void onTagSelected(LearnTagBean learnTagBean);
    }

}
