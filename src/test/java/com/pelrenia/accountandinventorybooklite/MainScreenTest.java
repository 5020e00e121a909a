package com.pelrenia.accountandinventorybooklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelrenia.accountandinvertorybooklite.R;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void splashOpensMainScreenAfterTwoSeconds() {
        long start = SystemClock.uptimeMillis();
        ActivityController<Splash_Screen> splash = Robolectric.buildActivity(Splash_Screen.class).setup();
        // Showing the splash runs its animation frames, which moves the clock on, but not by 2 s.
        assertTrue(SystemClock.uptimeMillis() - start < 2000);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void mainScreenShowsTodayAndTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String today = DateFormat.getDateInstance(DateFormat.LONG).format(new Date());
        assertEquals(today, ((TextView) activity.findViewById(R.id.date1)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab1);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Balance", tabs.getTabAt(0).getText().toString());
        assertEquals("Credit", tabs.getTabAt(1).getText().toString());
    }
}
