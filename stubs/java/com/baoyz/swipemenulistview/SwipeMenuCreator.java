// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by Maven Central).
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
