/* Stand-in for jsoup's StringUtil under its shrunk name c: a = appendNormalisedWhitespace(text, accum, stripLeading). */
package org.jsoup.internal;

public final class c {
    public static void a(String text, StringBuilder accum, boolean stripLeading) {
        StringUtil.appendNormalisedWhitespace(accum, text, stripLeading);
    }
}
