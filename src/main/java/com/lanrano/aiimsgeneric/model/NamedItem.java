/*
 * Immutable code/name pair whose toString returns only the name, so list views show the name.
 */
package com.lanrano.aiimsgeneric.model;

public final class NamedItem {
   public final String code;
   public final String name;
   
   public NamedItem(String code, String name) {
      this.code = code;
      this.name = name;
   }

   @Override
   public String toString() {
      return this.name;
   }
}
