/*
 * Drives each health-ID job end to end through the real screens. A test opens a screen from the
 * patient's home menu, fills abha_input, presses abha_action and follows the screen that starts
 * next, reading each OTP from what the test server stored. The server is static and shared by
 * every test in the run, so data one step writes, such as a new address, stays visible to later
 * steps.
 */
package com.cambotutorial.sovary.qrscanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cambotutorial.sovary.qrscanner.link.*;
import com.cambotutorial.sovary.qrscanner.login.*;
import com.cambotutorial.sovary.qrscanner.mobile.*;
import com.cambotutorial.sovary.qrscanner.profile.*;
import com.cambotutorial.sovary.qrscanner.registration.*;
import com.cambotutorial.sovary.qrscanner.registrationmobileno.*;
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.*;
import com.cambotutorial.sovary.qrscanner.share.ResultActivity;
import com.google.gson.JsonArray;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.ABDMHealthId.CreateHealthID;
import com.lanrano.aiimsgeneric.ScreenTestBase;

import java.io.File;

import org.junit.Test;

/** The health-ID (ABHA) jobs, run through the screens against the stand-in service. */
public class AbhaFlowsTest extends ScreenTestBase {

    /** Opens a health-ID screen from the patient's home. */
    private static <T extends Activity> T entry(int menuItem, Class<T> screen) {
        // The menu item must start a screen of the given class; that class also sets the returned
        // type.
        return open(home(), menuItem, screen);
    }

    /** Scans a hospital's QR code from the profile and opens the share screen. */
    private static ResultActivity scan(ProfileActivity profile, String code) {
        // abha_action4 starts the scanner; the code is then passed to the barcode view's scanned
        // as if the camera had read it.
        profile.findViewById(R.id.abha_action4).performClick();
        ((DecoratedBarcodeView) profile.findViewById(R.id.abha_scanner)).scanned(code);
        // The share screen is the one the profile starts after the scan.
        return follow(profile, ResultActivity.class);
    }

    private static void press(Activity a) {
        // abha_action is the main button of every health-ID screen, so press submits whatever that
        // screen asks for.
        a.findViewById(R.id.abha_action).performClick();
    }

    private static void enter(Activity a, String text) {
        ((EditText) a.findViewById(R.id.abha_input)).setText(text);
        // The text is set before the press so that the click finds it already in the field.
        press(a);
    }

    /** The OTP the stand-in service last sent (what the SMS would carry). */
    private static String lastOtp() {
        // abhaTxn holds one record per OTP the server sent, newest last. It must be read after the
        // send, and an empty array makes get(-1) throw.
        JsonArray sent = server.stored("abhaTxn");
        return sent.get(sent.size() - 1).getAsJsonObject().get("otp").getAsString();
    }

    /** Enters the number, then on the OTP screen that follows the OTP sent for it; answers that screen. */
    private static <T extends Activity> T otp(Activity a, String number, Class<T> otpScreen) {
        // Order matters: the send for this number has to happen before lastOtp reads the newest
        // record.
        enter(a, number);
        T otp = follow(a, otpScreen);
        enter(otp, lastOtp());
        return otp;
    }

    private static void waitToast(String expected) {
        // expected comes first in equals, so a null toast just keeps the wait going.
        waitFor(() -> expected.equals(toast()));
    }

    private static ProfileActivity loginWithAddress(String address) {
        // An address login must lead to exactly one address to choose; the helper then waits until
        // the profile shows that address.
        LoginOtpActivity otp = otp(entry(R.id.menu_abha_login_address, LoginWithABHAAddress.class), address, LoginOtpActivity.class);
        SelectAbhaAddressActivity select = follow(otp, SelectAbhaAddressActivity.class);
        assertEquals(1, ((RadioGroup) select.findViewById(R.id.abha_list)).getChildCount());
        press(select);
        ProfileActivity profile = follow(select, ProfileActivity.class);
        // The detail text fills in only after the profile loads, hence the wait.
        waitFor(() -> text(profile, R.id.abha_detail).contains(address));
        return profile;
    }

