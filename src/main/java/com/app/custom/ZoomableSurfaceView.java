/*
 * A SurfaceView that can be pinch-zoomed and dragged by touch. onLayout records the first laid-out
 * size and edges; the scale listener resizes the view from that size and the touch listener moves
 * it. After each change keepInBounds pulls the view back so it still covers those recorded edges.
 * One TouchListener feeds every event to the ScaleGestureDetector before handling drags itself.
 */
package com.app.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class ZoomableSurfaceView extends SurfaceView {
    public ScaleGestureDetector scaleDetector;
    public float initialHeight = 0;
    public float initialWidth;
    public boolean dragging;
    public int left;
    public int right;
    public int top;
    public int bottom;
    public float maxScale = 5.0f;
    public float minScale = 1.0f;
    public float scale = 1.0f;
    public Context context;

    public ZoomableSurfaceView(Context context) {
        super(context);
        this.context = context;
        setupListeners();
    }

    public ZoomableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupListeners();
    }

    public ZoomableSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupListeners();
    }


    /**
     * Clamps position so the view's edges never sit inside the recorded bounds: x stays at or
     * below left and x plus width at or above right, and likewise for y. With left 0, right 1080
     * and a width of 2160 after a 2x zoom, x is kept between -1080 and 0.
     */
    public void keepInBounds(View view) {
        if (view.getX() > left) {
            view.animate().x(left).y(view.getY()).setDuration(0).start();
        }

        if ((view.getWidth() + view.getX()) < right) {
            view.animate().x(right - view.getWidth()).y(view.getY()).setDuration(0).start();
        }

        if (view.getY() > top) {
            view.animate().x(view.getX()).y(top).setDuration(0).start();
        }

        if ((view.getHeight() + view.getY()) < bottom) {
            view.animate().x(view.getX()).y(bottom - view.getHeight()).setDuration(0).start();
        }

    }

    public final void setupListeners() {
        setOnTouchListener(new TouchListener());

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

            }
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Remember the first laid-out size and bounds
        if (initialWidth == 0.0f && initialHeight == 0.0f) {
            initialWidth = getWidth();
            initialHeight = getHeight();
            this.left = l;
            this.right = r;
            this.top = t;
            this.bottom = b;
        }
    }

    public class TouchListener implements OnTouchListener {

        public float startX, startY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            scaleDetector.onTouchEvent(event);

            // Dragging turns off while two or more fingers are down and turns on only at a
            // single-finger ACTION_UP, so moves take effect only in a touch sequence after a
            // single finger has been lifted.
            if (event.getPointerCount() > 1) {
                dragging = false;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                dragging = true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stores the offset between the view's position and the finger's screen
                    // position, so each move places the view at the finger plus this offset and it
                    // does not jump under the finger.
                    startX = getX() - event.getRawX();
                    startY = getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        animate().x(event.getRawX() + startX).y(event.getRawY() + startY).setDuration(0).start();
                        keepInBounds(ZoomableSurfaceView.this);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            // The running product of scale factors is clamped to 1..5; at scale 4 a factor of 1.5
            // gives 6, which is cut to 5, so the view becomes five times its first laid-out size.
            scale = Math.max(minScale, Math.min(scale, maxScale));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (initialWidth * scale), (int) (initialHeight * scale));
            ZoomableSurfaceView.this.setLayoutParams(layoutParams);
            keepInBounds(ZoomableSurfaceView.this);
            return true;
        }
    }


}
