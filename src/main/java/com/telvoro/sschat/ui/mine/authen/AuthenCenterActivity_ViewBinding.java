/*
 * Wires the fields of AuthenCenterActivity to views found under a given root view, then clears
 * them in unbind. The constructor looks up each id and assigns the view straight into the target's
 * package-private fields. The activity can use those fields only after construction and until
 * unbind, which may run at most once.
 */
package com.telvoro.sschat.ui.mine.authen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.R;

public class AuthenCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private AuthenCenterActivity target;

  @UiThread
  public AuthenCenterActivity_ViewBinding(AuthenCenterActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error message if the view is missing or has another
    // type.
    target.tvAuth01 = Utils.findRequiredViewAsType(source, R.id.tv_auth_01, "field 'tvAuth01'", TextView.class);
    target.tvAuth03 = Utils.findRequiredViewAsType(source, R.id.tv_auth_03, "field 'tvAuth03'", TextView.class);
    target.tvAuth04 = Utils.findRequiredViewAsType(source, R.id.tv_auth_04, "field 'tvAuth04'", TextView.class);
    target.auth5 = Utils.findRequiredViewAsType(source, R.id.auth5, "field 'auth5'", TextView.class);
    // shiren is bound to ll_certification_zhi, the bio row that onClick in AuthenCenterActivity
    // matches.
    target.shiren = Utils.findRequiredViewAsType(source, R.id.ll_certification_zhi, "field 'shiren'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_certification_phone, "field 'llPhone'", LinearLayout.class);
    target.llSkill = Utils.findRequiredViewAsType(source, R.id.ll_certification_skills, "field 'llSkill'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_certification_wx, "field 'llWx'", LinearLayout.class);
    target.ll_face_auth = Utils.findRequiredViewAsType(source, R.id.ll_face_auth, "field 'll_face_auth'", LinearLayout.class);
    target.tv_face_auth = Utils.findRequiredViewAsType(source, R.id.tv_face_auth, "field 'tv_face_auth'", TextView.class);
    target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", TextView.class);
    // The title bar id comes from the com.telvoro.maplib R class, so the layout must contain that
    // library's view.
    target.toolbar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'toolbar'", CommonTitleBar.class);
  }

  /**
   * Valid once; a second call throws because target has already been cleared. Fields are nulled so
   * the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the writes below still reach the activity.
    AuthenCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuth01 = null;
    target.tvAuth03 = null;
    target.tvAuth04 = null;
    target.auth5 = null;
    target.shiren = null;
    target.llPhone = null;
    target.llSkill = null;
    target.llWx = null;
    target.ll_face_auth = null;
    target.tv_face_auth = null;
    target.verification = null;
    // The twelfth field, so every field set in the constructor is nulled here.
    target.toolbar = null;
  }
}