    @Test
    public void logInWithMobileNumberThenChooseAddress() {
        LoginOtpActivity otp = otp(entry(R.id.menu_abha_login_mobile, LoginWithMobile.class), "9000000001", LoginOtpActivity.class);
        // The mobile login hands ABHA_MOBILE to the OTP screen as loginMethod.
        assertEquals("ABHA_MOBILE", otp.getIntent().getStringExtra("loginMethod"));
        SelectAbhaAddressActivity select = follow(otp, SelectAbhaAddressActivity.class);
        RadioGroup addresses = select.findViewById(R.id.abha_list);
        // At least two addresses make the choice below meaningful.
        assertTrue(addresses.getChildCount() >= 2);
        // Checks the radio whose text is bikash.das@sbx; if none matches, nothing is checked here.
        for (int i = 0; i < addresses.getChildCount(); i++) {
            TextView radio = (TextView) addresses.getChildAt(i);
            if (text(radio).equals("bikash.das@sbx")) addresses.check(radio.getId());
        }
        press(select);
        ProfileActivity profile = follow(select, ProfileActivity.class);
        // The profile must belong to the chosen address, not just to any address of that mobile.
        waitFor(() -> text(profile, R.id.abha_detail).contains("bikash.das@sbx"));
    }

    @Test
    public void wrongOtpIsRefusedAndAMobileWithoutAbhaHasNoProfile() {
        LoginWithMobile login = entry(R.id.menu_abha_login_mobile, LoginWithMobile.class);
        enter(login, "9000000099");
        LoginOtpActivity otp = follow(login, LoginOtpActivity.class);
        // Picks an OTP sure to differ from the one sent: 000000, unless that is what was sent, in
        // which case 111111.
        enter(otp, lastOtp().equals("000000") ? "111111" : "000000");
        waitToast("Invalid OTP");
        // A refused OTP must not move on to another screen.
        assertNull(shadowOf(otp).getNextStartedActivity());
        // The right OTP passes, but this mobile has no ABHA profile, so the login stops with a
        // toast.
        enter(otp, lastOtp());
        waitToast("ABHA Profile not found");
    }

    @Test
    public void registerWithMobileNumber() {
        AbhaRegistrationActivity register = entry(R.id.menu_abha_register_mobile, AbhaRegistrationActivity.class);
        // The mobile number's OTP leads to CreateProfile for a new account.
        CreateProfile create = follow(otp(register, "9000000007", VerifyOtpWithMobileNO.class), CreateProfile.class);
        RadioGroup form = create.findViewById(R.id.abha_list);
        // The values go into the form's children by position, so the form's field order must match
        // this array.
        String[] values = {"Ravi", "Kumar", "M", "1990", "Saheed Nagar", "751007"};
        for (int i = 0; i < values.length; i++) ((EditText) form.getChildAt(i)).setText(values[i]);
        press(create);
        // The address is chosen on AbhaRegistrationActivity again, this time started by
        // CreateProfile.
        AbhaRegistrationActivity choose = follow(create, AbhaRegistrationActivity.class);
        enter(choose, "ravi.kumar");
        ResponseAbhaAddressCreationActivity done = follow(choose, ResponseAbhaAddressCreationActivity.class);
        // The server adds @sbx to the chosen name, so ravi.kumar becomes ravi.kumar@sbx, shown
        // above the full name.
        assertEquals("ravi.kumar@sbx\nRavi Kumar", text(done, R.id.abha_detail));
        // The new account's CR number reaches the result screen as the crno extra.
        assertEquals("219170000001", done.getIntent().getStringExtra("crno"));

        // The same mobile now has an address, so verifying it again lists it; a taken address is refused.
        VerifyOtpWithMobileNO verify = otp(entry(R.id.menu_abha_register_mobile, AbhaRegistrationActivity.class), "9000000007", VerifyOtpWithMobileNO.class);
        ShowAbhaAddressActivity show = follow(verify, ShowAbhaAddressActivity.class);
        // Only the existing address is listed, followed by a newline.
        assertEquals("ravi.kumar@sbx\n", text(show, R.id.abha_detail));
        press(show);
        CreateProfile create2 = follow(show, CreateProfile.class);
        // CreateProfile is pressed without filling the form again.
        press(create2);
        AbhaRegistrationActivity choose2 = follow(create2, AbhaRegistrationActivity.class);
        // Entering the address that is already taken, with its suffix, is refused with a toast.
        enter(choose2, "ravi.kumar@sbx");
        waitToast("Abha Address is not available please try another");
    }

