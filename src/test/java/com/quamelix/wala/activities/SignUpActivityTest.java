/*
 * Exercises the registration screen under Robolectric, where FirebaseAuth and FirebaseDatabase are
 * in-memory singletons shared by the whole process. setUp grants the phone-state permission and
 * sets a device id, because the saved record nests this device's registration under that id. The
 * fill helper types all six fields and presses finish. Tests then read the started activity, the
 * latest toast, the values in the in-memory database and those kept in MySharedPreference.
 * Accounts persist for the process, so each test signs up a different email.
 */
package com.quamelix.wala.activities;

import static com.quamelix.wala.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quamelix.wala.R;
import com.quamelix.wala.custom.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private SignUpActivity activity;

    @Before
    public void setUp() {
        // Reading the device id from TelephonyManager requires this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The record's devices node is keyed by this id, and the success test reads
        // devices/device-1.
        shadowOf(telephony).setDeviceId("device-1");
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    private void fill(String first, String last, String phone, String email, String password, String confirm) {
        // Parallel arrays: the value at index i goes into the field with ids[i].
        int[] ids = {R.id.firstname, R.id.lastname, R.id.phonenum, R.id.email, R.id.password, R.id.conpassword};
        String[] values = {first, last, phone, email, password, confirm};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.finish).performClick();
        waitFor(() -> true);
    }

    @Test
    public void signUpCreatesTheAccountWritesTheRecordAndOpensMain() {
        fill("Kwame", "Asante", "0244000003", "kwame@example.com", "secret12", "secret12");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Registration Successful", ShadowToast.getTextOfLatestToast());

        MySharedPreference preferences = new MySharedPreference(activity);
        String uid = preferences.readStringData("uid");
        // The in-memory database stores each value under its full path, and getValue reads only
        // that exact path. These checks therefore pass only if each field was written at its own
        // child path under users/<uid>.
        DatabaseReference record = FirebaseDatabase.getInstance().getReference("users").child(uid);
        assertEquals("Kwame Asante", record.child("name").getValue());
        assertEquals("kwame@example.com", record.child("email").getValue());
        assertEquals("0244000003", record.child("contact").getValue());
        // Both the database and the preferences must hold the same token that FirebaseInstanceId
        // returns.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, record.child("devices").child("device-1").child("registration_id").getValue());
        assertEquals("android", record.child("devices").child("device-1").child("platform").getValue());
        assertEquals("Kwame Asante", preferences.readStringData("name"));
        assertEquals("kwame@example.com", preferences.readStringData("email"));
        assertEquals(token, preferences.readStringData("registration_id"));
    }

    @Test
    public void signUpOnADeviceWithoutAnIdStillWritesTheRecordAndOpensMain() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Clears the id set in setUp; the in-memory database throws on child(null), so this checks
        // that registration still completes and writes the name when there is no id.
        shadowOf(telephony).setDeviceId(null);
        fill("Yaw", "Darko", "0244000005", "yaw@example.com", "secret12", "secret12");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String uid = new MySharedPreference(activity).readStringData("uid");
        assertEquals("Yaw Darko", FirebaseDatabase.getInstance().getReference("users").child(uid).child("name").getValue());
    }

    @Test
    public void signUpErrors() {
        // each form check shows its message and sends nothing
        String[][] cases = {
                {"", "Asante", "0244", "e@example.com", "pw", "pw", "Please enter your firstname"},
                {"Kwame", "", "0244", "e@example.com", "pw", "pw", "Please enter your lastname"},
                {"Kwame", "Asante", "", "e@example.com", "pw", "pw", "Please enter your phone number"},
                {"Kwame", "Asante", "0244", "", "pw", "pw", "Please enter your email"},
                {"Kwame", "Asante", "0244", "e@example.com", "", "", "Please enter your password"},
                {"Kwame", "Asante", "0244", "e@example.com", "pw", "other", "Passwords dont match"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], c[3], c[4], c[5]);
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());

        // an email that already has an account is refused
        fill("Esi", "Owusu", "0244000004", "esi@example.com", "secret12", "secret12");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        shadowOf(activity).getNextStartedActivity();
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fill("Esi", "Owusu", "0244000004", "esi@example.com", "secret12", "secret12");
        // The auth singleton refuses an email it already holds, and the activity shows this toast
        // for that failure.
        waitFor(() -> "Registration failed. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signInLinkAndBackOpenSignIn() {
        activity.findViewById(R.id.signintext).performClick();
        assertEquals(SignUp2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A fresh activity is needed because the link click left the first one finishing.
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(SignUp2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
