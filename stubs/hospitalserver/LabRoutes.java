/* Stand-in hospital server: lab tests, the patient's lab reports and their trends, and the patient details header. */
package hospitalserver;

import static hospitalserver.HospitalServer.*;

import com.google.gson.*;

import java.util.Comparator;

final class LabRoutes {
    static void register(HospitalServer s) {
        JsonObject lab = s.data("lab").getAsJsonObject();
        JsonArray reports = lab.getAsJsonArray("reports");
        s.route("lab/tests", req -> "0".equals(req.get("type")) ? lab.get("tests") : where(lab.getAsJsonArray("tests"), "LAB_CODE", req.get("type")));
        s.route("patient/details", req -> obj("pat_details", map(where(s.data("patients").getAsJsonArray(), "crNo", req.get("crno")),
                p -> obj("CRNO", p.get("crNo"), "FIRSTNAME", p.get("firstName"), "LASTNAME", p.get("lastName"), "AGE", p.get("age"),
                        "GENDER", p.get("gender"), "MOBILENO", p.get("mobile")))));
        s.route("lab/reports", req -> map(where(reports, "crNo", req.get("crno")), r -> put(pick(r, "Rno", "RD", "LN", "TN", "SN", "Rdo", "CHc"),
                "RU", r.get("Rno"), "TC", r.get("TN"), "RHC", req.get("hospcode"))));
        s.route("lab/report", req -> need(find(reports, "crNo", req.get("crno"), "Rno", req.get("rno")),
                LoginRoutes.refuse("No report " + req.get("rno") + ".")).get("results"));
        s.route("lab/trends/params", req -> {
            JsonArray params = new JsonArray();
            for (JsonElement r : where(reports, "crNo", req.get("crno"), "TN", req.get("test"))) {
                for (JsonElement result : r.getAsJsonObject().getAsJsonArray("results")) {
                    if (!params.contains(result.getAsJsonObject().get("PARAM"))) params.add(result.getAsJsonObject().get("PARAM"));
                }
            }
            return params;
        });
        s.route("lab/trends/values", req -> {
            JsonArray values = new JsonArray(), tested = where(reports, "crNo", req.get("crno"), "TN", req.get("test"));
            tested.asList().sort(Comparator.comparing(r -> str(r, "RD")));
            for (JsonElement r : tested) {
                for (JsonElement result : where(r.getAsJsonObject().getAsJsonArray("results"), "PARAM", req.get("param"))) {
                    values.add(obj("DATE", str(r, "RD"), "VALUE", str(result, "VALUE")));
                }
            }
            return values;
        });
    }
}
