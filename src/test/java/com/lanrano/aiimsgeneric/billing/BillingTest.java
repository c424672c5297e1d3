/*
 * Drives the bill payment screens for a patient logged in before each test: bills are listed,
 * tariffs are ticked and paid through the card page or the checkout library, and the payment
 * status screen is checked. The helpers chain these screens. bill builds the extras the bill
 * screens read, details waits for the tariffs and the patient to load, payFirstTariff ticks row 0
 * and captures the card page intent, and status waits out the status screen's delay. Steps inside
 * a test depend on order, because what one step pays is already paid for the steps after it.
 */
package com.lanrano.aiimsgeneric.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.ScreenTestBase;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.payu.checkoutpro.PayUCheckoutPro;

import hospitalserver.BillingRoutes;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;

public class BillingTest extends ScreenTestBase {

    @Before
    public void login() {
        loginPatient();
    }

    /**
     * Builds the intent extras that both TariffDetails and TariffBilling read: the request number,
     * the total as a string, and a hidden value made of a fixed prefix, the request number and a
     * fixed suffix.
     */
    static Intent bill(String reqNo, String total) {
        return new Intent().putExtra("reqno", reqNo).putExtra("totalamt", total).putExtra("hiddenvalue", "21917#" + reqNo + "^11");
    }

    static TariffDetails details(String reqNo, String total) {
        TariffDetails details = start(TariffDetails.class, bill(reqNo, total));
        // The tariff adapter and the patient name both load after start. Waiting for both means
        // later item clicks and the card page's name extra are not read before they exist.
        waitFor(() -> details.tariffList.getAdapter() != null && details.userName != null);
        return details;
    }

    /** Ticks the first tariff and presses Pay now; answers the card page's intent. */
    static Intent payFirstTariff(TariffDetails details) {
        // A row must be ticked first; pressing Pay now with nothing ticked only shows a toast, as
        // the tariff details test checks.
        details.tariffList.performItemClick(null, 0, 0);
        details.payNowButton.performClick();
        // Returns the captured intent instead of starting WebViewActivity, so a caller can start
        // the card page itself, even twice with the same intent.
        return nextStarted(details, WebViewActivity.class);
    }

    static PaymentStatus status(Intent result) {
        PaymentStatus status = start(PaymentStatus.class, result);
        assertEquals(View.GONE, status.dataLayout.getVisibility());
        // The data layout is hidden on start and visible only after the main looper is advanced
        // five seconds, so the helper checks it on both sides of idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, status.dataLayout.getVisibility());
        return status;
    }

    @Test
    public void billsListShowsOpdAndIpdBillsOfThePatient() {
        Billing billing = start(Billing.class);
        assertEquals("Asha Das", text(billing, R.id.name));
        waitFor(() -> billing.paymentInfo != null);
        // The default tab lists the two OPD bills, and the heading counts them.
        assertEquals(2, rows(billing.billingList));
        assertEquals("OPD Bills: 2", text(billing.tariffNameText));
        // Selecting the second tab swaps the list to IPD bills, so item 0 is then IPD2001 with its
        // 1800.00 total, and clicking it passes that request number on.
        billing.billingTabs.getTabAt(1).select();
        TariffItem ipd = (TariffItem) billing.billingList.getAdapter().getItem(0);
        assertEquals("IPD2001", ipd.reqNo);
        assertEquals("1800.00", ipd.totalAmount);
        billing.billingList.performItemClick(null, 0, 0);
        Intent details = nextStarted(billing, TariffDetails.class);
        assertEquals("IPD2001", details.getStringExtra("reqno"));
    }

    @Test
    public void testBillsListOnlyUnpaidBillsAndARowOpensItsPayment() {
        TestBilling tests = start(TestBilling.class);
        waitFor(() -> tests.billingList.getAdapter() != null);
        // Every listed entry must be unpaid, and REQ1002, which another test shows as already
        // paid, must not appear.
        for (TariffItem item : tests.entries) assertEquals("UNPAID", item.status);
        assertFalse(tests.entries.stream().anyMatch(i -> i.reqNo.equals("REQ1002")));
        // Clicks the view the adapter builds for row 0 instead of calling performItemClick, so the
        // row's own click handler opens TariffBilling with that entry's number and total and
        // finishes the list.
        tests.billingList.getAdapter().getView(0, null, tests.billingList).performClick();
        Intent open = nextStarted(tests, TariffBilling.class);
        assertEquals(tests.entries.get(0).reqNo, open.getStringExtra("reqno"));
        assertEquals(tests.entries.get(0).totalAmount, open.getStringExtra("totalamt"));
        assertTrue(tests.isFinishing());
    }

