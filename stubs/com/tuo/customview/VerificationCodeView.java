// Stand-in for VerificationCodeView (com.tuo.customview), which no registry here serves: a row of
// boxes (6 unless icv_et_number says otherwise) showing the digits typed into one EditText laid
// over them. The listener hears inputComplete when a digit is added and deleteContent when one is
// deleted.
package com.tuo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoro.sschat.R;

/**
 * Of the layout attributes only the box count (icv_et_number) is read. Box size, text size,
 * colours and frames are fixed in code, so any other styling attribute set in a layout has no
 * effect on this stub.
 */
public class VerificationCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void deleteContent();

        void inputComplete();
    }

    private final TextView[] boxes;
    private final EditText input;
    private InputCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        final int count = Math.max(1, a.getInt(R.styleable.VerificationCodeView_icv_et_number, 6));
        a.recycle();
        final float dp = getResources().getDisplayMetrics().density;

        final LinearLayout row = new LinearLayout(context);
        boxes = new TextView[count];
        for (int i = 0; i < count; i++) {
            final TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            final GradientDrawable frame = new GradientDrawable();
            frame.setStroke(Math.max(1, (int) dp), Color.LTGRAY);
            frame.setCornerRadius(4 * dp);
            box.setBackground(frame);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * dp), 1);
            lp.setMargins((int) (4 * dp), 0, (int) (4 * dp), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        input.setCursorVisible(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        input.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (listener == null || s.length() == before) {
                    return;
                }
                if (s.length() > before) {
                    listener.inputComplete();
                } else {
                    listener.deleteContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getInputContent() {
        return input.getText().toString();
    }
}
