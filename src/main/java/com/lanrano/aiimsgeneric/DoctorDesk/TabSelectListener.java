/*
 * Routes tab selections from a TabLayout to one of two screens, chosen by the kind given at
 * construction, and passes on the selected tab's position. The target object must be the screen
 * class that matches its kind, since each case casts it.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import com.google.android.material.tabs.TabLayout;

/** Tab listener shared by several screens; the kind picks the screen. */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final Object target;
    public final int kind;

    public TabSelectListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any kind other than 1 or 2 ignores the selection.
        switch (kind) {
            case 1:
                // Doctor desk: pending (0) or completed (1) requests.
                ((DoctorRequestListActivity) target).showTab(tab.getPosition());
                break;
            case 2:
                // Bills: OPD (0) or IPD (1) bills.
                com.lanrano.aiimsgeneric.billing.BillingResponseHandler.show((com.lanrano.aiimsgeneric.billing.Billing) target, tab.getPosition());
                break;
            default:
                break;
        }
    }

    /**
     * Unselecting or reselecting a tab does nothing, so tapping the current tab again does not
     * reload it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