    @Test
    public void tariffDetailsPayNowOpensTheCardPageForTheTickedTariffsOnly() {
        TariffDetails details = details("REQ1001", "500.00");
        // With nothing ticked, Pay now gives only the selection toast. The card page opens only
        // once a tariff is ticked.
        details.payNowButton.performClick();
        waitFor(() -> toast() != null);
        assertEquals("Please select the tariffs to pay.", toast());
        Intent page = payFirstTariff(details);
        // Ticking only the first tariff of REQ1001 sends 150.00 to the card page, not the bill
        // total of 500.00.
        assertEquals("150.00", page.getStringExtra("amount"));
        assertEquals("Asha", page.getStringExtra("fname"));
        details.onBackPressed();
        nextStarted(details, TestBilling.class);
    }

    @Test
    public void cardPageShowsTheGatewayAnswerAndAPaidBillIsNotPaidAgain() {
        TariffDetails details = details("IPD2001", "1800.00");
        Intent page = payFirstTariff(details);
        WebViewActivity web = start(WebViewActivity.class, page);
        // With no card result set in advance, the card page reports FAILURE and its web view shows
        // a page containing Failure.
        assertEquals("FAILURE", nextStarted(web).getStringExtra("transStatus"));
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("Failure"));

        // The next card answer is set to Success before a second card page starts with the same
        // intent, so the first tariff is then paid.
        BillingRoutes.setNextCardResult("Success");
        assertEquals("SUCCESS", nextStarted(start(WebViewActivity.class, page)).getStringExtra("transStatus"));
        // After that payment, rows 0 and 1 are clicked and Pay now sends 300.00 for what is then
        // ticked.
        details.tariffList.performItemClick(null, 0, 0);
        details.tariffList.performItemClick(null, 1, 1);
        details.payNowButton.performClick();
        Intent rest = nextStarted(details, WebViewActivity.class);
        assertEquals("300.00", rest.getStringExtra("amount"));
        BillingRoutes.setNextCardResult("Success");
        nextStarted(start(WebViewActivity.class, rest));
        // Once the rest is paid too, pressing Pay now gives the already-paid toast.
        details.payNowButton.performClick();
        waitFor(() -> "This bill is already paid.".equals(toast()));
    }

    @Test
    public void payUAnswerIsSavedAndShownOnThePaymentStatus() {
        TariffBilling billing = start(TariffBilling.class, bill("REQ1001", "500.00"));
        waitFor(() -> text(billing.tariffsText).contains("Lipid Profile"));
        // With no checkout result set, the answer is failure, and the result intent carries the
        // bill total 500.00 as amt.
        billing.payButton.performClick();
        Intent result = nextStarted(billing);
        assertEquals("failure", result.getStringExtra("transStatus"));
        assertEquals("500.00", result.getStringExtra("amt"));
        PaymentStatus failed = status(result);
        assertEquals("Payment Failed", text(failed.headerText));
        // From a failed payment, the help text leads back to the bills list.
        failed.helpText.performClick();
        nextStarted(failed, Billing.class);

        // The next checkout result is set to success before a second bill is paid, so its status
        // screen is headed Money Paid.
        PayUCheckoutPro.setNextResult("success");
        TariffBilling other = start(TariffBilling.class, bill("REQ1101", "10.00"));
        other.payButton.performClick();
        assertEquals("Money Paid", text(status(nextStarted(other)).headerText));
    }

    @Test
    public void aRefusedPaymentCanBeTriedAgain() {
        // REQ1002 is already paid, so pressing Pay gives a toast naming the bill, and the button
        // stays enabled for another try.
        TariffBilling paid = start(TariffBilling.class, bill("REQ1002", "200.00"));
        paid.payButton.performClick();
        waitFor(() -> "Bill REQ1002 is already paid.".equals(toast()));
        assertTrue(paid.payButton.isEnabled());
    }

    @Test
    public void tariffEnquiryListsTheHospitalTariffs() {
        TariffActivity tariffs = open(home(), R.id.menu_tariff_enquiry, TariffActivity.class);
        waitFor(() -> tariffs.tariffAdapter != null);
        // The enquiry lists five tariffs, and the count text agrees with the rows.
        assertEquals(5, rows(tariffs.tariffListView));
        assertEquals("5 tariffs", text(tariffs.countText));
    }

    @Test
    public void walletShowsTheBalanceTheServerHoldsOrTheError() {
        PatientWallet wallet = start(PatientWallet.class);
        waitFor(() -> wallet.progressLayout.getVisibility() == View.GONE);
        assertEquals("Balance: Rs. 1200.00", text(wallet.balanceText));
        assertEquals(3, rows(wallet.transactionList));

        // Storing a second patient's CR number makes a fresh wallet screen leave the balance empty
        // and toast that no wallet is open for that number.
        new SessionPreferences(wallet, 0).setCrNo("219170000002");
        PatientWallet none = start(PatientWallet.class);
        waitFor(() -> none.progressLayout.getVisibility() == View.GONE);
        assertEquals("", text(none.balanceText));
        assertEquals("No wallet is opened for CR No 219170000002.", toast());
    }
}
