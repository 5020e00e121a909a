/*
 * Robolectric tests of the inventory page of MainActivity and the Add1 and Stocker screens. They
 * check both the rows shown in recycle1 and the STOCK_TABLE_NEW rows, read through table as
 * "date|name|quantity|in|out". model seeds rows directly, and inventory opens the main screen on
 * the inventory page. Together they fix these behaviours: carrying stock to a new day, sorting,
 * adding a model, in/out updates limited to today's row, and confirmation before deletion.
 */
package app.ledger;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Screens.*;

import android.view.View;

import com.pelrenia.accountandinventorybooklite.Home.Add1;
import com.pelrenia.accountandinventorybooklite.Home.Stocker;
import com.pelrenia.accountandinventorybooklite.MainActivity;
import com.pelrenia.accountandinvertorybooklite.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stock.StockDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    private StockDatabaseHelper stock;

    @Before
    public void openTable() {
        stock = new StockDatabaseHelper(context());
    }

    private void model(String date, String name, String quantity, String in, String out) {
        // Model_Id is left for AUTOINCREMENT, so seeded rows get ids in insertion order.
        insert(stock, "STOCK_TABLE_NEW", "Date", date, "Model_Name", name, "Model_Quantity", quantity, "IN_today", in, "OUT_today", out);
    }

    private MainActivity inventory() {
        MainActivity main = main();
        // Page (1, 0) is the inventory list that the tests read from recycle1.
        page(main, 1, 0);
        return main;
    }

    @Test
    public void listCarriesModelsForwardThenSortsThem() {
        model(day(-4), "Old", "1", "0", "0");
        // A row saved before the phone's language changed is not carried forward.
        model(DateFormat.getDateInstance(DateFormat.LONG, Locale.GERMANY).format(new Date()), "Gone", "9", "0", "0");
        model(day(-2), "Pen", "5", "2", "1");
        model(day(-2), "Ink", "3", "0", "4");
        MainActivity main = inventory();
        // Today had no rows: the latest earlier day's stock opens it with nothing in or out.
        assertEquals(asList("Pen 5 0 0", "Ink 3 0 0"), rows(main, R.id.recycle1));
        // Today's list offers the + button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ADD1).getVisibility());

        main = inventory();
        // The second open finds today's own rows and sorts them by name.
        assertEquals(asList("Ink 3 0 0", "Pen 5 0 0"), rows(main, R.id.recycle1));
        // Four seeded rows plus the two carried copies for today make 6, so the second open added
        // nothing.
        assertEquals(6, table(stock, "STOCK_TABLE_NEW").size());
    }

    @Test
    public void addModelSavesItWithNoMovement() {
        MainActivity main = inventory();
        click(main, R.id.ADD1);
        Add1 add1 = follow(main, Add1.class);
        type(add1, R.id.aStock, "Pen");
        click(add1, R.id.add1);
        assertEquals("All fields required", toast());
        // The rejected form writes no row.
        assertTrue(table(stock, "STOCK_TABLE_NEW").isEmpty());

        type(add1, R.id.aStock, "Pen");
        type(add1, R.id.aQuantity, "10");
        click(add1, R.id.add1);
        assertEquals("Added successfully", toast());
        // The new row is dated today with in and out at 0.
        assertEquals(asList(day(0) + "|Pen|10|0|0"), table(stock, "STOCK_TABLE_NEW"));
        main = follow(add1, MainActivity.class);
        page(main, 1, 0);
        assertEquals(asList("Pen 10 0 0"), rows(main, R.id.recycle1));
    }

    @Test
    public void stockInAndOutChangeTodaysRowOnly() {
        model(day(-1), "Ink", "2", "0", "0");
        model(day(0), "Pen", "10", "0", "0");
        MainActivity main = inventory();
        // Today already has Pen, so nothing is carried and row 0 is Pen. The Ink row on day(-1) is
        // not shown.
        clickRow(main, R.id.recycle1, 0);
        Stocker stocker = follow(main, Stocker.class);
        assertEquals("Pen", text(stocker, R.id.modelInfo));
        type(stocker, R.id.inQuantity, "5");
        click(stocker, R.id.AddStock);
        assertEquals("All fields required", toast());
        // A missing out value leaves both rows unchanged.
        assertEquals(asList(day(-1) + "|Ink|2|0|0", day(0) + "|Pen|10|0|0"), table(stock, "STOCK_TABLE_NEW"));

        type(stocker, R.id.inQuantity, "5");
        type(stocker, R.id.outQuantity2, "3");
        click(stocker, R.id.AddStock);
        // The quantity becomes 10 + 5 - 3 = 12, and in and out add onto 0. Ink's day(-1) row is
        // untouched.
        assertEquals(asList(day(-1) + "|Ink|2|0|0", day(0) + "|Pen|12|5|3"), table(stock, "STOCK_TABLE_NEW"));
        assertTrue(stocker.isFinishing());

        // A past day's list has no + and its rows can't be changed.
        main = main();
        // The date is changed the way DateSetListener does it, by setting dateText and then
        // rebuilding the tabs.
        main.dateText.setText(day(-1));
        main.setupPagerAndTabs();
        idle();
        page(main, 1, 0);
        assertEquals(View.GONE, main.findViewById(R.id.ADD1).getVisibility());
        clickRow(main, R.id.recycle1, 0);
        // Opening a row on a past day only shows a toast and does not open Stocker.
        assertEquals("Stock cant be changed", toast());
    }

    @Test
    public void deleteModelAsksFirst() {
        model(day(0), "Pen", "10", "0", "0");
        model(day(0), "Ink", "2", "0", "0");
        MainActivity main = inventory();
        // The list is sorted by name, so row 1 is Pen, the row that is deleted below.
        clickRow(main, R.id.recycle1, 1);
        Stocker stocker = follow(main, Stocker.class);
        click(stocker, R.id.deleteeterere);
        answer(false);
        // Answering No keeps both rows.
        assertEquals(2, table(stock, "STOCK_TABLE_NEW").size());
        click(stocker, R.id.deleteeterere);
        answer(true);
        assertEquals(asList(day(0) + "|Ink|2|0|0"), table(stock, "STOCK_TABLE_NEW"));
        assertTrue(stocker.isFinishing());
    }
}
