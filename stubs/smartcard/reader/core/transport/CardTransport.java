/* Stand-in for the smart-card reader library's CardTransport: sends APDUs to a card. */
package smartcard.reader.core.transport;

import smartcard.reader.core.exception.CardException;

public interface CardTransport {
    byte[] getAtr();

    byte[] transmit(byte[] command) throws CardException;
}
