/*
 * Serves as one screen for both signing in and registering, over a looping background video.
 * onCreate wires the views, applies a font, starts the video once its surface exists, fills the
 * gender and blood type spinners, and fetches the location list from the server for the third
 * spinner. onClick switches between the button group, the sign-in form and the sign-up form, or
 * hands off to attemptLogin or attemptSignUp. Each of those validates its fields, shows the
 * progress dialog, calls the API on an IO thread and handles the reply on the main thread. A
 * successful reply stores the user in preferences and opens Main2Activity. Every request's
 * Disposable goes into disposables, which onDestroy clears before releasing the player.
 */
package com.quamelix.wala.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.quamelix.wala.Models.Location;
import com.quamelix.wala.Models.LocationResponse;
import com.quamelix.wala.Models.User;
import com.quamelix.wala.Models.UserResponse;
import com.quamelix.wala.R;
import com.quamelix.wala.api.ApiService;
import com.quamelix.wala.api.ApiUtils;
import com.quamelix.wala.application.MainApplication;
import com.quamelix.wala.custom.MySharedPreference;
import com.quamelix.wala.custom.MySpinnerAdapter;
import com.quamelix.wala.enums.PreferenceEnum;
import com.quamelix.wala.utils.MyPreferenceManager;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUp2Activity extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener {

    /**
     * Background video player created in onCreate; surfaceCreated attaches it to the surface and
     * starts it looping.
     */
    MediaPlayer mp;
    /**
     * Each onSubscribe in attemptLogin and attemptSignUp adds its Disposable here, so one clear in
     * onDestroy cancels every request still running.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    Button btnSignIn,btnSignUp,btnGoSignUp,btnGoSignIn,btnCancel1,btnCancel2;
    LinearLayout signinContainer,buttonGroup,buttonGroup1,buttonGroup2;
    ScrollView signupContainer;
    /**
     * email and password feed attemptLogin; semail, spassword, conpassword, name and contact feed
     * attemptSignUp.
     */
    EditText semail,spassword,conpassword,name,contact,email,password;
    /**
     * Read once in onCreate from MainApplication; a non-null value sends the user to
     * Main2Activity.
     */
    User currentUser;
    private MaterialSpinner genderS;
    private MaterialSpinner bloodTypeS;
    private MaterialSpinner locationS;
    /**
     * These three hold the text of the chosen spinner item and are set only by the spinner
     * listeners, so each stays null until its listener fires; register receives them as they
     * stand.
     */
    private String gender;
    private String bloodType;
    private String location;
    /**
     * One dialog shared by both requests; showProgressDialog replaces its title and message each
     * time.
     */
    ProgressDialog progressDialog;
    /**
     * Holds two JSON strings: the cached location list under "locations" and the signed-in reply
     * under "user".
     */
    MySharedPreference mySharedPreference;
    /**
     * Sets up the whole screen; the location spinner is filled later, when the network reply
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout extends behind the status bar, so the video can fill
        // the screen while the insets stay stable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        currentUser = MainApplication.getCurrentUser();
        // An already signed-in user is sent straight to Main2Activity and this screen is closed.
        // The setup below still runs, and onDestroy releases what it made.
        if (currentUser != null) {
            startActivity(new Intent(this,Main2Activity.class));
            finish();
        }
        setContentView(R.layout.activity_sign_up2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar only to be hidden at once.
        setSupportActionBar(toolbar);
        getSupportActionBar().hide();


        mySharedPreference = new MySharedPreference(getApplicationContext());
        progressDialog = new ProgressDialog(this);

        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);
        btnGoSignUp = (Button) findViewById(R.id.btnGoSignUp);
        btnGoSignIn = (Button) findViewById(R.id.btnGoSignIn);
        btnCancel1 = (Button) findViewById(R.id.btnCancel1);
        btnCancel2 = (Button) findViewById(R.id.btnCancel2);
        signinContainer = (LinearLayout) findViewById(R.id.signinContainer);
        buttonGroup = (LinearLayout) findViewById(R.id.buttonGroup);
        buttonGroup1 = (LinearLayout) findViewById(R.id.buttonGroup1);
        buttonGroup2 = (LinearLayout) findViewById(R.id.buttonGroup2);
        signupContainer = (ScrollView)findViewById(R.id.signupContainer);

        // All six buttons share one listener, and onClick tells them apart by view id.
        btnSignIn.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        btnGoSignUp.setOnClickListener(this);
        btnGoSignIn.setOnClickListener(this);
        btnCancel1.setOnClickListener(this);
        btnCancel2.setOnClickListener(this);

        name = (EditText) findViewById(R.id.name);
        email = (EditText) findViewById(R.id.email);
        semail = (EditText) findViewById(R.id.semail);
        password = (EditText) findViewById(R.id.password);
        spassword = (EditText) findViewById(R.id.spassword);
        conpassword = (EditText) findViewById(R.id.conpassword);
        contact = (EditText) findViewById(R.id.contact);

        // One font from the assets folder is applied to all seven text fields.
        Typeface txtFace = Typeface.createFromAsset(getAssets(), "fonts/segoeui.ttf");
        name.setTypeface(txtFace);
        email.setTypeface(txtFace);
        semail.setTypeface(txtFace);
        password.setTypeface(txtFace);
        spassword.setTypeface(txtFace);
        conpassword.setTypeface(txtFace);
        contact.setTypeface(txtFace);

        // MediaPlayer.create returns a player that is already prepared, so surfaceCreated can call
        // start without waiting for a prepare callback.
        mp = MediaPlayer.create(this, R.raw.vid);
        SurfaceView sv = (SurfaceView) findViewById(R.id.surfaceView1);
        SurfaceHolder holder = sv.getHolder();
        // The player can render only once its surface exists, so playback starts in surfaceCreated
        // and not here. surfaceDestroyed does nothing, so the player is kept until onDestroy
        // releases it.
        holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }
            public void surfaceCreated(SurfaceHolder holder) {
                mp.setDisplay(holder);
                mp.start();
                mp.setLooping(true);
            }
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });

        // Gender options, with "-" at index 0 as the placeholder value.
        final ArrayList<String> s = new ArrayList<>();
        s.add("-");s.add("Male");s.add("Female");

        genderS = (MaterialSpinner) findViewById(R.id.genderS);
        if(genderS != null) {
            genderS.setAdapter(new MySpinnerAdapter(s));
            genderS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes straight into s, so position 2 gives "Female"; a negative
                    // position falls back to "-".
                    if (position > -1) {
                        gender = s.get(position);
                    } else {
                        gender = s.get(0);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // With nothing selected, the "-" placeholder is stored rather than leaving
                    // gender unchanged.
                    gender = s.get(0);
                }
            });
        }
        // Blood type options, again with "-" at index 0; position 3 maps to "B+" through the same
        // listener pattern as gender.
        final ArrayList<String> b = new ArrayList<>();
        b.add("-");b.add("A+");b.add("A-");b.add("B+");b.add("B-");b.add("AB+");b.add("AB-");b.add("O+");b.add("O-");

        bloodTypeS = (MaterialSpinner) findViewById(R.id.bloodTypeS);
        if(bloodTypeS != null) {
            bloodTypeS.setAdapter(new MySpinnerAdapter(b));
            bloodTypeS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > -1) {
                        bloodType = b.get(position);
                    } else {
                        bloodType = b.get(0);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    bloodType = b.get(0);
                }
            });
        }
        // Unlike gender and blood type, this spinner gets no adapter here; it waits for the
        // server's list.
        locationS = (MaterialSpinner) findViewById(R.id.locationS);
        Log.e("Locations", "getNewData");
        // The location list is fetched with the authenticated service, while login and register
        // use ApiUtils.getApiService.
        ApiService apiService = ApiUtils.getAuthApiService(getApplicationContext());

        // Retrofit's enqueue runs the request off the main thread and, on Android, calls back on
        // the main thread, which lets onResponse set the spinner adapter directly.
        apiService.getLocations().enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, @NonNull Response<LocationResponse> response) {
                if (response.isSuccessful() && response.body().getLocations() != null) {
                    List<Location> locationList = response.body().getLocations();
                    // The raw reply is cached as JSON under "locations" before the names are
                    // extracted.
                    mySharedPreference.writeStringdata("locations", response.body().toJSONString());
                    // Names are kept in server order, so the spinner position maps straight back
                    // into l; position 1 gives the second location's name.
                    final ArrayList<String> l = new ArrayList<>();
                    for (Location loc : locationList) {
                        l.add(loc.getName());
                    }
                    if (locationS != null) {
                        locationS.setAdapter(new MySpinnerAdapter(l));
                        // The listener is installed only once the list has arrived, so until then
                        // location stays null.
                        locationS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position > -1) {
                                    location = l.get(position);
                                } else {
                                    location = l.get(0);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                location = l.get(0);
                            }
                        });
                    }
                }else {
                    // The body is null for unsuccessful responses, and an error reply holds no list
                    Log.e("Locations", "Error - " + response.code());
                }
            }
            @Override
            public void onFailure(Call<LocationResponse> call, Throwable t) {
                // A network failure is only logged, and the location spinner is left without an
                // adapter.
                Log.e("Locations Error: ", t.toString());
            }
        });
    }

    /**
     * Dispatches every button on the screen by view id; any other id falls through the switch and
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            // Both cancel buttons hide both forms and bring back the starting button group.
            case R.id.btnCancel1: case R.id.btnCancel2:
                signinContainer.setVisibility(View.GONE);
                signupContainer.setVisibility(View.GONE);
                buttonGroup.setVisibility(View.VISIBLE);
                break;
            // Exactly one of the three panels is visible after each navigation case.
            case R.id.btnGoSignIn:
                signinContainer.setVisibility(View.VISIBLE);
                signupContainer.setVisibility(View.GONE);
                buttonGroup.setVisibility(View.GONE);
                break;
            case R.id.btnGoSignUp:
                signinContainer.setVisibility(View.GONE);
                signupContainer.setVisibility(View.VISIBLE);
                buttonGroup.setVisibility(View.GONE);
                break;
            // The submit buttons leave the panels as they are; only a successful reply leaves the
            // screen.
            case R.id.btnSignIn:
                attemptLogin();
                break;
            case R.id.btnSignUp:
                attemptSignUp();
                break;
        }
    }
    /**
     * Set as looping again in case this callback is registered; the player in onCreate already
     * loops from surfaceCreated.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }

    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Drops a login or sign-up reply that has not arrived yet and releases the video player, which
     * MediaPlayer.create leaves null when the video can't be opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * Validates the email and password fields and, if they pass, sends a login request whose reply
     * decides between opening Main2Activity and showing a message.
     */
    private void attemptLogin() {
        email.setError(null);
        password.setError(null);
        String lemail = email.getText().toString();
        String lpassword = password.getText().toString();
        String title = "Please wait";
        String message = "Logging in..";
        boolean cancel = false;
        View focusView = null;

        // The length check runs first and on its own, so it can mark the password even when the
        // email check below also fails.
        if (!TextUtils.isEmpty(lpassword) && !isPasswordValid(lpassword)) {
            password.setError(getString(R.string.error_invalid_password));
            focusView = password;
            cancel = true;
        }
        // Later checks overwrite focusView, so focus lands on the last field flagged. Example:
        // email "bob" with password "abc" marks the password (3 characters is not more than 4),
        // then marks the email for lacking "@", and focus goes to the email.
        if (TextUtils.isEmpty(lemail)) {
            email.setError(getString(R.string.error_field_required));
            focusView = email;
            cancel = true;
        }
        else if (TextUtils.isEmpty(lpassword)) {
            password.setError(getString(R.string.error_field_required));
            focusView = password;
            cancel = true;
        }
        else if (!isEmailValid(lemail)) {
            email.setError(getString(R.string.error_invalid_email));
            focusView = email;
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The dialog is shown before the request; success, an error reply, onError and the
            // already-signed-in branch each dismiss it.
            showProgressDialog(title,message);
            // Read again here rather than using the field, so a user set since onCreate also
            // blocks a second login.
            User currentUser = MainApplication.getCurrentUser();
                ApiService apiService = ApiUtils.getApiService();
                if (currentUser == null) {
                    try{
                        // subscribeOn runs the network call on an IO thread, and observeOn brings
                        // the results back to the main thread, where the views, toasts and
                        // startActivity are touched.
                        apiService.login(lemail, lpassword).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subject<UserResponse>() {
                                    @Override
                                    protected void subscribeActual(Observer<? super UserResponse> observer) {

                                    }

                                    @Override
                                    public boolean hasObservers() {
                                        return true;
                                    }

                                    @Override
                                    public boolean hasThrowable() {
                                        return true;
                                    }

                                    @Override
                                    public boolean hasComplete() {
                                        return true;
                                    }

                                    @Override
                                    public Throwable getThrowable() {
                                        return null;
                                    }

                                    @Override
                                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                        // Kept so onDestroy can cancel the call if the screen
                                        // closes before the reply.
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull UserResponse response) {
                                        Log.e("TAG", "response 33: ");

                                        try {

                                            Log.e("TAG", "response 34: ");

                                            // A false error flag means success. The full reply is
                                            // stored as JSON, then the user id, the logged-in flag
                                            // and the user's own JSON go into MyPreferenceManager
                                            // before Main2Activity starts.
                                            if (!response.getError()) {
                                                hideProgressDialog();
                                                Log.e("TAG", "response 35: ");

                                                mySharedPreference.writeStringdata("user",response.toJSONString());
                                                MyPreferenceManager.setIntegerPreference(SignUp2Activity.this,PreferenceEnum.USER_ID.content(),response.getUser().getUser_id());
                                                MyPreferenceManager.setBooleanPreference(SignUp2Activity.this, PreferenceEnum.LOGGED_IN.content(), true);
                                                MyPreferenceManager.setStringPreference(SignUp2Activity.this,PreferenceEnum.USER_JSON.content(),response.getUser().toJSONString());
                                                Log.e("attempLogin","attempLogin");

                                                MyPreferenceManager.setBooleanPreference(SignUp2Activity.this, PreferenceEnum.LOGGED_IN.content(), true);
                                                Intent intent = new Intent(SignUp2Activity.this, Main2Activity.class);
                                                startActivity(intent);
                                                // finish removes this screen, so pressing back from
                                                // Main2Activity does not return to the login form.
                                                finish();

                                            } else {
                                                Log.e("TAG", "response 36: ");
                                                // On a rejected login the server's own message is
                                                // shown briefly and the form stays on screen for
                                                // another try.
                                                Toast.makeText(SignUp2Activity.this, response.getMessage(), Toast.LENGTH_SHORT).show();

                                                hideProgressDialog();
                                            }

                                        } catch (NullPointerException e) {
                                            Log.e("TAG", "response 37: ");
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                        Log.e("Response Error: ", e.toString());
                                        hideProgressDialog();
                                        ToastMessage("Login failed. Please try again");
                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.e("Response", "Completed");
                                    }
                                });
                    }catch (NullPointerException e){
                        Log.e("Error Null Pointer",e.getLocalizedMessage());
                    }
                } else {
                    hideProgressDialog();
                    ToastMessage("User oooo user");
                }
        }
    }



    /**
     * Validates the sign-up form and, if it passes, sends a register request handled exactly like
     * the login reply, ending in Main2Activity on success.
     */
    private void attemptSignUp() {

        name.setError(null);
        spassword.setError(null);
        conpassword.setError(null);
        semail.setError(null);
        contact.setError(null);
        // The spinner errors are cleared along with the text fields, though none of the checks
        // below sets them.
        genderS.setError(null);
        bloodTypeS.setError(null);
        locationS.setError(null);

        String temail = semail.getText().toString();
        String tpassword = spassword.getText().toString();
        String tcpassword = conpassword.getText().toString();
        String tname = name.getText().toString();
        String tcontact = contact.getText().toString();
        String title = "Please wait";
        String message = "Registering your account...";

        boolean cancel = false;
        View focusView = null;

        // This chain flags only the first empty field in the order name, email, contact,
        // passwords; an empty confirm field is reported on spassword, not conpassword.
        if (TextUtils.isEmpty(tname)) {
            name.setError(getString(R.string.error_field_required));
            focusView = name;
            cancel = true;
        }
        else if (TextUtils.isEmpty(temail)) {
            semail.setError(getString(R.string.error_field_required));
            focusView = semail;
            cancel = true;
        }
        else if (TextUtils.isEmpty(tcontact)) {
            contact.setError(getString(R.string.error_field_required));
            focusView = contact;
            cancel = true;
        }
        else if (TextUtils.isEmpty(tpassword) || TextUtils.isEmpty(tcpassword)) {
            spassword.setError(getString(R.string.error_field_required));
            focusView = spassword;
            cancel = true;
        }
        // Runs independently of the chain above. A password of 5 or more characters is then
        // compared with the confirmation: "hello1" against "hello2" marks conpassword. Two empty
        // passwords are equal, so only the required error above applies.
        if (!TextUtils.isEmpty(tpassword) && !isPasswordValid(tpassword)) {
            spassword.setError(getString(R.string.error_invalid_password));
            focusView = spassword;
            cancel = true;
        } else if (!tpassword.equals(tcpassword)) {
            conpassword.setError(getString(R.string.error_password_mismatch));
            focusView = conpassword;
            cancel = true;
        }
        // Also independent, and last, so a bad email takes focus. Example: an empty name with
        // email "x" marks the name as required, then the email as invalid, and focus goes to the
        // email.
        if (!isEmailValid(temail)) {
            semail.setError(getString(R.string.error_invalid_email));
            focusView = semail;
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't attempt sign-up and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            showProgressDialog(title,message);
            // As in attemptLogin, a user who is already present blocks the request.
            User currentUser = MainApplication.getCurrentUser();
            ApiService apiService = ApiUtils.getApiService();
            if (currentUser==null){
                try{
                    // gender, location and bloodType go to register as they stand, which can be
                    // the "-" entry or null when no selection was made.
                    apiService.register(tname, temail, gender, location, tpassword, tcontact, bloodType).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subject<UserResponse>() {
                                @Override
                                protected void subscribeActual(Observer<? super UserResponse> observer) {

                                }

                                @Override
                                public boolean hasObservers() {
                                    return true;
                                }

                                @Override
                                public boolean hasThrowable() {
                                    return true;
                                }

                                @Override
                                public boolean hasComplete() {
                                    return true;
                                }

                                @Override
                                public Throwable getThrowable() {
                                    return null;
                                }

                                @Override
                                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                    // Added to disposables so onDestroy can cancel a registration
                                    // still in flight.
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull UserResponse response) {
                                    Log.e("TAG", "response 33: ");

                                    try {

                                        Log.e("TAG", "response 34: ");

                                        // On success the stored values and their order match the
                                        // login path, so Main2Activity sees the same preferences
                                        // whichever way the user arrived.
                                        if (!response.getError()) {
                                            hideProgressDialog();
                                            Log.e("TAG", "response 35: ");

                                            mySharedPreference.writeStringdata("user",response.toJSONString());
                                            MyPreferenceManager.setIntegerPreference(SignUp2Activity.this,PreferenceEnum.USER_ID.content(),response.getUser().getUser_id());
                                            MyPreferenceManager.setBooleanPreference(SignUp2Activity.this, PreferenceEnum.LOGGED_IN.content(), true);
                                            MyPreferenceManager.setStringPreference(SignUp2Activity.this,PreferenceEnum.USER_JSON.content(),response.getUser().toJSONString());
                                            Log.e("attemptSignUp","attemptSignUp");
                                            MyPreferenceManager.setBooleanPreference(SignUp2Activity.this, PreferenceEnum.LOGGED_IN.content(), true);
                                            Intent intent = new Intent(SignUp2Activity.this, Main2Activity.class);
                                            startActivity(intent);
                                            // finish removes this screen so back does not return
                                            // to the form.
                                            finish();

                                        } else {
                                            Log.e("TAG", "response 36: ");
                                            // A rejected registration shows the server's message
                                            // and keeps the filled-in form for correction.
                                            Toast.makeText(SignUp2Activity.this, response.getMessage(), Toast.LENGTH_SHORT).show();

                                            hideProgressDialog();
                                        }

                                    } catch (NullPointerException e) {
                                        Log.e("TAG", "response 37: ");
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                    Log.e("Response Error: ", e.toString());
                                    hideProgressDialog();
                                    ToastMessage("Registration failed. Please try again");
                                }

                                @Override
                                public void onComplete() {
                                    Log.e("Response", "Completed");
                                }
                            });
                }catch (NullPointerException e){
                    Log.e("Error Null Pointer",e.getLocalizedMessage());
                }
            }
            else{
                hideProgressDialog();
                ToastMessage("User oooo user");
            }

        }

    }

    /**
     * Uses the long duration, while the server messages in both reply handlers use the short one.
     */
    private void ToastMessage(String toasttext) {
        Toast.makeText(SignUp2Activity.this,toasttext, Toast.LENGTH_LONG).show();
    }

    /**
     * Only looks for an "@" anywhere: "a@" passes and "bob.example" fails.
     */
    private boolean isEmailValid(String email) {
        return email.contains("@");
    }

    /**
     * Requires more than 4 characters: "abcd" fails and "abcde" passes.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * Reuses the single dialog made in onCreate, replacing its title and message before showing
     * it.
     */
    public void showProgressDialog(String title,String message){
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Dismisses the shared dialog; every request path that showed it calls this on success or
     * error.
     */
    public void hideProgressDialog(){
        progressDialog.dismiss();
    }
}
