/*
 * Robolectric tests of Main2Activity run against the test API server. Each test stores a signed-in
 * user reply and builds the activity. It then clicks tabs, rows or menu items and idles the main
 * looper until the content container shows the expected fragment or data. The helpers share the
 * activity field and read whichever fragment is currently in contentContainer, so they only work
 * after open. The tests cover tab titles, list loading and its caching under "news", "tips" and
 * "events", failed and error replies, history, profile, log out and push registration.
 */
package com.quamelix.wala.activities;

import static com.quamelix.wala.TestSupport.idleFor;
import static com.quamelix.wala.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quamelix.wala.R;
import com.quamelix.wala.TestSupport;
import com.quamelix.wala.api.ApiUtils;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * A full user reply in the stored form. Its user_id of 1 is the value the push registration
     * test expects to be sent.
     */
    private static final String USER = "{\"error\":false,\"message\":\"Login successful\",\"user\":{\"user_id\":1,"
            + "\"name\":\"Ama Mensah\",\"email\":\"ama@example.com\",\"gender\":\"Female\",\"location\":\"Accra\","
            + "\"contact\":\"0244000001\",\"blood_type\":\"O+\"}}";

    private ApiServer server;
    private MySharedPreference preferences;
    private Main2Activity activity;

    @Before
    public void setUp() {
        // The user reply is written under "user" before any activity is built, so Main2Activity
        // finds a signed-in user; withNoUserSignInOpens removes it again to test the other path.
        server = TestSupport.server();
        preferences = new MySharedPreference(RuntimeEnvironment.getApplication());
        preferences.writeStringdata("user", USER);
    }

    @After
    public void tearDown() {
        // The server's failure switches are reset after each test, so the next test gets normal
        // replies.
        server.setDown(false);
        server.setErrorReplies(false);
    }

    private void open() {
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The first fragment may be committed after setup returns, so this waits until one is in
        // the container.
        waitFor(() -> shown() != null);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
        // Waiting for getView as well as the fragment ensures onCreateView has run before a test
        // looks inside the fragment.
        waitFor(() -> shown() != null && shown().getView() != null);
    }

    private RecyclerView list() {
        // The news, tips, events and FAQ screens are all reached through the id donation_list, so
        // they must share it.
        return (RecyclerView) shown().getView().findViewById(R.id.donation_list);
    }

    private View waitForRow() {
        // Rows appear only after the adapter is set and the list has laid out, so this polls until
        // the first child exists.
        waitFor(() -> list().getChildCount() > 0);
        return list().getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsItsFragmentAndTitleStartingWithHome() {
        open();
        assertTrue(shown() instanceof MenuFragment);
        assertEquals("Wala App", activity.getTitle().toString());
        // The tab, fragment and title arrays must stay aligned index by index, and the walk ends
        // on Home.
        int[] tabs = {R.id.navigation_news, R.id.navigation_tips, R.id.navigation_events, R.id.navigation_campaign,
                R.id.navigation_faq, R.id.navigation_about, R.id.navigation_home};
        Class<?>[] fragments = {NewsFragment.class, HealthTipsFragment.class, DonationFragment.class, AppFragment.class,
                FAQFragment.class, AboutFragment.class, MenuFragment.class};
        String[] titles = {"News", "Tips", "Events", "Campaign", "FAQ", "About", "Wala App"};
        for (int i = 0; i < tabs.length; i++) {
            tab(tabs[i]);
            assertEquals(fragments[i], shown().getClass());
            assertEquals(titles[i], activity.getTitle().toString());
        }
        // Campaign is opened again to check that its text comes from the campaign_text resource.
        tab(R.id.navigation_campaign);
        assertEquals(activity.getString(R.string.campaign_text), ((TextView) shown().getView()).getText().toString());
    }

    @Test
    public void listsShowTheFetchedReplyCacheItAndATapOpensTheItem() {
        open();
        int[] tabs = {R.id.navigation_news, R.id.navigation_tips, R.id.navigation_events};
        String[] keys = {"news", "tips", "events"};
        String[] firstTitles = {"Blood stocks low this month", "Eat before you give", "Save-A-Life"};
        Class<?>[] screens = {NewsActivity.class, TipActivity.class, EventActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            tab(tabs[i]);
            View row = waitForRow();
            // Indexes 0 and 1 are news and tips, which use text_list_item's title view; events use
            // the donation row's dEvent view.
            assertEquals(firstTitles[i], text(row, i < 2 ? R.id.title : R.id.dEvent));
            assertEquals(View.GONE, shown().getView().findViewById(R.id.progress_bar).getVisibility());
            // The reply stored under the tab's key must contain the first title, which shows the
            // fetched reply was cached.
            assertTrue(preferences.readStringData(keys[i]).contains(firstTitles[i]));
            row.performClick();
            // The tap is checked through the intent the activity tried to start, which Robolectric
            // records without launching it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // The items tapped in the loop stay in MainApplication's static fields, so the detail
        // screens built next read the news item and event picked above.
        assertEquals("Eat before you give", MainApplication.getTip().getTitle());
        assertEquals("Save-A-Life", MainApplication.getEvent().getTitle());
        // EventActivity is built directly, with no intent, because it reads the stored event.
        View event = Robolectric.buildActivity(EventActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("MTN Head Office", text(event, R.id.dVenue));
        assertEquals("2027-01-15", text(event, R.id.dDate));
        View news = Robolectric.buildActivity(NewsActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("Blood stocks low this month", text(news, R.id.title));
        assertTrue(text(news, R.id.description).startsWith("Hospitals in Accra"));
    }

    @Test
    public void aFaqTapShowsItsDialog() {
        open();
        tab(R.id.navigation_faq);
        waitForRow().performClick();
        // A FAQ tap is checked through the dialog it opens, which must carry the question as its
        // title and the answer as its message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Who can give blood?", shadowOf(dialog).getTitle().toString());
        assertEquals("Healthy people aged 17 to 60 who weigh at least 50 kg.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void cachedReplyShowsAtOnceAndAFailedFetchLeavesTheScreenAsItIs() {
        // With the server down, the only data is the cached news reply written next, so any row
        // that appears must come from the cache.
        server.setDown(true);
        preferences.writeStringdata("news", "{\"error\":false,\"message\":\"OK\",\"news\":[{\"title\":\"Cached headline\",\"description\":\"From the cache\"}]}");
        open();
        tab(R.id.navigation_news);
        assertEquals("Cached headline", text(waitForRow(), R.id.title));
        // Half a second lets the failed fetch finish, and afterwards both the cached row and the
        // stored reply must still be there.
        idleFor(500);
        assertEquals("Cached headline", text(list().getChildAt(0), R.id.title));
        assertTrue(preferences.readStringData("news").contains("Cached headline"));

        // with no cache, a failed fetch takes the progress bar down, says so and shows no list
        tab(R.id.navigation_tips);
        // Tips has no cache, so the failure must show as the error_loading toast, a hidden
        // progress bar and a hidden list, with nothing stored.
        idleFor(500);
        assertEquals(View.GONE, shown().getView().findViewById(R.id.progress_bar).getVisibility());
        assertEquals(activity.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list().getVisibility());
        assertNull(preferences.readStringData("tips"));

        // once the server answers, the fresh reply replaces the cached one
        server.setDown(false);
        // Reopening News after the server recovers fetches again, and both the stored reply and
        // the first row must change to the fresh title.
        tab(R.id.navigation_news);
        waitFor(() -> preferences.readStringData("news").contains("Blood stocks low this month"));
        waitFor(() -> "Blood stocks low this month".equals(text(list().getChildAt(0), R.id.title)));
    }

    @Test
    public void anErrorReplyWithoutTheListKeepsTheScreenAndTheCache() {
        // Every list tab is opened while the server sends error replies, and each fetch is given
        // time to finish.
        server.setErrorReplies(true);
        preferences.writeStringdata("news", "{\"error\":false,\"message\":\"OK\",\"news\":[{\"title\":\"Cached headline\",\"description\":\"From the cache\"}]}");
        open();
        int[] tabs = {R.id.navigation_news, R.id.navigation_tips, R.id.navigation_events, R.id.navigation_faq};
        for (int tab : tabs) {
            tab(tab);
            idleFor(300);
        }
        // The earlier news cache must survive, and no events reply may be cached from an error
        // reply.
        assertTrue(preferences.readStringData("news").contains("Cached headline"));
        assertNull(preferences.readStringData("events"));
    }

    @Test
    public void aroundMeEventsAreAskedForUnderTheApiPath() {
        // Only builds the Retrofit call and reads its request URL, so nothing goes over the
        // network; the path must resolve under BASE_URL.
        assertEquals(ApiUtils.BASE_URL + "event/around", ApiUtils.getApiService().getEventsAroundMe().request().url().toString());
    }

    @Test
    public void homeOpensHistory() {
        open();
        // The Home menu's History button must replace the menu with HistoryFragment.
        shown().getView().findViewById(R.id.btnHistory).performClick();
        waitFor(() -> shown() instanceof HistoryFragment);
        assertEquals("History", activity.getTitle().toString());
        RecyclerView history = (RecyclerView) shown().getView().findViewById(R.id.history_list);
        // The sixteen entries are built in code, so the count is known before the list has laid
        // out its rows.
        assertEquals(16, history.getAdapter().getItemCount());
        // Row text can only be read after the RecyclerView has laid out its children.
        waitFor(() -> history.getChildCount() > 0);
        assertEquals("Save-A-Life", text(history.getChildAt(0), R.id.dEvent));
        assertEquals("MTN Head Office", text(history.getChildAt(0), R.id.dVenue));
    }

    @Test
    public void profileShowsTheStoredUser() {
        open();
        // onOptionsItemSelected is called directly with a Robolectric menu item, so no options
        // menu has to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_profile));
        waitFor(() -> shown() instanceof PofileFragment && shown().getView() != null);
        String profile = ((TextView) shown().getView()).getText().toString();
        // The profile text is used as the failure message, so a failing run shows what was
        // actually rendered.
        assertTrue(profile, profile.contains("Ama Mensah") && profile.contains("ama@example.com") && profile.contains("O+"));
        assertEquals("Profile", activity.getTitle().toString());
    }

    @Test
    public void logOutClearsTheUserAndOpensSignIn() {
        open();
        // Clears the intent started during open, so the next read returns only what log out
        // starts.
        shadowOf(activity).getNextStartedActivity();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        // apply updates the in-memory preferences at once, so the removed user reads as null
        // straight away.
        assertNull(preferences.readStringData("user"));
        assertEquals(SignUp2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushRegistrationSendsTheUserAndToken() {
        // Counted before open so the test looks only at the registration this launch sends.
        int before = server.pushRegistrations().size();
        open();
        waitFor(() -> server.pushRegistrations().size() > before);
        Map<String, String> registration = server.pushRegistrations().get(before);
        // The server records values as strings, so the stored user_id of 1 is compared as "1".
        assertEquals("1", registration.get("user_id"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registration.get("push_registration_id"));
        assertEquals("Android", registration.get("platform"));
        // The toast with the server's message appears only once the registration call has
        // returned.
        waitFor(() -> "Push registration saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withNoUserSignInOpens() {
        // Removes the stored user, so getCurrentUser returns null and the activity sees nobody
        // signed in.
        preferences.clearCount("user");
        int before = server.pushRegistrations().size();
        open();
        assertEquals(SignUp2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With no user, the activity must open sign in without finishing itself and must send no
        // push registration.
        assertFalse(activity.isFinishing());
        assertEquals(before, server.pushRegistrations().size());
    }
}
