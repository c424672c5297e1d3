/* Stand-in for GeometricProgressView: draws a kite figure with the set number of angles and colour. */
package net.bohush.geometricprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class GeometricProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private d type = d.KITE;
    private int angles = 6;

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
    }

    public void setType(d type) { this.type = type; invalidate(); }

    public void setNumberOfAngles(int n) { angles = Math.max(3, n); invalidate(); }

    public void setColor(int color) { paint.setColor(color); invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        // The figure is drawn once and stays still, whatever type is set, unlike the library view,
        // which animates its figures.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        Path path = new Path();
        for (int i = 0; i < angles; i++) {
            double a = 2 * Math.PI * i / angles, half = a + Math.PI / angles;
            path.moveTo(cx, cy);
            path.lineTo(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)));
            path.lineTo(cx + (float) (r * Math.cos(half)) / 2, cy + (float) (r * Math.sin(half)) / 2);
            path.close();
        }
        canvas.drawPath(path, paint);
    }
}
