/* Stand-in hospital server: the OPD appointment URLs (departments, dates, slots, bookings, status, reschedule, receipt, enquiry). */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;

final class OpdRoutes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    private OpdRoutes() {
    }

    static void register(HospitalServer s) {
        JsonObject opd = s.data("opd").getAsJsonObject();
        JsonArray bookings = s.stored("opd_bookings");
        s.route("opd/departments", req -> answer("dept_list", opd.getAsJsonArray("units")));
        s.route("hospital/features", req -> answer("features", opd.getAsJsonArray("features")));
        s.route("opd/holidays", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement h : opd.getAsJsonArray("holidays")) {
                JsonObject o = new JsonObject();
                o.addProperty("VARHOLIDAYDATE", h.getAsString() + " 00:00:00");
                list.add(o);
            }
            return answer("holiday_list", list);
        });
        s.route("opd/dates", req -> {
            JsonObject unit = unit(opd, req.get("deptUnitCode"));
            JsonArray list = new JsonArray();
            for (LocalDate d = LocalDate.now(); list.size() < 7 && unit != null; d = d.plusDays(1)) {
                if (!sits(opd, unit, d)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("date", d.format(DAY));
                o.addProperty("displayDate", d.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.US)));
                list.add(o);
            }
            return answer("date_list", list);
        });
        s.route("opd/slots", req -> {
            String code = req.get("deptUnitCode");
            String date = req.get("date");
            JsonObject unit = unit(opd, code);
            JsonArray list = new JsonArray();
            if (unit == null || !sits(opd, unit, LocalDate.parse(date, DAY))) return answer("slot_list", list);
            int free = 0;
            for (JsonElement e : opd.getAsJsonArray("shifts")) {
                JsonObject shift = e.getAsJsonObject();
                int capacity = shift.get("OPDSLOTS").getAsInt();
                for (JsonElement t : shift.getAsJsonArray("slots")) {
                    String st = t.getAsJsonArray().get(0).getAsString();
                    int booked = 0;
                    for (JsonElement b : bookings) {
                        JsonObject o = b.getAsJsonObject();
                        if (code.equals(str(o, "deptUnitCode")) && date.equals(str(o, "appointmentDate"))
                                && st.equals(str(o, "slotST"))) booked++;
                    }
                    if (booked >= capacity) continue;
                    free += capacity - booked;
                    JsonObject slot = new JsonObject();
                    slot.addProperty("DT", date);
                    for (String k : new String[] {"SHIFT", "SHIFTNAME", "SHIFTST", "SHIFTET", "OPDSLOTS", "IPDSLOTS"}) {
                        slot.add(k, shift.get(k));
                    }
                    slot.addProperty("SLOTST", st);
                    slot.addProperty("SLOTET", t.getAsJsonArray().get(1).getAsString());
                    slot.addProperty("FREESLOTDETAIL", code + "#" + st);
                    slot.addProperty("SLOTSTATUS", "1");
                    slot.addProperty("OPDBOOKEDSLOTS", String.valueOf(booked));
                    slot.addProperty("IPDBOOKEDSLOTS", "0");
                    list.add(slot);
                }
            }
            for (JsonElement e : list) e.getAsJsonObject().addProperty("AVAILABLE_SLOTS", String.valueOf(free));
            return answer("slot_list", list);
        });
        s.route("opd/appointment/duplicate", req -> {
            JsonObject unit = unit(opd, req.get("deptUnitCode"));
            int count = 0;
            for (JsonElement b : bookings) {
                JsonObject o = b.getAsJsonObject();
                JsonObject bookedUnit = unit(opd, str(o, "deptUnitCode"));
                if (req.get("crNo").equals(str(o, "patCrNo")) && req.get("date").equals(str(o, "appointmentDate"))
                        && bookedUnit != null && unit != null
                        && str(bookedUnit, "DEPTNAME").equals(str(unit, "DEPTNAME"))) count++;
            }
            JsonObject out = status("1");
            out.addProperty("duplicatecount", String.valueOf(count));
            return out;
        });
        s.route("opd/appointment/book", req -> {
            JsonObject unit = unit(opd, req.get("deptUnitCode"));
            String date = req.get("appointmentDate");
            if (unit == null || date == null || !sits(opd, unit, LocalDate.parse(date, DAY))) {
                JsonObject out = status("0");
                out.addProperty("msg", "The unit does not sit on " + date + ".");
                return out;
            }
            JsonObject booking = new JsonObject();
            req.params.forEach(booking::addProperty);
            String apptNo = "OPD" + (1000 + bookings.size() + 1);
            booking.addProperty("apptNo", apptNo);
            bookings.add(booking);
            JsonObject out = status("1");
            out.addProperty("apptno", apptNo);
            return out;
        });
        s.route("opd/appointment/payment", req -> {
            JsonObject payment = new JsonObject();
            req.params.forEach(payment::addProperty);
            s.stored("opd_payments").add(payment);
            return status("1");
        });
        s.route("opd/appointment/status", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement b : bookings) {
                if (req.get("crNo").equals(str(b.getAsJsonObject(), "patCrNo"))) list.add(b);
            }
            return answer("appointment_list", list);
        });
        s.route("opd/appointment/receipt", req -> {
            for (JsonElement b : bookings) {
                JsonObject o = b.getAsJsonObject();
                if (req.get("transactionId").equals(str(o, "transaction_id")) && req.get("crNo").equals(str(o, "patCrNo"))) {
                    String text = "Receipt for appointment " + str(o, "apptNo") + "\nCR No: " + str(o, "patCrNo")
                            + "\nUnit: " + str(o, "deptUnitName") + "\nDate: " + str(o, "appointmentDate")
                            + "\nAmount: " + str(o, "payment_fee") + "\nTransaction: " + str(o, "transaction_id") + "\n";
                    JsonObject out = status("1");
                    out.addProperty("receipt", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
                    return out;
                }
            }
            return status("0");
        });
        s.route("opd/appointment/reschedule", req -> {
            for (JsonElement b : bookings) {
                JsonObject o = b.getAsJsonObject();
                if (req.get("apptNo").equals(str(o, "apptNo")) && req.get("crNo").equals(str(o, "patCrNo"))) {
                    o.addProperty("appointmentDate", req.get("newDate"));
                    o.addProperty("shiftId", req.get("shiftId"));
                    o.addProperty("slotST", req.get("slotST"));
                    o.addProperty("appointmentTime", req.get("slotST"));
                    o.addProperty("slotET", req.get("slotET"));
                    JsonObject out = status("1");
                    out.addProperty("msg", "Appointment rescheduled to " + req.get("newDate") + ".");
                    return out;
                }
            }
            JsonObject out = status("0");
            out.addProperty("msg", "Appointment not found.");
            return out;
        });
        s.route("opd/enquiry", req -> answer("enquiry_list", opd.getAsJsonArray("units")));
    }

    private static JsonObject unit(JsonObject opd, String code) {
        for (JsonElement e : opd.getAsJsonArray("units")) {
            if (e.getAsJsonObject().get("DEPTUNITCODE").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The unit sits on that weekday and it is not a holiday. */
    private static boolean sits(JsonObject opd, JsonObject unit, LocalDate day) {
        for (JsonElement h : opd.getAsJsonArray("holidays")) {
            if (h.getAsString().equals(day.toString())) return false;
        }
        return str(unit, "DAYS").contains(day.getDayOfWeek().toString().substring(0, 3));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject status(String status) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        return out;
    }

    private static JsonObject answer(String key, JsonArray list) {
        JsonObject out = status("1");
        out.add(key, list);
        return out;
    }
}
