/*
 * Lets the user pick one article tag from a wrapping grid and hands it to an OnTagSelectListener.
 * The constructor wires the sure and cancel buttons and sets up a FlexboxLayoutManager and
 * adapter. It then calls loadTags, which fetches the category list and fills the adapter with the
 * tags whose id parses above zero. Clicking a row stores it in selectedTag and rebinds every row,
 * and TagViewHolder.setData highlights each row whose name equals the selected tag's name. The
 * sure button will not close the popup until a tag has been picked.
 */
package com.telvoro.sschat.popup;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.article.ArticleHomeBean;
import com.telvoro.sschat.entity.article.LearnTagBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.ApiException;
import unnamed.ToastUtils;

/**
 * 选择标签
 */
public class LearnTagPopup extends BasePopupWindow {
    RecyclerArrayAdapter<LearnTagBean> tagAdapter;
    RecyclerView tagRecyclerView;
    /**
     * Null until the user taps a row; it is read by the sure button and by every TagViewHolder
     * when it binds.
     */
    private LearnTagBean selectedTag;

    public LearnTagPopup(BaseActivity context, OnTagSelectListener onTagSelectListener) {
        super(context);
        setContentView(R.layout.learn_tag_popup);
        tagRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        findViewById(R.id.sure).setOnClickListener(view -> {
            if(!ClickUtils.isFastClick(500L)){
                return;
            }
            // Without a selection a toast is shown and the popup stays open, so the listener never
            // receives null.
            if(selectedTag == null){
                ToastUtils.show(getContext(), "请选择标签");
                return;
            }
            // The listener runs before dismiss, while the popup is still showing.
            onTagSelectListener.onTagSelected(selectedTag);
            dismiss();
        });
        findViewById(R.id.cancel).setOnClickListener(view -> {
           dismiss();
        });

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // WRAP lets the tags flow onto new lines as their widths require.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagAdapter = new RecyclerArrayAdapter<LearnTagBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TagViewHolder(parent);
            }
        };
        tagRecyclerView.setAdapter(tagAdapter);
        // This 100 ms interval is the adapter's own click spacing and is separate from the 500 ms
        // gate on the sure button.
        tagAdapter.setClickInterval(100);
        tagAdapter.setOnItemClickListener(position -> {
            selectedTag = tagAdapter.getItem(position);
            // A full notifyDataSetChanged is needed because the previously highlighted row must
            // also be rebound to lose its yellow background.
            tagAdapter.notifyDataSetChanged();
        });

        loadTags();
    }

    private void loadTags(){
        HttpRequest getRequest = EasyHttp.get("study/v2/article/cate");
        // With this cache mode the callback can run for a cached copy and again for a network
        // copy, which is why onSuccess clears the adapter before adding.
        getRequest.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        getRequest.setTag("study/v2/article/cate");
        ((GetRequest) getRequest).execute(new HttpCallback<ArticleHomeBean>() {
            @Override
            public void onSuccess(ArticleHomeBean data) {
                // Clearing first keeps a second delivery from appending duplicates. selectedTag is
                // not reset here, and rows match it by name, so a re-delivered tag with the same
                // name stays highlighted.
                tagAdapter.clear();
                List<LearnTagBean> tags = new ArrayList<>();
                for(LearnTagBean tagBean : data.getCate()){
                    // Only entries whose id parses to a positive number become selectable; for ids
                    // "3" and "0" the first is kept and the second dropped.
                    if(NumberParser.parseInt(tagBean.getId()) > 0){
                        tags.add(tagBean);
                    }
                }
                tagAdapter.addAll(tags);
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showError(getContext(), error.getMessage());
            }
        });
    }

    class TagViewHolder extends BaseViewHolder<LearnTagBean> {
        TextView nameView;

        /**
         * Both backgrounds are built once per holder and reused on every bind, each with a dp_21
         * corner radius. The normal one adds a grey250 stroke dp_1 wide, truncated to whole
         * pixels.
         */
        Drawable selectedBackground;
        Drawable normalBackground;

        public TagViewHolder(ViewGroup parent) {
            super(parent, R.layout.learn_tag_item);
            nameView = (TextView) getView(R.id.text);
            selectedBackground = new DrawableCreator.Builder()
                    .setCornersRadius(getContext().getResources().getDimension(R.dimen.dp_21))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.yellow500))
                    .build();

            normalBackground = new DrawableCreator.Builder()
                    .setCornersRadius(getContext().getResources().getDimension(R.dimen.dp_21))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.white))
                    .setStrokeColor(ContextCompat.getColor(getContext(), R.color.grey250))
                    .setStrokeWidth((int) getContext().getResources().getDimension(R.dimen.dp_1))
                    .build();
        }

        @Override
        public void setData(LearnTagBean item) {
            super.setData(item);
            nameView.setText(item.getName());
            // Matching is by name rather than by object identity, so every row sharing the
            // selected name gets the yellow background.
            if(selectedTag != null){
                if(selectedTag.getName().equals(item.getName())){
                    nameView.setBackground(selectedBackground);
                }else {
                    nameView.setBackground(normalBackground);
                }
            }else {
                nameView.setBackground(normalBackground);
            }
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        // Same cast rule as the dismiss animation: AnimationFactory.create() must return an
        // AnimationFactory.Builder.
        return ((AnimationFactory.Builder) builder).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) builder).getDismissAnimation();
    }

    /**
     * Called once per confirmation, only when the sure button is pressed with a tag selected.
     */
    public interface OnTagSelectListener{
        void onTagSelected(LearnTagBean tag);
    }
}
