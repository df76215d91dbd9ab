package com.telvoro.sschat.ui.home

import android.view.View
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

class LookContactsTask(args: Array<Any?>) : AroundClosure(args) {
    // Runs the call with the arguments captured at construction, not the ones passed in.
    @Override
    override fun run(params: Array<Any?>): Any? {
        // The captured state holds the fragment, view and join point in that order. Any other
        // order fails its cast.
        val state = this.state
        LookContactsFragment.lookContacts(
            state[0] as LookContactsFragment,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
