/*
 * Shows picked items in a RecyclerView grid, with per-item delete buttons, an optional
 * ImageWatcher preview, and a trailing add-slot footer while fewer than maxCount items are held.
 * Configure it with the fluent setters, then call attachTo, which sizes cells, builds the footer,
 * loads the data, sets a GridLayoutManager and installs the adapter. The caller's UriProvider
 * turns each item into a Uri for the preview. Bound cells record their view and Uri in the shared
 * uris and imageViews collections, which setData recreates and deletes clear.
 */
package com.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcher;

import com.view.SquareImageView;
import com.view.VideoImageView;
import com.yuan.basemodule.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DensityUtil;
import unnamed.ImageLoader;

public class IImageAdapter<T> extends RecyclerArrayAdapter<T> {

    /**
     * Preview collections, created by setData only while imageWatcher is set; call setImageWatcher
     * before attachTo, because holders use them whenever a watcher exists.
     */
    private List<Uri> uris;
    private SparseArray<ImageView> imageViews;
    private ImageWatcher imageWatcher;

    private Context context;
    private int maxCount = 3;
    private int padding;
    private int placeholderRes = R.drawable.ic_getpic;
    private int columnCount = 3;
    private boolean deletable=true;
    private RecyclerArrayAdapter.ItemView itemCreator;
    private DeleteListener deleteListener;
    private ItemClickListener itemClickListener;
    /**
     * One params object is shared by the footer and every cell, so all cells get the width
     * computed in attachTo.
     */
    private RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private ClickInterceptor<T> clickInterceptor;
    private ChangeListener changeListener;
    private UriProvider<T> uriProvider;
    private RecyclerView recyclerView;
    private IImageAdapter(RecyclerView recyclerView,UriProvider<T> uriProvider) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
        this.uriProvider=uriProvider;
    }
    public static <T> IImageAdapter<T> create(RecyclerView recyclerView,UriProvider<T> uriProvider) {
        return new IImageAdapter<>(recyclerView,uriProvider);
    }
    @Override
    public BaseViewHolder<T> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHoder(parent);
    }

    public IImageAdapter<T> attachTo(List<T> listMedia){
        // Cell width is the screen width less padding, split across the columns, less dp_5; e.g.
        // 1080 px, padding 40, three columns and a dp_5 of 15 px give 331. setPadding and
        // setColumnCount must run before this.
        int width=(int) ((DensityUtil.getScreenWidth(context) - padding) / columnCount  - getContext().getResources().getDimension(R.dimen.dp_5));
        itemLayoutParams.width = width;
        itemLayoutParams.height = width;
        // Footer item that opens the picker for the remaining slots
        itemCreator = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                ImageView imageView = new SquareImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(itemLayoutParams);
                ImageLoader.load(context , placeholderRes , imageView);
                // Reports the free slots, e.g. maxCount 3 with one item gives 2.
                imageView.setOnClickListener(v -> {
                    if(itemClickListener != null)
                        itemClickListener.onClick(maxCount - getAllData().size());
                });
                return imageView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
        // A null list becomes an empty one, so the footer is shown.
        setData(listMedia==null?new ArrayList():listMedia);
        recyclerView.setLayoutManager(new GridLayoutManager(context , columnCount));
        recyclerView.setAdapter(this);
        return this;
    }

    public IImageAdapter<T> setOnItemClickListener(ItemClickListener listener){
        itemClickListener = listener;
        return this;
    }

    public IImageAdapter<T> setPlaceholder(@DrawableRes int res){
        placeholderRes = res;
        return this;
    }

    public IImageAdapter<T> setImageWatcher(@NonNull ImageWatcher imageWatcher){
        this.imageWatcher = imageWatcher;
        return this;
    }

    public void setData(List<T> listMedia){
        if(imageWatcher != null){
            imageViews = new SparseArray<>();
            uris = new ArrayList<>();
        }

        clear();
        addAll(listMedia);
        // Adds the footer when absent and below maxCount, and removes it once the count reaches
        // maxCount; e.g. with maxCount 3, two items keep it and three drop it.
        if(getFooterCount() == 0 && (getAllData() == null || getAllData().size() < maxCount)) {
            addFooter(itemCreator);
        }else if(getFooterCount() == 1 && getAllData().size() >= maxCount) {
            removeFooterView(itemCreator);
        }
    }

    public IImageAdapter<T> setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public class ImageHoder extends BaseViewHolder<T> {
        VideoImageView image = getView(R.id.image);
        ImageView deleteButton = getView(R.id.iv_delete);
        ImageHoder(ViewGroup parent) {
            super(parent,R.layout.item_image);
        }

        @Override
        public void setData(T data) {
            image.setLayoutParams(itemLayoutParams);
            Uri uri=uriProvider.toUri(data,image);
            if (imageWatcher != null&&uri!=null) {
                // Each distinct Uri gets one index in uris; a repeated Uri reuses its index and a
                // new one is appended.
                int index = uris.indexOf(uri);
                if (index < 0) {
                    uris.add(uri);
                    index = uris.size() - 1;
                }
                // A recycled view is first taken out of its previous slot, so imageViews maps each
                // index only to the view now showing that Uri.
                int old = imageViews.indexOfValue(image);
                if (old >= 0) {
                    imageViews.removeAt(old);
                }
                imageViews.put(index, image);
            }

            image.setOnClickListener(v -> {
                // A true result from the interceptor consumes the click before the preview opens;
                // the interceptor must not return null, which would fail when unboxed.
                Boolean aBoolean=false;
                if(clickInterceptor!=null){
                    aBoolean = clickInterceptor.intercept(data,image);
                }
                if(aBoolean){
                    return;
                }
                if (imageWatcher != null) {
                    imageWatcher.show(image, imageViews, uris);
                }
            });

            if(deletable) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(v -> {
                    // The position is reported before the item is removed, and the footer returns
                    // once the count drops below maxCount.
                    if (deleteListener != null && getDataPosition() >= 0) {
                        deleteListener.onDelete(getDataPosition());
                    }
                    remove(data);
                    if (getFooterCount() == 0 && getAllData().size() < maxCount) {
                        addFooter(itemCreator);
                    }
                    if(changeListener != null)
                        changeListener.onChanged();
                    // Indices shift after a removal, so the preview collections are emptied and
                    // refilled as notifyDataSetChanged rebinds every cell.
                    if (imageWatcher != null && uris != null) {
                        uris.clear();
                        imageViews.clear();
                    }
                    notifyDataSetChanged();
                });
            }else {
                deleteButton.setVisibility(View.GONE);
            }

        }
    }

    public IImageAdapter<T> setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public IImageAdapter<T> setClickInterceptor(ClickInterceptor<T> clickInterceptor) {
        this.clickInterceptor = clickInterceptor;
        return this;
    }

    public IImageAdapter<T> setDeletable(boolean deletable) {
        this.deletable = deletable;
        return this;
    }

    public IImageAdapter<T> setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    /**
     * Converts an item to the Uri used by the preview; it also receives the cell's view, and a
     * null result leaves that cell out of the preview lists.
     */
    public interface UriProvider<T> {
        Uri toUri(T bean,VideoImageView imageView);
    }

    public interface DeleteListener{
        void onDelete(int pos);
    }

    public interface ItemClickListener{
        void onClick(int remainCount);
    }

    public interface ChangeListener{
        void  onChanged();
    }
    public interface ClickInterceptor<T>{
        Boolean intercept(T bean, VideoImageView imageView);
    }
}
