/*
 * Sets up the doctor's home screen: shows the display name from the session, wires sign-out and
 * places the start fragment in the container. It also asks Firebase Messaging for the device token
 * and hands the completed task to a separate listener.
 */
package com.lanrano.aiimsgeneric;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.fragments.ScreenFragment;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

/** The doctor's home: the feature grid; the device's FCM token goes to the server on arrival. */
@SuppressWarnings("unchecked")
public class DoctorDrawerHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_drawer_home);
        ((TextView) findViewById(R.id.tv_doctor_name)).setText(new SessionPreferences(this, 0).getUserDisplayName());
        findViewById(R.id.btn_sign_out).setOnClickListener(v -> LoginMainScreenActivity.signOut(this));
        // On recreation the fragment manager restores the fragment already in the container, so
        // adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, new ScreenFragment()).commit();
        }
        // The token is fetched asynchronously; the raw Task type is why the class suppresses
        // unchecked warnings.
        Task token = FirebaseMessaging.getInstance().getToken();
        token.addOnCompleteListener(new CallbackDispatcher(this, 0));
    }
}
