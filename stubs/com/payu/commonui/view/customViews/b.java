/* Stand-in for a PayU common view (shrunk b): view b, field f, option id j, flag k, hint h, options g. */
package com.payu.commonui.view.customViews;

public class b {
    public android.view.View b;
    public android.widget.EditText f;
    public int j;
    public boolean k;
    public String h;
    public java.util.List<Object> g;
}
