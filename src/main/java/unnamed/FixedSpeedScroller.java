/*
 * Both startScroll forms pass the stored duration to Scroller, so any duration a caller asks for
 * is replaced. setDuration affects only scrolls started after it.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A scroller whose every scroll takes the same set duration.
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * In milliseconds, as Scroller takes it.
     */
    public int duration = 600;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
