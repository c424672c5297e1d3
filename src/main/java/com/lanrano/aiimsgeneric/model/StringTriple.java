/*
 * Immutable holder of three strings; the constructor stores from, to and desc as key, value and
 * detail.
 */
package com.lanrano.aiimsgeneric.model;

public final class StringTriple {
   public final String key;
   public final String value;
   public final String detail;

   public StringTriple(String from, String to, String desc) {
      this.key = from;
      this.value = to;
      this.detail = desc;
   }
}
