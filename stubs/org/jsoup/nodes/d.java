/* Stand-in for jsoup's CDataNode under its shrunk name d. */
package org.jsoup.nodes;

public class d extends y {
    d(CDataNode node) { super(node); }
}
