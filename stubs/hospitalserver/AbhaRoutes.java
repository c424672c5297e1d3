/*
 * Stand-in for the health-ID (ABHA) sign-in service the app's ABHA screens talk to: it sends OTPs (kept in
 * the "abhaTxn" table, as an SMS would carry them), accepts only the OTP it sent, and keeps the ABHA numbers,
 * addresses, sessions, hospital links and shares it creates. Seed data: "abha" in hospital-data.json.
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

final class AbhaRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AbhaRoutes() {
    }

    static void register(HospitalServer s) {
        String p = "abha/";
        s.route(p + "login/mobile/otp", r -> mobileOk(r.get("mobile")) ? sendOtp(s, "login", r.get("mobile"), null)
                : err("Invalid mobile number"));
        s.route(p + "login/address/otp", r -> {
            JsonObject prof = find(s, "abhaAddress", r.get("phrAddress"));
            return prof == null ? err("ABHA address not found") : sendOtp(s, "login", str(prof, "mobile"), str(prof, "abhaAddress"));
        });
        s.route(p + "login/verify", r -> {
            JsonObject t = check(s, r.get("txnId"), r.get("otp"));
            if (t == null) return err("Invalid OTP");
            JsonObject o = txnAnswer(t, "transactionId", mapped(s, t));
            o.addProperty("mobileEmail", str(t, "mobile"));
            return o;
        });
        s.route(p + "login/select", r -> {
            JsonObject t = txn(s, r.get("txnId"));
            String address = r.get("phrAddress");
            if (t == null || !t.get("verified").getAsBoolean() || !mapped(s, t).contains(new com.google.gson.JsonPrimitive(address))) {
                return err("Not allowed to log in to this ABHA address");
            }
            JsonObject session = new JsonObject();
            session.addProperty("token", UUID.randomUUID().toString());
            session.addProperty("abhaAddress", address);
            s.stored("abhaSessions").add(session);
            return session;
        });
        s.route(p + "registration/mobile/otp", r -> mobileOk(r.get("mobile")) ? sendOtp(s, "registration", r.get("mobile"), null)
                : err("Invalid mobile number"));
        s.route(p + "registration/mobile/verify", r -> {
            JsonObject t = check(s, r.get("txnId"), r.get("otp"));
            return t == null ? err("Invalid OTP") : txnAnswer(t, "transactionId", mapped(s, t));
        });
        s.route(p + "registration/abha/otp", r -> {
            JsonObject prof = find(s, "abhaNumber", r.get("abhaNumber"));
            return prof == null ? err("ABHA number not found") : sendOtp(s, "abhaNumber", str(prof, "mobile"), str(prof, "abhaNumber"));
        });
        s.route(p + "registration/abha/verify", r -> {
            JsonObject t = check(s, r.get("transactionId"), r.get("otp"));
            return t == null ? err("Invalid OTP") : txnAnswer(t, "transactionId", null);
        });
        s.route(p + "registration/abha/profile", r -> {
            JsonObject t = txn(s, r.get("transactionId"));
            if (t == null || !t.get("verified").getAsBoolean()) throw new IllegalStateException("OTP not verified");
            return find(s, "abhaNumber", str(t, "subject"));
        });
        s.route(p + "registration/suggestion", r -> {
            JsonArray out = new JsonArray();
            String first = lower(r.get("firstName")), last = lower(r.get("lastName"));
            for (String c : new String[] {first + "." + last, first + last + lower(r.get("yearOfBirth")), last + "." + first}) {
                if (find(s, "abhaAddress", c + "@sbx") == null) out.add(c);
            }
            return out;
        });
        s.route(p + "registration/address/create", r -> {
            JsonObject t = txn(s, r.get("txnId"));
            if (t == null || !t.get("verified").getAsBoolean()) return err("Session expired, verify the OTP again");
            String address = r.get("phrAddress").trim().toLowerCase();
            if (!address.endsWith("@sbx")) address += "@sbx";
            if (!address.matches("[a-z0-9._]{4,32}@sbx") || find(s, "abhaAddress", address) != null) {
                JsonObject o = new JsonObject();
                o.addProperty("isSuccess", 0);
                return o;
            }
            JsonObject base = "abhaNumber".equals(str(t, "purpose")) ? find(s, "abhaNumber", str(t, "subject")) : null;
            JsonObject prof = base != null ? base.deepCopy() : new JsonObject();
            for (String k : new String[] {"firstName", "lastName", "gender", "yearOfBirth", "address", "pinCode"}) {
                if (base == null) prof.addProperty(k, r.get(k));
            }
            if (base == null) prof.addProperty("mobile", str(t, "mobile"));
            prof.addProperty("abhaAddress", address);
            profiles(s).add(prof);
            JsonObject o = new JsonObject();
            o.addProperty("phrAdress", address);
            return o;
        });
        s.route(p + "create/otp", r -> {
            JsonObject person = null;
            for (JsonElement e : abha(s).getAsJsonArray("aadhaar")) {
                if (str(e.getAsJsonObject(), "aadhaar").equals(r.get("aadhaar"))) person = e.getAsJsonObject();
            }
            if (person == null) return err("Aadhaar number not found");
            JsonObject o = new JsonObject();
            o.add("txnId", sendOtp(s, "create", str(person, "mobile"), r.get("aadhaar")).get("transactionId"));
            return o;
        });
        s.route(p + "create/verify", r -> {
            JsonObject t = check(s, r.get("txnId"), r.get("otp"));
            if (t == null) return err("Invalid OTP");
            JsonObject prof = find(s, "aadhaar", str(t, "subject"));
            if (prof == null) {
                for (JsonElement e : abha(s).getAsJsonArray("aadhaar")) {
                    if (str(e.getAsJsonObject(), "aadhaar").equals(str(t, "subject"))) prof = e.getAsJsonObject().deepCopy();
                }
                prof.addProperty("abhaNumber", String.format("91-%04d-%04d-%04d", RANDOM.nextInt(10000),
                        RANDOM.nextInt(10000), profiles(s).size()));
                profiles(s).add(prof);
            }
            JsonObject o = new JsonObject();
            o.add("ABHANumber", prof.get("abhaNumber"));
            o.addProperty("name", str(prof, "firstName") + " " + str(prof, "lastName"));
            return o;
        });
        s.route(p + "link/search", r -> {
            JsonObject prof = find(s, "abhaNumber", r.get("abhaNumber"));
            if (prof == null) return err("ABHA number not found");
            JsonObject o = new JsonObject();
            o.add("abhaNumber", prof.get("abhaNumber"));
            o.add("abhaAddress", prof.get("abhaAddress"));
            o.addProperty("name", str(prof, "firstName") + " " + str(prof, "lastName"));
            return o;
        });
        s.route(p + "link/otp", r -> {
            JsonObject prof = find(s, "abhaNumber", r.get("abhaNumber"));
            if (prof == null) return err("ABHA number not found");
            JsonObject o = new JsonObject();
            o.add("txnId", sendOtp(s, "link", str(prof, "mobile"), str(prof, "abhaNumber")).get("transactionId"));
            return o;
        });
        s.route(p + "link/verify", r -> {
            JsonObject t = check(s, r.get("txnId"), r.get("otp"));
            if (t == null) return err("Invalid OTP");
            JsonObject link = new JsonObject();
            link.addProperty("crno", r.get("crno"));
            link.addProperty("hospCode", r.get("hospCode"));
            link.addProperty("abhaNumber", str(t, "subject"));
            s.stored("abhaLinks").add(link);
            JsonObject o = new JsonObject();
            o.addProperty("success", find(s.data("patients").getAsJsonArray(), "crNo", r.get("crno")) != null);
            return o;
        });
        s.route(p + "profile", r -> session(s, r.get("token")));
        s.route(p + "profile/qr", r -> {
            JsonObject prof = session(s, r.get("token"));
            JsonObject qr = new JsonObject();
            for (String k : new String[] {"abhaNumber", "abhaAddress", "firstName", "lastName", "gender", "yearOfBirth", "mobile"}) {
                qr.add(k, prof.get(k));
            }
            return qr;
        });
        s.route(p + "profile/card", r -> {
            JsonObject prof = session(s, r.get("token"));
            BitMatrix m = new QRCodeWriter().encode(str(prof, "abhaAddress") + " " + str(prof, "abhaNumber"), BarcodeFormat.QR_CODE, 160, 160);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            JsonObject o = new JsonObject();
            o.addProperty("base64String", Base64.getEncoder().encodeToString(png.toByteArray()));
            return o;
        });
        s.route(p + "profile/update", r -> {
            JsonObject prof = session(s, r.get("token"));
            for (String k : new String[] {"email", "address", "pinCode"}) {
                if (r.get(k) != null) prof.addProperty(k, r.get(k));
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        });
        s.route(p + "session/refresh", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", find(s.stored("abhaSessions"), "token", r.get("token")) != null);
            return o;
        });
        s.route(p + "share/hip", r -> {
            JsonObject hip = find(abha(s).getAsJsonArray("hospitals"), "hipId", r.get("hipId"));
            if (hip == null) return err("Hospital not found");
            JsonObject identifier = new JsonObject();
            identifier.add("name", hip.get("name"));
            identifier.add("id", hip.get("hipId"));
            JsonObject o = new JsonObject();
            o.add("identifier", identifier);
            return o;
        });
        s.route(p + "share/profile", r -> {
            JsonObject prof = session(s, r.get("token"));
            if (find(abha(s).getAsJsonArray("hospitals"), "hipId", r.get("hipId")) == null) return err("Hospital not found");
            int number = 1;
            for (JsonElement e : s.stored("abhaShares")) {
                if (str(e.getAsJsonObject(), "hipId").equals(r.get("hipId"))) number++;
            }
            JsonObject share = new JsonObject();
            share.addProperty("hipId", r.get("hipId"));
            share.add("abhaAddress", prof.get("abhaAddress"));
            share.addProperty("tokenNumber", number);
            s.stored("abhaShares").add(share);
            return share;
        });
        s.route(p + "healthid/states", r -> abha(s).getAsJsonArray("states"));
    }

    private static JsonObject abha(HospitalServer s) {
        return s.data("abha").getAsJsonObject();
    }

    /** The ABHA profiles: the seed data on first use, then what registrations add. */
    private static JsonArray profiles(HospitalServer s) {
        JsonArray all = s.stored("abhaProfiles");
        if (all.size() == 0) all.addAll(abha(s).getAsJsonArray("profiles").deepCopy());
        return all;
    }

    private static JsonObject find(HospitalServer s, String key, String value) {
        return find(profiles(s), key, value);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && !value.isEmpty() && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String lower(String v) {
        return v == null ? "" : v.trim().toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    private static boolean mobileOk(String mobile) {
        return mobile != null && mobile.matches("[6-9][0-9]{9}");
    }

    /** Sends a new OTP for a transaction (the "SMS" is the stored row) and answers its id. */
    private static JsonObject sendOtp(HospitalServer s, String purpose, String mobile, String subject) {
        JsonObject t = new JsonObject();
        t.addProperty("txnId", UUID.randomUUID().toString());
        t.addProperty("otp", String.format("%06d", RANDOM.nextInt(1000000)));
        t.addProperty("purpose", purpose);
        t.addProperty("mobile", mobile);
        t.addProperty("subject", subject);
        t.addProperty("verified", false);
        s.stored("abhaTxn").add(t);
        JsonObject o = new JsonObject();
        o.add("transactionId", t.get("txnId"));
        return o;
    }

    private static JsonObject txn(HospitalServer s, String txnId) {
        return find(s.stored("abhaTxn"), "txnId", txnId);
    }

    /** The transaction, marked verified, when the OTP is the one sent for it; else null. */
    private static JsonObject check(HospitalServer s, String txnId, String otp) {
        JsonObject t = txn(s, txnId);
        if (t == null || otp == null || !str(t, "otp").equals(otp.trim())) return null;
        t.addProperty("verified", true);
        return t;
    }

    private static JsonArray mapped(HospitalServer s, JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonElement e : profiles(s)) {
            JsonObject prof = e.getAsJsonObject();
            boolean mine = t.get("subject").isJsonNull() ? str(prof, "mobile").equals(str(t, "mobile"))
                    : str(prof, "abhaAddress").equals(str(t, "subject"));
            if (mine && !str(prof, "abhaAddress").isEmpty()) out.add(str(prof, "abhaAddress"));
        }
        return out;
    }

    private static JsonObject txnAnswer(JsonObject t, String key, JsonArray mapped) {
        JsonObject o = new JsonObject();
        o.add(key, t.get("txnId"));
        if (mapped != null) o.add("mappedPhrAddress", mapped);
        return o;
    }

    /** The profile of a logged-in session; an unknown token is refused (an HTTP error). */
    private static JsonObject session(HospitalServer s, String token) {
        JsonObject session = find(s.stored("abhaSessions"), "token", token);
        JsonObject prof = session == null ? null : find(s, "abhaAddress", str(session, "abhaAddress"));
        if (prof == null) throw new IllegalStateException("Not logged in");
        return prof;
    }

    private static JsonObject err(String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message", message);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject error = new JsonObject();
        error.add("details", details);
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", 0);
        o.add("Error", error);
        return o;
    }
}
