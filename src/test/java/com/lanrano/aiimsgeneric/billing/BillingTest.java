package com.lanrano.aiimsgeneric.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.AppTestBase;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.payu.checkoutpro.PayUCheckoutPro;

import hospitalserver.BillingRoutes;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends AppTestBase {

    @Before
    public void login() {
        loginPatient();
    }

    static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent bill(String reqNo, String total) {
        return new Intent(RuntimeEnvironment.getApplication(), TariffBilling.class).putExtra("reqno", reqNo)
                .putExtra("totalamt", total).putExtra("hiddenvalue", "21917#" + reqNo + "^11");
    }

    @Test
    public void billsListShowsOpdAndIpdBillsOfThePatient() {
        Billing billing = Robolectric.buildActivity(Billing.class).setup().get();
        assertEquals("Asha Das", text(billing, R.id.name));
        waitFor(() -> billing.paymentInfo != null);
        assertEquals(2, billing.billingList.getAdapter().getCount());
        assertEquals("OPD Bills: 2", billing.tariffNameText.getText().toString());
        billing.billingTabs.getTabAt(1).select();
        TariffItem ipd = (TariffItem) billing.billingList.getAdapter().getItem(0);
        assertEquals("IPD2001", ipd.reqNo);
        assertEquals("1800.00", ipd.totalAmount);
        billing.billingList.performItemClick(null, 0, 0);
        Intent details = nextStarted(billing);
        assertEquals(TariffDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("IPD2001", details.getStringExtra("reqno"));
    }

    @Test
    public void testBillsListOnlyUnpaidBillsAndARowOpensItsPayment() {
        TestBilling tests = Robolectric.buildActivity(TestBilling.class).setup().get();
        waitFor(() -> tests.billingList.getAdapter() != null);
        for (TariffItem item : tests.entries) assertEquals("UNPAID", item.status);
        assertFalse(tests.entries.stream().anyMatch(i -> i.reqNo.equals("REQ1002")));
        tests.billingList.getAdapter().getView(0, null, tests.billingList).performClick();
        Intent open = nextStarted(tests);
        assertEquals(TariffBilling.class.getName(), open.getComponent().getClassName());
        assertEquals(tests.entries.get(0).reqNo, open.getStringExtra("reqno"));
        assertEquals(tests.entries.get(0).totalAmount, open.getStringExtra("totalamt"));
        assertTrue(tests.isFinishing());
    }

    /** Ticks the first tariff of REQ1001 and presses Pay now; answers what TariffDetails started. */
    static Intent payFirstTariff(TariffDetails details) {
        waitFor(() -> details.tariffList.getAdapter() != null && details.userName != null);
        details.tariffList.performItemClick(null, 0, 0);
        details.payNowButton.performClick();
        return nextStarted(details);
    }

    @Test
    public void tariffDetailsPayNowOpensTheCardPageForTheTickedTariffs() {
        TariffDetails details = Robolectric.buildActivity(TariffDetails.class, bill("REQ1001", "500.00")).setup().get();
        Intent page = payFirstTariff(details);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("150.00", page.getStringExtra("amount"));
        assertEquals("Asha", page.getStringExtra("fname"));
        details.onBackPressed();
        assertEquals(TestBilling.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    @Test
    public void payNowWithoutTickedTariffsAsksForThem() {
        TariffDetails details = Robolectric.buildActivity(TariffDetails.class, bill("REQ1001", "500.00")).setup().get();
        waitFor(() -> details.tariffList.getAdapter() != null);
        details.payNowButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please select the tariffs to pay.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardPageShowsTheGatewayAnswerAndPaymentStatus() {
        Intent page = payFirstTariff(Robolectric.buildActivity(TariffDetails.class, bill("REQ1001", "500.00")).setup().get());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        Intent status = nextStarted(web);
        assertEquals("FAILURE", status.getStringExtra("transStatus"));
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("Failure"));
    }

    @Test
    public void paidCardPaymentMarksTheBillPaid() {
        TariffDetails details = Robolectric.buildActivity(TariffDetails.class, bill("IPD2001", "1800.00")).setup().get();
        Intent page = payFirstTariff(details);
        BillingRoutes.setNextCardResult("Success");
        Intent status = nextStarted(Robolectric.buildActivity(WebViewActivity.class, page).setup().get());
        assertEquals("SUCCESS", status.getStringExtra("transStatus"));
        details.payNowButton.performClick();
        waitFor(() -> "This bill is already paid.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payUAnswerIsSavedAndShownOnThePaymentStatus() {
        TariffBilling billing = Robolectric.buildActivity(TariffBilling.class, bill("REQ1001", "500.00")).setup().get();
        waitFor(() -> billing.tariffsText.getText().toString().contains("Lipid Profile"));
        billing.payButton.performClick();
        Intent result = nextStarted(billing);
        assertEquals("failure", result.getStringExtra("transStatus"));
        assertEquals("500.00", result.getStringExtra("amt"));
        PaymentStatus status = Robolectric.buildActivity(PaymentStatus.class, result).setup().get();
        assertEquals(View.GONE, status.dataLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, status.dataLayout.getVisibility());
        assertEquals("Payment Failed", status.headerText.getText().toString());
        status.helpText.performClick();
        assertEquals(Billing.class.getName(), nextStarted(status).getComponent().getClassName());
    }

    @Test
    public void payUSuccessShowsMoneyPaid() {
        TariffBilling billing = Robolectric.buildActivity(TariffBilling.class, bill("REQ1101", "10.00")).setup().get();
        PayUCheckoutPro.setNextResult("success");
        billing.payButton.performClick();
        PaymentStatus status = Robolectric.buildActivity(PaymentStatus.class, nextStarted(billing)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Money Paid", status.headerText.getText().toString());
    }

    @Test
    public void tariffEnquiryListsTheHospitalTariffs() {
        TariffActivity tariffs = Robolectric.buildActivity(TariffActivity.class).setup().get();
        waitFor(() -> tariffs.tariffAdapter != null);
        assertEquals(5, tariffs.tariffListView.getAdapter().getCount());
        assertEquals("5 tariffs", tariffs.countText.getText().toString());
    }

    @Test
    public void walletShowsTheBalanceTheServerHolds() {
        PatientWallet wallet = Robolectric.buildActivity(PatientWallet.class).setup().get();
        waitFor(() -> wallet.progressLayout.getVisibility() == View.GONE);
        assertEquals("Balance: Rs. 1200.00", wallet.balanceText.getText().toString());
        assertEquals(3, wallet.transactionList.getAdapter().getCount());
    }

    @Test
    public void walletOfAPatientWithoutOneReportsTheError() {
        new SessionPreferences(RuntimeEnvironment.getApplication(), 0).setCrNo("219170000002");
        PatientWallet wallet = Robolectric.buildActivity(PatientWallet.class).setup().get();
        waitFor(() -> wallet.progressLayout.getVisibility() == View.GONE);
        assertEquals("", wallet.balanceText.getText().toString());
        assertEquals("No wallet is opened for CR No 219170000002.", ShadowToast.getTextOfLatestToast());
    }
}
