/*
 * Callback that reports a chosen slot by its list position.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

public interface OnSlotSelectedListener {

    void onSlotSelected(int position);

}
