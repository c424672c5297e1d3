/* Stand-in for hellocharts' LineChartView: keeps the data it is given and draws its lines scaled to the view. */
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

public class LineChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineChartData data;

    public LineChartView(Context context) { super(context); }

    public LineChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setLineChartData(LineChartData data) {
        this.data = data;
        invalidate();
    }

    public LineChartData getLineChartData() { return data; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        paint.setStrokeWidth(4f);
        for (Line line : data.getLines()) {
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (PointValue p : line.getValues()) {
                minX = Math.min(minX, p.getX()); maxX = Math.max(maxX, p.getX());
                minY = Math.min(minY, p.getY()); maxY = Math.max(maxY, p.getY());
            }
            // Each line here is scaled to its own smallest and largest x and y, so lines are not
            // drawn on one common scale, and every line uses the same default paint; hellocharts
            // instead fits all lines into one shared viewport and draws each in its own colour.
            float sx = (getWidth() - 20) / Math.max(1f, maxX - minX), sy = (getHeight() - 20) / Math.max(1f, maxY - minY);
            Float px = null, py = null;
            for (PointValue p : line.getValues()) {
                float x = 10 + (p.getX() - minX) * sx, y = getHeight() - 10 - (p.getY() - minY) * sy;
                canvas.drawCircle(x, y, 6f, paint);
                if (px != null) canvas.drawLine(px, py, x, y, paint);
                px = x;
                py = y;
            }
        }
    }
}
