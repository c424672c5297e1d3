/* Stand-in for hellocharts' Line: the points of one line. */
package lecho.lib.hellocharts.model;

import java.util.List;

public class Line {
    private final List<PointValue> values;

    public Line(List<PointValue> values) { this.values = values; }

    public List<PointValue> getValues() { return values; }
}
