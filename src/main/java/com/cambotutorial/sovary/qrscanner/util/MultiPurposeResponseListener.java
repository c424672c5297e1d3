/*
 * Lists the file names of a tele-consultation's uploaded documents on DocumentUploadActivity when
 * kind is 14. A tapped name opens ViewDocumentActivity. The answer text is parsed as JSON and each
 * document's fileName is collected into names. The list adapter and the click handler both read
 * that one names list.
 */
package com.cambotutorial.sovary.qrscanner.util;

import android.content.Intent;
import android.widget.ArrayAdapter;

import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ViewDocumentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Volley response listener; kind 14 = the documents uploaded for a tele-consultation, listed on the upload screen. */
public class MultiPurposeResponseListener implements com.android.volley.q {
    private final DocumentUploadActivity target;
    private final String documentId;
    private final int kind;

    public MultiPurposeResponseListener(DocumentUploadActivity target, String documentId, int kind) {
        this.target = target;
        this.documentId = documentId;
        this.kind = kind;
    }

    @Override
    public void n(Object response) {
        switch (kind) {
            case 14:
                List<String> names = new ArrayList<>();
                try {
                    // A parse error at any step keeps the names read so far, and the list is still
                    // shown, possibly empty.
                    JSONArray documents = new JSONObject((String) response).getJSONArray("documents");
                    for (int i = 0; i < documents.length(); i++) names.add(documents.getJSONObject(i).getString("fileName"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                target.documentList.setAdapter(new ArrayAdapter<>(target, android.R.layout.simple_list_item_1, names));
                // position indexes names directly because the adapter was built from it. Every row
                // passes this listener's single documentId together with the tapped fileName.
                target.documentList.setOnItemClickListener((parent, view, position, id) -> target.startActivity(
                        new Intent(target, ViewDocumentActivity.class).putExtra("documentId", documentId)
                                .putExtra("fileName", names.get(position))));
                break;
        }
    }
}
