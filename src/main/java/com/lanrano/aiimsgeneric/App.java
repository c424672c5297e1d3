/*
 * The application class, which also turns the stored crlist JSON text into a list of
 * DepartmentItem using Gson.
 */
package com.lanrano.aiimsgeneric;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem;

import java.util.ArrayList;
import java.util.List;

/** The application; also reads the session's crlist (the patients of the logged-in mobile number). */
public class App extends Application {

    public static List<DepartmentItem> parseCrList(String crListJson) {
        // Null or empty text returns a new empty list without reaching Gson.
        if (crListJson == null || crListJson.isEmpty()) return new ArrayList<>();
        return new com.google.gson.Gson().fromJson(crListJson, new TypeToken<List<DepartmentItem>>() { }.getType());
    }
}
