/*
 * Immutable holder of five strings (code, label, description, type and status), set once in the
 * constructor and read through public final fields.
 */
package com.lanrano.aiimsgeneric.model;

public final class PatientRecord {
   public final String code;
   public final String label;
   public final String description;
   public final String type;
   public final String status;

   public PatientRecord(String code, String label, String description, String type, String status) {
      this.code = code;
      this.label = label;
      this.description = description;
      this.type = type;
      this.status = status;
   }
}
