/* Stand-in hospital server: the staff URLs (eVisit lists and requests, nurse visits, doctor desk requests and prescriptions). */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class StaffRoutes {
    private StaffRoutes() {
    }

    static void register(HospitalServer s) {
        JsonObject staff = s.data("staff").getAsJsonObject();
        JsonArray visits = s.stored("staff_visits");
        JsonArray requests = s.stored("doctor_requests");
        requests.addAll(staff.getAsJsonArray("doctorRequests").deepCopy());
        s.route("staff/evisit/specialties", req -> staff.getAsJsonArray("specialties"));
        // With a CR number: the units the patient holds an appointment in; without: every unit.
        s.route("staff/evisit/units", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : staff.getAsJsonArray("units")) {
                JsonObject u = e.getAsJsonObject();
                if (empty(req.get("crNo")) || has(staff.getAsJsonArray("appointments"), req.get("crNo"), str(u, "code"))) {
                    list.add(item(str(u, "code"), unitName(staff, u)));
                }
            }
            return list;
        });
        // The OPD slots of the units the patient visited before.
        s.route("staff/evisit/slots", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : staff.getAsJsonArray("units")) {
                JsonObject u = e.getAsJsonObject();
                if (!has(staff.getAsJsonArray("pastVisits"), req.get("crNo"), str(u, "code"))) continue;
                for (JsonElement t : u.getAsJsonArray("slots")) {
                    list.add(item(str(u, "code"), unitName(staff, u) + " " + t.getAsString()));
                }
            }
            return list;
        });
        s.route("staff/evisit/request", req -> saveVisit(staff, visits, req.get("crNo"), req.get("code"), "eVisit request"));
        s.route("staff/evisit/requests", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : visits) {
                if (str(e.getAsJsonObject(), "crNo").equals(req.get("crNo"))) list.add(e);
            }
            return list;
        });
        s.route("staff/nurse/patient", req -> {
            for (JsonElement e : s.data("patients").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "crNo").equals(req.get("crNo"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("crNo", str(p, "crNo"));
                    o.addProperty("name", str(p, "firstName") + " " + str(p, "lastName"));
                    return o;
                }
            }
            return "No patient found for CR No " + req.get("crNo");
        });
        s.route("staff/nurse/visit", req -> saveVisit(staff, visits, req.get("crNo"), req.get("unitCode"), "Visit"));
        s.route("staff/doctordesk/requests", req -> requests);
        s.route("staff/doctordesk/status", req -> {
            JsonObject r = request(requests, req.get("reqId"));
            r.addProperty("status", req.get("status"));
            return r;
        });
        // A prescription with no text gets no PDF.
        s.route("staff/doctordesk/prescription/pdf", req -> {
            JsonObject r = request(requests, req.get("reqId"));
            JsonObject o = new JsonObject();
            if (empty(req.get("prescription"))) {
                o.addProperty("message", "Prescription is empty");
                return o;
            }
            r.addProperty("status", "Completed");
            o.addProperty("PRES_PDF", "rx_" + str(r, "reqId") + "_" + str(r, "crNo") + ".pdf");
            return o;
        });
        s.route("staff/doctordesk/prescription/save", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("reqId", request(requests, req.get("reqId")).get("reqId").getAsString());
            o.addProperty("prescription", req.get("prescription"));
            s.stored("prescriptions").add(o);
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", "Prescription saved");
            return answer;
        });
    }

    /** One visit a day per patient and unit; the queue number counts the unit's visits of the day. */
    private static JsonObject saveVisit(JsonObject staff, JsonArray visits, String crNo, String code, String what) {
        JsonObject unit = null;
        for (JsonElement e : staff.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            if (unit == null && (str(u, "code").equals(code) || str(u, "dept").equals(code))) unit = u;
        }
        JsonObject o = new JsonObject();
        String today = LocalDate.now().toString();
        int queue = 1;
        for (JsonElement e : visits) {
            JsonObject v = e.getAsJsonObject();
            if (unit == null || !str(v, "date").equals(today) || !str(v, "unitCode").equals(str(unit, "code"))) continue;
            if (str(v, "crNo").equals(crNo)) {
                o.addProperty("success", "0");
                o.addProperty("message", what + " already saved today in " + str(v, "department") + " (" + str(v, "unit") + ")");
                return o;
            }
            queue++;
        }
        if (unit == null) {
            o.addProperty("success", "0");
            o.addProperty("message", "No unit found for " + code);
            return o;
        }
        o.addProperty("success", "1");
        o.addProperty("crNo", crNo);
        o.addProperty("date", today);
        o.addProperty("unitCode", str(unit, "code"));
        o.addProperty("department", specialty(staff, str(unit, "dept")));
        o.addProperty("unit", str(unit, "name"));
        o.addProperty("room_no", str(unit, "room"));
        o.addProperty("queue_no", String.valueOf(queue));
        o.addProperty("episodeCode", str(unit, "code") + String.format("%05d", visits.size() + 1));
        o.addProperty("message", what + " saved");
        visits.add(o);
        return o;
    }

    private static JsonObject request(JsonArray requests, String reqId) {
        for (JsonElement e : requests) {
            if (str(e.getAsJsonObject(), "reqId").equals(reqId)) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("no request " + reqId);
    }

    private static boolean has(JsonArray links, String crNo, String unitCode) {
        for (JsonElement e : links) {
            if (str(e.getAsJsonObject(), "crNo").equals(crNo) && str(e.getAsJsonObject(), "unit").equals(unitCode)) return true;
        }
        return false;
    }

    private static String specialty(JsonObject staff, String code) {
        for (JsonElement e : staff.getAsJsonArray("specialties")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) return str(e.getAsJsonObject(), "name");
        }
        return code;
    }

    private static String unitName(JsonObject staff, JsonObject unit) {
        return specialty(staff, str(unit, "dept")) + " (" + str(unit, "name") + ")";
    }

    private static JsonObject item(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("name", name);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
