/*
 * Stand-in hospital server: prescriptions (visits, visit details, uploads and their pages, the older scanner),
 * record requests and image uploads, e-stamping registration, the queue slip and feedback.
 */
package hospitalserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class RxRoutes {
    private static final String RX = "HISDRDESK/services/restful/rx/get/";

    private RxRoutes() {
    }

    static void register(HospitalServer s) {
        JsonObject rx = s.data("rx").getAsJsonObject();
        JsonArray uploads = s.stored("rx_uploads");
        JsonArray oldUploads = s.stored("rx_old_uploads");
        JsonArray images = s.stored("record_images");
        JsonArray stamps = s.stored("estamping_visits");
        s.route(RX + "patient", req -> {
            JsonObject p = patient(s, req.get("crNo"));
            if (p == null) throw new IllegalArgumentException("No patient with CR No. " + req.get("crNo"));
            return p;
        });
        s.route("rx/patient/visits", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : rx.getAsJsonArray("visits")) {
                if (!str(e, "crNo").equals(req.get("crno"))) continue;
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("status", visitUploads(uploads, e).size() > 0 ? "Uploaded" : "Not uploaded");
                list.add(v);
            }
            JsonObject answer = new JsonObject();
            answer.add("visits", list);
            return answer;
        });
        s.route(RX + "patient/rxDetails", req -> {
            JsonObject visit = null;
            for (JsonElement e : rx.getAsJsonArray("visits")) {
                if (str(e, "crNo").equals(req.get("crNo")) && str(e, "episodeCode").equals(req.get("episodeCode"))
                        && str(e, "visitNo").equals(req.get("visitNo"))) visit = e.getAsJsonObject();
            }
            if (visit == null) throw new IllegalArgumentException("No such visit");
            JsonArray docs = new JsonArray();
            for (JsonObject u : visitUploads(uploads, visit)) {
                JsonObject d = new JsonObject();
                for (String k : new String[] {"doc_type", "file_name", "uploaded_on"}) d.add(k, u.get(k));
                docs.add(d);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", docs.size() > 0 ? "Prescription uploaded" : "Prescription not uploaded");
            answer.add("documents", docs);
            return answer;
        });
        s.route(RX + "filetype/details", req -> {
            JsonObject answer = new JsonObject();
            answer.add("docTypes", rx.getAsJsonArray("docTypes"));
            return answer;
        });
        s.route("rx/upload", req -> {
            JsonObject body = req.json();
            JsonObject answer = new JsonObject();
            boolean known = false;
            for (JsonElement e : rx.getAsJsonArray("visits")) {
                known |= str(e, "crNo").equals(str(body, "cr_no")) && str(e, "episodeCode").equals(str(body, "episode_code"))
                        && str(e, "visitNo").equals(str(body, "visit_no"));
            }
            if (!known) throw new IllegalArgumentException("No such visit: " + str(body, "visit_no"));
            if (str(body, "content_base64").isEmpty()) {
                answer.addProperty("status", "0");
                answer.addProperty("message", "The file is empty.");
                return answer;
            }
            body.addProperty("uploaded_on", LocalDate.now().toString());
            uploads.add(body);
            answer.addProperty("status", "1");
            answer.addProperty("message", str(body, "doc_type") + " uploaded for visit " + str(body, "visit_no") + ".");
            return answer;
        });
        s.route(RX + "patient/rxImages", req -> {
            JsonArray pages = new JsonArray();
            for (JsonElement e : uploads) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "cr_no").equals(req.get("crNo")) && str(u, "episode_code").equals(req.get("episodeCode"))
                        && str(u, "visit_no").equals(req.get("visitNo")) && str(u, "content_type").startsWith("image/")) {
                    JsonObject page = new JsonObject();
                    page.addProperty("HRGNUM_PUK", str(u, "cr_no"));
                    page.addProperty("IMG_DOCUMENT", str(u, "content_base64"));
                    pages.add(page);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("ImageData", pages);
            return answer;
        });
        s.route(RX + "patient/prescriptions", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement v : rx.getAsJsonArray("visits")) {
                if (!str(v, "crNo").equals(req.get("crNo"))) continue;
                for (JsonObject u : visitUploads(uploads, v)) {
                    JsonObject o = new JsonObject();
                    o.add("doc_type", u.get("doc_type"));
                    o.add("file_name", u.get("file_name"));
                    o.addProperty("visit_date", str(v, "visitDate").substring(0, 10));
                    list.add(o);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("prescriptions", list);
            return answer;
        });
        s.route("prescription/upload", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("crNo", req.get("crNo"));
            row.addProperty("fileName", "Prescription-" + (oldUploads.size() + 1) + ".jpg");
            row.addProperty("uploadedOn", LocalDate.now().toString());
            row.addProperty("image", req.get("image"));
            oldUploads.add(row);
            return "Successfully uploaded";
        });
        s.route("prescription/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : oldUploads) {
                if (!str(e, "crNo").equals(req.get("crNo"))) continue;
                JsonObject o = new JsonObject();
                o.add("fileName", e.getAsJsonObject().get("fileName"));
                o.add("uploadedOn", e.getAsJsonObject().get("uploadedOn"));
                list.add(o);
            }
            JsonObject answer = new JsonObject();
            answer.add("prescriptions", list);
            return answer;
        });
        s.route("records/images/upload", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("code", "IMG" + (images.size() + 1));
            row.addProperty("crNo", req.get("crNo"));
            row.addProperty("label", req.get("title"));
            row.addProperty("description", "Image sent on " + LocalDate.now());
            row.addProperty("type", "Uploaded image");
            row.addProperty("status", "Submitted");
            images.add(row);
            return "Image uploaded successfully !!";
        });
        s.route("records/requests", req -> {
            JsonArray list = new JsonArray();
            for (JsonArray source : new JsonArray[] {rx.getAsJsonArray("recordRequests"), images}) {
                for (JsonElement e : source) if (str(e, "crNo").equals(req.get("crNo"))) list.add(e);
            }
            JsonObject answer = new JsonObject();
            answer.add("requests", list);
            return answer;
        });
        s.route("records/requests/status", req -> {
            for (JsonArray source : new JsonArray[] {rx.getAsJsonArray("recordRequests"), images}) {
                for (JsonElement e : source) {
                    if (str(e, "code").equals(req.get("code"))) {
                        JsonObject answer = new JsonObject();
                        answer.add("status", e.getAsJsonObject().get("status"));
                        return answer;
                    }
                }
            }
            throw new IllegalArgumentException("No such request: " + req.get("code"));
        });
        s.route("estamping/register", req -> {
            JsonObject body = req.json();
            JsonObject answer = new JsonObject();
            for (JsonElement e : rx.getAsJsonArray("estampingUnits")) {
                if (str(e, "hospitalcode").equals(str(body, "hospitalcode")) && str(e, "deptunitcode").equals(str(body, "deptunitcode"))) {
                    int queue = 1;
                    for (JsonElement v : stamps) if (str(v, "deptunitcode").equals(str(body, "deptunitcode"))) queue++;
                    JsonObject visit = e.getAsJsonObject().deepCopy();
                    visit.addProperty("crNo", str(body, "patcrno"));
                    visit.addProperty("queueNo", String.valueOf(queue));
                    visit.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                    stamps.add(visit);
                    answer.addProperty("status", "1");
                    answer.addProperty("queueNo", String.valueOf(queue));
                    answer.addProperty("message", "Registered in " + str(e, "deptName") + " (" + str(e, "unitName") + "), Room "
                            + str(e, "roomNo") + ". Your queue number is " + queue + ".");
                    return answer;
                }
            }
            answer.addProperty("status", "0");
            answer.addProperty("message", "This QR code does not belong to a department of this hospital.");
            return answer;
        });
        s.route("qms/slip", req -> {
            JsonObject slip = null;
            for (JsonElement v : stamps) if (str(v, "crNo").equals(req.get("crNo"))) slip = v.getAsJsonObject().deepCopy();
            if (slip == null) {
                slip = new JsonObject();
                slip.addProperty("status", "0");
                slip.addProperty("message", "No visit registered. Scan the QR code at the department desk first.");
                return slip;
            }
            JsonObject p = patient(s, req.get("crNo"));
            slip.addProperty("patName", p == null ? "" : str(p, "firstName") + " " + str(p, "lastName"));
            slip.addProperty("status", "1");
            return slip;
        });
        s.route("feedback/details", req -> {
            if (patient(s, req.get("crNo")) == null) throw new IllegalArgumentException("No patient with CR No. " + req.get("crNo"));
            JsonArray list = new JsonArray();
            for (JsonElement f : rx.getAsJsonArray("feedback")) if (str(f, "crNo").equals(req.get("crNo"))) list.add(f);
            JsonObject answer = new JsonObject();
            answer.add("feedback", list);
            return answer;
        });
    }

    static JsonObject patient(HospitalServer s, String crNo) {
        for (JsonElement p : s.data("patients").getAsJsonArray()) if (str(p, "crNo").equals(crNo)) return p.getAsJsonObject();
        return null;
    }

    /** The uploads made for a visit. */
    static java.util.List<JsonObject> visitUploads(JsonArray uploads, JsonElement visit) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : uploads) {
            if (str(e, "cr_no").equals(str(visit, "crNo")) && str(e, "episode_code").equals(str(visit, "episodeCode"))
                    && str(e, "visit_no").equals(str(visit, "visitNo"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
