/*
 * Runs as an AspectJ around-closure: run ignores its argument and passes the activity, view and
 * join point stored at construction to ChooseMapActivity.handleClick, returning null.
 */
package com.telvoro.maplib;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

  public class ChooseMapClickInvoker extends AroundClosure {
    public ChooseMapClickInvoker(Object[] args) {
      super(args);
    }

    // 将绑定的参数交给 ChooseMapActivity 的点击处理方法
    @Override
    public Object run(Object[] args) {
      // state holds the constructor array; index 0 must be the activity, 1 the view and 2 the join
      // point, or the casts fail.
      Object[] objs = this.state;
      ChooseMapActivity.handleClick((ChooseMapActivity) objs[0], (View) objs[1], (JoinPoint) objs[2]);
      return null;
    }
  }
