/*
 * Shows a spinner with a message under it as a dialog fragment. The message is held in a field so
 * it can be set before the view exists. onCreateView builds the layout and then pushes that
 * message into the new text view.
 */
package com.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Loading dialog: a spinner with an optional message, which setMessage updates while it shows.
 */
public class LoadDialog extends DialogFragment {
    private TextView messageView;
    /**
     * Kept so that a message given before onCreateView is shown once the view is built.
     */
    private String message;

    public static LoadDialog newInstance(String msg) {
        LoadDialog dialog = new LoadDialog();
        dialog.message = msg;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(inflater.getContext()));
        messageView = new TextView(inflater.getContext());
        layout.addView(messageView);
        // Must run after messageView is created; before that, setMessage only stores the text.
        setMessage(message);
        return layout;
    }

    public void setMessage(String msg) {
        message = msg;
        if (messageView != null) {
            messageView.setText(msg);
            // A null or empty message hides the text, leaving only the spinner.
            messageView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        }
    }

    public void show(FragmentManager manager) {
        // Adds the fragment at once under the tag LoadDialog, and allowing state loss lets this
        // run even after the host's state has been saved.
        manager.beginTransaction().add(this, "LoadDialog").commitNowAllowingStateLoss();
    }
}
