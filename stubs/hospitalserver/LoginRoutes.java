/* Stand-in hospital server: the URLs of login and the home screens (patients, doctors, health workers). */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LoginRoutes {
    private LoginRoutes() {
    }

    /** A refusal: the server answers 500 with just this message as the body, which the app shows. */
    static Exception refuse(String message) {
        return new Exception(message) {
            @Override
            public String toString() {
                return getMessage();
            }
        };
    }

    static void register(HospitalServer s) {
        s.route("patient/login", req -> {
            String id = req.get("id") == null ? "" : req.get("id").trim();
            if (id.isEmpty()) throw refuse("Please enter your mobile number or CR number.");
            JsonArray found = new JsonArray();
            for (JsonElement p : s.data("patients").getAsJsonArray()) {
                JsonObject patient = p.getAsJsonObject();
                if (id.equals(patient.get("mobile").getAsString()) || id.equals(patient.get("crNo").getAsString())) found.add(patient);
            }
            if (found.isEmpty()) throw refuse("No patient is registered with " + id + ".");
            return found;
        });
        s.route("doctor/login", req -> {
            JsonObject doctor = staff(s, "doctors", req.get("userId"), req.get("password"));
            if (doctor == null) throw refuse("Invalid doctor ID or password.");
            JsonObject answer = new JsonObject();
            answer.addProperty("userId", doctor.get("userId").getAsString());
            answer.addProperty("userdisplayname", doctor.get("name").getAsString());
            answer.addProperty("hospCode", doctor.get("hospCode").getAsString());
            return answer;
        });
        s.route("healthworker/login", req -> {
            JsonObject worker = staff(s, "healthWorkers", req.get("username"), req.get("password"));
            JsonObject answer = new JsonObject();
            answer.addProperty("valid", worker == null ? "0" : "1");
            if (worker != null) {
                answer.addProperty("userdisplayname", worker.get("name").getAsString());
                answer.addProperty("userId", worker.get("userId").getAsString());
                answer.addProperty("hospCode", worker.get("hospCode").getAsString());
            }
            return answer;
        });
        s.route("doctor/token/update", req -> {
            String userId = req.get("userId");
            String token = req.get("token");
            if (token == null || token.isEmpty() || staff(s, "doctors", userId, null) == null) throw refuse("Token not updated.");
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("token", token);
            s.stored("fcmTokens").add(row);
            return "Token updated";
        });
    }

    private static JsonObject core(HospitalServer s) {
        return s.data("core").getAsJsonObject();
    }

    /** The staff member of that list with this id (and password, unless it is null). */
    private static JsonObject staff(HospitalServer s, String list, String userId, String password) {
        for (JsonElement e : core(s).getAsJsonArray(list)) {
            JsonObject member = e.getAsJsonObject();
            if (member.get("userId").getAsString().equals(userId)
                    && (password == null || member.get("password").getAsString().equals(password))) return member;
        }
        return null;
    }
}
