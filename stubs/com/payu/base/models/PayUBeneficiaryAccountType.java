/* Stand-in for PayU's beneficiary account types. */
package com.payu.base.models;

public enum PayUBeneficiaryAccountType {
    SAVINGS("Savings"), CURRENT("Current");

    private final String typeName;

    PayUBeneficiaryAccountType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
