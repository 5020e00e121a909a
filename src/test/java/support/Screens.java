package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrenia.accountandinventorybooklite.MainActivity;
import com.pelrenia.accountandinvertorybooklite.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app's screens the way a user does, and reads and seeds its tables.
 */
public final class Screens {
    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The LONG date the app stores, offset from today by the given days. */
    public static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return DateFormat.getDateInstance(DateFormat.LONG).format(calendar.getTime());
    }

    public static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Shows a page of the main pager (0 balance, 1 inventory) and a page of the report tabs. */
    public static void page(Activity activity, int mainPage, int reportPage) {
        ((ViewPager2) activity.findViewById(R.id.pager1)).setCurrentItem(mainPage, false);
        idle();
        if (mainPage == 0) {
            ((ViewPager2) activity.findViewById(R.id.pager2)).setCurrentItem(reportPage, false);
            idle();
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The texts of each row of a list, its cells joined by spaces. */
    public static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder row) {
        if (view instanceof TextView) {
            row.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    public static void clickRow(Activity activity, int listId, int index) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(index).performClick();
        idle();
    }

    /** Opens the screen that the given one started, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Answers the app's open confirmation dialog. */
    public static void answer(boolean yes) {
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Inserts a row of column/value pairs. */
    public static void insert(SQLiteOpenHelper helper, String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        helper.getWritableDatabase().insert(table, null, values);
    }

    /** Every row of a table, its columns after the id joined by "|", in id order. */
    public static List<String> table(SQLiteOpenHelper helper, String table) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 1; i < cursor.getColumnCount(); i++) {
                row.append(i > 1 ? "|" : "").append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }

    public static android.app.Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the working date, as the main screen's date picker does. */
    public static void workingDate(String date) {
        context().getSharedPreferences("DATE", 0).edit().putString("date", date).commit();
    }
}
