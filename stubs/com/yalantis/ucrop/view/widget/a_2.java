/* Stand-in for uCrop's scale wheel ScrollingListener (shrunk a_2): start a, scroll c, end h. */
package com.yalantis.ucrop.view.widget;

public interface a_2 {
    void a();

    void c(float delta);

    void h();
}
