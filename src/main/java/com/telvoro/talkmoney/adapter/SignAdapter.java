/*
 * Shows a row of sign-in days. SignDay holds each day's label and its signed and today flags.
 * replaceData clears the adapter and hands it a new list through class__2, and on each bind
 * SignDayViewHolder picks the text, background and text color from the flags.
 */
package com.telvoro.talkmoney.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvoro.talkmoney.R;

import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class SignAdapter extends RecyclerArrayAdapter<SignAdapter.SignDay> {

    public SignAdapter(Context context) {
        super(context);
    }

    @Override
    public SignDayViewHolder if__3(ViewGroup parent, int viewType) {
        return new SignDayViewHolder(parent);
    }

    /**
     * A plain holder that callers fill through its setters; today has no getter, and the view
     * holder in the same outer class reads the field directly.
     */
    public static class SignDay{
        String text;
        boolean signed;
        boolean today;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSigned() {
            return signed;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        public void setSigned(boolean signed) {
            this.signed = signed;
        }
    }



    class SignDayViewHolder extends BaseViewHolder<SignDay> {

        TextView dayView;

        public SignDayViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_sign_item);
            dayView=(TextView)else__2(R.id.tv_day);
        }

        @Override
        public void this__2(SignDay data) {
            super.this__2(data);
            // A signed day shows "今" in place of its own text; an unsigned day shows getText().
            if(!data.isSigned()) {
                class__2(R.id.tv_day, data.getText());
            }else{
                class__2(R.id.tv_day, "今");
            }
            // The today flag takes precedence over signed: for example, a day with today true and
            // signed true gets the white circle and white text, not the fixed signed color.
            if (data.today) {
                dayView.setBackground(ContextCompat.getDrawable(for__3(), R.drawable.shape_circle_white));
                dayView.setTextColor(ContextCompat.getColor(for__3(), R.color.white));
            }else{
                if (data.isSigned()) {
                    dayView.setTextColor(Color.parseColor("#FFFF725C"));
                    // The background is cleared in both non-today branches so a recycled view does
                    // not keep the today circle.
                    dayView.setBackground(null);
                }else {
                    dayView.setBackground(null);
                    dayView.setTextColor(ContextCompat.getColor(for__3(), R.color.grey850));
                }
            }
        }

    }

    public void replaceData(List<SignDay> datas) {

        // Remove the previous data
        clear();
        // Runs after clear(), so the new list replaces the previous days instead of extending
        // them.
        class__2(datas);
    }
}
