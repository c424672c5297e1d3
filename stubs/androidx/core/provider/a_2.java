/* Stand-in for a merged runnable under androidx core's shrunk name a_2: Volley's response delivery runnable. */
package androidx.core.provider;

import com.android.volley.o;
import com.android.volley.s;

public class a_2 implements Runnable {
    private final o request;
    private final Runnable after;

    /**
     * Response and kind are ignored, whereas Volley's delivery runnable hands the response or
     * error to the request.
     */
    public a_2(o request, s response, androidx.appcompat.widget.k runnable, int kind, int unused) {
        this.request = request;
        this.after = runnable;
    }

    @Override
    public void run() {
        request.a("done");
        if (after != null) after.run();
    }
}
