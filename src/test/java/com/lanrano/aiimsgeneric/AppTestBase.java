/*
 * Gives every screen test one hospital server for the whole run, plus helpers around it. The
 * static block starts the server and sets hospital.base.url before any app class reads it.
 * loginPatient writes a patient session, answering swaps one route for the length of a step, and
 * waitFor pumps the main looper until the app's asynchronous answers have arrived.
 */
package com.lanrano.aiimsgeneric;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import hospitalserver.HospitalServer;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in hospital server once and points the app's base URL at it. */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
    protected static final HospitalServer server;

    static {
        try {
            server = HospitalServer.start(0);
        } catch (Exception e) {
            // A static block may not throw checked exceptions, so a failed start aborts class
            // initialisation instead.
            throw new ExceptionInInitializerError(e);
        }
        // Must run before ApiConstants initialises, because BASE_URL reads this property only
        // once.
        System.setProperty("hospital.base.url", server.baseUrl());
    }

    /**
     * Stores a logged-in patient the way the patient login does: the data file's first patient is the selected one,
     * and the patients sharing its mobile number make the session's crlist.
     */
    protected static void loginPatient() {
        JsonArray all = server.data("patients").getAsJsonArray();
        // The first patient's mobile picks the family; three records sharing that number, for
        // example, become a crlist of three.
        String mobile = all.get(0).getAsJsonObject().get("mobile").getAsString();
        JsonArray family = new JsonArray();
        for (JsonElement p : all) {
            if (p.getAsJsonObject().get("mobile").getAsString().equals(mobile)) family.add(p);
        }
        // Stored through the app's own login code, so the session looks the way a real login
        // leaves it.
        LoginMainScreenActivity.storePatients(RuntimeEnvironment.getApplication(), family.toString());
    }

    /** Runs the step while the server answers path with the given route, then restores the server's own. */
    protected static void answering(String path, HospitalServer.Route route, Runnable step) {
        // route returns the route it replaces, and finally puts that route back even when the step
        // throws.
        HospitalServer.Route own = server.route(path, route);
        try {
            step.run();
        } finally {
            server.route(path, own);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from the server on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Runs the main-thread work posted so far, such as response callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause gives the server's and the network's threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever was posted together with the change the condition saw.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
