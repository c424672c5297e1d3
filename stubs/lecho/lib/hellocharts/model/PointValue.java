/* Stand-in for hellocharts' PointValue: one point with its label. */
package lecho.lib.hellocharts.model;

public class PointValue {
    /**
     * The coordinates are fixed once built here, while hellocharts' own PointValue can change them
     * later through set and move them toward a target for animation.
     */
    private final float x, y;
    private String label;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public PointValue setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() { return label; }
}
