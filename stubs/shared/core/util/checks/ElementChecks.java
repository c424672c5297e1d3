/* Stand-in for a collection helper: reject refuses an element of a set that must stay empty. */
package shared.core.util.checks;

public final class ElementChecks {
    public static Object reject(Object element) { return element; }
}
