/* Stand-in for the online payment gateway (SabPaisa): it answers "Failed" unless a test's own call to setNextResult says otherwise. */
package paymentgateway;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PaymentGateway {
    /** Receives the gateway's answer on the main thread. */
    public interface Callback {
        void onResult(Map<String, String> result);
    }

    private static String nextResult;

    private PaymentGateway() {
    }

    /** For tests only: the status the next payment answers with. */
    public static void setNextResult(String status) {
        nextResult = status;
    }

    public static void pay(String clientTxnId, String amount, Callback callback) {
        String status = nextResult == null ? "Failed" : nextResult;
        nextResult = null;
        Map<String, String> result = new HashMap<>();
        result.put("status", status);
        result.put("ClientTxId", clientTxnId);
        result.put("SabPaisaTxId", "Success".equals(status) ? "SP" + clientTxnId : "");
        result.put("amount", amount);
        result.put("orgTxnAmount", amount);
        result.put("payMode", "Net Banking");
        result.put("transDate", new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US).format(new Date()));
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
