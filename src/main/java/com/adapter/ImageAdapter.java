/*
 * Editable grid of picked LocalMedia with drag reordering, per-item delete buttons, an optional
 * ImageWatcher preview, and an add-slot footer shown while fewer than maxCount items are held. The
 * adapter keeps its own media list beside the adapter's data, updates both on every move and
 * delete, and then tells the OnChangedListener. Set the watcher, limits and listeners first, then
 * call setupItemCreator, which builds the footer and loads the data, and then attachTo, which adds
 * drag handling to the RecyclerView.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcher;

import com.luck.picture.lib.entity.LocalMedia;
import com.view.SquareImageView;
import com.yuan.basemodule.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.callback.DefaultItemTouchHelpCallback;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.PictureHelper;
import unnamed.UriPathResolver;

public class ImageAdapter extends RecyclerArrayAdapter<LocalMedia> {

    /**
     * Rebuilt from media on every preview click, so its order follows the current list.
     */
    private List<Uri> uris;
    private SparseArray<ImageView> imageViews;
    private ImageWatcher imageWatcher;
    private Context context;
    private int maxCount = 3;
    private int placeholderRes = R.drawable.ic_getpic;
    private int columnCount = 3;
    private boolean deletable=true;
    private RecyclerArrayAdapter.ItemView itemCreator;
    private OnDeleteListener deleteListener;
    private OnItemClickListener itemClickListener;
    private RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * The list last given to setData, held by reference, so moves and deletes also change the
     * caller's list.
     */
    private List<LocalMedia> media;
    private RecyclerView recyclerView;
    private OnChangedListener changeListener;
    private DefaultItemTouchHelpCallback touchCallback;

    private ImageAdapter(Context context) {
        super(context);
        this.context = context;
        media = new ArrayList<>();
    }

    private void initTouchHelper(){
        touchCallback = new DefaultItemTouchHelpCallback(new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener(){
            // Positions at or beyond media.size() belong to the footer; e.g. with two images plus
            // the footer, a drag from 0 to 2 returns true without moving anything.
            @Override
            public boolean onMove(int fromPosition, int toPosition) {
                // The footer item cannot be moved
                if(getFooterCount() > 0 && (fromPosition >= media.size() || toPosition >= media.size()))
                    return true;
                // The listener is told before the move happens.
                if(changeListener != null)
                    changeListener.onChanged();
                // Moves the item in both media and the adapter data so they stay in step; removing
                // and then inserting at toPosition turns [A, B, C] with a move from 0 to 2 into
                // [B, C, A].
                if (media != null) {
                    media.add(toPosition, media.remove(fromPosition));
                    getAllData().add(toPosition, getAllData().remove(fromPosition));
                    notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
                return false;
            }

            @Override
            public void onSwiped(int position) {

            }
        });
        touchCallback.setDragEnable(true);
        touchCallback.setSwipeEnable(true);
        // Needs recyclerView, so this runs only from attachTo after that field is set.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public static ImageAdapter create(Activity context) {
        return new ImageAdapter(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHoder(parent);
    }

    /**
     * Must run before any data is shown, because setData adds itemCreator as the footer and an
     * earlier call would pass a null footer. It also loads the current media list, which starts
     * empty.
     */
    public ImageAdapter setupItemCreator(){
        itemCreator = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                ImageView imageView = new SquareImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Cell width is the screen width less dp_20, split across the columns, less dp_5;
                // e.g. 1080 px, a dp_20 of 60, three columns and a dp_5 of 15 give 325. It is
                // recomputed whenever the footer view is created, and every cell shares it through
                // itemLayoutParams.
                itemLayoutParams.width = (int) ((DensityUtil.getScreenWidth(context) - getContext().getResources().getDimension(R.dimen.dp_20)) / columnCount - getContext().getResources().getDimension(R.dimen.dp_5));
                itemLayoutParams.height = itemLayoutParams.width;
                imageView.setLayoutParams(itemLayoutParams);
                ImageLoader.load(context , placeholderRes , imageView);
                imageView.setOnClickListener(v -> {
                    // Free slots, e.g. maxCount 3 with one item gives 2; a null list counts as
                    // empty.
                    if(itemClickListener != null)
                        itemClickListener.onClick(maxCount - (media == null ? 0 : media.size()));
                });
                return imageView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
        setData(media);
        return this;
    }

    public ImageAdapter setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
        return this;
    }

    /**
     * Only drag handling is attached here; this adapter is not set on the RecyclerView.
     */
    public ImageAdapter attachTo(RecyclerView recyclerView,OnChangedListener listener){
        this.recyclerView = recyclerView;
        changeListener = listener;
        initTouchHelper();
        return this;
    }

    public ImageAdapter setOnDeleteListener(OnDeleteListener listener){
        deleteListener = listener;
        return this;
    }

    public ImageAdapter setPlaceholder(@DrawableRes int res){
        placeholderRes = res;
        return this;
    }

    public ImageAdapter setImageWatcher(@NonNull ImageWatcher imageWatcher){
        this.imageWatcher = imageWatcher;
        return this;
    }

    public void setData(List<LocalMedia> listMedia){
        media = listMedia;
        // imageViews is created only when a watcher is set, so setImageWatcher must come before
        // this.
        if(imageWatcher != null){
            imageViews = new SparseArray<>();
        }

        clear();
        addAll(media);
        // Adds the footer when absent and below maxCount, and removes it once the count reaches
        // maxCount.
        if(getFooterCount() == 0 && (media == null || media.size() < maxCount)) {
            addFooter(itemCreator);
        }else if(getFooterCount() == 1 && media.size() >= maxCount) {
            removeFooterView(itemCreator);
        }
    }

    public ImageAdapter setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImageAdapter setDeletable(boolean deletable) {
        this.deletable = deletable;
        return this;
    }

    public ImageAdapter setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public class ImageHoder extends BaseViewHolder<LocalMedia> {
        ImageView image = getView(R.id.image);
        ImageView deleteButton = getView(R.id.iv_delete);
        ImageHoder(ViewGroup parent) {
            super(parent,R.layout.item_image);
        }

        @Override
        public void setData(LocalMedia local) {
            String realPath = PictureHelper.getRealPath(local);
            image.setLayoutParams(itemLayoutParams);
            ImageLoader.load(context, realPath, image);

            if (imageWatcher != null) {
                // Cells are keyed by data position, which matches the order of the uris built on
                // click.
                imageViews.put(getDataPosition(), image);
                image.setOnClickListener(v -> {
                    uris = new ArrayList<>();
                    for (LocalMedia lm : media) {
                        // Paths starting with "http" are parsed as they are; other paths are
                        // treated as local files and converted through UriPathResolver.
                        if(PictureHelper.getRealPath(lm).startsWith("http"))
                            uris.add(Uri.parse(PictureHelper.getRealPath(lm)));
                        else
                            uris.add(UriPathResolver.getUri(context,new File(PictureHelper.getRealPath(lm))));
                    }
                    imageWatcher.show(image, imageViews, uris);
                });
            }

            if(deletable) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(v -> {
                    // The position is reported before the item leaves both media and the adapter
                    // data; the footer returns once the count drops below maxCount, and the full
                    // refresh rebinds every cell.
                    if (deleteListener != null && getDataPosition() >= 0)
                        deleteListener.onDelete(getDataPosition());
                    media.remove(local);
                    remove(local);
                    if (getFooterCount() == 0 && media.size() < maxCount)
                        addFooter(itemCreator);
                    if(changeListener != null)
                        changeListener.onChanged();
                    notifyDataSetChanged();
                });
            }else {
                deleteButton.setVisibility(View.GONE);
            }

        }
    }

    public interface OnDeleteListener{
        void onDelete(int pos);
    }

    public interface OnItemClickListener{
        void onClick(int remainCount);
    }

    public interface OnChangedListener{
        void  onChanged();
    }
}
