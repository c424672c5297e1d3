/*
 * Stand-in hospital server: bills, tariffs, bill payments and the patient wallet; also the card payment
 * gateway's two URLs (key for an order, transaction page), which answer "Failure" unless a test's own call
 * to setNextCardResult says otherwise.
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public final class BillingRoutes {
    private static String nextCardResult;

    private BillingRoutes() {
    }

    /** For tests only: the outcome ("Success", "Failure" or "Aborted") of the next card transaction. */
    public static void setNextCardResult(String result) {
        nextCardResult = result;
    }

    static void register(HospitalServer s) {
        s.route("billing/bills", req -> {
            String crNo = after(req.get("ref"));
            JsonArray bills = new JsonArray();
            for (JsonElement e : billing(s, "bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (bill.get("crNo").getAsString().equals(crNo)) bills.add(billRow(s, bill));
            }
            return bills;
        });
        s.route("billing/tariff", req -> {
            JsonArray tariffs = new JsonArray();
            for (JsonElement e : bill(s, after(req.get("ref"))).getAsJsonArray("tariffs")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("AMOUNT", amount(t).toPlainString());
                tariffs.add(t);
            }
            return tariffs;
        });
        s.route("billing/request/status", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("reqno", req.get("reqno"));
            answer.addProperty("status", status(s, bill(s, req.get("reqno"))));
            return answer;
        });
        s.route("billing/payment/init", req -> {
            JsonObject bill = bill(s, req.get("reqno"));
            JsonObject answer = new JsonObject();
            if ("PAID".equals(status(s, bill))) {
                answer.addProperty("status", "0");
                answer.addProperty("message", "Bill " + req.get("reqno") + " is already paid.");
                return answer;
            }
            JsonObject payment = new JsonObject();
            for (String key : new String[] {"pgtxnid", "reqno", "crno", "amount", "tariffid", "servicetype", "paymode"}) {
                payment.addProperty(key, req.get(key) == null ? "" : req.get(key));
            }
            payment.addProperty("status", "Initiated");
            s.stored("billPayments").add(payment);
            answer.addProperty("status", "1");
            answer.addProperty("pgtxnid", req.get("pgtxnid"));
            return answer;
        });
        s.route("billing/payment/save", req -> {
            JsonObject payment = payment(s, req.get("txnid"));
            payment.addProperty("status", req.get("status"));
            payment.addProperty("paymentid", req.get("paymentid"));
            payment.addProperty("bankrefno", req.get("bankrefno"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "1");
            answer.addProperty("reqno", payment.get("reqno").getAsString());
            return answer;
        });
        s.route("billing/tariffs", req -> billing(s, "tariffs"));
        s.route("billing/wallet", req -> {
            for (JsonElement e : billing(s, "wallets")) {
                JsonObject wallet = e.getAsJsonObject();
                if (!wallet.get("crNo").getAsString().equals(req.get("crno"))) continue;
                BigDecimal balance = BigDecimal.ZERO;
                for (JsonElement t : wallet.getAsJsonArray("transactions")) {
                    BigDecimal amount = new BigDecimal(t.getAsJsonObject().get("amount").getAsString());
                    balance = "CREDIT".equals(t.getAsJsonObject().get("type").getAsString()) ? balance.add(amount) : balance.subtract(amount);
                }
                JsonObject answer = wallet.deepCopy();
                answer.addProperty("balance", balance.setScale(2).toPlainString());
                return answer;
            }
            throw LoginRoutes.refuse("No wallet is opened for CR No " + req.get("crno") + ".");
        });

        // The card payment gateway: one key pair per order; the transaction page decrypts the amount.
        s.route("ccavenue/getRSA", req -> {
            JsonObject payment = findPayment(s, req.get("order_id"));
            if (payment == null) return "!ERROR!Order " + req.get("order_id") + " is not initiated.";
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            payment.addProperty("privateKey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
            return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        });
        s.route("ccavenue/transaction", req -> {
            JsonObject payment = payment(s, req.get("order_id"));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(payment.get("privateKey").getAsString()))));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(req.get("enc_val"))), StandardCharsets.UTF_8);
            String amount = plain.replaceAll(".*amount=([^&]*).*", "$1");
            String result = nextCardResult == null ? "Failure" : nextCardResult;
            nextCardResult = null;
            if (new BigDecimal(amount).compareTo(new BigDecimal(payment.get("amount").getAsString())) != 0) result = "Failure";
            String tracking = "Success".equals(result) ? "CC" + payment.get("pgtxnid").getAsString() : "";
            payment.addProperty("status", "Success".equals(result) ? "SUCCESS" : result.toUpperCase());
            payment.addProperty("bankrefno", tracking);
            return "<html><body><h3>" + result + "</h3><p>Order: " + payment.get("pgtxnid").getAsString()
                    + "</p><p>Amount: " + amount + "</p><p id=\"tracking_id\">" + tracking + "</p></body></html>";
        });
    }

    static JsonArray billing(HospitalServer s, String key) {
        return s.data("billing").getAsJsonObject().getAsJsonArray(key);
    }

    /** The part after the last "/" of a "hospcode/id" value. */
    static String after(String ref) {
        return ref == null ? "" : ref.substring(ref.lastIndexOf('/') + 1);
    }

    static JsonObject bill(HospitalServer s, String reqNo) throws Exception {
        for (JsonElement e : billing(s, "bills")) {
            if (e.getAsJsonObject().get("REQNO").getAsString().equals(reqNo)) return e.getAsJsonObject();
        }
        throw LoginRoutes.refuse("No bill " + reqNo + ".");
    }

    static BigDecimal amount(JsonObject tariff) {
        return new BigDecimal(tariff.get("QTY").getAsString()).multiply(new BigDecimal(tariff.get("RATE").getAsString()));
    }

    /** PAID when the data says so or a payment of the bill has succeeded. */
    static String status(HospitalServer s, JsonObject bill) {
        if (bill.get("paid").getAsBoolean()) return "PAID";
        for (JsonElement e : s.stored("billPayments")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("reqno").getAsString().equals(bill.get("REQNO").getAsString())
                    && "SUCCESS".equalsIgnoreCase(p.get("status").getAsString())) return "PAID";
        }
        return "UNPAID";
    }

    static JsonObject billRow(HospitalServer s, JsonObject bill) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"REQNO", "BILLDATE", "BILLTYPE", "TARIFFNAME", "HIDDENVALUE"}) row.add(key, bill.get(key));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement t : bill.getAsJsonArray("tariffs")) total = total.add(amount(t.getAsJsonObject()));
        row.addProperty("TOTALAMT", total.toPlainString());
        row.addProperty("STATUS", status(s, bill));
        return row;
    }

    static JsonObject findPayment(HospitalServer s, String txnId) {
        for (JsonElement e : s.stored("billPayments")) {
            if (e.getAsJsonObject().get("pgtxnid").getAsString().equals(txnId)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject payment(HospitalServer s, String txnId) throws Exception {
        JsonObject payment = findPayment(s, txnId);
        if (payment == null) throw LoginRoutes.refuse("No payment " + txnId + " was initiated.");
        return payment;
    }
}
