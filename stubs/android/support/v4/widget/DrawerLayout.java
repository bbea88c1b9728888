/*
 * Stand-in for the support DrawerLayout, whose obfuscated members the app calls: a FrameLayout
 * whose children with a start, end, left or right layout_gravity are drawers, shown when open and
 * hidden when closed; the other children (the content) always stay visible. e(gravity) opens,
 * i(view) closes, j(view) tells whether it is open.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /** a(view): the drawer opened; b(view): it closed. */
    public interface DrawerListener {
        void a(View drawerView);

        void b(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (horizontalGravity(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** The drawer on the side that gravity names, or null. */
    public View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (horizontalGravity(getChildAt(i)) == side) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** openDrawer(gravity) */
    public void e(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer != null && !j(drawer)) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            if (listener != null) {
                listener.a(drawer);
            }
        }
    }

    /** closeDrawer(view) */
    public void i(View drawerView) {
        if (j(drawerView)) {
            drawerView.setVisibility(GONE);
            if (listener != null) {
                listener.b(drawerView);
            }
        }
    }

    /** isDrawerOpen(view) */
    public boolean j(View drawerView) {
        return drawerView.getVisibility() == VISIBLE;
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer, 0 for content (also FrameLayout's unset -1). */
    private int horizontalGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }
}
