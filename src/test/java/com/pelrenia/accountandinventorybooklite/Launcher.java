/*
 * Resolves the app's launcher activity from the package manager, sets it up under Robolectric,
 * advances the main looper two seconds so the splash can start its successor, and builds that
 * successor with follow(), which also asserts it is MainActivity. The printed values come from the
 * shared Screens helpers and from tabs() below.
 */
package com.pelrenia.accountandinventorybooklite;

import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelrenia.accountandinvertorybooklite.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does, under Robolectric, and prints what the main screen shows. Not part
 * of the test run: start it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * Joins every tab label of the TabLayout with the given id, separated by " | ", so two tabs
     * "Balance" and "Credit" give "Balance | Credit".
     */
    private static String tabs(Activity activity, int id) {
        TabLayout tabs = activity.findViewById(id);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.append(i > 0 ? " | " : "").append(tabs.getTabAt(i).getText());
        }
        return labels.toString();
    }

    @Test
    public void start() throws Exception {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The activity class is loaded by the name in the launch intent's component, so this
        // starts whichever activity the package declares as its launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        // The splash starts the main screen from a delayed main-looper task, so without this
        // two-second advance follow() would find no started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = follow(splash, MainActivity.class);
        System.out.println("Then " + main.getClass().getSimpleName());
        System.out.println("Toolbar title: \"" + main.getSupportActionBar().getTitle() + "\"");
        System.out.println("Date: " + text(main, R.id.date1));
        System.out.println("Tabs: " + tabs(main, R.id.tab1));
        System.out.println("Balance tabs: " + tabs(main, R.id.tab2));
        // When frag5 is visible it is printed in place of the recycle4 rows, so only one of the
        // two appears.
        boolean empty = main.findViewById(R.id.frag5).getVisibility() == View.VISIBLE;
        System.out.println("Opening Balance, total " + text(main, R.id.balance3) + ": "
                + (empty ? text(main, R.id.frag5) : rows(main, R.id.recycle4)));
    }
}
