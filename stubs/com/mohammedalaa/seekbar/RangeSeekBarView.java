// A small stand-in for the seekbar library's RangeSeekBarView, written from its callers.
package com.mohammedalaa.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** Shows a value 0..100 as a filled bar with the number. */
public class RangeSeekBarView extends View {
    public int value;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View here, so any XML settings of the library's own view are
     * ignored.
     */
    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setValue(int value) {
        // The range is fixed at 0 to 100 in this stub.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = paint.measureText("100");
        float barEnd = getWidth() - textWidth - 8;
        float top = getHeight() / 3f, bottom = getHeight() * 2 / 3f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, top, barEnd, bottom, paint);
        paint.setColor(isEnabled() ? Color.rgb(0x3F, 0x8F, 0x3F) : Color.GRAY);
        canvas.drawRect(0, top, barEnd * value / 100f, bottom, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(String.valueOf(value), barEnd + 8, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
