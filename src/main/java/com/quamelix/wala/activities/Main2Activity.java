/*
 * Hosts the app's main screens: a bottom bar swaps a new fragment into contentContainer for each
 * tab and sets the title, and the options menu offers logout and a profile screen. It implements
 * the listener interfaces its fragments cast their host to in onAttach, and turns list taps into
 * either a dialog for an FAQ or a new activity after storing the tapped event, tip or news item in
 * MainApplication. On creation it sends the current user's id and the Firebase token to the
 * push-registration endpoint. If no user is signed in it starts sign-up, but onCreate keeps
 * running.
 */
package com.quamelix.wala.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quamelix.wala.Models.ApiResponse;
import com.quamelix.wala.Models.Donation;
import com.quamelix.wala.Models.FAQ;
import com.quamelix.wala.Models.News;
import com.quamelix.wala.Models.Tips;
import com.quamelix.wala.Models.User;
import com.quamelix.wala.R;
import com.quamelix.wala.api.ApiService;
import com.quamelix.wala.api.ApiUtils;
import com.quamelix.wala.application.MainApplication;
import com.quamelix.wala.custom.MySharedPreference;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

/**
 * Each interface here is one that a fragment casts its host to in onAttach; HealthTipsFragment,
 * for example, throws a RuntimeException when OnListFragmentInteractionListener is missing.
 */
public class Main2Activity extends AppCompatActivity
        implements HistoryFragment.OnFragmentInteractionListener,
        DonationFragment.OnFragmentInteractionListener,
        PofileFragment.OnFragmentInteractionListener,
        HealthTipsFragment.OnFragmentInteractionListener,
        NotificationFragment.OnFragmentInteractionListener,
        NewsFragment.OnFragmentInteractionListener,
        MenuFragment.OnFragmentInteractionListener,
        FAQFragment.OnFragmentInteractionListener,
        PartnerFragment.OnFragmentInteractionListener,
        DonationFragment.OnListFragmentInteractionListener,
        HealthTipsFragment.OnListFragmentInteractionListener,
        FAQFragment.OnListFragmentInteractionListener,
        AboutFragment.OnFragmentInteractionListener,
        AppFragment.OnFragmentInteractionListener,
        ContactFragment.OnFragmentInteractionListener,
        NewsFragment.OnListFragmentInteractionListener {

    private TextView mTextMessage;
    private BottomBar bottomBar;
    /**
     * Holds only the most recent FAQ dialog; each tap replaces it.
     */
    AlertDialog dialog;
    /**
     * Read from MainApplication in onCreate and again after logout; null means no signed-in user.
     */
    User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        currentUser= MainApplication.getCurrentUser();
        // Sign-up is started but this activity is not finished, so the rest of onCreate still runs
        // with currentUser null.
        if(currentUser==null){
                    Intent intent = new Intent(this, SignUp2Activity.class);
                    startActivity(intent);

        }

        mTextMessage = (TextView) findViewById(R.id.message);
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                Fragment mFragment;
                // Every selection builds a new fragment instance, so a tab's fragment state is not
                // kept when switching away and back; an unknown id falls back to the home menu.
                switch (tabId) {

                    case R.id.navigation_home:
                        mFragment = new MenuFragment();
                        setTitle("Wala App");
                        break;

                    case R.id.navigation_news:
                        mFragment = new NewsFragment();
                        setTitle(R.string.news);
                        break;

                    case R.id.navigation_tips:
                        mFragment = new HealthTipsFragment();
                        setTitle(R.string.tips);
                        break;

                    case R.id.navigation_events:
                        mFragment = new DonationFragment();
                        setTitle(R.string.events);
                        break;

                    case R.id.navigation_campaign:
                        mFragment = new AppFragment();
                        setTitle(R.string.campaign);
                        break;

                    case R.id.navigation_faq:
                        mFragment = new FAQFragment();
                        setTitle(R.string.faqs);
                        break;

                    case R.id.navigation_about:
                        mFragment = new AboutFragment();
                        setTitle(R.string.about);
                        break;

                    default:
                        mFragment = new MenuFragment();
                        setTitle("Wala App");
                        break;
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                // replace removes whatever fragment the container held, and commit schedules the
                // transaction instead of running it immediately.
                fragmentManager.beginTransaction().replace(R.id.contentContainer, mFragment).commit();
            }
        });
        bottomBar.setActiveTabColor(getResources().getColor(R.color.colorPrimary));
        bottomBar.setInActiveTabColor(getResources().getColor(R.color.niceGray));

        try{
            Log.e("Register Push","Started");
            ApiService apiService = ApiUtils.getAuthApiService(this);
            String device = "Android";
            // With currentUser null, getUser_id throws NullPointerException before any request is
            // made, and the catch below logs it so onCreate still completes; otherwise the request
            // runs on an IO thread and results are observed on the main thread, where the Toast in
            // onNext must run.
            apiService.registerPush(currentUser.getUser_id(),FirebaseInstanceId.getInstance().getToken(),device)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subject<ApiResponse>() {
                        @Override
                        protected void subscribeActual(Observer<? super ApiResponse> observer) {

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
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ApiResponse response) {
                            // getError false means the server accepted the registration and its
                            // message is shown; otherwise the whole response is logged as JSON.
                            if(!response.getError()){
                                Toast.makeText(Main2Activity.this, response.getMessage(),Toast.LENGTH_SHORT).show();
                            }else{
                                Log.e("Register Push","Error - "+response.toJSONString());
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Network or parsing failures are only logged; the user sees nothing.
                            Log.e("Response Error: ", e.toString());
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Clears the stored "user" entry, then re-reads the user. Sign-up opens only if getCurrentUser
        // now returns null.
        if (id == R.id.action_logout) {
            MySharedPreference mySharedPreference = new MySharedPreference(getApplicationContext());
            mySharedPreference.clearCount("user");
            currentUser= MainApplication.getCurrentUser();
            if(currentUser==null){
                Intent intent = new Intent(this, SignUp2Activity.class);
                startActivity(intent);

            }

        } else if (id == R.id.action_profile) {
            // The profile screen goes into the same container as the tabs, and the bottom bar's
            // selected tab is left unchanged.
            Fragment mFragment = new PofileFragment();
            setTitle(R.string.profile);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.contentContainer, mFragment).commit();

        }

        // Every item, handled here or not, returns whatever the superclass reports.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * An AlertDialog button dismisses the dialog by itself, so the empty click handler still closes
     * it.
     */
    @Override
    public void onListFragmentInteraction(FAQ item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(item.getDescription())
                .setTitle(item.getTitle());
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        // Kept in the dialog field, so the latest dialog stays referenced after show.
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onListFragmentInteraction(Donation item) {

        // EventActivity is started without extras, so the event reaches it only through the value
        // stored in MainApplication.
        MainApplication.setEvent(item);
        Intent intent = new Intent(this, EventActivity.class);
        startActivity(intent);
    }

    @Override
    public void onListFragmentInteraction(Tips item) {

        // Same hand-off as for events: the tip is stored in MainApplication and TipActivity gets a
        // plain intent.
        MainApplication.setTip(item);
        Intent intent = new Intent(this, TipActivity.class);
        startActivity(intent);
    }

    @Override
    public void onListFragmentInteraction(News item) {
        // The news item likewise goes through MainApplication, and NewsActivity is started with no
        // extras.
        MainApplication.setNews(item);
        Intent intent = new Intent(this, NewsActivity.class);
        startActivity(intent);
    }

}
