/*
 * Offers playback speeds from 0.75× to 2× in a horizontal list and highlights the current one.
 * Tapping an item stores its index, passes its speed to the listener, redraws every row so the
 * highlight moves, and calls case__3(false).
 */
package com.telvoro.talkmoney.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.talkmoney.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class PlaySpeedPopup extends BasePopupWindow {


    private RecyclerView recyclerView;
    protected RecyclerArrayAdapter<Float> adapter;
    private List<Float> speeds = new ArrayList<>();

    /**
     * Index 1 is the 1× entry, which stays selected when firstSpeed matches none of the listed
     * speeds.
     */
    private int selectedIndex = 1;

    public PlaySpeedPopup(Activity context, float firstSpeed, OnSpeedSelectedListener listener) {
        super(context);

        speeds.add(0.75f);
        speeds.add(1f);
        speeds.add(1.25f);
        speeds.add(1.5f);
        speeds.add(1.75f);
        speeds.add(2f);

        for (int i = 0; i < speeds.size(); i++) {
            // Exact float comparison after unboxing: 1.5f selects index 3, while 1.3f matches
            // nothing and leaves index 1.
            if (firstSpeed == speeds.get(i)) {
                selectedIndex = i;
                break;
            }
        }


        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent)
        );
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        adapter = new RecyclerArrayAdapter<Float>(getContext(), speeds) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new SpeedViewHolder(parent);
            }
        };

        adapter.b(position -> {
            selectedIndex = position;
            // The listener may be null; the selection and the highlight still change.
            if (listener != null) {
                listener.onSpeedSelected(adapter.getItem(position));
            }

          // Rebinding all rows lets setData recolour both the old and the new selection.
          adapter.notifyDataSetChanged();

            case__3(false);
        });

        recyclerView.setAdapter(adapter);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.play_speed_popup);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    class SpeedViewHolder extends BaseViewHolder<Float> {

        TextView speedText;

        public SpeedViewHolder(ViewGroup parent) {
            super(parent, R.layout.play_speed_item);
            speedText = (TextView) else__2(R.id.content);
        }

        @Override
        public void setData(Float data) {
            super.setData(data);
            // Only the row whose data position equals selectedIndex gets the highlight colour;
            // every other row is reset to white, so a recycled row never keeps an old highlight.
            if (selectedIndex == getDataPosition()) {
                speedText.setTextColor(ContextCompat.getColor(getContext(),R.color.yellow900));
            } else {
                speedText.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            }

            // Float.toString keeps one decimal for whole values, so 1f shows as "×1.0" and 2f as
            // "×2.0".
            speedText.setText("×"+data.toString());
        }
    }

    public interface OnSpeedSelectedListener {

        void onSpeedSelected(float speed);
    }
}
