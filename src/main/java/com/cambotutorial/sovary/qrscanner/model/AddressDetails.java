/*
 * Serializable pair of street address and PIN code, sent as an Intent extra next to an
 * AbhaProfile.
 */
package com.cambotutorial.sovary.qrscanner.model;

import java.io.Serializable;

public class AddressDetails implements Serializable {
    public String address;
    public String pinCode;

    public AddressDetails(String address, String pinCode) {
        this.address = address;
        this.pinCode = pinCode;
    }
}
