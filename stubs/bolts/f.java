/* Stand-in for Bolts' Task under its shrunk name f: lock a, complete flag b, error e, result via g(). */
package bolts;

import java.util.ArrayList;
import java.util.List;

public class f {
    public final Object a = new Object();
    public boolean b;
    public Object c;
    public Exception e;
    private final List<Runnable> continuations = new ArrayList<>();

    public void d(Runnable continuation) {
        synchronized (a) {
            if (!b) { continuations.add(continuation); return; }
        }
        continuation.run();
    }

    public void e() {
        List<Runnable> run;
        synchronized (a) { run = new ArrayList<>(continuations); continuations.clear(); }
        for (Runnable r : run) r.run();
    }

    public boolean g(Object result) {
        synchronized (a) {
            if (b) return false;
            b = true;
            c = result;
            a.notifyAll();
        }
        e();
        return true;
    }
}
