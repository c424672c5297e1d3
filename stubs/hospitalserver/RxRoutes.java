/* Stand-in hospital server: prescriptions (visits, uploads and their pages, the older scanner), record requests and image uploads, e-stamping, the queue slip and feedback. */
package hospitalserver;

import static hospitalserver.HospitalServer.*;

import com.google.gson.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class RxRoutes {
    private static final String RX = "HISDRDESK/services/restful/rx/get/";

    static void register(HospitalServer s) {
        JsonObject rx = s.data("rx").getAsJsonObject();
        JsonArray visits = rx.getAsJsonArray("visits"), patients = s.data("patients").getAsJsonArray(), uploads = s.stored("rx_uploads"),
                oldUploads = s.stored("rx_old_uploads"), images = s.stored("record_images"), stamps = s.stored("estamping_visits");
        s.route(RX + "patient", req -> patient(patients, req.get("crNo")));
        s.route("rx/patient/visits", req -> obj("visits", map(where(visits, "crNo", req.get("crno")),
                v -> put(v.deepCopy(), "status", uploads(uploads, v).isEmpty() ? "Not uploaded" : "Uploaded"))));
        s.route(RX + "patient/rxDetails", req -> {
            JsonObject visit = need(find(visits, "crNo", req.get("crNo"), "episodeCode", req.get("episodeCode"), "visitNo", req.get("visitNo")),
                    new IllegalArgumentException("No such visit"));
            JsonArray docs = map(uploads(uploads, visit), u -> pick(u, "doc_type", "file_name", "uploaded_on"));
            return obj("status", docs.isEmpty() ? "Prescription not uploaded" : "Prescription uploaded", "documents", docs);
        });
        s.route(RX + "filetype/details", req -> obj("docTypes", rx.get("docTypes")));
        s.route("rx/upload", req -> {
            JsonObject body = req.json();
            need(find(visits, "crNo", str(body, "cr_no"), "episodeCode", str(body, "episode_code"), "visitNo", str(body, "visit_no")),
                    new IllegalArgumentException("No such visit: " + str(body, "visit_no")));
            if (str(body, "content_base64").isEmpty()) return obj("status", "0", "message", "The file is empty.");
            uploads.add(put(body, "uploaded_on", LocalDate.now().toString()));
            return ok("message", str(body, "doc_type") + " uploaded for visit " + str(body, "visit_no") + ".");
        });
        s.route(RX + "patient/rxImages", req -> {
            JsonArray pages = new JsonArray();
            for (JsonElement u : where(uploads, "cr_no", req.get("crNo"), "episode_code", req.get("episodeCode"), "visit_no", req.get("visitNo"))) {
                if (str(u, "content_type").startsWith("image/")) pages.add(obj("HRGNUM_PUK", str(u, "cr_no"), "IMG_DOCUMENT", str(u, "content_base64")));
            }
            return obj("ImageData", pages);
        });
        s.route(RX + "patient/prescriptions", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement v : where(visits, "crNo", req.get("crNo"))) {
                list.addAll(map(uploads(uploads, v), u -> put(pick(u, "doc_type", "file_name"), "visit_date", str(v, "visitDate").substring(0, 10))));
            }
            return obj("prescriptions", list);
        });
        s.route("prescription/upload", req -> {
            oldUploads.add(obj("crNo", req.get("crNo"), "fileName", "Prescription-" + (oldUploads.size() + 1) + ".jpg",
                    "uploadedOn", LocalDate.now().toString(), "image", req.get("image")));
            return "Successfully uploaded";
        });
        s.route("prescription/list", req -> obj("prescriptions", map(where(oldUploads, "crNo", req.get("crNo")), u -> pick(u, "fileName", "uploadedOn"))));
        s.route("records/images/upload", req -> {
            images.add(obj("code", "IMG" + (images.size() + 1), "crNo", req.get("crNo"), "label", req.get("title"),
                    "description", "Image sent on " + LocalDate.now(), "type", "Uploaded image", "status", "Submitted"));
            return "Image uploaded successfully !!";
        });
        s.route("records/requests", req -> obj("requests", where(records(rx, images), "crNo", req.get("crNo"))));
        s.route("records/requests/status", req -> obj("status", need(find(records(rx, images), "code", req.get("code")),
                new IllegalArgumentException("No such request: " + req.get("code"))).get("status")));
        s.route("estamping/register", req -> {
            JsonObject body = req.json();
            JsonObject unit = find(rx.getAsJsonArray("estampingUnits"), "hospitalcode", str(body, "hospitalcode"), "deptunitcode", str(body, "deptunitcode"));
            if (unit == null) return obj("status", "0", "message", "This QR code does not belong to a department of this hospital.");
            String queue = String.valueOf(where(stamps, "deptunitcode", str(body, "deptunitcode")).size() + 1);
            stamps.add(put(unit.deepCopy(), "crNo", str(body, "patcrno"), "queueNo", queue,
                    "date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
            return ok("queueNo", queue, "message", "Registered in " + str(unit, "deptName") + " (" + str(unit, "unitName")
                    + "), Room " + str(unit, "roomNo") + ". Your queue number is " + queue + ".");
        });
        s.route("qms/slip", req -> {
            JsonArray mine = where(stamps, "crNo", req.get("crNo"));
            if (mine.isEmpty()) return obj("status", "0", "message", "No visit registered. Scan the QR code at the department desk first.");
            return put(mine.get(mine.size() - 1).getAsJsonObject().deepCopy(), "patName", name(find(patients, "crNo", req.get("crNo"))), "status", "1");
        });
        s.route("feedback/details", req -> {
            patient(patients, req.get("crNo"));
            return obj("feedback", where(rx.getAsJsonArray("feedback"), "crNo", req.get("crNo")));
        });
    }

    private static JsonObject patient(JsonArray patients, String crNo) throws Exception {
        return need(find(patients, "crNo", crNo), new IllegalArgumentException("No patient with CR No. " + crNo));
    }

    private static JsonArray uploads(JsonArray uploads, JsonElement visit) {
        return where(uploads, "cr_no", str(visit, "crNo"), "episode_code", str(visit, "episodeCode"), "visit_no", str(visit, "visitNo"));
    }

    private static JsonArray records(JsonObject rx, JsonArray images) {
        JsonArray all = rx.getAsJsonArray("recordRequests").deepCopy();
        all.addAll(images);
        return all;
    }
}
