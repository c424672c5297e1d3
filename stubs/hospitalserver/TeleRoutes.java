/* Stand-in hospital server: the tele-consultation URLs (screening, holidays, slots, bookings, sample-collection charge, documents). */
package hospitalserver;

import static hospitalserver.HospitalServer.*;
import static hospitalserver.OpdRoutes.*;

import com.google.gson.*;

import java.time.LocalDate;

final class TeleRoutes {
    static void register(HospitalServer s) {
        JsonObject tele = s.data("tele").getAsJsonObject();
        JsonArray units = tele.getAsJsonArray("units"), bookings = s.stored("tele_bookings"), documents = s.stored("tele_documents");
        s.route("tele/holidays", req -> holidays(tele));
        s.route("tele/screening", req -> {
            s.stored("tele_screenings").add(req.values("crNo", "fever", "cough", "breathlessness"));
            int yes = 0;
            for (String q : new String[] {"fever", "cough", "breathlessness"}) if ("1".equals(req.get(q))) yes++;
            String unit = str(tele.get("screeningUnits"), "1".equals(req.get("breathlessness")) ? "breathlessness" : "default");
            LocalDate day = LocalDate.now().plusDays(1);
            while (holiday(tele, day)) day = day.plusDays(1);
            return ok("message", yes == 0 ? "Screening saved. No symptom reported."
                    : "Screening saved. " + yes + " symptom(s) reported; please consult " + str(find(units, "deptUnitCode", unit), "unitName") + ".",
                    "deptUnitCode", unit, "date", day.format(DAY));
        });
        s.route("tele/slots", req -> {
            String unit = req.get("deptUnitCode"), date = req.get("date");
            JsonArray list = new JsonArray(), taken = where(bookings, "deptUnitCode", unit, "date", date);
            if (find(units, "deptUnitCode", unit) != null && !holiday(tele, LocalDate.parse(date, DAY))) {
                for (JsonElement e : tele.getAsJsonArray("shifts")) {
                    for (JsonElement t : e.getAsJsonObject().getAsJsonArray("slots")) {
                        JsonArray times = t.getAsJsonArray();
                        if (find(taken, "slotST", times.get(0).getAsString()) == null) list.add(slot(date, e.getAsJsonObject(), times, unit, "1", 0));
                    }
                }
            }
            return obj("slot_list", list);
        });
        s.route("tele/book", req -> {
            String unit = req.get("deptUnitCode"), date = req.get("date"), st = req.get("slotST");
            if (find(bookings, "deptUnitCode", unit, "date", date, "slotST", st) != null) {
                return obj("status", "0", "message", "The slot " + st + " on " + date + " is already booked. Please pick another.");
            }
            String number = "TC" + unit + String.format("%04d", bookings.size() + 1);
            bookings.add(put(req.values("crNo", "deptUnitCode", "date", "shift", "slotST", "slotET"), "appointmentNo", number));
            return ok("appointmentNo", number, "message", "Tele-consultation booked with " + str(find(units, "deptUnitCode", unit), "unitName")
                    + " on " + date + " at " + st + ". Appointment No. " + number);
        });
        s.route("tele/phlebotomy/charge", req -> {
            JsonElement charge = tele.getAsJsonObject("phlebotomyCharges").get(req.get("slotId"));
            String amount = charge == null ? "0" : charge.getAsString();
            return obj("applicable", Integer.parseInt(amount) > 0 ? "1" : "0", "charge", amount, "billDate", req.get("billDate"));
        });
        s.route("tele/documents/upload", req -> {
            documents.add(put(req.values("documentId", "crNo", "fileName", "contentType", "content"), "uploadedOn", LocalDate.now().format(DAY)));
            return "Document uploaded successfully";
        });
        s.route("tele/documents", req -> obj("documents",
                map(where(documents, "documentId", req.get("documentId")), d -> pick(d, "fileName", "contentType", "uploadedOn"))));
        s.route("tele/documents/view", req -> need(find(documents, "documentId", req.get("documentId"), "fileName", req.get("fileName")),
                new IllegalArgumentException("No such document: " + req.get("fileName"))));
    }
}
