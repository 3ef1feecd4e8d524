/*
 * A ViewPager with a zoom-out page transformer, touch paging that can be switched off through
 * canScroll, and a drawing order that paints the current page last.
 */
package com.solbevan.app.widgets.zoomheader;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZoomHeaderViewPager extends ViewPager  {

  public boolean canScroll = true;

  public ZoomHeaderViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setPageTransformer(true, new ZoomOutPageTransformer());
  }

  public ZoomHeaderViewPager(Context context) {
    this(context, null);

  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (canScroll) {
      return super.onTouchEvent(ev);

    }
    // When scrolling is disabled, the touch is not consumed and the pager does not move.
    return false;

  }

  // 当前页最后绘制，使其显示在最上层
  @Override protected int getChildDrawingOrder(int childCount, int i) {
    // Example: with 3 children and current item 1, i=0 draws child 0, i=1 draws child 2 and i=2
    // draws child 1.
    int index = getCurrentItem();
    if (index < 0) {
      //在viewpager没有被选中之前都不用去管
      return i;
    } else if (i == childCount - 1) {
      // Clamps an item index beyond the last child, so with 3 children and item 5 the last slot
      // draws child 2.
      if (index > i) {
        index = i;
      }
      return index;
    } else if (i == index) {
      return childCount - 1;
    }
    return i;
  }

}
