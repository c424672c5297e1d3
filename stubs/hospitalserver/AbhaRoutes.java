/* Stand-in for the health-ID (ABHA) service: OTPs (kept in the "abhaTxn" table as an SMS would carry them), ABHA numbers, addresses, sessions, links, shares. */
package hospitalserver;

import static hospitalserver.HospitalServer.*;

import com.google.gson.*;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

final class AbhaRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(HospitalServer s) {
        String p = "abha/";
        JsonObject abha = s.data("abha").getAsJsonObject();
        JsonArray aadhaar = abha.getAsJsonArray("aadhaar"), hospitals = abha.getAsJsonArray("hospitals");
        for (String purpose : new String[] {"login", "registration"}) {
            s.route(p + purpose + "/mobile/otp", r -> String.valueOf(r.get("mobile")).matches("[6-9][0-9]{9}") ? sendOtp(s, purpose, r.get("mobile"), null)
                    : err("Invalid mobile number"));
        }
        s.route(p + "login/address/otp", r -> {
            JsonObject prof = find(s, "abhaAddress", r.get("phrAddress"));
            return prof == null ? err("ABHA address not found") : sendOtp(s, "login", str(prof, "mobile"), str(prof, "abhaAddress"));
        });
        s.route(p + "login/verify", r -> {
            JsonObject t = check(s, r.get("txnId"), r.get("otp"));
            return t == null ? err("Invalid OTP") : obj("transactionId", t.get("txnId"), "mobileEmail", t.get("mobile"),
                    "mappedPhrAddress", mapped(s, t));
        });
        s.route(p + "login/select", r -> {
            JsonObject t = verified(s, r.get("txnId"));
            if (t == null || !mapped(s, t).contains(new JsonPrimitive(r.get("phrAddress")))) {
                return err("Not allowed to log in to this ABHA address");
            }
            // Session tokens here never expire, unlike the service's, so session/refresh only
            // reports whether the token is stored.
            JsonObject session = obj("token", UUID.randomUUID().toString(), "abhaAddress", r.get("phrAddress"));
            s.stored("abhaSessions").add(session);
            return session;
        });
        s.route(p + "registration/mobile/verify", r -> {
            JsonObject t = check(s, r.get("txnId"), r.get("otp"));
            return t == null ? err("Invalid OTP") : obj("transactionId", t.get("txnId"), "mappedPhrAddress", mapped(s, t));
        });
        s.route(p + "registration/abha/otp", r -> {
            JsonObject prof = find(s, "abhaNumber", r.get("abhaNumber"));
            return prof == null ? err("ABHA number not found") : sendOtp(s, "abhaNumber", str(prof, "mobile"), str(prof, "abhaNumber"));
        });
        s.route(p + "registration/abha/verify", r -> {
            JsonObject t = check(s, r.get("transactionId"), r.get("otp"));
            return t == null ? err("Invalid OTP") : obj("transactionId", t.get("txnId"));
        });
        s.route(p + "registration/abha/profile", r -> find(s, "abhaNumber",
                str(need(verified(s, r.get("transactionId")), new IllegalStateException("OTP not verified")), "subject")));
        s.route(p + "registration/suggestion", r -> {
            JsonArray out = new JsonArray();
            String first = lower(r.get("firstName")), last = lower(r.get("lastName"));
            for (String c : new String[] {first + "." + last, first + last + lower(r.get("yearOfBirth")), last + "." + first}) {
                if (find(s, "abhaAddress", c + "@sbx") == null) out.add(c);
            }
            return out;
        });
        s.route(p + "registration/address/create", r -> {
            JsonObject t = verified(s, r.get("txnId"));
            if (t == null) return err("Session expired, verify the OTP again");
            String address = r.get("phrAddress").trim().toLowerCase();
            if (!address.endsWith("@sbx")) address += "@sbx";
            if (!address.matches("[a-z0-9._]{4,32}@sbx") || find(s, "abhaAddress", address) != null) return obj("isSuccess", 0);
            JsonObject base = "abhaNumber".equals(str(t, "purpose")) ? find(s, "abhaNumber", str(t, "subject")) : null;
            JsonObject prof = base != null ? base.deepCopy()
                    : put(r.values("firstName", "lastName", "gender", "yearOfBirth", "address", "pinCode"), "mobile", t.get("mobile"));
            prof.addProperty("abhaAddress", address);
            profiles(s).add(prof);
            return obj("phrAdress", address);
        });
        s.route(p + "create/otp", r -> {
            JsonObject person = find(aadhaar, "aadhaar", r.get("aadhaar"));
            return person == null ? err("Aadhaar number not found")
                    : obj("txnId", sendOtp(s, "create", str(person, "mobile"), r.get("aadhaar")).get("transactionId"));
        });
        s.route(p + "create/verify", r -> {
            JsonObject t = check(s, r.get("txnId"), r.get("otp"));
            if (t == null) return err("Invalid OTP");
            JsonObject prof = find(s, "aadhaar", str(t, "subject"));
            if (prof == null) {
                prof = find(aadhaar, "aadhaar", str(t, "subject")).deepCopy();
                // A random number, not one issued by the ABHA service; its last group is the
                // profile count, e.g. 0007 when seven profiles exist.
                prof.addProperty("abhaNumber", String.format("91-%04d-%04d-%04d", RANDOM.nextInt(10000),
                        RANDOM.nextInt(10000), profiles(s).size()));
                profiles(s).add(prof);
            }
            return obj("ABHANumber", prof.get("abhaNumber"), "name", name(prof));
        });
        s.route(p + "link/search", r -> {
            JsonObject prof = find(s, "abhaNumber", r.get("abhaNumber"));
            return prof == null ? err("ABHA number not found") : obj("abhaNumber", prof.get("abhaNumber"),
                    "abhaAddress", prof.get("abhaAddress"), "name", name(prof));
        });
        s.route(p + "link/otp", r -> {
            JsonObject prof = find(s, "abhaNumber", r.get("abhaNumber"));
            return prof == null ? err("ABHA number not found")
                    : obj("txnId", sendOtp(s, "link", str(prof, "mobile"), str(prof, "abhaNumber")).get("transactionId"));
        });
        s.route(p + "link/verify", r -> {
            JsonObject t = check(s, r.get("txnId"), r.get("otp"));
            if (t == null) return err("Invalid OTP");
            boolean linked = find(s.data("patients").getAsJsonArray(), "crNo", r.get("crno")) != null;
            if (linked) s.stored("abhaLinks").add(obj("crno", r.get("crno"), "hospCode", r.get("hospCode"), "abhaNumber", t.get("subject")));
            return obj("success", linked);
        });
        s.route(p + "profile", r -> session(s, r.get("token")));
        s.route(p + "profile/qr", r -> pick(session(s, r.get("token")), "abhaNumber", "abhaAddress", "firstName", "lastName", "gender", "yearOfBirth", "mobile"));
        s.route(p + "profile/card", r -> {
            JsonObject prof = session(s, r.get("token"));
            // Only a QR of address and number, not the service's full ABHA card image.
            BitMatrix m = new QRCodeWriter().encode(str(prof, "abhaAddress") + " " + str(prof, "abhaNumber"), BarcodeFormat.QR_CODE, 160, 160);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return obj("base64String", Base64.getEncoder().encodeToString(png.toByteArray()));
        });
        s.route(p + "profile/update", r -> {
            JsonObject prof = session(s, r.get("token"));
            for (String k : new String[] {"email", "address", "pinCode"}) if (r.get(k) != null) prof.addProperty(k, r.get(k));
            return obj("success", true);
        });
        s.route(p + "session/refresh", r -> obj("success", find(s.stored("abhaSessions"), "token", r.get("token")) != null));
        s.route(p + "share/hip", r -> {
            JsonObject hip = find(hospitals, "hipId", r.get("hipId"));
            return hip == null ? err("Hospital not found") : obj("identifier", obj("name", hip.get("name"), "id", hip.get("hipId")));
        });
        s.route(p + "share/profile", r -> {
            JsonObject prof = session(s, r.get("token"));
            if (find(hospitals, "hipId", r.get("hipId")) == null) return err("Hospital not found");
            JsonObject share = obj("hipId", r.get("hipId"), "abhaAddress", prof.get("abhaAddress"),
                    "tokenNumber", where(s.stored("abhaShares"), "hipId", r.get("hipId")).size() + 1);
            s.stored("abhaShares").add(share);
            return share;
        });
        s.route(p + "healthid/states", r -> abha.get("states"));
    }

    /** The ABHA profiles: the seed data on first use, then what registrations add. */
    private static JsonArray profiles(HospitalServer s) {
        JsonArray all = s.stored("abhaProfiles");
        if (all.size() == 0) all.addAll(s.data("abha").getAsJsonObject().getAsJsonArray("profiles").deepCopy());
        return all;
    }

    private static JsonObject find(HospitalServer s, String key, String value) {
        return find(profiles(s), key, value);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (value != null && !value.isEmpty() && value.equalsIgnoreCase(str(e, key))) return e.getAsJsonObject();
        return null;
    }

    private static String lower(String v) {
        return v == null ? "" : v.trim().toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    /** Sends a new OTP for a transaction (the "SMS" is the stored row) and answers its id. */
    private static JsonObject sendOtp(HospitalServer s, String purpose, String mobile, String subject) {
        JsonObject t = obj("txnId", UUID.randomUUID().toString(), "otp", String.format("%06d", RANDOM.nextInt(1000000)),
                "purpose", purpose, "mobile", mobile, "subject", subject, "verified", false);
        s.stored("abhaTxn").add(t);
        return obj("transactionId", t.get("txnId"));
    }

    /** The transaction, marked verified, when the OTP is the one sent for it; else null. */
    private static JsonObject check(HospitalServer s, String txnId, String otp) {
        JsonObject t = find(s.stored("abhaTxn"), "txnId", txnId);
        // No expiry or attempt limit, unlike the service's OTPs: the same OTP verifies again on
        // every retry.
        if (t == null || otp == null || !str(t, "otp").equals(otp.trim())) return null;
        t.addProperty("verified", true);
        return t;
    }

    private static JsonObject verified(HospitalServer s, String txnId) {
        JsonObject t = find(s.stored("abhaTxn"), "txnId", txnId);
        return t != null && t.get("verified").getAsBoolean() ? t : null;
    }

    /** The ABHA addresses the transaction may log in to: its one address, or all on its mobile. */
    private static JsonArray mapped(HospitalServer s, JsonObject t) {
        boolean byMobile = t.get("subject").isJsonNull();
        JsonArray out = new JsonArray();
        for (JsonElement prof : where(profiles(s), byMobile ? "mobile" : "abhaAddress", str(t, byMobile ? "mobile" : "subject"))) {
            if (!str(prof, "abhaAddress").isEmpty()) out.add(str(prof, "abhaAddress"));
        }
        return out;
    }

    /** The profile of a logged-in session; an unknown token is refused (an HTTP error). */
    private static JsonObject session(HospitalServer s, String token) {
        JsonObject prof = find(s, "abhaAddress", str(find(s.stored("abhaSessions"), "token", token), "abhaAddress"));
        if (prof == null) throw new IllegalStateException("Not logged in");
        return prof;
    }

    private static JsonObject err(String message) {
        return obj("isSuccess", 0, "Error", obj("details", List.of(obj("message", message))));
    }
}
