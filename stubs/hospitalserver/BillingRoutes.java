/* Stand-in hospital server: bills, tariffs, bill payments, the wallet, and the card gateway's two URLs (they answer "Failure" unless a test's own setNextCardResult call says otherwise). */
package hospitalserver;

import static hospitalserver.HospitalServer.*;

import com.google.gson.*;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class BillingRoutes {
    private static final Map<String, PrivateKey> ORDER_KEYS = new ConcurrentHashMap<>();
    private static String nextCardResult;

    /** For tests only: the outcome ("Success", "Failure" or "Aborted") of the next card transaction. */
    public static void setNextCardResult(String result) {
        nextCardResult = result;
    }

    static void register(HospitalServer s) {
        JsonObject billing = s.data("billing").getAsJsonObject();
        JsonArray bills = billing.getAsJsonArray("bills"), payments = s.stored("billPayments");
        s.route("billing/bills", req -> map(where(bills, "crNo", after(req.get("ref"))), bill -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement t : bill.getAsJsonArray("tariffs")) total = total.add(amount(t));
            return put(pick(bill, "REQNO", "BILLDATE", "BILLTYPE", "TARIFFNAME", "HIDDENVALUE"),
                    "TOTALAMT", total.toPlainString(), "STATUS", status(payments, bill));
        }));
        s.route("billing/tariff", req -> map(bill(bills, after(req.get("ref"))).getAsJsonArray("tariffs"),
                t -> put(t.deepCopy(), "AMOUNT", amount(t).toPlainString())));
        s.route("billing/request/status", req -> obj("reqno", req.get("reqno"), "status", status(payments, bill(bills, req.get("reqno")))));
        s.route("billing/payment/init", req -> {
            if ("PAID".equals(status(payments, bill(bills, req.get("reqno"))))) {
                return obj("status", "0", "message", "Bill " + req.get("reqno") + " is already paid.");
            }
            payments.add(put(req.values("pgtxnid", "reqno", "crno", "amount", "tariffid", "servicetype", "paymode"), "status", "Initiated"));
            return ok("pgtxnid", req.get("pgtxnid"));
        });
        s.route("billing/payment/save", req -> {
            JsonObject payment = payment(payments, req.get("txnid"));
            for (String k : new String[] {"status", "paymentid", "bankrefno"}) payment.addProperty(k, req.get(k));
            return ok("reqno", str(payment, "reqno"));
        });
        s.route("billing/tariffs", req -> billing.get("tariffs"));
        s.route("billing/wallet", req -> {
            JsonObject wallet = need(find(billing.getAsJsonArray("wallets"), "crNo", req.get("crno")),
                    LoginRoutes.refuse("No wallet is opened for CR No " + req.get("crno") + "."));
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonElement t : wallet.getAsJsonArray("transactions")) {
                BigDecimal amount = new BigDecimal(str(t, "amount"));
                balance = "CREDIT".equals(str(t, "type")) ? balance.add(amount) : balance.subtract(amount);
            }
            return put(wallet.deepCopy(), "balance", balance.setScale(2).toPlainString());
        });

        // The card payment gateway: one key pair per order; the transaction page decrypts the amount.
        s.route("ccavenue/getRSA", req -> {
            if (find(payments, "pgtxnid", req.get("order_id")) == null) return "!ERROR!Order " + req.get("order_id") + " is not initiated.";
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            ORDER_KEYS.put(req.get("order_id"), pair.getPrivate());
            return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        });
        s.route("ccavenue/transaction", req -> {
            JsonObject payment = payment(payments, req.get("order_id"));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, ORDER_KEYS.get(req.get("order_id")));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(req.get("enc_val"))), StandardCharsets.UTF_8);
            String amount = plain.replaceAll(".*amount=([^&]*).*", "$1");
            String result = nextCardResult == null ? "Failure" : nextCardResult;
            nextCardResult = null;
            if (new BigDecimal(amount).compareTo(new BigDecimal(str(payment, "amount"))) != 0) result = "Failure";
            String tracking = "Success".equals(result) ? "CC" + str(payment, "pgtxnid") : "";
            put(payment, "status", result.toUpperCase(), "bankrefno", tracking);
            return "<html><body><h3>" + result + "</h3><p>Order: " + str(payment, "pgtxnid")
                    + "</p><p>Amount: " + amount + "</p><p id=\"tracking_id\">" + tracking + "</p></body></html>";
        });
    }

    /** The part after the last "/" of a "hospcode/id" value. */
    private static String after(String ref) {
        return ref == null ? "" : ref.substring(ref.lastIndexOf('/') + 1);
    }

    private static JsonObject bill(JsonArray bills, String reqNo) throws Exception {
        return need(find(bills, "REQNO", reqNo), LoginRoutes.refuse("No bill " + reqNo + "."));
    }

    private static JsonObject payment(JsonArray payments, String txnId) throws Exception {
        return need(find(payments, "pgtxnid", txnId), LoginRoutes.refuse("No payment " + txnId + " was initiated."));
    }

    private static BigDecimal amount(JsonElement tariff) {
        return new BigDecimal(str(tariff, "QTY")).multiply(new BigDecimal(str(tariff, "RATE")));
    }

    private static String status(JsonArray payments, JsonObject bill) {
        JsonArray unpaid = map(bill.getAsJsonArray("tariffs"), t -> t.get("TARIFF_ID"));
        for (JsonElement p : where(payments, "reqno", str(bill, "REQNO"))) {
            if ("SUCCESS".equalsIgnoreCase(str(p, "status"))) {
                if (str(p, "tariffid").isEmpty()) return "PAID";
                for (String id : str(p, "tariffid").split(",")) unpaid.remove(new JsonPrimitive(id));
            }
        }
        return unpaid.isEmpty() || bill.get("paid").getAsBoolean() ? "PAID" : "UNPAID";
    }
}
