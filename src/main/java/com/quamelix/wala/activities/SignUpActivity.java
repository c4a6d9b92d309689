/*
 * Collects a new user's name, phone, email and password, checks them in a fixed order, and creates
 * a Firebase email/password account. On success it writes the profile under users/<uid> in the
 * Realtime Database, copies the same values into MySharedPreference and opens Main2Activity. The
 * finish button, the signintext link and the back button are the only ways out, and the last two
 * start SignUp2Activity. Every field used by the click handlers is set in onCreate, so no handler
 * may run before it.
 */
package com.quamelix.wala.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quamelix.wala.R;
import com.quamelix.wala.custom.ConnectivityReceiver;
import com.quamelix.wala.custom.MySharedPreference;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * A single onClick serves both clickable views and tells them apart by view id.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "signup";
    EditText email, firstname, lastname, phonenumber, password, conpassword;
    Button finish;
    TextView signintext;
    LinearLayout linearLayout1;

    FirebaseAuth firebaseAuth;
    FirebaseDatabase mDatabase1;
    FirebaseAuth.AuthStateListener mAuthListener;
    /**
     * Used only to read the device id when the profile is saved.
     */
    TelephonyManager telephonyManager;


    ProgressDialog progressDialog;
    DatabaseReference mDatabase;

    ConnectivityReceiver connectivityReceiver;

    TwitterSession twitterSession;
    MySharedPreference mySharedPreference;

    private ViewGroup transition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Database root; the users node is resolved from it on each CheckUser call.
        mDatabase1 = FirebaseDatabase.getInstance();

        firebaseAuth = FirebaseAuth.getInstance();
        mySharedPreference = new MySharedPreference(this);

        progressDialog = new ProgressDialog(this);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // This constructor runs onReceive straight away, so the receiver already holds an IP
        // address when CheckUser later reads it.
        connectivityReceiver = new ConnectivityReceiver(this, new Intent());


        firstname = (EditText) findViewById(R.id.firstname);
        lastname = (EditText) findViewById(R.id.lastname);
        email = (EditText) findViewById(R.id.email);
        phonenumber = (EditText) findViewById(R.id.phonenum);
        password = (EditText) findViewById(R.id.password);
        conpassword = (EditText) findViewById(R.id.conpassword);
        signintext = (TextView) findViewById(R.id.signintext);

        // The font must exist under assets/fonts; createFromAsset throws if it cannot be found.
        Typeface faceLight = Typeface.createFromAsset(getAssets(), "fonts/segoeui.ttf");

        firstname.setTypeface(faceLight);
        lastname.setTypeface(faceLight);
        email.setTypeface(faceLight);
        phonenumber.setTypeface(faceLight);
        password.setTypeface(faceLight);
        conpassword.setTypeface(faceLight);
        signintext.setTypeface(faceLight);

        finish = (Button) findViewById(R.id.finish);

        linearLayout1 = (LinearLayout) this.findViewById(R.id.signup_1);

        // Both listeners are this activity, so onClick below handles both taps.
        finish.setOnClickListener(this);
        signintext.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        switch (i) {
            case R.id.finish:
                registeruser();
                break;
            case R.id.signintext:
                displaySignIn();
                break;
            // Taps from any other view are ignored.
            default:
                break;
        }

    }

    @Override
    public void onStart(){

        super.onStart();
        firebaseAuth.getCurrentUser();
    }

    /**
     * Back goes to SignUp2Activity and finishes this screen, so it is not left on the back stack.
     */
    @Override
    public void onBackPressed(){
        displaySignIn();
    }



    /**
     * Reads every field, validates them, and only when all checks pass starts the asynchronous
     * account creation. Text is not trimmed, so a field holding only spaces counts as filled.
     */
    private void registeruser() {

        String u_firstname = firstname.getText().toString();
        String u_lastname = lastname.getText().toString();
        String u_fullname = u_firstname +u_lastname;
        final String useremail = email.getText().toString();
        final String phone = phonenumber.getText().toString();
        String u_password = password.getText().toString();
        String u_conpassword = conpassword.getText().toString();
        String PROGRESS_TITLE = "Please wait";
        String PROGRESS_MESSAGE = "Registering User...";

        // Checks run in order and the first failure shows its toast and returns. For example, with
        // both first name and email blank, only the first name message appears. A blank
        // confirmation with a non-empty password fails the final equals check.
        if (TextUtils.isEmpty(u_firstname)) {
            //firstname is empty
            ToastMessage("Please enter your firstname");
            //stopping the function
            return;
        }
        else if (TextUtils.isEmpty(u_lastname)) {
            //lastname is empty
            ToastMessage("Please enter your lastname");
            //stopping the function
            return;
        }
        else if (TextUtils.isEmpty(phone)) {
            //phone number is empty
            ToastMessage("Please enter your phone number");
            //stopping the function
            return;
        }

        else if (TextUtils.isEmpty(useremail)) {
            //email is empty
            ToastMessage("Please enter your email");
            //stopping the function
            return;
        }
        else if (TextUtils.isEmpty(u_password)) {
            //password is empty
            ToastMessage("Please enter your password");
            //stopping the function
            return;
        }

        else if(!u_password.equals(u_conpassword)){
            //passwords dont match
            ToastMessage("Passwords dont match");
            //stopping the function
            return;
        }
        else{

            //Progress DIalog
            showProgressDialog(PROGRESS_TITLE,PROGRESS_MESSAGE);

                // The call is asynchronous. Passing this activity ties the listener to its
                // lifecycle, so the listener is removed when the activity stops.
                firebaseAuth.createUserWithEmailAndPassword(useremail, u_password)
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {

                                if (task.isSuccessful()) {

                                    // Sign up success, store the new user's information
                                    Log.d(TAG, "createUserWithEmail:success");
                                    ToastMessage("Registration Successful");
                                    // A successful createUserWithEmailAndPassword also signs the
                                    // user in, so the current user here is the new account.
                                    FirebaseUser user = firebaseAuth.getCurrentUser();

                                    if(user != null) {
                                        // Names are joined with one space: "Ada" and "Lee" give
                                        // "Ada Lee".
                                        String fullname = u_firstname + " " + u_lastname;
                                        CheckUser(user, fullname, phone);
                                    }
                                } else {
                                    // If sign up fails, display a message to the user.
                                    Log.w(TAG, "createUserWithEmail:failure", task.getException());
                                    // The toast stays generic; the actual cause is only in the
                                    // warning log above.
                                    ToastMessage("Registration failed. Please try again");

                                }
                                // Runs on both outcomes, after CheckUser has already run on
                                // success.
                                progressDialog.dismiss();
                            }
                        });

        }
    }

    //Function for showing toasts
    private void ToastMessage(String toasttext){
        Toast.makeText(this, toasttext, Toast.LENGTH_SHORT).show();
    }

    //show progress dialog
    public void showProgressDialog(String title, String message) {



        // Reuses the single dialog built in onCreate; each call replaces its title and message.
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();


    }

    public void hideProgressDialog() {

        progressDialog.dismiss();
    }

    /**
     * Writes the profile to users/<uid> and to local preferences, then opens Main2Activity.
     * Nothing here runs unless READ_PHONE_STATE is granted.
     */
    private void CheckUser(FirebaseUser user, String name, String contact){


        String uid = user.getUid();
        DatabaseReference mDatabase = mDatabase1.getReference("users");


        DatabaseReference currentUserDB = mDatabase.child(uid);

        // Without this permission nothing is saved and the activity stays open, even though the
        // account now exists.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            //You can use IMEI if you want to recognize the device
            final String device_id = telephonyManager.getDeviceId();
            // The push token can be null if the instance id has not produced one yet.
            final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            String email = user.getEmail();
            // Accounts created by email usually have no photo, so this is often null. In the
            // Realtime Database, setValue(null) removes the child.
            String photourl = user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null;
            String ipaddress = connectivityReceiver.getIp_address();


            // Each child is a separate asynchronous write rather than one combined update.
            currentUserDB.child("uid").setValue(uid);
            currentUserDB.child("name").setValue(name);
            // The username is a fixed "-" at this point.
            currentUserDB.child("username").setValue("-");
            currentUserDB.child("email").setValue(email);
            currentUserDB.child("contact").setValue(contact);
            currentUserDB.child("image_url").setValue(photourl);
            // A device without telephony, such as a tablet, has no device id to file itself under.
            if (device_id != null) {
                // The device id is the key, so the same device keeps one entry for each user.
                currentUserDB.child("devices").child(device_id).child("platform").setValue("android");
                currentUserDB.child("devices").child(device_id).child("registration_id").setValue(refreshedToken);
            }

            // The local copy is written right after the remote writes are queued, without waiting
            // for them to complete. It also stores the platform and token that appear remotely
            // only under the device entry.
            mySharedPreference.writeStringdata("uid",uid);
            mySharedPreference.writeStringdata("name", name);
            mySharedPreference.writeStringdata("username","-");
            mySharedPreference.writeStringdata("email", email);
            mySharedPreference.writeStringdata("contact", contact);
            mySharedPreference.writeStringdata("image_url", photourl);
            mySharedPreference.writeStringdata("platform","android");
            mySharedPreference.writeStringdata("registration_id", refreshedToken);



            // displayHome finishes this activity, so the back button cannot return to the form.
            displayHome();


        }


    }


    /**
     * Starts SignUp2Activity and finishes this one. Both the signintext tap and the back button
     * use it.
     */
    public void displaySignIn(){

        Intent intent = new Intent(this, SignUp2Activity.class);
        startActivity(intent);
        finish();

    }

    private void displayHome(){

        Intent intent = new Intent(this, Main2Activity.class);
        startActivity(intent);
        finish();
    }
}
