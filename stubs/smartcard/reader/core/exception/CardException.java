/* Stand-in for the smart-card reader library's CardException. */
package smartcard.reader.core.exception;

public class CardException extends Exception {
    public CardException(String message) { super(message); }
}
