/*
 * Drives the sign-in and sign-up launcher screen under Robolectric against the ApiServer stub. It
 * checks panel switching, form validation, what a successful login or registration stores and
 * opens, the failure toasts, and release of the video player. Each test gets a freshly built
 * activity from setUp and works on it only through view ids, using the small helpers to type,
 * click, and read visibility and field errors. Replies from the server are asynchronous, so tests
 * wait on a visible outcome (a started activity, a toast text, a spinner adapter) before
 * asserting. Tests turn the server's failure switches on inside their bodies, and tearDown turns
 * them off again.
 */
package com.quamelix.wala.activities;

import static com.quamelix.wala.TestSupport.idleFor;
import static com.quamelix.wala.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.quamelix.wala.R;
import com.quamelix.wala.TestSupport;
import com.quamelix.wala.application.MainApplication;
import com.quamelix.wala.custom.MySharedPreference;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUp2ActivityTest {

    /**
     * Backend that the activity's requests go to; tests put it into failing modes with setDown and
     * setErrorReplies.
     */
    private ApiServer server;
    private SignUp2Activity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // setup() takes the activity through create, start and resume, so its views exist and its
        // start-up requests are already made before a test body runs.
        activity = Robolectric.buildActivity(SignUp2Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Turns both failure modes off after every test, so any later use of the server gets
        // normal replies.
        server.setDown(false);
        server.setErrorReplies(false);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private CharSequence error(int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    private Intent waitForNextActivity() {
        // Polls with peek, which leaves the intent queued; getNextStartedActivity then takes it
        // off the queue, so a later assertNull on the next started activity sees no leftover.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void signIn(String email, String password) {
        // Opens the sign-in panel first, so the helper works from the launcher buttons and also
        // works again after an earlier attempt.
        click(R.id.btnGoSignIn);
        type(R.id.email, email);
        type(R.id.password, password);
        click(R.id.btnSignIn);
    }

    @Test
    public void launcherShowsItsButtonGroupAndThePanelButtonsSwitchPanels() {
        assertTrue(shown(R.id.buttonGroup));
        assertFalse(shown(R.id.signinContainer));
        assertFalse(shown(R.id.signupContainer));
        click(R.id.btnGoSignIn);
        assertTrue(shown(R.id.signinContainer));
        assertFalse(shown(R.id.buttonGroup));
        click(R.id.btnCancel1);
        assertTrue(shown(R.id.buttonGroup));
        click(R.id.btnGoSignUp);
        assertTrue(shown(R.id.signupContainer));
        assertFalse(shown(R.id.signinContainer));
        click(R.id.btnCancel2);
        assertTrue(shown(R.id.buttonGroup));
        assertFalse(shown(R.id.signupContainer));
    }

    @Test
    public void signInStoresTheUserAndOpensMain() {
        signIn("ama@example.com", "donate1");
        Intent next = waitForNextActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Ama Mensah", MainApplication.getCurrentUser().getName());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The default preferences must hold the signed-in account's id (1 for this account) and a
        // logged-in flag; 0 and false are what the reads return if nothing was written.
        assertEquals(1, preferences.getInt("user_id", 0));
        assertTrue(preferences.getBoolean("logged_in", false));
    }

    @Test
    public void aStoredUserOpensMainAtStart() {
        signIn("ama@example.com", "donate1");
        waitForNextActivity();
        // Nothing waits here: the intent is read right after setup, so the stored user must send
        // the new instance to main while it is starting.
        SignUp2Activity again = Robolectric.buildActivity(SignUp2Activity.class).setup().get();
        assertEquals(Main2Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInErrors() {
        // a wrong password: the server's message shows and the screen stays
        signIn("ama@example.com", "wrong-password");
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A rejected login leaves nothing stored under the "user" key.
        assertNull(new MySharedPreference(activity).readStringData("user"));

        // both fields malformed: both flagged, the email takes focus, nothing is sent
        ShadowToast.reset();
        signIn("a", "abc");
        assertEquals(activity.getString(R.string.error_invalid_password), error(R.id.password));
        assertEquals(activity.getString(R.string.error_invalid_email), error(R.id.email));
        // Focus goes to the email field even though the password is flagged as well.
        assertTrue(activity.findViewById(R.id.email).hasFocus());

        // an empty email is required
        signIn("", "donate1");
        assertEquals(activity.getString(R.string.error_field_required), error(R.id.email));
        // an empty password is required
        signIn("ama@example.com", "");
        assertEquals(activity.getString(R.string.error_field_required), error(R.id.password));
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void fillSignUp(String email) {
        click(R.id.btnGoSignUp);
        type(R.id.name, "Kofi Boateng");
        type(R.id.semail, email);
        type(R.id.contact, "0244000002");
        type(R.id.spassword, "givemore");
        type(R.id.conpassword, "givemore");
    }

    @Test
    public void signUpSendsTheFormAndSpinnersThenSignInWorksWithTheNewUser() {
        fillSignUp("kofi@example.com");
        // The location choices come from the server, so the spinner has no adapter until that
        // reply is handled; selecting a location before then would pick nothing.
        waitFor(() -> ((Spinner) activity.findViewById(R.id.locationS)).getAdapter() != null);
        ((Spinner) activity.findViewById(R.id.genderS)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.bloodTypeS)).setSelection(7);
        ((Spinner) activity.findViewById(R.id.locationS)).setSelection(1);
        waitFor(() -> true);
        click(R.id.btnSignUp);
        Intent next = waitForNextActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Kofi Boateng", MainApplication.getCurrentUser().getName());
        // The test expects the selections 1, 7 and 1 to come back as Male, O+ and Kumasi, so the
        // chosen spinner text reaches the registered user along with the typed fields.
        assertEquals("Male", MainApplication.getCurrentUser().getGender());
        assertEquals("O+", MainApplication.getCurrentUser().getBlood_type());
        assertEquals("Kumasi", MainApplication.getCurrentUser().getLocation());

        // Drops the stored user, so the rebuilt screen stays on its panels instead of going
        // straight to main, and the new account can be checked by signing in.
        new MySharedPreference(activity).clearCount("user");
        activity = Robolectric.buildActivity(SignUp2Activity.class).setup().get();
        signIn("kofi@example.com", "givemore");
        waitForNextActivity();
        assertEquals("kofi@example.com", MainApplication.getCurrentUser().getEmail());
    }

    @Test
    public void signUpErrors() {
        // a taken email: the server's message shows and nothing is stored
        fillSignUp("ama@example.com");
        click(R.id.btnSignUp);
        waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(MainApplication.getCurrentUser());

        // an empty name is required, and an email without "@" is flagged and takes focus
        ShadowToast.reset();
        // The other fields still hold the earlier fill, and only name and email change here, so
        // these two are the only faults.
        type(R.id.name, "");
        type(R.id.semail, "kofi.example.com");
        click(R.id.btnSignUp);
        assertEquals(activity.getString(R.string.error_field_required), error(R.id.name));
        assertEquals(activity.getString(R.string.error_invalid_email), error(R.id.semail));
        // Focus lands on the email field even though the name is flagged too.
        assertTrue(activity.findViewById(R.id.semail).hasFocus());

        // a confirmation that differs is flagged
        fillSignUp("mismatch@example.com");
        // The confirmation differs by one letter from the password that fillSignUp set.
        type(R.id.conpassword, "givemost");
        click(R.id.btnSignUp);
        assertEquals(activity.getString(R.string.error_password_mismatch), error(R.id.conpassword));

        // a short password is flagged
        fillSignUp("short@example.com");
        // Both password fields match, so the only fault left is the three-character length.
        type(R.id.spassword, "abc");
        type(R.id.conpassword, "abc");
        click(R.id.btnSignUp);
        assertEquals(activity.getString(R.string.error_invalid_password), error(R.id.spassword));
        waitFor(() -> true);
        // None of the local validation attempts above reached the server, so no toast and no
        // started activity are expected.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedRequestClosesTheDialogAndSaysSo() {
        // With the server down, both requests fail, and the activity has to dismiss its progress
        // dialog as well as show the failure toast.
        server.setDown(true);
        signIn("ama@example.com", "donate1");
        waitFor(() -> "Login failed. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());

        fillSignUp("kofi2@example.com");
        click(R.id.btnSignUp);
        waitFor(() -> "Registration failed. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anErrorReplyForTheLocationsLeavesTheSpinnerEmpty() {
        // Set before the activity is built, so the locations request made during start-up gets the
        // error reply.
        server.setErrorReplies(true);
        activity = Robolectric.buildActivity(SignUp2Activity.class).setup().get();
        // Gives the locations reply time to arrive; the check is that an error reply never sets an
        // adapter.
        idleFor(300);
        assertNull(((Spinner) activity.findViewById(R.id.locationS)).getAdapter());
    }

    @Test
    public void leavingTheScreenReleasesTheVideoPlayer() {
        // Reports a 30-second duration for any data source, so the shadow player can prepare the
        // background video instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        ActivityController<SignUp2Activity> controller = Robolectric.buildActivity(SignUp2Activity.class).setup();
        // Keeps the activity's own player instance, so its state can still be read after the
        // activity is destroyed.
        MediaPlayer player = controller.get().mp;
        controller.pause().stop().destroy();
        // END is the shadow player's state after release(), so the player was released and not
        // just paused or stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