    @Test
    public void registerWithAbhaNumber() {
        VerifyOtpWithAbhaNumberActivity verify = entry(R.id.menu_abha_address_from_number, VerifyOtpWithAbhaNumberActivity.class);
        // Entering the ABHA number starts an OTP transaction on the server.
        enter(verify, "91-1111-2222-3333");
        // The OTP is entered only once the screen holds the transaction id the server sent back.
        waitFor(() -> verify.transactionId != null);
        ((EditText) verify.findViewById(R.id.abha_input2)).setText(lastOtp());
        // abha_action2 submits the OTP typed into abha_input2.
        verify.findViewById(R.id.abha_action2).performClick();
        CreateAbhaAddressWithAbhaNumberActivity details = follow(verify, CreateAbhaAddressWithAbhaNumberActivity.class);
        // The continue button stays hidden until the account details have loaded.
        waitFor(() -> details.findViewById(R.id.abha_action).getVisibility() == View.VISIBLE);
        assertTrue(text(details, R.id.abha_detail).startsWith("Asha Das"));
        press(details);
        CreatePhrAddressActivity choose = follow(details, CreatePhrAddressActivity.class);
        RadioGroup suggestions = choose.findViewById(R.id.abha_list);
        // The server suggests two addresses, which are added as the group's children once they
        // arrive.
        waitFor(() -> suggestions.getChildCount() == 2);
        // Clicking a suggestion copies it into abha_input, here ashadas1991.
        suggestions.getChildAt(0).performClick();
        assertEquals("ashadas1991", text(choose, R.id.abha_input));
        press(choose);
        ResponseAbhaAddressCreationActivity done = follow(choose, ResponseAbhaAddressCreationActivity.class);
        // The result shows the created address with @sbx, and the name on a second line.
        assertEquals("ashadas1991@sbx\nAsha Das", text(done, R.id.abha_detail));
    }

    @Test
    public void createAbhaNumberWithAadhaar() {
        // A twelve-digit Aadhaar number and its OTP lead to VarificationActivity.
        VarificationActivity verify = otp(entry(R.id.menu_abha_create, CreateAbhaActivity.class), "234567890123", VarificationActivity.class);
        // The new number has the form 91-dddd-dddd-dddd and is checked by pattern rather than by
        // value.
        waitFor(() -> text(verify, R.id.abha_message).matches("ABHA number 91-\\d{4}-\\d{4}-\\d{4} created for Rina Sahu"));

        // A second creation with an Aadhaar number the server does not know ends in a toast on the
        // entry screen.
        enter(entry(R.id.menu_abha_create, CreateAbhaActivity.class), "999999999999");
        waitToast("Aadhaar number not found");
    }

    @Test
    public void profileQrCodeCardAndEdit() {
        ProfileActivity profile = loginWithAddress("asha.das@sbx");
        // The profile lists the account's ABHA number.
        assertTrue(text(profile, R.id.abha_detail).contains("91-1111-2222-3333"));
        // The QR image arrives after the profile text, so it gets a wait of its own.
        waitFor(() -> ((ImageView) profile.findViewById(R.id.abha_image)).getDrawable() != null);
        // The progress view is hidden once loading ends.
        assertEquals(View.GONE, profile.progressView.getVisibility());

        // abha_action2 opens the card screen, which saves the card as abha_card.png in the app's
        // files directory.
        profile.findViewById(R.id.abha_action2).performClick();
        AbhaCardActivity card = follow(profile, AbhaCardActivity.class);
        waitFor(() -> text(card, R.id.abha_message).startsWith("Saved to"));
        // A non-empty file shows the image was actually written, not only that the message
        // appeared.
        assertTrue(new File(card.getFilesDir(), "abha_card.png").length() > 0);

        // press opens the profile editor.
        press(profile);
        EditAbhaProfileActivity edit = follow(profile, EditAbhaProfileActivity.class);
        // Submits a new email address; the editor finishes itself once the server accepts it.
        enter(edit, "asha.new@example.org");
        waitFor(edit::isFinishing);
        // abha_action3 reloads the profile, which must now show the new email.
        profile.findViewById(R.id.abha_action3).performClick();
        waitFor(() -> text(profile, R.id.abha_detail).contains("asha.new@example.org"));
    }

