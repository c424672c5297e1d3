/* Stand-in for a PayU custom view (shrunk d): its icon p. */
package com.payu.ui.view.customViews;

public class d {
    public android.widget.ImageView p;
}
