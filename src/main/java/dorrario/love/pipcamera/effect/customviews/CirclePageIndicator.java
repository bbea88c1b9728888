/*
 * Draws a centred row of dots, one per page of a ViewPager. setViewPager registers this view for
 * page changes and records the current page, and onPageSelected updates it and redraws. onDraw
 * reads the adapter's page count on every draw, so the number of dots follows the adapter.
 */
package dorrario.love.pipcamera.effect.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot in the primary colour.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int PAGE_COLOR = Color.parseColor("#C5CAE9");
    private static final int CURRENT_PAGE_COLOR = Color.parseColor("#3F51B5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's page rather than 0, in case it was already turned.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until setViewPager is called, or while the pager has no adapter, nothing is drawn.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Dots are half the view's height across, with centres four radii apart. Example: width
        // 200, height 20 and three pages give radius 5 and spacing 20. The first centre is (200 -
        // 40) / 2 = 80, so the centres fall at 80, 100 and 120.
        float radius = getHeight() / 4f;
        float spacing = radius * 4;
        float firstX = (getWidth() - spacing * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? CURRENT_PAGE_COLOR : PAGE_COLOR);
            canvas.drawCircle(firstX + i * spacing, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