    @Test
    public void profileOfUnknownSessionShowsError() {
        // A token the server does not know makes every profile request fail.
        Intent unknown = new Intent().putExtra("token", "no-such-token");
        ProfileActivity profile = start(ProfileActivity.class, unknown);
        waitFor(() -> text(profile, R.id.abha_message).startsWith("Unable to load the ABHA profile"));
        // The progress dialog must be dismissed when the request fails too.
        assertFalse(profile.progressDialog.isShowing());
        // The card screen fails on the same intent, showing a generic toast instead.
        AbhaCardActivity card = start(AbhaCardActivity.class, unknown);
        waitToast("Something went wrong Please try Again later");
        assertFalse(card.progressDialog.isShowing());
    }

    @Test
    public void linkAbhaNumberToHospitalRecord() {
        // Links an ABHA number after its OTP, ending on ResponseScreenActivity.
        LinkOtpActivity otp = otp(entry(R.id.menu_abha_link, LinkABHANumberActivity.class), "91-4444-5555-6666", LinkOtpActivity.class);
        ResponseScreenActivity result = follow(otp, ResponseScreenActivity.class);
        assertEquals("ABHA linked", text(result, R.id.abha_title));
        // The result names the linked account's address.
        assertTrue(text(result, R.id.abha_detail).contains("bikash.das@sbx"));
        // The server keeps the link with CR number 219170000001; only the first stored link is
        // checked.
        assertEquals("219170000001", server.stored("abhaLinks").get(0).getAsJsonObject().get("crno").getAsString());

        // An unknown ABHA number is refused with a toast.
        enter(entry(R.id.menu_abha_link, LinkABHANumberActivity.class), "91-0000-0000-0000");
        waitToast("ABHA number not found");
    }

    @Test
    public void scanAndShareWithHospital() {
        ProfileActivity profile = loginWithAddress("bikash.das@sbx");
        // The QR link names the hospital by hip-id and the counter by counter-id.
        ResultActivity share = scan(profile, "https://hospital.example/share?hip-id=21917&counter-id=4");
        // The content view appears only after the hospital is found.
        waitFor(() -> share.contentView.getVisibility() == View.VISIBLE);
        assertEquals("Stand-in General Hospital", text(share.hospitalNameView));
        assertEquals(View.GONE, share.progressView.getVisibility());
        press(share);
        // The answer ends with a token number, so only the fixed start of the message is compared.
        waitFor(() -> text(share, R.id.abha_message).startsWith("Shared. Your token number is "));

        // A hip-id the server does not know keeps the content hidden.
        ResultActivity unknown = scan(profile, "https://x.example/s?hip-id=1");
        waitToast("Hospital not found");
        assertEquals(View.GONE, unknown.contentView.getVisibility());
    }

    @Test
    public void createHealthIdListsStates() {
        // CreateHealthID loads its state list with no earlier step.
        CreateHealthID screen = start(CreateHealthID.class);
        RadioGroup list = screen.findViewById(R.id.abha_list);
        // The server's three states become three radio children.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Odisha", text((TextView) list.getChildAt(0)));
        // healthIdEntries keeps each entry's id and name, so Odisha carries the id "21".
        assertEquals("21", screen.healthIdEntries.get(0).id);
        // For the third entry only the presence of a name is checked.
        assertNotNull(screen.healthIdEntries.get(2).name);
    }
}
