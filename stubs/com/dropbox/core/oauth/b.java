/* Stand-in for the Dropbox SDK's credential (shrunk b). */
package com.dropbox.core.oauth;

public class b {
    public final String accessToken;

    public b(String accessToken) { this.accessToken = accessToken; }
}
