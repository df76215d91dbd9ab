/*
 * Thin static shortcuts that return the Glide singleton, or this module's GlideRequests for a
 * view, context or activity.
 */
package com.network.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        // The cast works only if Glide's request manager for this view is a GlideRequests;
        // otherwise it throws ClassCastException.
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests withActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
