/* Stand-in for jsoup's Node under its shrunk name u: wraps a real jsoup Node (n = nextSibling). */
package org.jsoup.nodes;

public class u {
    public final Node node;

    u(Node node) { this.node = node; }

    public static u of(Node node) {
        if (node == null) return null;
        if (node instanceof CDataNode) return new d((CDataNode) node);
        if (node instanceof TextNode) return new y((TextNode) node);
        if (node instanceof Element) return new n((Element) node);
        return new u(node);
    }

    public u n() { return of(node.nextSibling()); }
}
