/*
 * Around-advice closure: run reads the activity, the clicked view and the join point, in that
 * order, from the state array given to the constructor and passes them to
 * GroupAssistantActivity.handleViewClick.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GroupAssistantJoinPoint extends AroundClosure {
    public GroupAssistantJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object args[]) {
        GroupAssistantActivity.handleViewClick(
                (GroupAssistantActivity) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]
        );
        return null;
    }
}
