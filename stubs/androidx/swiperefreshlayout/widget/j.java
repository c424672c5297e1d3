/* Stand-in for SwipeRefreshLayout.OnRefreshListener under its shrunk name j (method g). */
package androidx.swiperefreshlayout.widget;

public interface j {
    void g();
}
