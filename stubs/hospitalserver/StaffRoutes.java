/* Stand-in hospital server: the staff URLs (eVisit lists and requests, nurse visits, doctor desk requests and prescriptions). */
package hospitalserver;

import static hospitalserver.HospitalServer.*;

import com.google.gson.*;

import java.time.LocalDate;

final class StaffRoutes {
    static void register(HospitalServer s) {
        JsonObject staff = s.data("staff").getAsJsonObject();
        JsonArray units = staff.getAsJsonArray("units"), visits = s.stored("staff_visits"), requests = s.stored("doctor_requests");
        requests.addAll(staff.getAsJsonArray("doctorRequests").deepCopy());
        s.route("staff/evisit/specialties", req -> staff.get("specialties"));
        // With a CR number: the units the patient holds an appointment in; without: every unit.
        s.route("staff/evisit/units", req -> {
            JsonArray list = new JsonArray(), booked = where(staff.getAsJsonArray("appointments"), "crNo", req.get("crNo"));
            for (JsonElement u : units) {
                if (empty(req.get("crNo")) || find(booked, "unit", str(u, "code")) != null) list.add(obj("code", str(u, "code"), "name", unitName(staff, u)));
            }
            return list;
        });
        s.route("staff/evisit/slots", req -> {
            JsonArray list = new JsonArray(), visited = where(staff.getAsJsonArray("pastVisits"), "crNo", req.get("crNo"));
            for (JsonElement u : units) {
                if (find(visited, "unit", str(u, "code")) == null) continue;
                for (JsonElement t : u.getAsJsonObject().getAsJsonArray("slots")) {
                    list.add(obj("code", str(u, "code"), "name", unitName(staff, u) + " " + t.getAsString()));
                }
            }
            return list;
        });
        s.route("staff/evisit/request", req -> saveVisit(staff, visits, req.get("crNo"), req.get("code"), "eVisit request"));
        s.route("staff/evisit/requests", req -> where(visits, "crNo", req.get("crNo")));
        s.route("staff/nurse/patient", req -> {
            JsonObject p = find(s.data("patients").getAsJsonArray(), "crNo", req.get("crNo"));
            return p == null ? "No patient found for CR No " + req.get("crNo") : obj("crNo", str(p, "crNo"), "name", name(p));
        });
        s.route("staff/nurse/visit", req -> saveVisit(staff, visits, req.get("crNo"), req.get("unitCode"), "Visit"));
        s.route("staff/doctordesk/requests", req -> requests);
        s.route("staff/doctordesk/status", req -> put(request(requests, req.get("reqId")), "status", req.get("status")));
        s.route("staff/doctordesk/prescription/pdf", req -> {
            JsonObject r = request(requests, req.get("reqId"));
            if (empty(req.get("prescription"))) return obj("message", "Prescription is empty");
            r.addProperty("status", "Completed");
            return obj("PRES_PDF", "rx_" + str(r, "reqId") + "_" + str(r, "crNo") + ".pdf");
        });
        s.route("staff/doctordesk/prescription/save", req -> {
            s.stored("prescriptions").add(obj("reqId", str(request(requests, req.get("reqId")), "reqId"), "prescription", req.get("prescription")));
            return obj("msg", "Prescription saved");
        });
    }

    /** One visit a day per patient and unit; the queue number counts the unit's visits of the day. */
    private static JsonObject saveVisit(JsonObject staff, JsonArray visits, String crNo, String code, String what) {
        JsonObject unit = find(staff.getAsJsonArray("units"), "code", code);
        if (unit == null) unit = find(staff.getAsJsonArray("units"), "dept", code);
        if (unit == null) return obj("success", "0", "message", "No unit found for " + code);
        String today = LocalDate.now().toString();
        JsonArray sameDay = where(visits, "date", today, "unitCode", str(unit, "code"));
        JsonObject saved = find(sameDay, "crNo", crNo);
        if (saved != null) {
            return obj("success", "0", "message", what + " already saved today in " + str(saved, "department") + " (" + str(saved, "unit") + ")");
        }
        JsonObject o = obj("success", "1", "crNo", crNo, "date", today, "unitCode", str(unit, "code"), "department", specialty(staff, str(unit, "dept")),
                "unit", str(unit, "name"), "room_no", str(unit, "room"), "queue_no", String.valueOf(sameDay.size() + 1),
                "episodeCode", str(unit, "code") + String.format("%05d", visits.size() + 1), "message", what + " saved");
        visits.add(o);
        return o;
    }

    private static JsonObject request(JsonArray requests, String reqId) throws Exception {
        return need(find(requests, "reqId", reqId), new IllegalArgumentException("no request " + reqId));
    }

    private static String specialty(JsonObject staff, String code) {
        JsonObject specialty = find(staff.getAsJsonArray("specialties"), "code", code);
        return specialty == null ? code : str(specialty, "name");
    }

    private static String unitName(JsonObject staff, JsonElement unit) {
        return specialty(staff, str(unit, "dept")) + " (" + str(unit, "name") + ")";
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
