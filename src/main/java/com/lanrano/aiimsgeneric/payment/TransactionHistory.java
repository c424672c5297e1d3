package com.lanrano.aiimsgeneric.payment;

/** Transaction history: only the value the payment sheets read. */
public final class TransactionHistory {
    public static final int DEFAULT_VALUE = 0;

    private TransactionHistory() {
    }
}
