/* Stand-in for jsoup's Element under its shrunk name n (d = tag flags, p = tagName, H = preserves whitespace). */
package org.jsoup.nodes;

import java.util.Collections;
import java.util.List;

public class n extends u {
    public static final List<u> h = Collections.emptyList();
    public final TagFlags d;

    n(Element el) { super(el); d = new TagFlags(el.tag().isBlock(), el.tag().formatAsBlock()); }

    public String p() { return ((Element) node).tagName(); }

    public static boolean H(u node) {
        for (int depth = 0; node instanceof n && depth < 6; depth++) {
            if (((Element) node.node).tag().preserveWhitespace()) return true;
            node = u.of(node.node.parent());
        }
        return false;
    }

    public static final class TagFlags {
        public final boolean d, e;

        TagFlags(boolean block, boolean formatAsBlock) { d = block; e = formatAsBlock; }
    }
}
