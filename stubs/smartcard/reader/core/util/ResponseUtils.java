/* Stand-in for the smart-card reader library's ResponseUtils: reads the status word at the end of an answer. */
package smartcard.reader.core.util;

import smartcard.reader.core.status.StatusWord;

public final class ResponseUtils {
    public static boolean hasStatus(byte[] response, StatusWord status) {
        return response != null && response.length >= 2 && (response[response.length - 2] & 0xff) == status.sw1;
    }
}
