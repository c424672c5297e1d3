/* Stand-in for PayU's PayUPaymentParams and its Builder: keeps the payment's details. */
package com.payu.base.models;

public final class PayUPaymentParams {
    public String transactionId, amount, productInfo, firstName, email, phone;

    /**
     * PayU's builder also sets key, return URLs and environment; this one doesn't.
     */
    public static final class Builder {
        private final PayUPaymentParams p = new PayUPaymentParams();

        public Builder setTransactionId(String v) { p.transactionId = v; return this; }

        public Builder setAmount(String v) { p.amount = v; return this; }

        public Builder setProductInfo(String v) { p.productInfo = v; return this; }

        public Builder setFirstName(String v) { p.firstName = v; return this; }

        public Builder setEmail(String v) { p.email = v; return this; }

        public Builder setPhone(String v) { p.phone = v; return this; }

        public PayUPaymentParams build() { return p; }
    }
}
