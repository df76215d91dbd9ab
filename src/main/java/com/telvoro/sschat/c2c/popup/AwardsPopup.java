/*
 * Shows a reward result by inflating the awards layout, writing the given number into its text and
 * wiring two buttons. A type of "1" swaps in another icon and recolors the button, number and
 * title. The close button only dismisses. The action button opens a screen chosen by assetsType
 * and then dismisses. Both animation hooks take a default-type animation from the shared factory.
 */
package com.telvoro.sschat.c2c.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.mine.IntegralActivity;
import com.telvoro.sschat.ui.mine.vip.ActiveValueLogActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class AwardsPopup extends BasePopupWindow {
    private ImageView icon;
    private ImageView closeButton;
    private TextView actionButton;
    private TextView numberText;
    private TextView titleText;

    public AwardsPopup(Context context, String type, String assetsType, String number) {
        super(context);
        setContentView(R.layout.popup_awards);
        icon = (ImageView) findViewById(R.id.icon);
        closeButton = (ImageView) findViewById(R.id.close);
        actionButton = (TextView) findViewById(R.id.btn);
        numberText = (TextView) findViewById(R.id.number);
        // The number is displayed exactly as the caller passed it, with no formatting.
        numberText.setText(number);
        titleText = (TextView) findViewById(R.id.title);
        closeButton.setOnClickListener(v -> dismiss());
        // type.equals throws NullPointerException if type is null; any value other than "1" keeps
        // the layout's own icon and colors.
        if (type.equals("1")) {
            icon.setImageResource(R.drawable.cj_win_big_1);
            actionButton.setTextColor(Color.parseColor("#FFEC7401"));
            numberText.setTextColor(Color.parseColor("#FFEC7401"));
            titleText.setTextColor(Color.parseColor("#FFEC7401"));
        }
        actionButton.setOnClickListener(v -> {
            // Constant-first equals tolerates a null assetsType, which then matches no branch. "1"
            // and "4" open the same activity with arguments 1 and 0, while "3" and unknown values
            // open nothing.
            if ("1".equals(assetsType)) {
                getContext().startActivity(IntegralActivity.newIntent(getContext(), 1));
            } else if ("2".equals(assetsType)) {
                ActiveValueLogActivity.start(getContext(), "");
            } else if ("3".equals(assetsType)) {

            } else if ("4".equals(assetsType)) {
                getContext().startActivity(IntegralActivity.newIntent(getContext(), 0));
            }
            // Dismiss runs after every branch, whether or not a screen was started.
            dismiss();
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // A fresh config per call; the cast to the factory's builder must hold or a
        // ClassCastException is thrown.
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
