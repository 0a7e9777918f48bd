/*
 * Makes a ScrollView take over a gesture from its children once the finger has moved vertically by
 * more than the system touch slop since the down event. Every other case is left to ScrollView's
 * own interception logic. Only vertical distance is checked, so horizontal drags stay with the
 * child views.
 */
package com.garnolin.yongji.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollInterceptScrollView extends ScrollView {

  //x、y坐标
  private int downX;
  /**
   * Screen coordinates of the last ACTION_DOWN, the point from which move distance is measured.
   */
  private int downY;
  //允许滑动的距离门限
  private int mTouchSlop;

  public ScrollInterceptScrollView(Context context) {
    this(context, null);
  }

  public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    // The slop is scaled to screen density and is the distance a finger may travel before it
    // counts as a scroll.
    mTouchSlop = configuration.getScaledTouchSlop();
  }

  public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    mTouchSlop = configuration.getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    int action = e.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Raw coordinates are screen-relative, so the reference point does not move when the view
        // scrolls its content.
        downX = (int) e.getRawX();
        downY = (int) e.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        int moveY = (int) e.getRawY();
        // With a slop of 24 px, a drag from y=500 to 530 is intercepted, but one that stops at 520
        // is not. Returning true moves the rest of the gesture to this view's onTouchEvent.
        if (Math.abs(moveY - downY) > mTouchSlop) {
          return true;
        }
    }
    // Down events and moves still within the slop also reach ScrollView's own check.
    return super.onInterceptTouchEvent(e);
  }

}
