/* Stand-in for a PayU fragment (shrunk f): its icon w0. */
package com.payu.ui.view.fragments;

public class f {
    public android.widget.ImageView w0;
}
