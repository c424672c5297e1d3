/* Stand-in for Bolts' Task under its shrunk name f: lock a, complete flag b, result c, error e; g = trySetResult. */
package bolts;

public class f {
    public final Object a = new Object();
    public boolean b;
    public Object c;
    public Exception e;

    /* Runs the continuations; none can be added to this stand-in. */
    public void e() { }

    public boolean g(Object result) {
        synchronized (a) {
            if (b) return false;
            b = true;
            c = result;
            a.notifyAll();
        }
        // e() has an empty body in this stub, so completing the task runs no continuations, unlike
        // Bolts' Task.
        e();
        return true;
    }
}
