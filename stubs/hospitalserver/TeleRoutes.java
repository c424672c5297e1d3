/* Stand-in hospital server: the tele-consultation URLs (screening, holidays, slots, bookings, sample-collection charge, documents). */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class TeleRoutes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    private TeleRoutes() {
    }

    static void register(HospitalServer s) {
        JsonObject tele = s.data("tele").getAsJsonObject();
        JsonArray bookings = s.stored("tele_bookings");
        JsonArray screenings = s.stored("tele_screenings");
        JsonArray documents = s.stored("tele_documents");
        s.route("tele/holidays", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement h : tele.getAsJsonArray("holidays")) {
                JsonObject o = new JsonObject();
                o.addProperty("VARHOLIDAYDATE", h.getAsString() + " 00:00:00");
                list.add(o);
            }
            JsonObject answer = obj("status", "1");
            answer.add("holiday_list", list);
            return answer;
        });
        s.route("tele/screening", req -> {
            JsonObject row = obj("crNo", req.get("crNo"));
            int yes = 0;
            for (String q : new String[] {"fever", "cough", "breathlessness"}) {
                row.addProperty(q, req.get(q));
                if ("1".equals(req.get(q))) yes++;
            }
            screenings.add(row);
            JsonObject units = tele.getAsJsonObject("screeningUnits");
            String unit = units.get("1".equals(req.get("breathlessness")) ? "breathlessness" : "default").getAsString();
            LocalDate day = LocalDate.now().plusDays(1);
            while (holiday(tele, day)) day = day.plusDays(1);
            JsonObject answer = obj("status", "1");
            answer.addProperty("message", yes == 0 ? "Screening saved. No symptom reported."
                    : "Screening saved. " + yes + " symptom(s) reported; please consult " + unitName(tele, unit) + ".");
            answer.addProperty("deptUnitCode", unit);
            answer.addProperty("date", day.format(DAY));
            return answer;
        });
        s.route("tele/slots", req -> {
            String unit = req.get("deptUnitCode"), date = req.get("date");
            JsonArray list = new JsonArray();
            JsonObject answer = new JsonObject();
            answer.add("slot_list", list);
            if (unitName(tele, unit) == null || holiday(tele, LocalDate.parse(date, DAY))) return answer;
            for (JsonElement e : tele.getAsJsonArray("shifts")) {
                JsonObject shift = e.getAsJsonObject();
                for (JsonElement t : shift.getAsJsonArray("slots")) {
                    String st = t.getAsJsonArray().get(0).getAsString(), et = t.getAsJsonArray().get(1).getAsString();
                    if (booking(bookings, unit, date, st) != null) continue;
                    JsonObject slot = obj("DT", date);
                    for (String k : new String[] {"SHIFT", "SHIFTNAME", "SHIFTST", "SHIFTET"}) slot.add(k, shift.get(k));
                    slot.addProperty("SLOTST", st);
                    slot.addProperty("SLOTET", et);
                    slot.addProperty("FREESLOTDETAIL", unit + "#" + st);
                    slot.addProperty("SLOTSTATUS", "1");
                    slot.addProperty("OPDSLOTS", "1");
                    slot.addProperty("IPDSLOTS", "0");
                    slot.addProperty("OPDBOOKEDSLOTS", "0");
                    slot.addProperty("IPDBOOKEDSLOTS", "0");
                    list.add(slot);
                }
            }
            return answer;
        });
        s.route("tele/book", req -> {
            String unit = req.get("deptUnitCode"), date = req.get("date"), st = req.get("slotST");
            if (booking(bookings, unit, date, st) != null) {
                JsonObject answer = obj("status", "0");
                answer.addProperty("message", "The slot " + st + " on " + date + " is already booked. Please pick another.");
                return answer;
            }
            JsonObject row = obj("appointmentNo", "TC" + unit + String.format("%04d", bookings.size() + 1));
            for (String k : new String[] {"crNo", "deptUnitCode", "date", "shift", "slotST", "slotET"}) row.addProperty(k, req.get(k));
            bookings.add(row);
            JsonObject answer = obj("status", "1");
            answer.addProperty("appointmentNo", row.get("appointmentNo").getAsString());
            answer.addProperty("message", "Tele-consultation booked with " + unitName(tele, unit) + " on " + date + " at " + st
                    + ". Appointment No. " + row.get("appointmentNo").getAsString());
            return answer;
        });
        s.route("tele/phlebotomy/charge", req -> {
            JsonElement charge = tele.getAsJsonObject("phlebotomyCharges").get(req.get("slotId"));
            String amount = charge == null ? "0" : charge.getAsString();
            JsonObject answer = obj("applicable", Integer.parseInt(amount) > 0 ? "1" : "0");
            answer.addProperty("charge", amount);
            answer.addProperty("billDate", req.get("billDate"));
            return answer;
        });
        s.route("tele/documents/upload", req -> {
            JsonObject row = new JsonObject();
            for (String k : new String[] {"documentId", "crNo", "fileName", "contentType", "content"}) row.addProperty(k, req.get(k));
            row.addProperty("uploadedOn", LocalDate.now().format(DAY));
            documents.add(row);
            return "Document uploaded successfully";
        });
        s.route("tele/documents", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : documents) {
                JsonObject d = e.getAsJsonObject();
                if (!d.get("documentId").getAsString().equals(req.get("documentId"))) continue;
                JsonObject o = obj("fileName", d.get("fileName").getAsString());
                o.add("contentType", d.get("contentType"));
                o.add("uploadedOn", d.get("uploadedOn"));
                list.add(o);
            }
            JsonObject answer = new JsonObject();
            answer.add("documents", list);
            return answer;
        });
        s.route("tele/documents/view", req -> {
            for (JsonElement e : documents) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("documentId").getAsString().equals(req.get("documentId"))
                        && d.get("fileName").getAsString().equals(req.get("fileName"))) return d;
            }
            throw new IllegalArgumentException("No such document: " + req.get("fileName"));
        });
    }

    static boolean holiday(JsonObject tele, LocalDate day) {
        for (JsonElement h : tele.getAsJsonArray("holidays")) if (LocalDate.parse(h.getAsString()).equals(day)) return true;
        return false;
    }

    static String unitName(JsonObject tele, String code) {
        for (JsonElement u : tele.getAsJsonArray("units")) {
            if (u.getAsJsonObject().get("deptUnitCode").getAsString().equals(code)) return u.getAsJsonObject().get("unitName").getAsString();
        }
        return null;
    }

    static JsonObject booking(JsonArray bookings, String unit, String date, String st) {
        for (JsonElement b : bookings) {
            JsonObject o = b.getAsJsonObject();
            if (o.get("deptUnitCode").getAsString().equals(unit) && o.get("date").getAsString().equals(date)
                    && o.get("slotST").getAsString().equals(st)) return o;
        }
        return null;
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
