/* Stand-in for jsoup's NodeVisitor under its shrunk name r (b = head, d = tail). */
package org.jsoup.select;

import org.jsoup.nodes.u;

public interface r {
    void b(u node, int depth);

    void d(u node, int depth);
}
