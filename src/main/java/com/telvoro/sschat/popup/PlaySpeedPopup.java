/*
 * Presents a horizontal row of playback speeds and reports the tapped one to an
 * OnSpeedSelectListener. The constructor fills a fixed list from 0.75 to 2 and marks the entry
 * equal to the current speed. It binds the list through an adapter whose SpeedViewHolder colours
 * the selected row. A tap updates selectedIndex, notifies the listener, rebinds the rows and
 * closes the popup.
 */
package com.telvoro.sschat.popup;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

/**
 * 播放速度
 */
public class PlaySpeedPopup extends BasePopupWindow {
    private RecyclerView recyclerView;
    protected RecyclerArrayAdapter<Float> adapter;

    private List<Float> speeds = new ArrayList<>();
    /**
     * Defaults to 1, the 1x entry, and stays there when the passed speed is not in the list.
     */
    private int selectedIndex = 1;

    public PlaySpeedPopup(Activity context, float speed, OnSpeedSelectListener listener) {
        super(context);
        setContentView(R.layout.play_speed_popup);

        speeds.add(0.75f);
        speeds.add(1f);
        speeds.add(1.25f);
        speeds.add(1.5f);
        speeds.add(1.75f);
        speeds.add(2f);

        for(int i = 0;i < speeds.size();i ++){
            // Exact float equality after unboxing: 1.5f matches index 3, but 1.3f matches nothing
            // and leaves 1x selected.
            if(speed == speeds.get(i)){
                selectedIndex = i;
                break;
            }
        }

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter is built over the speeds list, so selectedIndex and the adapter position use
        // the same index.
        adapter = new RecyclerArrayAdapter<Float>(getContext(), speeds) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SpeedViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(position -> {
            selectedIndex = position;
            // The listener may be null; the selection update, rebinding and dismissal still
            // happen.
            if(listener != null){
                listener.onSpeedSelected(adapter.getItem(position));
            }
            adapter.notifyDataSetChanged();
            // dismiss(false) closes the popup without the dismiss animation, right after the rows
            // are rebound.
            dismiss(false);
        });
        recyclerView.setAdapter(adapter);
    }

    class SpeedViewHolder extends BaseViewHolder<Float> {
        TextView textView;

        public SpeedViewHolder(ViewGroup parent) {
            super(parent, R.layout.play_speed_item);
            textView = (TextView) getView(R.id.content);
        }

        @Override
        public void setData(Float item) {
            super.setData(item);
            // A row is yellow900 when selectedIndex equals getDataPosition() and white otherwise.
            if(selectedIndex == getDataPosition()){
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow900));
            }else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            // Float.toString produces labels such as ×0.75, ×1.0 and ×2.0.
            textView.setText("×" + item.toString());
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        // The cast requires AnimationFactory.create() to return an AnimationFactory.Builder; the
        // dismiss animation relies on the same.
        return ((AnimationFactory.Builder) builder).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) builder).getDismissAnimation();
    }

    public interface OnSpeedSelectListener{
        void onSpeedSelected(float speed);
    }
}
