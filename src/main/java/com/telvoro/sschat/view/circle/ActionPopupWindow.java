/*
 * Shows a small popup beside an anchor view with two rows, praise and comment, and reports which
 * row was tapped. The constructor inflates the layout, sizes the window from dimension resources
 * and adds two default ActionItems. Index 0 of actionItems belongs to the praise row and index 1
 * to the comment row, and both onClick and showNear rely on that order. showNear toggles the
 * popup, and a listener must be set before a row is tapped because onClick calls it without a null
 * check.
 */
package com.telvoro.sschat.view.circle;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.circle.ActionItem;

import java.util.ArrayList;

public class ActionPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Receives the tapped item together with its index in actionItems, which is 0 for praise and 1
     * for comment.
     */
    public interface ActionItemListener {
        void onActionSelected(ActionItem item, int index);
    }

    private LinearLayout praiseLayout;
    private LinearLayout commentLayout;
    private TextView praiseText;
    private TextView commentText;
    private ActionItemListener listener;
    private Rect anchorRect = new Rect();
    /**
     * Filled by getLocationOnScreen with the anchor's screen x and y, and reused on every showNear
     * call.
     */
    private final int[] location = new int[2];

    private ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();

    public ActionPopupWindow(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.social_sns_popupwindow, null);
        praiseLayout = content.findViewById(R.id.ll_praise);
        commentLayout = content.findViewById(R.id.ll_comment);
        praiseText = content.findViewById(R.id.tv_praise);
        commentText = content.findViewById(R.id.tv_comment);

        praiseLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);

        setContentView(content);
        // getDimension returns pixels as a float, and the cast truncates it.
        setWidth((int) context.getResources().getDimension(R.dimen.dp_144));
        setHeight((int) context.getResources().getDimension(R.dimen.dp_42));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.social_pop_anim);

        // Ensures indices 0 and 1 exist before any click or showNear reads them.
        addDefaultActions();
    }

    private void addDefaultActions() {
        addItem(new ActionItem("赞"));
        addItem(new ActionItem("评论"));
    }

    /**
     * Null items are ignored, and items added later land at index 2 or above, which onClick never
     * reads.
     */
    public void addItem(ActionItem item) {
        if (item != null) {
            actionItems.add(item);
        }
    }

    /**
     * Returns the live list, so a caller can change the praise title before the next showNear.
     */
    public ArrayList<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setActionListener(ActionItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before the listener runs.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_praise:
                listener.onActionSelected(actionItems.get(0), 0);
                break;
            case R.id.ll_comment:
                listener.onActionSelected(actionItems.get(1), 1);
                break;
            default:
                break;
        }
    }

    public void showNear(View anchor) {
        anchor.getLocationOnScreen(location);
        anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());

        // The praise row text is reloaded from item 0 on every show.
        praiseText.setText(actionItems.get(0).mTitle);

        if (!isShowing()) {
            // The right edge meets the anchor's left edge and the popup is vertically centred on
            // the anchor: with an anchor at y=500 that is 30px tall and a popup 42px tall, y = 500
            // - (42-30)/2 = 494.
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - getWidth(), location[1]
                    - (getHeight() - anchor.getHeight()) / 2);
        } else {
            // A second call while the popup is showing closes it, so repeated taps on the anchor
            // toggle it.
            dismiss();
        }
    }
}
