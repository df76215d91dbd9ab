package com.telvoro.sschat.ui.group;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Replays a click into GroupAssistantActivity.handleViewClick.
 */
public class GroupAssistantJoinPoint extends BoundCall {
    public GroupAssistantJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object args[]) {
        // Stored arguments must be, in order, the activity, the clicked view and the join point.
        // proceed's own args are not used, and it always returns null.
        GroupAssistantActivity.handleViewClick(
                (GroupAssistantActivity) this.arguments[0],
                (View) this.arguments[1],
                (JoinPoint) this.arguments[2]
        );
        return null;
    }
}
