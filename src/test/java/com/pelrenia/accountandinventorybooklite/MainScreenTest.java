/*
 * Robolectric tests that drive the app through the Screens helpers. Most build a fresh
 * MainActivity with main() and act on it through clicks, menu items or dialogs, idling the main
 * looper so posted work runs. They then check view text, the intent the activity started, stored
 * preferences or database rows. Rows and preference values are written through the application
 * context before main(), so the new screen reads them when it is created. The last tests call the
 * review listener, theme wrapper and random provider directly.
 */
package com.pelrenia.accountandinventorybooklite;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.pelrenia.accountandinventorybooklite.Home.discription;
import com.pelrenia.accountandinvertorybooklite.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import balance.BalanceDatabaseHelper;
import listeners.TaskSuccessListener;
import theme.ThemeOverlayWrapper;
import util.random.ThreadLocalRandomProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void splashOpensMainScreenAfterTwoSeconds() {
        long start = SystemClock.uptimeMillis();
        ActivityController<Splash_Screen> splash = Robolectric.buildActivity(Splash_Screen.class).setup();
        // Showing the splash runs its animation frames, which moves the clock on, but not by 2 s.
        assertTrue(SystemClock.uptimeMillis() - start < 2000);
        // Before the looper is advanced, no activity has been started yet.
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        // Advancing exactly two seconds runs the delayed task that starts MainActivity and
        // finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void mainScreenShowsTodayAndTabs() {
        MainActivity activity = main();
        // day(0) is today in the LONG date format the app stores, which the screen shows when no
        // other date has been picked.
        assertEquals(day(0), text(activity, R.id.date1));
        TabLayout tabs = activity.findViewById(R.id.tab1);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Balance", tabs.getTabAt(0).getText().toString());
        assertEquals("Credit", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void pickedDateIsShownStoredAndReported() {
        // The row is dated three days back, so the list shows it only after that date is picked
        // below.
        insert(new BalanceDatabaseHelper(context()), "BALANCE_TABLE", "Date", day(-3), "PARTY_NAME", "Asha",
                "OPENING_BALANCE", "7", "CLOSING_BALANCE", "7");
        MainActivity main = main();
        click(main, R.id.date1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DAY_OF_MONTH, -3);
        // Calendar months and DatePicker months are both zero-based, so the fields pass straight
        // through.
        picker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(day(-3), text(main, R.id.date1));
        // The confirmed date is stored under "date" in the "DATE" preferences, the same place
        // Screens.workingDate writes.
        assertEquals(day(-3), context().getSharedPreferences("DATE", 0).getString("date", ""));
        // rows() joins each row's texts with spaces, so party "Asha" with balance "7" reads "Asha
        // 7".
        assertEquals(asList("Asha 7"), rows(main, R.id.recycle4));
    }

    /**
     * Takes the next started intent, so each call consumes one share. It checks that the intent is
     * a chooser wrapping a text/plain send and returns the text being shared.
     */
    private static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareSendsAShortLinkOnlineAndTheStoreLinkOffline() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.share);
        idle();
        Uri shortLink = Uri.parse(shared(main));
        // a_2.a() keeps the long link's scheme and host and replaces the path with one base-36
        // CRC32 code, hence exactly one path segment.
        assertEquals("share.example", shortLink.getHost());
        assertEquals(1, shortLink.getPathSegments().size());
        // The link parameters are part of the long link, so the bare prefix shortens to another code.
        b4.a_2 bare = b4.b_2.b().a();
        // The CRC32 covers the whole long-link string, so a bare prefix hashes to a different code
        // unless the two strings collide.
        bare.b.putParcelable("dynamicLink", Uri.parse("https://share.example"));
        assertNotEquals(bare.a().getResult(), shortLink);

        // With no active network, the share takes the branch that sends the store link itself.
        // shared() is called without idle(), so the chooser must already have been started by the
        // click.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(main).clickMenuItem(R.id.share);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stockbook", shared(main));
    }

    @Test
    public void rateOtherAppsAndWebsiteOpenTheirAddresses() {
        MainActivity main = main();
        // items and addresses are parallel arrays: the menu item at index i must open the address
        // at the same index.
        int[] items = {R.id.rateUs, R.id.otherApps, R.id.website};
        String[] addresses = {"https://play.google.com/store/apps/details?id=com.example.stockbook",
                "https://play.google.com/store/search?q=pub%3AExample%20Publisher&c=apps", "https://www.publisher.example/"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(addresses[i], view.getDataString());
        }
    }

    @Test
    public void helpShowsTheAnswerToThePickedQuestion() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.help);
        // follow() asserts that the help item started discription and builds that screen from the
        // same intent.
        discription help = follow(main, discription.class);
        ((Spinner) help.findViewById(R.id.spinner)).setSelection(2);
        // Lets the spinner's selection callback run before the answer text is read.
        idle();
        // The shown answer is the answerArray entry at the selected spinner index, 2.
        assertEquals(help.getResources().getStringArray(R.array.answerArray)[2], text(help, R.id.conatct2));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = main();
        // Each back press shows a confirmation dialog. Negative keeps the screen open; positive on
        // the second press finishes it.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void successfulReviewRequestLaunchesTheFlow() {
        MainActivity main = main();
        // The fake completes the review request locally. The wrapper records every ReviewInfo
        // passed to launchReviewFlow before delegating to the fake.
        FakeReviewManager fake = new FakeReviewManager(main);
        List<ReviewInfo> launched = new ArrayList<>();
        ReviewManager manager = new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return fake.requestReviewFlow();
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                launched.add(info);
                return fake.launchReviewFlow(activity, info);
            }
        };
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The listener runs on the main-thread executor, so it fires only at idle().
        request.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TaskSuccessListener(main, manager));
        idle();
        // A one-element list means the listener launched the flow exactly once, with the request's
        // own result.
        assertEquals(asList(request.getResult()), launched);
    }

    @Test
    public void startCounterCyclesFromOneToFifty() {
        main();
        // The first start moves videoCount from its default of 0 to 1.
        assertEquals(1, context().getSharedPreferences("videoADData", 0).getInt("videoCount", 0));
        // commit() writes synchronously, so the next main() reads 50. A start at 50 wraps the
        // count back to 1 rather than going to 51.
        context().getSharedPreferences("videoADData", 0).edit().putInt("videoCount", 50).commit();
        main();
        assertEquals(1, context().getSharedPreferences("videoADData", 0).getInt("videoCount", 0));
    }

    @Test
    public void themeOverlayWrapsOnlyWhenOneIsNamed() {
        Context context = main();
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        // A context without that overlay is wrapped in a ContextThemeWrapper carrying the named
        // style.
        Context wrapped = ThemeOverlayWrapper.wrapWithOverlay(context, overlay, 0, 0);
        assertNotSame(context, wrapped);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Wrapping an already wrapped context with the same overlay returns it unchanged, so
        // overlays are not stacked.
        assertSame(wrapped, ThemeOverlayWrapper.wrapWithOverlay(wrapped, overlay, 0, 0));
        // When no overlay is named, the original context comes back as is.
        assertSame(context, ThemeOverlayWrapper.wrapWithOverlay(context, Robolectric.buildAttributeSet().build(), 0, 0));
    }

    @Test
    public void randomProviderDrawsInRange() {
        int value = new ThreadLocalRandomProvider().nextInt(5, 10);
        // The lower bound is inclusive and the upper bound exclusive, so the value must be 5
        // through 9.
        assertTrue(value >= 5 && value < 10);
    }
}
