package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one are drawn smaller.
 */
public class PagerTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // The pager measures position from its left edge; the centred page sits one padding in.
        View pager = (View) page.getParent();
        position -= (float) pager.getPaddingLeft() / (pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight());
        float scale = 0.85f + 0.15f * (1 - Math.min(1f, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
