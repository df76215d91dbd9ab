/*
 * Bottom-gravity popup offering four font colors; tapping one dismisses the popup, swaps the given
 * ImageView's icon to the matching drawable and passes the matching color resource id to the
 * listener. It closes on an outside touch and fades in and out.
 */
package com.milelia;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.yuan.basemodule.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationFactory.Builder;
import unnamed.AnimationType;

public class FontColorPopup extends BasePopupWindow {

	/**
	 * Each option's click runs in this order: dismiss, update the icon, then call the listener,
	 * which is used without a null check.
	 */
	public FontColorPopup(Context context, ImageView view, OnColorSelectedListener listener) {
		super(context);

		setContentView(R.layout.popup_font_color);
		setOutsideTouchable(true);
		setPopupGravity(Gravity.BOTTOM);

		findViewById(R.id.black).setOnClickListener(v -> {
			dismiss();
			view.setImageResource(R.drawable.ic_font_black);
			listener.onItemClick(R.color.grey850);
		});

		findViewById(R.id.red).setOnClickListener(v -> {
			dismiss();
			view.setImageResource(R.drawable.ic_font_red);
			listener.onItemClick(R.color.red450);
		});

		findViewById(R.id.yellow).setOnClickListener(v -> {
			dismiss();
			view.setImageResource(R.drawable.ic_font_yellow);
			listener.onItemClick(R.color.yellow600);
		});

		findViewById(R.id.blue).setOnClickListener(v -> {
			dismiss();
			view.setImageResource(R.drawable.ic_font_blue);
			listener.onItemClick(R.color.lightblue400);
		});

	}

	public interface OnColorSelectedListener {
		void onItemClick(int resId);
	}

	/**
	 * Alpha animation for both showing and dismissing, taken from the same factory config cast to
	 * Builder.
	 */
	@Override
	protected Animation onCreateShowAnimation() {
		AnimationConfig config = AnimationFactory.create();
		config.setType(AnimationType.ALPHA);
		return ((Builder) config).getShowAnimation();
	}

	@Override
	protected Animation onCreateDismissAnimation() {
		AnimationConfig config = AnimationFactory.create();
		config.setType(AnimationType.ALPHA);
		return ((Builder) config).getDismissAnimation();
	}
}
