/*
 * Plain holder: name labels a radio button in CreateHealthID, and id is carried alongside.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

/** One NAME/ID pair of the health-ID lists. */
public class HealthIdEntry {
    public String name;
    public String id;
}
