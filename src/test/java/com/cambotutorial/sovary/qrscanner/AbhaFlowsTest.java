package com.cambotutorial.sovary.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cambotutorial.sovary.qrscanner.link.LinkABHANumberActivity;
import com.cambotutorial.sovary.qrscanner.link.LinkOtpActivity;
import com.cambotutorial.sovary.qrscanner.login.LoginOtpActivity;
import com.cambotutorial.sovary.qrscanner.login.LoginWithABHAAddress;
import com.cambotutorial.sovary.qrscanner.mobile.LoginWithMobile;
import com.cambotutorial.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.cambotutorial.sovary.qrscanner.profile.AbhaCardActivity;
import com.cambotutorial.sovary.qrscanner.profile.EditAbhaProfileActivity;
import com.cambotutorial.sovary.qrscanner.profile.ProfileActivity;
import com.cambotutorial.sovary.qrscanner.registration.CreateAbhaActivity;
import com.cambotutorial.sovary.qrscanner.registration.VarificationActivity;
import com.cambotutorial.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity;
import com.cambotutorial.sovary.qrscanner.registrationmobileno.CreateProfile;
import com.cambotutorial.sovary.qrscanner.registrationmobileno.ResponseAbhaAddressCreationActivity;
import com.cambotutorial.sovary.qrscanner.registrationmobileno.ShowAbhaAddressActivity;
import com.cambotutorial.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.cambotutorial.sovary.qrscanner.share.ResultActivity;
import com.google.gson.JsonArray;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.ABDMHealthId.CreateHealthID;
import com.lanrano.aiimsgeneric.AppTestBase;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The health-ID (ABHA) jobs, run through the screens against the stand-in service. */
public class AbhaFlowsTest extends AppTestBase {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen to start the next one, checks which, and starts it with that intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    private static void enter(Activity a, int id, String text, int button) {
        ((EditText) a.findViewById(id)).setText(text);
        a.findViewById(button).performClick();
    }

