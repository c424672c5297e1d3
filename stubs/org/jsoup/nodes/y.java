/* Stand-in for jsoup's TextNode under its shrunk name y (A = getWholeText, a = parent, D = last char is a space). */
package org.jsoup.nodes;

public class y extends u {
    public final u a;

    y(TextNode node) { super(node); a = u.of(node.parent()); }

    public String A() { return ((TextNode) node).getWholeText(); }

    public static boolean D(StringBuilder sb) { return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' '; }
}
