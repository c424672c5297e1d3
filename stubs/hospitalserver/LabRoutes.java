/* Stand-in hospital server: lab tests, the patient's lab reports and their trends, and the patient details header. */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LabRoutes {
    private LabRoutes() {
    }

    static void register(HospitalServer s) {
        s.route("lab/tests", req -> {
            JsonArray tests = new JsonArray();
            for (JsonElement e : lab(s, "tests")) {
                String type = req.get("type");
                if ("0".equals(type) || e.getAsJsonObject().get("LAB_CODE").getAsString().equals(type)) tests.add(e);
            }
            return tests;
        });
        s.route("patient/details", req -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.data("patients").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("crNo").getAsString().equals(req.get("crno"))) continue;
                JsonObject row = new JsonObject();
                row.add("CRNO", p.get("crNo"));
                row.add("FIRSTNAME", p.get("firstName"));
                row.add("LASTNAME", p.get("lastName"));
                row.add("AGE", p.get("age"));
                row.add("GENDER", p.get("gender"));
                row.add("MOBILENO", p.get("mobile"));
                found.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("pat_details", found);
            return answer;
        });
        s.route("lab/reports", req -> {
            JsonArray reports = new JsonArray();
            for (JsonObject r : reports(s, req.get("crno"), null)) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"Rno", "RD", "LN", "TN", "SN", "Rdo", "CHc"}) row.add(key, r.get(key));
                row.add("RU", r.get("Rno"));
                row.add("TC", r.get("TN"));
                row.addProperty("RHC", req.get("hospcode"));
                reports.add(row);
            }
            return reports;
        });
        s.route("lab/report", req -> {
            for (JsonObject r : reports(s, req.get("crno"), null)) {
                if (r.get("Rno").getAsString().equals(req.get("rno"))) return r.get("results");
            }
            throw LoginRoutes.refuse("No report " + req.get("rno") + ".");
        });
        s.route("lab/trends/params", req -> {
            JsonArray params = new JsonArray();
            for (JsonObject r : reports(s, req.get("crno"), req.get("test"))) {
                for (JsonElement result : r.getAsJsonArray("results")) {
                    JsonElement param = result.getAsJsonObject().get("PARAM");
                    if (!params.contains(param)) params.add(param);
                }
            }
            return params;
        });
        s.route("lab/trends/values", req -> {
            List<JsonObject> reports = reports(s, req.get("crno"), req.get("test"));
            reports.sort(Comparator.comparing(r -> r.get("RD").getAsString()));
            JsonArray values = new JsonArray();
            for (JsonObject r : reports) {
                for (JsonElement result : r.getAsJsonArray("results")) {
                    if (!result.getAsJsonObject().get("PARAM").getAsString().equals(req.get("param"))) continue;
                    JsonObject point = new JsonObject();
                    point.add("DATE", r.get("RD"));
                    point.add("VALUE", result.getAsJsonObject().get("VALUE"));
                    values.add(point);
                }
            }
            return values;
        });
    }

    static JsonArray lab(HospitalServer s, String key) {
        return s.data("lab").getAsJsonObject().getAsJsonArray(key);
    }

    /** The patient's reports, of one test when test is given. */
    static List<JsonObject> reports(HospitalServer s, String crNo, String test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : lab(s, "reports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("crNo").getAsString().equals(crNo) && (test == null || r.get("TN").getAsString().equals(test))) found.add(r);
        }
        return found;
    }
}
