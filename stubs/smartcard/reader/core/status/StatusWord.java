/* Stand-in for the smart-card reader library's StatusWord: the SW1 byte of a card answer. */
package smartcard.reader.core.status;

public enum StatusWord {
    SW_61(0x61), SW_6C(0x6C);

    public final int sw1;

    StatusWord(int sw1) { this.sw1 = sw1; }
}
