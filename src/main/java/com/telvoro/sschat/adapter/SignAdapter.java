/*
 * Binds a strip of sign-in days. Each SignItem holds a day label, a signed flag and a today flag.
 * The holder picks the text from the signed flag, and the background and colour with today first,
 * then signed, then plain.
 */
package com.telvoro.sschat.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvoro.sschat.R;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class SignAdapter extends RecyclerArrayAdapter<SignAdapter.SignItem> {
    @Override
    public SignViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignViewHolder(parent);
    }

    /**
     * Passes null as the context to the base adapter. The holders use their own getContext() for
     * resources.
     */
    protected SignAdapter() {
        super(null);
    }

    /**
     * Fields are package-private with no setters, so items are filled by code in this package.
     */
    public static class SignItem{
        String day;
        boolean signed;
        boolean today;

        public String getDay() {
            return day;
        }

        public boolean isSigned() {
            return signed;
        }
    }

    static class SignViewHolder extends BaseViewHolder<SignItem>{
        TextView dayView;
        public SignViewHolder(ViewGroup root) {
            super(root, R.layout.act_four_sign_item);
            dayView = (TextView) getView(R.id.tv_day);
        }

        @Override
        public void setData(SignItem data) {
            super.setData(data);
            // A signed item shows 今 in place of its day text; only unsigned items show getDay().
            if (!data.isSigned()){
                setText(R.id.tv_day, data.getDay());
            }else{
                setText(R.id.tv_day, "今");
            }

            // today wins over signed for styling. Each branch sets both background and text
            // colour, so a recycled cell never keeps another day's look.
            if (data.today){
                dayView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_white));
                dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }else if (data.isSigned()){
                dayView.setTextColor(Color.parseColor("#FFFF725C"));
                dayView.setBackground(null);
            }else{
                dayView.setBackground(null);
                dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey850));
            }
        }
    }
}
