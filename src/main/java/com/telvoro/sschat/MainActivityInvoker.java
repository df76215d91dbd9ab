/*
 * Keeps the arguments of a location upload as AspectJ closure state. run converts the two middle
 * values through NumberParser.parseDouble and calls MainActivity.uploadLocation.
 */
package com.telvoro.sschat;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import unnamed.NumberParser;

public class MainActivityInvoker extends AroundClosure {

    public MainActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] args = this.state;

        // Indexes follow the constructor array: activity, two numbers, then the join point.
        MainActivity.uploadLocation((MainActivity) args[0], NumberParser.parseDouble(args[1]), NumberParser.parseDouble(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
