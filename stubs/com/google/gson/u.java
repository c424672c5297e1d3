/* Stand-in for Gson's JsonIOException under its shrunk name u. */
package com.google.gson;

public class u extends JsonParseException {
    public u(String message) { super(message); }
}
