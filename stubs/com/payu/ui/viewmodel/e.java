/* Stand-in for a PayU view model (shrunk e): the fetched image y. */
package com.payu.ui.viewmodel;

public class e {
    public final l.Value<com.payu.base.models.ImageDetails> y = new l.Value<>();
}
