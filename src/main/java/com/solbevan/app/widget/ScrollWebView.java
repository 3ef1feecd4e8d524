/*
 * A WebView that reports each scroll change to a ScrollListener as reaching the bottom, reaching
 * the top, or an ordinary scroll with the current offset.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

  public ScrollListener scrollListener;

  public interface ScrollListener {
    public void onReachBottom(int l, int t, int oldl, int oldt);

    public void onScrolled(int l, int t, int oldl, int oldt, int getScrollY);

    public void onReachTop(int l, int t, int oldl, int oldt);
  }

  public ScrollWebView(Context context) {
    super(context);
  }

  public ScrollWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Bottom is tested first, so content that exactly fills the view at offset 0 counts as bottom.
   * For example, content height 1000 at scale 1.5 gives 1500, which an 800-high view reaches when
   * scrolled to 700.
   */
  @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    // Bottom is reached when the scaled content height meets the visible bottom edge
    if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
      scrollListener.onReachBottom(l, t, oldl, oldt);
    } else if (getScrollY() == 0) {
      scrollListener.onReachTop(l, t, oldl, oldt);
    } else {
      scrollListener.onScrolled(l, t, oldl, oldt, getScrollY());
    }
  }

  public void setOnScrollChangeListener(ScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }
}
