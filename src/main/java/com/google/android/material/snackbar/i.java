/*
 * Holds one final reference to an m, set at construction.
 */
package com.google.android.material.snackbar;

public final class i {
  public final m value;

  public i(m value) {
    this.value = value;
  }
}
