/*
 * A two-choice popup that slides up from the bottom. The no-paste and paste views each report
 * false or true to the PasteChoiceCallback and then dismiss the popup. The popup closes even when
 * no callback is set, and in that case the choice is dropped.
 */
package com.telvoro.sschat.c2c.popup;

import android.view.animation.Animation;
import android.widget.TextView;

import com.base.BaseActivity;
import com.telvoro.sschat.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class TbkShareKlPopup extends BasePopupWindow {
  private TextView noPasteView, pasteView;
  private PasteChoiceCallback callback;

  public TbkShareKlPopup(BaseActivity context) {
    super( context );
    setContentView( R.layout.popup_tbk_share_kl );
    noPasteView = findViewById( R.id.noPaste );
    pasteView = findViewById( R.id.paste );
    noPasteView.setOnClickListener( v -> {
      if (callback != null) {
        callback.onResult( false );
      }
      dismiss();
    } );
    pasteView.setOnClickListener( v -> {
      if (callback != null) {
        callback.onResult( true );
      }
      dismiss();
    } );
  }

  /**
   * Set this before the user taps; a tap with no callback set only closes the popup.
   */
  public void setCallback(PasteChoiceCallback callback) {
    this.callback = callback;
  }

  /**
   * Both animations come from an AnimationFactory config of type BOTTOM that is cast to
   * AnimationFactory.Builder.
   */
  @Override
  protected Animation onCreateShowAnimation() {
    AnimationConfig config = AnimationFactory.create();
    config.setType( AnimationType.BOTTOM );
    return ( (AnimationFactory.Builder) config ).getShowAnimation();
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    AnimationConfig config = AnimationFactory.create();
    config.setType( AnimationType.BOTTOM );
    return ( (AnimationFactory.Builder) config ).getDismissAnimation();
  }

  public interface PasteChoiceCallback {
    void onResult(boolean shouldPaste);
  }
}
