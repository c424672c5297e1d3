/* Stand-in for a PayU view-model job (shrunk r): start() marks it running and returns it. */
package com.payu.ui.viewmodel;

public class r {
    public final l viewModel;
    public final int kind;
    public boolean running;

    public r(l viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    public r start() {
        running = true;
        return this;
    }
}
