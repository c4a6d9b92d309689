/*
 * start asks the package manager for the launch intent and loads the named class by reflection. It
 * drives that class through its lifecycle with Robolectric and lets the main looper run posted
 * work. print then walks the window's view tree depth first. It writes one line for each visible
 * view it recognises, tagged by kind, and recurses into groups without changing the indent.
 */
package com.quamelix.wala;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: the API stand-in, then the launcher activity
 * that the manifest names, and prints what its screen shows. Not a test (the plain test run leaves
 * it out); the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Calling server() starts the API server before the activity is built, so the activity's
        // first requests have somewhere to go; the base URL is printed for reference.
        System.out.println("API stand-in at " + TestSupport.server().baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // An unchecked cast: the class named by the launch intent is taken to be an Activity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible in turn, so the screen is laid
        // out before it is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Because the condition is true at once, waitFor idles the main looper a single time,
        // running the tasks already posted, and then returns.
        TestSupport.waitFor(() -> true);
        // Heading line: the app label from its manifest resource, followed by the launcher's
        // simple class name.
        System.out.println("== " + app.getString(app.getApplicationInfo().labelRes) + ": " + launcher.getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // isShown also requires every ancestor to be visible, so a hidden view and everything
        // under it are skipped.
        if (!view.isShown()) {
            return;
        }
        // Button and EditText both extend TextView, so they must be checked before the plain
        // TextView branch or they would print untagged.
        if (view instanceof Button) {
            System.out.println(indent + "[button] " + ((Button) view).getText());
        } else if (view instanceof EditText) {
            System.out.println(indent + "[field] " + ((EditText) view).getHint() + ": " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof Spinner) {
            System.out.println(indent + "[choice] " + ((Spinner) view).getSelectedItem());
        } else if (view instanceof ViewGroup) {
            // Children print at the same indent as their parent, so the output is a flat list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
