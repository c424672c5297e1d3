/*
 * Handles a successful request for the screen chosen by kind. Kind 2 decodes a base64 receipt from
 * the answer and writes it to the app's download folder, naming the file after the transaction id
 * held in value. Kind 4 reads the bill's status and, unless the bill is paid or nothing is ticked,
 * totals the ticked tariffs and starts payment through submitPaymentRequest. Other kinds do
 * nothing.
 */
package androidx.transition;

import android.app.Activity;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.android.volley.q;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/** Volley answer listener shared by several screens; the kind picks the screen. */
public final class h implements q {
    public final Object target;
    public final Object extra;
    public final String value;
    public final int kind;

    public h(Object target, Object extra, String value, int kind) {
        this.target = target;
        this.extra = extra;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void n(Object response) {
        switch (kind) {
            case 2: {
                // Appointment summary: save the receipt of transaction `value`.
                Activity activity = (Activity) target;
                ((View) extra).setVisibility(View.GONE);
                try {
                    JSONObject json = new JSONObject((String) response);
                    // Any status other than the text 1 ends early with a notice. A missing status
                    // key throws and ends in the failure notice below.
                    if (!"1".equals(json.getString("status"))) {
                        Toast.makeText(activity, "Receipt is not available.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // getExternalFilesDir is app-specific storage, and an earlier download of the
                    // same transaction is overwritten because the file name repeats.
                    File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                            "Receipt_" + value + ".txt");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // try-with-resources closes the stream even when the write fails. A
                        // malformed base64 string also throws and is reported by the catch.
                        out.write(Base64.decode(json.getString("receipt"), Base64.DEFAULT));
                    }
                    Toast.makeText(activity, "Receipt saved to " + file.getPath(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to download the receipt.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 4: {
                // Tariff details: a bill not paid yet goes on to the payment of the ticked tariffs (value).
                com.lanrano.aiimsgeneric.billing.TariffDetails details = (com.lanrano.aiimsgeneric.billing.TariffDetails) target;
                try {
                    // A body that is not JSON leaves statusText empty, which counts as not paid.
                    details.statusText = new JSONObject((String) response).optString("status");
                } catch (org.json.JSONException e) {
                    details.statusText = "";
                }
                // The comparison ignores case, so paid or Paid also stops the payment.
                if ("PAID".equalsIgnoreCase(details.statusText)) {
                    Toast.makeText(details, "This bill is already paid.", Toast.LENGTH_LONG).show();
                } else if (value.isEmpty()) {
                    Toast.makeText(details, "Please select the tariffs to pay.", Toast.LENGTH_LONG).show();
                } else {
                    double amount = 0;
                    // Amounts are summed as doubles from selectedItems: 150 and 99.5 give 249.5,
                    // which is formatted below as 249.50. A non-numeric amount throws out of this
                    // listener.
                    for (com.lanrano.aiimsgeneric.appointment.model.StringPair p : details.selectedItems) amount += Double.parseDouble(p.second);
                    // The name is split at the first space only, so A B C gives first name A and
                    // last name B C. A single word leaves the last name empty.
                    String[] name = (details.userName != null ? details.userName : details.session.getPatName()).trim().split(" ", 2);
                    // The current time in milliseconds with an EB prefix is passed as both
                    // transaction ids below.
                    String txnId = "EB" + System.currentTimeMillis();
                    details.tariffId = value;
                    details.progressView.setVisibility(View.VISIBLE);
                    // extra must be a String for kind 4. The date is today's, written as two-digit
                    // day, two-digit month and four-digit year with dashes.
                    details.submitPaymentRequest(txnId, (String) extra, name[0], name.length > 1 ? name[1] : "", details.mobileNo,
                            String.format(java.util.Locale.US, "%.2f", amount),
                            new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(new java.util.Date()),
                            details.session.getCrNo(), txnId, details.hiddenValue, value);
                }
                break;
            }
            default:
                break;
        }
    }
}
