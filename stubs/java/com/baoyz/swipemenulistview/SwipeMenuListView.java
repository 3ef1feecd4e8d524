// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by Maven Central): a
// ListView whose rows have a menu made by a SwipeMenuCreator. The real list opens the menu by a
// sideways swipe; this one opens it by a long press, as a list of the menu's titles, and reports
// the chosen entry to the OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int direction = DIRECTION_LEFT;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (menuCreator == null) {
                return false;
            }
            final SwipeMenu menu = new SwipeMenu(getContext());
            menu.setViewType(getAdapter().getItemViewType(position));
            menuCreator.create(menu);
            List<SwipeMenuItem> items = menu.getMenuItems();
            String[] titles = new String[items.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = items.get(i).getTitle();
            }
            final int row = position - getHeaderViewsCount();
            new AlertDialog.Builder(getContext()).setItems(titles, (dialog, which) -> {
                if (menuItemClickListener != null) {
                    // The return value is ignored because the dialog closes on any choice; the
                    // real list keeps its menu open when this returns true.
                    menuItemClickListener.onMenuItemClick(row, menu, which);
                }
            }).show();
            return true;
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * The side the menu would be swiped in from (DIRECTION_LEFT or DIRECTION_RIGHT).
     */
    public void setSwipeDirection(int direction) {
        // Only stored, since the long-press menu ignores it; the real list opens the menu from
        // this side.
        this.direction = direction;
    }

    public int getSwipeDirection() {
        return direction;
    }
}
