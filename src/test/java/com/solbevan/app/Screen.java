/*
 * Collects, as readable lines, every view on screen that a user could not use. faults() walks each
 * window root through check(), which recurses depth-first and adds a line for each fault it finds.
 * hit() and behind() rebuild in plain Java what drawing order puts at one point: the first finds
 * the view a touch lands on, the second finds the colour painted under a text. colour() reads only
 * plain opaque drawables and uses 0 for "unknown" throughout. dump() prints the same shown trees
 * with their screen rectangles for reading a failure.
 */
package com.solbevan.app;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user can't use on the screen shown: a control or text that is 0 px, off the screen,
 * covered by another view where a finger would touch it, without a word or picture, or written in
 * the colour of its background.
 */
final class Screen {

    private Screen() {
    }

    /** The faults of every window on screen; only the topmost window is touched. */
    static List<String> faults(AppDriver app) throws Exception {
        List<String> out = new ArrayList<>();
        List<View> roots = app.windows();
        for (int i = 0; i < roots.size(); i++) {
            // Only the last root counts as topmost, so the covering and empty-control checks run
            // there alone. A window lower down is allowed to be covered by the windows above it.
            check(roots.get(i), roots.get(i), i == roots.size() - 1, out);
        }
        return out;
    }

    private static void check(View root, View v, boolean top, List<String> out) {
        // isShown is false for any view with a hidden ancestor, so a hidden view and its whole
        // subtree are skipped.
        if (!v.isShown()) {
            return;
        }
        // A view is "used" when it can be tapped or shows a word or a picture. Empty layout
        // containers are therefore never reported for their size or position.
        boolean used = v.isClickable() || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            if (used) {
                out.add(name(v) + " is 0 px");
            }
            // A 0 px view returns without visiting its children, so only the outermost collapsed
            // view is reported.
            return;
        }
        Rect seen = new Rect();
        boolean onScreen = v.getGlobalVisibleRect(seen);
        // getGlobalVisibleRect is false when nothing of the view shows. foldedAway tells a view
        // laid outside a visible parent's room apart from one that is truly off the screen.
        if (!onScreen && foldedAway(v)) {
            return;   // a folded panel: its parent, on the screen, leaves it no room until code opens it
        }
        boolean scrolls = inScroller(v);
        // Inside a scroller, lying partly or wholly outside the window is normal, so clipping is
        // reported only outside scrollers. A view reported here is not checked further, and
        // neither are its children.
        if (used && !scrolls && (!onScreen || seen.width() < v.getWidth() || seen.height() < v.getHeight())) {
            out.add(name(v) + " is off the screen or cut: " + where(v));
            return;
        }
        // Covering is probed only at the centre of the visible part, and only in the top window. A
        // clickable group that has children and sits inside a scroller is skipped.
        if (v.isClickable() && top && onScreen && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && scrolls)) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // hit() works in the root's coordinates, so the root's screen position is subtracted.
            // For example, a dialog root at (40, 300) with a view centred at (200, 500) is probed
            // at (160, 200).
            View hit = hit(root, seen.centerX() - at[0], seen.centerY() - at[1]);
            // A hit on the view itself, on one of its descendants or on one of its ancestors is
            // not a cover. A label inside a button, or the card that holds it, is fine.
            if (hit != null && !within(hit, v) && !within(v, hit)) {
                out.add(name(v) + " is covered by " + name(hit));
            }
            // Only the left and top compound drawables (indexes 0 and 1) count as content here.
            // EditText is exempt, since an empty field with no hint still takes input.
            if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() == 0 && ((TextView) v).getHint() == null
                    && v.getBackground() == null && ((TextView) v).getCompoundDrawables()[0] == null && ((TextView) v).getCompoundDrawables()[1] == null) {
                out.add(name(v) + " has no word");
            }
            if (v instanceof ImageView && ((ImageView) v).getDrawable() == null && v.getBackground() == null) {
                out.add(name(v) + " has no picture");
            }
        }
        // Ellipsized text is cut on purpose, so only text laid out without ellipsis is measured.
        // The +1 allows a pixel of rounding: a 200 px view with 10 px padding on each side passes
        // lines up to 181 px.
        if (v instanceof TextView && ((TextView) v).getLayout() != null && ((TextView) v).getEllipsize() == null) {
            android.text.Layout words = ((TextView) v).getLayout();
            for (int i = 0; i < words.getLineCount(); i++) {
                if (words.getLineWidth(i) > v.getWidth() - v.getPaddingLeft() - v.getPaddingRight() + 1) {
                    out.add(name(v) + "'s words are cut: " + where(v));
                    break;
                }
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && onScreen) {
            // White is the starting colour for the case where nothing on the path to the text
            // paints an opaque background.
            int[] bg = {Color.WHITE};
            behind(root, v, seen.centerX(), seen.centerY(), bg);
            // A 0 means behind() met a background it could not read, so contrast is not judged.
            // Equal colours give a ratio of 1, so the 1.5 limit flags only text that is nearly
            // invisible.
            if (bg[0] != 0 && contrast(((TextView) v).getCurrentTextColor(), bg[0]) < 1.5) {
                out.add(name(v) + " is written in the colour of its background");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(root, ((ViewGroup) v).getChildAt(i), top, out);
            }
        }
    }

    /** The view that drew last at x,y (in the root's coordinates): what a finger touching there sees on top. */
    private static View hit(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE || x < v.getLeft() || y < v.getTop() || x >= v.getRight() || y >= v.getBottom()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // The point moves into the group's content: the group's left and top are subtracted,
            // its scroll offset is added, and then each child's translation is taken off.
            float cx = x - v.getLeft() + v.getScrollX();
            float cy = y - v.getTop() + v.getScrollY();
            // Children are tried from last to first, because later children draw on top of earlier
            // ones.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = hit(g.getChildAt(i), cx - g.getChildAt(i).getTranslationX(), cy - g.getChildAt(i).getTranslationY());
                if (found != null) {
                    return found;
                }
            }
        }
        // A leaf, or a group where no child was hit, counts only if it takes touches or paints an
        // opaque colour. Otherwise null lets the caller try the siblings beneath it.
        return v.isClickable() || colour(v.getBackground()) != 0 ? v : null;
    }

    /**
     * True when some ancestor that is itself visible on screen has screen bounds that don't meet
     * the view's own bounds. That is how a collapsed panel looks: it has a size, but it lies
     * outside its parent's room.
     */
    private static boolean foldedAway(View v) {
        Rect own = rect(v);
        for (Object p = v.getParent(); p instanceof ViewGroup; p = ((View) p).getParent()) {
            Rect parent = rect((View) p);
            if (!Rect.intersects(own, parent) && ((View) p).getGlobalVisibleRect(new Rect())) {
                return true;
            }
        }
        return false;
    }

    private static Rect rect(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /**
     * The walk starts at v itself, so a view is counted as within itself.
     */
    private static boolean within(View v, View ancestor) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ancestors are tested, not the view itself. A WebView or ViewPager above the view counts
     * as a scroller too.
     */
    private static boolean inScroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AbsListView || p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof WebView
                    || p instanceof android.support.v7.widget.RecyclerView || p instanceof android.support.v4.view.ViewPager
                    || p instanceof android.support.v4.widget.NestedScrollView) {
                return true;
            }
        }
        return false;
    }

    /** Paints, in drawing order, the colours drawn at x,y on screen before the view; true once it is reached. */
    private static boolean behind(View v, View target, int x, int y, int[] colour) {
        if (v.getVisibility() != View.VISIBLE || !rect(v).contains(x, y)) {
            return false;
        }
        int c = colour(v.getBackground());
        // Three cases: an opaque plain colour replaces the current one; any other background, such
        // as a picture or a translucent fill, makes the colour unknown (0); no background keeps
        // what lies beneath.
        colour[0] = c != 0 ? c : v.getBackground() != null ? 0 : colour[0];
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            // An image that is not one opaque colour also sets 0, because colour() returns 0 for
            // it.
            colour[0] = colour(((ImageView) v).getDrawable());
        }
        if (v == target) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (behind(((ViewGroup) v).getChildAt(i), target, x, y, colour)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A plain opaque drawable's colour, else 0. */
    private static int colour(Drawable d) {
        // Only a ColorDrawable, or a GradientDrawable with a colour list, is read; the gradient's
        // colour is taken for the drawable's current state. Any alpha below 255 gives 0, so 0
        // means "unknown". Opaque black is 0xFF000000, which is never 0.
        int c = d instanceof ColorDrawable ? ((ColorDrawable) d).getColor()
                : d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null
                ? ((GradientDrawable) d).getColor().getColorForState(d.getState(), 0) : 0;
        return Color.alpha(c) == 255 ? c : 0;
    }

    /**
     * Each luminance plus 0.05 keeps the ratio finite: equal colours give 1, and black on white
     * gives 1.05 / 0.05 = 21.
     */
    private static double contrast(int a, int b) {
        double la = luminance(a) + 0.05;
        double lb = luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static double luminance(int c) {
        return 0.2126 * lin(Color.red(c)) + 0.7152 * lin(Color.green(c)) + 0.0722 * lin(Color.blue(c));
    }

    private static double lin(int c) {
        double s = c / 255.0;
        // Linearises one sRGB channel. Small values scale linearly, and the rest follow the 2.4
        // power curve.
        return s <= 0.03928 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4);
    }

    /** The name of the view's id in the app's resources, "" for none. */
    static String idName(View v) {
        // Only ids in the app's own package space (top byte 0x7f) are looked up, so framework ids
        // and generated ids give "".
        return v.getId() != View.NO_ID && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
    }

    static String name(View v) {
        String id = idName(v);
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        // Builds a name like "TextView#tv_cache 'x' in SettingActivity"; the id and the text parts
        // are dropped when absent.
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id) + text + " in " + v.getContext().getClass().getSimpleName();
    }

    static String where(View v) {
        Rect r = rect(v);
        // Gives the screen position and size, as in "[0,120 1080x96]".
        return "[" + r.left + "," + r.top + " " + r.width() + "x" + r.height() + "]";
    }

    /** Each shown view with its place and size on screen, indented by depth. */
    static String dump(AppDriver app) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (View root : app.windows()) {
            dump(root, "", sb);
        }
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        // Hidden subtrees are left out, as in check(), so the dump shows what the checks looked
        // at.
        if (!v.isShown()) {
            return;
        }
        sb.append(indent).append(name(v)).append(' ').append(where(v)).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
