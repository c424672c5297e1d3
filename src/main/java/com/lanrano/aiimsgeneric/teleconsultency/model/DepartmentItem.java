/*
 * Plain holder whose public mutable strings are filled from the server's patient record; no field
 * is checked.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

/** One patient of the logged-in mobile number (an entry of the session's crlist), as the server sends it. */
public class DepartmentItem {
    public String crNo;
    public String mobile;
    public String firstName;
    public String lastName;
    public String gender;
    public String age;
    public String ageUnit;
    public String fatherName;
    public String spouseName;
    public String email;
    public String state;
    public String district;
    public String pinCode;

    @Override
    public String toString() {
        // firstName "A", lastName "B" and crNo "C" give "A B (C)"; a missing part prints as null.
        return firstName + " " + lastName + " (" + crNo + ")";
    }
}
