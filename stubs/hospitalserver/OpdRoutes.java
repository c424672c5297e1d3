/* Stand-in hospital server: the OPD appointment URLs (departments, dates, slots, bookings, status, reschedule, receipt, enquiry). */
package hospitalserver;

import static hospitalserver.HospitalServer.*;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;

final class OpdRoutes {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    static void register(HospitalServer s) {
        JsonObject opd = s.data("opd").getAsJsonObject();
        JsonArray units = opd.getAsJsonArray("units"), bookings = s.stored("opd_bookings");
        s.route("opd/departments", req -> ok("dept_list", units));
        s.route("hospital/features", req -> ok("features", opd.get("features")));
        s.route("opd/holidays", req -> holidays(opd));
        s.route("opd/dates", req -> {
            JsonObject unit = find(units, "DEPTUNITCODE", req.get("deptUnitCode"));
            JsonArray list = new JsonArray();
            for (LocalDate d = LocalDate.now(); list.size() < 7 && unit != null; d = d.plusDays(1)) {
                if (sits(opd, unit, d)) list.add(obj("date", d.format(DAY), "displayDate", d.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.US))));
            }
            return ok("date_list", list);
        });
        s.route("opd/slots", req -> {
            String code = req.get("deptUnitCode"), date = req.get("date");
            JsonObject unit = find(units, "DEPTUNITCODE", code);
            JsonArray list = new JsonArray();
            int free = 0;
            if (unit != null && sits(opd, unit, LocalDate.parse(date, DAY))) {
                for (JsonElement e : opd.getAsJsonArray("shifts")) {
                    JsonObject shift = e.getAsJsonObject();
                    int capacity = shift.get("OPDSLOTS").getAsInt();
                    for (JsonElement t : shift.getAsJsonArray("slots")) {
                        JsonArray times = t.getAsJsonArray();
                        int booked = where(bookings, "deptUnitCode", code, "appointmentDate", date, "slotST", times.get(0).getAsString()).size();
                        if (booked >= capacity) continue;
                        free += capacity - booked;
                        list.add(slot(date, shift, times, code, shift.get("OPDSLOTS"), booked));
                    }
                }
            }
            for (JsonElement e : list) e.getAsJsonObject().addProperty("AVAILABLE_SLOTS", String.valueOf(free));
            return ok("slot_list", list);
        });
        s.route("opd/appointment/duplicate", req -> {
            String dept = str(find(units, "DEPTUNITCODE", req.get("deptUnitCode")), "DEPTNAME");
            int count = 0;
            for (JsonElement b : where(bookings, "patCrNo", req.get("crNo"), "appointmentDate", req.get("date"))) {
                if (!dept.isEmpty() && dept.equals(str(find(units, "DEPTUNITCODE", str(b, "deptUnitCode")), "DEPTNAME"))) count++;
            }
            return ok("duplicatecount", String.valueOf(count));
        });
        s.route("opd/appointment/book", req -> {
            String date = req.get("appointmentDate");
            if (date == null || !sits(opd, find(units, "DEPTUNITCODE", req.get("deptUnitCode")), LocalDate.parse(date, DAY))) {
                return obj("status", "0", "msg", "The unit does not sit on " + date + ".");
            }
            String apptNo = "OPD" + (1000 + bookings.size() + 1);
            bookings.add(put(req.values(), "apptNo", apptNo));
            return ok("apptno", apptNo);
        });
        s.route("opd/appointment/payment", req -> {
            s.stored("opd_payments").add(req.values());
            return ok();
        });
        s.route("opd/appointment/status", req -> ok("appointment_list", where(bookings, "patCrNo", req.get("crNo"))));
        s.route("opd/appointment/receipt", req -> {
            JsonObject o = find(bookings, "transaction_id", req.get("transactionId"), "patCrNo", req.get("crNo"));
            if (o == null) return obj("status", "0");
            String text = "Receipt for appointment " + str(o, "apptNo") + "\nCR No: " + str(o, "patCrNo")
                    + "\nUnit: " + str(o, "deptUnitName") + "\nDate: " + str(o, "appointmentDate")
                    + "\nAmount: " + str(o, "payment_fee") + "\nTransaction: " + str(o, "transaction_id") + "\n";
            return ok("receipt", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        });
        s.route("opd/appointment/reschedule", req -> {
            JsonObject o = find(bookings, "apptNo", req.get("apptNo"), "patCrNo", req.get("crNo"));
            if (o == null) return obj("status", "0", "msg", "Appointment not found.");
            put(o, "appointmentDate", req.get("newDate"), "appointmentTime", req.get("slotST"));
            for (String k : new String[] {"shiftId", "slotST", "slotET"}) o.addProperty(k, req.get(k));
            return ok("msg", "Appointment rescheduled to " + req.get("newDate") + ".");
        });
        s.route("opd/enquiry", req -> ok("enquiry_list", units));
    }

    private static boolean sits(JsonObject opd, JsonObject unit, LocalDate day) {
        return !holiday(opd, day) && str(unit, "DAYS").contains(day.getDayOfWeek().toString().substring(0, 3));
    }

    static boolean holiday(JsonObject area, LocalDate day) {
        return area.getAsJsonArray("holidays").contains(new JsonPrimitive(day.toString()));
    }

    static JsonObject holidays(JsonObject area) {
        JsonArray list = new JsonArray();
        for (JsonElement h : area.getAsJsonArray("holidays")) list.add(obj("VARHOLIDAYDATE", h.getAsString() + " 00:00:00"));
        return ok("holiday_list", list);
    }

    /** A free slot (times: start, end) of the OPD and tele slot lists. */
    static JsonObject slot(String date, JsonObject shift, JsonArray times, String unitCode, Object capacity, int booked) {
        return put(pick(shift, "SHIFT", "SHIFTNAME", "SHIFTST", "SHIFTET"), "DT", date, "SLOTST", times.get(0), "SLOTET", times.get(1),
                "FREESLOTDETAIL", unitCode + "#" + times.get(0).getAsString(), "SLOTSTATUS", "1", "OPDSLOTS", capacity, "IPDSLOTS", "0",
                "OPDBOOKEDSLOTS", String.valueOf(booked), "IPDBOOKEDSLOTS", "0");
    }
}
