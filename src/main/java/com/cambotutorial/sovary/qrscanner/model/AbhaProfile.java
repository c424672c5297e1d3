/*
 * Serializable holder of a person's name, gender, year of birth, mobile and ABHA number, so it can
 * travel as an Intent extra; from fills it from a JSON object.
 */
package com.cambotutorial.sovary.qrscanner.model;

import java.io.Serializable;

import org.json.JSONObject;

/** The person an ABHA address is created for; travels between the registration screens. */
public class AbhaProfile implements Serializable {
    public String firstName;
    public String lastName;
    public String gender;
    public String yearOfBirth;
    public String mobile;
    public String abhaNumber;

    public static AbhaProfile from(JSONObject json) {
        // optString returns an empty string for an absent key, so every field is non-null after
        // from.
        AbhaProfile p = new AbhaProfile();
        p.firstName = json.optString("firstName");
        p.lastName = json.optString("lastName");
        p.gender = json.optString("gender");
        p.yearOfBirth = json.optString("yearOfBirth");
        p.mobile = json.optString("mobile");
        p.abhaNumber = json.optString("abhaNumber");
        return p;
    }
}