    /** The OTP the stand-in service last sent (what the SMS would carry). */
    private static String lastOtp() {
        JsonArray sent = server.stored("abhaTxn");
        return sent.get(sent.size() - 1).getAsJsonObject().get("otp").getAsString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitToast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ProfileActivity loginWithAddress(String address) {
        LoginWithABHAAddress login = start(LoginWithABHAAddress.class, new Intent());
        enter(login, R.id.abha_input, address, R.id.abha_action);
        LoginOtpActivity otp = follow(login, LoginOtpActivity.class);
        enter(otp, R.id.abha_input, lastOtp(), R.id.abha_action);
        SelectAbhaAddressActivity select = follow(otp, SelectAbhaAddressActivity.class);
        assertEquals(1, ((RadioGroup) select.findViewById(R.id.abha_list)).getChildCount());
        select.findViewById(R.id.abha_action).performClick();
        ProfileActivity profile = follow(select, ProfileActivity.class);
        waitFor(() -> text(profile, R.id.abha_detail).contains(address));
        return profile;
    }

    @Test
    public void logInWithMobileNumberThenChooseAddress() {
        LoginWithMobile login = start(LoginWithMobile.class, new Intent());
        enter(login, R.id.abha_input, "9000000001", R.id.abha_action);
        LoginOtpActivity otp = follow(login, LoginOtpActivity.class);
        assertEquals("ABHA_MOBILE", otp.getIntent().getStringExtra("loginMethod"));
        enter(otp, R.id.abha_input, lastOtp(), R.id.abha_action);
        SelectAbhaAddressActivity select = follow(otp, SelectAbhaAddressActivity.class);
        RadioGroup addresses = select.findViewById(R.id.abha_list);
        assertTrue(addresses.getChildCount() >= 2);
        for (int i = 0; i < addresses.getChildCount(); i++) {
            TextView radio = (TextView) addresses.getChildAt(i);
            if (radio.getText().toString().equals("bikash.das@sbx")) addresses.check(radio.getId());
        }
        select.findViewById(R.id.abha_action).performClick();
        ProfileActivity profile = follow(select, ProfileActivity.class);
        waitFor(() -> text(profile, R.id.abha_detail).contains("bikash.das@sbx"));
    }

    @Test
    public void logInWithAbhaAddress() {
        assertTrue(text(loginWithAddress("asha.das@sbx"), R.id.abha_detail).contains("91-1111-2222-3333"));
    }

    @Test
    public void wrongOtpIsRefused() {
        LoginWithMobile login = start(LoginWithMobile.class, new Intent());
        enter(login, R.id.abha_input, "9000000001", R.id.abha_action);
        LoginOtpActivity otp = follow(login, LoginOtpActivity.class);
        String wrong = lastOtp().equals("000000") ? "111111" : "000000";
        enter(otp, R.id.abha_input, wrong, R.id.abha_action);
        waitToast("Invalid OTP");
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void mobileWithoutAbhaHasNoProfileToLogInTo() {
        LoginWithMobile login = start(LoginWithMobile.class, new Intent());
        enter(login, R.id.abha_input, "9000000099", R.id.abha_action);
        LoginOtpActivity otp = follow(login, LoginOtpActivity.class);
        enter(otp, R.id.abha_input, lastOtp(), R.id.abha_action);
        waitToast("ABHA Profile not found");
    }

    @Test
    public void registerWithMobileNumber() {
        AbhaRegistrationActivity register = start(AbhaRegistrationActivity.class, new Intent().putExtra("crno", "219170000001"));
        enter(register, R.id.abha_input, "9000000007", R.id.abha_action);
        VerifyOtpWithMobileNO verify = follow(register, VerifyOtpWithMobileNO.class);
        enter(verify, R.id.abha_input, lastOtp(), R.id.abha_action);
        CreateProfile create = follow(verify, CreateProfile.class);
        RadioGroup form = create.findViewById(R.id.abha_list);
        String[] values = {"Ravi", "Kumar", "M", "1990", "Saheed Nagar", "751007"};
        for (int i = 0; i < values.length; i++) ((EditText) form.getChildAt(i)).setText(values[i]);
        create.findViewById(R.id.abha_action).performClick();
        AbhaRegistrationActivity choose = follow(create, AbhaRegistrationActivity.class);
        enter(choose, R.id.abha_input, "ravi.kumar", R.id.abha_action);
        ResponseAbhaAddressCreationActivity done = follow(choose, ResponseAbhaAddressCreationActivity.class);
        assertEquals("ravi.kumar@sbx\nRavi Kumar", text(done, R.id.abha_detail));
        assertEquals("219170000001", done.getIntent().getStringExtra("crno"));

        // The same mobile now has an address, so verifying it again lists it; a taken address is refused.
        AbhaRegistrationActivity again = start(AbhaRegistrationActivity.class, new Intent());
        enter(again, R.id.abha_input, "9000000007", R.id.abha_action);
        VerifyOtpWithMobileNO verify2 = follow(again, VerifyOtpWithMobileNO.class);
        enter(verify2, R.id.abha_input, lastOtp(), R.id.abha_action);
        ShowAbhaAddressActivity show = follow(verify2, ShowAbhaAddressActivity.class);
        assertEquals("ravi.kumar@sbx\n", text(show, R.id.abha_detail));
        show.findViewById(R.id.abha_action).performClick();
        CreateProfile create2 = follow(show, CreateProfile.class);
        create2.findViewById(R.id.abha_action).performClick();
        AbhaRegistrationActivity choose2 = follow(create2, AbhaRegistrationActivity.class);
        enter(choose2, R.id.abha_input, "ravi.kumar@sbx", R.id.abha_action);
        waitToast("Abha Address is not available please try another");
    }

    @Test
    public void registerWithAbhaNumber() {
        VerifyOtpWithAbhaNumberActivity verify = start(VerifyOtpWithAbhaNumberActivity.class, new Intent());
        enter(verify, R.id.abha_input, "91-1111-2222-3333", R.id.abha_action);
        waitFor(() -> verify.transactionId != null);
        enter(verify, R.id.abha_input2, lastOtp(), R.id.abha_action2);
        CreateAbhaAddressWithAbhaNumberActivity details = follow(verify, CreateAbhaAddressWithAbhaNumberActivity.class);
        waitFor(() -> details.findViewById(R.id.abha_action).getVisibility() == View.VISIBLE);
        assertTrue(text(details, R.id.abha_detail).startsWith("Asha Das"));
        details.findViewById(R.id.abha_action).performClick();
        CreatePhrAddressActivity choose = follow(details, CreatePhrAddressActivity.class);
        RadioGroup suggestions = choose.findViewById(R.id.abha_list);
        waitFor(() -> suggestions.getChildCount() == 2);
        suggestions.getChildAt(0).performClick();
        assertEquals("ashadas1991", text(choose, R.id.abha_input));
        choose.findViewById(R.id.abha_action).performClick();
        ResponseAbhaAddressCreationActivity done = follow(choose, ResponseAbhaAddressCreationActivity.class);
        assertEquals("ashadas1991@sbx\nAsha Das", text(done, R.id.abha_detail));
    }

    @Test
    public void createAbhaNumberWithAadhaar() {
        CreateAbhaActivity create = start(CreateAbhaActivity.class, new Intent());
        enter(create, R.id.abha_input, "234567890123", R.id.abha_action);
        VarificationActivity verify = follow(create, VarificationActivity.class);
        enter(verify, R.id.abha_input, lastOtp(), R.id.abha_action);
        waitFor(() -> text(verify, R.id.abha_message).matches("ABHA number 91-\\d{4}-\\d{4}-\\d{4} created for Rina Sahu"));

        CreateAbhaActivity unknown = start(CreateAbhaActivity.class, new Intent());
        enter(unknown, R.id.abha_input, "999999999999", R.id.abha_action);
        waitToast("Aadhaar number not found");
    }

    @Test
    public void profileQrCodeCardAndEdit() {
        ProfileActivity profile = loginWithAddress("asha.das@sbx");
        waitFor(() -> ((ImageView) profile.findViewById(R.id.abha_image)).getDrawable() != null);
        assertEquals(View.GONE, profile.progressView.getVisibility());

        profile.findViewById(R.id.abha_action2).performClick();
        AbhaCardActivity card = follow(profile, AbhaCardActivity.class);
        waitFor(() -> text(card, R.id.abha_message).startsWith("Saved to"));
        assertTrue(new File(card.getFilesDir(), "abha_card.png").length() > 0);

        profile.findViewById(R.id.abha_action).performClick();
        EditAbhaProfileActivity edit = follow(profile, EditAbhaProfileActivity.class);
        enter(edit, R.id.abha_input, "asha.new@example.org", R.id.abha_action);
        waitFor(edit::isFinishing);
        profile.findViewById(R.id.abha_action3).performClick();
        waitFor(() -> text(profile, R.id.abha_detail).contains("asha.new@example.org"));
    }

    @Test
    public void profileOfUnknownSessionShowsError() {
        ProfileActivity profile = start(ProfileActivity.class, new Intent().putExtra("token", "no-such-token"));
        waitFor(() -> text(profile, R.id.abha_message).startsWith("Unable to load the ABHA profile"));
        assertTrue(!profile.progressDialog.isShowing());
        AbhaCardActivity card = start(AbhaCardActivity.class, new Intent().putExtra("token", "no-such-token"));
        waitToast("Something went wrong Please try Again later");
        assertTrue(!card.progressDialog.isShowing());
    }

    @Test
    public void linkAbhaNumberToHospitalRecord() {
        Intent intent = new Intent().putExtra("crno", "219170000001").putExtra("abdmlinkHosCode", "21917");
        LinkABHANumberActivity link = start(LinkABHANumberActivity.class, intent);
        enter(link, R.id.abha_input, "91-4444-5555-6666", R.id.abha_action);
        LinkOtpActivity otp = follow(link, LinkOtpActivity.class);
        enter(otp, R.id.abha_input, lastOtp(), R.id.abha_action);
        ResponseScreenActivity result = follow(otp, ResponseScreenActivity.class);
        assertEquals("ABHA linked", text(result, R.id.abha_title));
        assertTrue(text(result, R.id.abha_detail).contains("bikash.das@sbx"));
        assertEquals("219170000001", server.stored("abhaLinks").get(0).getAsJsonObject().get("crno").getAsString());

        LinkABHANumberActivity unknown = start(LinkABHANumberActivity.class, intent);
        enter(unknown, R.id.abha_input, "91-0000-0000-0000", R.id.abha_action);
        waitToast("ABHA number not found");
    }

    @Test
    public void scanAndShareWithHospital() {
        String token = loginWithAddress("bikash.das@sbx").getIntent().getStringExtra("token");
        Intent intent = new Intent().putExtra("token", token)
                .putExtra("result", "https://hospital.example/share?hip-id=21917&counter-id=4");
        ResultActivity share = start(ResultActivity.class, intent);
        waitFor(() -> share.contentView.getVisibility() == View.VISIBLE);
        assertEquals("Stand-in General Hospital", share.hospitalNameView.getText().toString());
        assertEquals(View.GONE, share.progressView.getVisibility());
        share.findViewById(R.id.abha_action).performClick();
        waitFor(() -> text(share, R.id.abha_message).startsWith("Shared. Your token number is "));

        ResultActivity unknown = start(ResultActivity.class, new Intent().putExtra("result", "https://x.example/s?hip-id=1"));
        waitToast("Hospital not found");
        assertEquals(View.GONE, unknown.contentView.getVisibility());
    }

    @Test
    public void createHealthIdListsStates() {
        CreateHealthID screen = start(CreateHealthID.class, new Intent());
        RadioGroup list = screen.findViewById(R.id.abha_list);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Odisha", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("21", screen.healthIdEntries.get(0).id);
        assertNotNull(screen.healthIdEntries.get(2).name);
    }
}
