/*
 * Lays out a previous arrow, a stretching spacer and a next arrow in a row. Each arrow's click
 * moves the attached ViewPager one page by its step. As a page-change listener, onPageSelected
 * shows an arrow only where a page lies on its side, using the adapter's count. setViewPager must
 * come before any click, since the click handlers read the pager.
 */
package dorrario.love.pipcamera.effect.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A previous and a next arrow that turn the pages of a ViewPager; an arrow with no page on its
 * side is hidden.
 */
public class ViewPagerArrowIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Button previousArrow;
    private final Button nextArrow;
    private ViewPager viewPager;

    public ViewPagerArrowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        previousArrow = addArrow("<", -1);
        // Zero size with weight 1 takes the spare width, pushing the arrows to the two ends.
        addView(new View(context), new LayoutParams(0, 0, 1));
        nextArrow = addArrow(">", 1);
    }

    private Button addArrow(String text, final int step) {
        Button arrow = new Button(getContext());
        arrow.setText(text);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + step);
            }
        });
        addView(arrow);
        return arrow;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Sets the arrows for the page shown now, since no selection event has happened yet.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Reads the count at each selection, so the pager needs its adapter before setViewPager is
        // called.
        int lastPage = viewPager.getAdapter().getCount() - 1;
        // INVISIBLE keeps the arrow's space, so the other arrow does not shift; with one page both
        // are hidden.
        previousArrow.setVisibility(position > 0 ? VISIBLE : INVISIBLE);
        nextArrow.setVisibility(position < lastPage ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
