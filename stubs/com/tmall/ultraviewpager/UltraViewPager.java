// A small stand-in for the UltraViewPager library, written from its callers.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager in a frame. With a multi-screen ratio below 1 each page takes that share of the
 * width and the neighbouring pages show at the edges. Infinite loop is only stored: every page of
 * the adapter is shown once.
 */
public class UltraViewPager extends FrameLayout {
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    public ViewPager viewPager;
    public ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    public float multiScreen = 1f;
    public double itemRatio;
    public boolean infiniteLoop;
    public int maxHeight;
    public boolean autoMeasureHeight;
    public int marginLeft, marginTop, marginRight, marginBottom;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * The mode is only stored, so the pager always scrolls horizontally, even though the library's
     * VERTICAL mode scrolls pages up and down.
     */
    public void setScrollMode(ScrollMode mode) {
        scrollMode = mode;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
        requestLayout();
    }

    /** Item height / item width. */
    public void setItemRatio(double ratio) {
        itemRatio = ratio;
        requestLayout();
    }

    public void setInfiniteLoop(boolean loop) {
        infiniteLoop = loop;
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
        requestLayout();
    }

    public void setItemMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        requestLayout();
    }

    public void setAutoMeasureHeight(boolean auto) {
        autoMeasureHeight = auto;
        requestLayout();
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int side = (int) (width * (1 - multiScreen) / 2);
        int left = side + marginLeft, right = side + marginRight;
        if (viewPager.getPaddingLeft() != left || viewPager.getPaddingRight() != right
                || viewPager.getPaddingTop() != marginTop || viewPager.getPaddingBottom() != marginBottom) {
            viewPager.setPadding(left, marginTop, right, marginBottom);
        }
        // The height follows the item ratio, capped by the max height.
        if (itemRatio > 0 && (autoMeasureHeight || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)) {
            int height = (int) ((width - left - right) * itemRatio) + marginTop + marginBottom;
            if (maxHeight > 0) height = Math.min(height, maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
