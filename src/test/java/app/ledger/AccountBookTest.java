/*
 * Robolectric tests of the account book. They drive MainActivity and the Add2, Add3, D1, D2 and
 * Add5 screens, then check both what the screens show and what lands in the balance, credit and
 * debit tables. Each test seeds rows directly through insert on dates given by day, then clicks
 * and types through the screens. balancesOn reads the balance table back as "party
 * opening/closing" strings, so each check shows how entries move balances. The tests fix these
 * behaviours: balances carried to a new day, list totals, validation, deletion, locale-bound
 * dates, and the sign rule where a credit lowers the closing balance and a debit raises it.
 */
package app.ledger;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

import com.google.android.material.tabs.TabLayout;
import com.pelrenia.accountandinventorybooklite.Home.Add2;
import com.pelrenia.accountandinventorybooklite.Home.Add3;
import com.pelrenia.accountandinventorybooklite.Home.Add5;
import com.pelrenia.accountandinventorybooklite.Home.D1;
import com.pelrenia.accountandinventorybooklite.Home.D2;
import com.pelrenia.accountandinventorybooklite.MainActivity;
import com.pelrenia.accountandinvertorybooklite.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import balance.BalanceDatabaseHelper;
import balance.BalanceEntry;
import credit.CreditDatabaseHelper;
import debit.DebitDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountBookTest {
    private BalanceDatabaseHelper balances;
    private CreditDatabaseHelper credits;
    private DebitDatabaseHelper debits;

    @Before
    public void openTables() {
        // The tests seed and read through helpers with the same database names the screens use.
        balances = new BalanceDatabaseHelper(context());
        credits = new CreditDatabaseHelper(context());
        debits = new DebitDatabaseHelper(context());
    }

    private void balance(String date, String party, String opening, String closing) {
        // Column names and values alternate after the table name. PARTY_ID is left for
        // AUTOINCREMENT to fill.
        insert(balances, "BALANCE_TABLE", "Date", date, "PARTY_NAME", party, "OPENING_BALANCE", opening, "CLOSING_BALANCE", closing);
    }

    private void credit(String date, String party, String entry, String amount) {
        insert(credits, "ROKAD_TABLE_CREDIT_NEW", "Date", date, "NAME", party, "ENTRY_TYPE", entry, "Amount", amount);
    }

    private void debit(String date, String party, String entry, String amount) {
        // The debit table names its party and entry columns type and entry, matching
        // DebitDatabaseHelper's constructor.
        insert(debits, "ROKAD_TABLE_NEWWW_nw", "Date", date, "type", party, "entry", entry, "Amount", amount);
    }

    /** Each party's "opening/closing" on a date. */
    private List<String> balancesOn(String date) {
        List<String> rows = new ArrayList<>();
        // Assertions compare whole lists, so the order getEntriesByDate returns is part of what
        // each check fixes.
        for (BalanceEntry entry : balances.getEntriesByDate(date)) {
            rows.add(entry.partyName + " " + entry.openingBalance + "/" + entry.closingBalance);
        }
        return rows;
    }

    @Test
    public void reportTabsCarryBalancesForwardAndTotalEachList() {
        // Only the latest earlier day, day(-2), should be carried, so Asha's -99 from day(-3) must
        // not appear.
        balance(day(-3), "Asha", "0", "-99");
        balance(day(-2), "Ben", "10", "40");
        balance(day(-2), "Asha", "0", "-150");
        credit(day(0), "Asha", "cash", "200");
        credit(day(0), "Asha", "more", "25");
        credit(day(-2), "Asha", "old", "7");
        debit(day(0), "Asha", "goods", "50");

        MainActivity main = main();
        TabLayout tabs = main.findViewById(R.id.tab2);
        assertEquals("Opening Balance", tabs.getTabAt(0).getText().toString());
        assertEquals("Closing Balance", tabs.getTabAt(3).getText().toString());
        // Today had no balances: the latest earlier day's closing balances open it.
        assertEquals(asList("Ben 40", "Asha -150"), rows(main, R.id.recycle4));
        // The opening total is 40 + (-150) = -110.
        assertEquals("-110", text(main, R.id.balance3));
        // Carried rows are written for today with opening equal to the carried closing.
        assertEquals(asList("Ben 40/40", "Asha -150/-150"), balancesOn(day(0)));
        page(main, 0, 1);
        assertEquals(asList("Asha 200", "Asha 25"), rows(main, R.id.recycle2));
        // 200 + 25 = 225. The day(-2) credit of 7 is left out of today's total.
        assertEquals("225", text(main, R.id.balance1));
        page(main, 0, 2);
        assertEquals(asList("Asha 50"), rows(main, R.id.recycle3));
        assertEquals("50", text(main, R.id.balance2));
        page(main, 0, 3);
        // The closing tab lists parties sorted by name, while the opening tab above kept the
        // carried order. The seeded credits were inserted directly, so Asha still closes at -150.
        assertEquals(asList("Asha -150", "Ben 40"), rows(main, R.id.recycle7));
        assertEquals("-110", text(main, R.id.balance4));

        // A day that has balances keeps them, sorted by party.
        main = main();
        assertEquals(asList("Asha -150", "Ben 40"), rows(main, R.id.recycle4));
    }

    @Test
    public void creditAndDebitFormsMoveTheClosingBalance() {
        MainActivity main = main();
        page(main, 0, 1);
        click(main, R.id.ADD2);
        Add2 add2 = follow(main, Add2.class);
        type(add2, R.id.customerName, "Asha");
        type(add2, R.id.hint, "cash");
        type(add2, R.id.amount1, "200");
        click(add2, R.id.add2);
        assertEquals("Added Successfully", toast());
        // A successful save closes the form.
        assertTrue(add2.isFinishing());

        main = follow(add2, MainActivity.class);
        page(main, 0, 2);
        click(main, R.id.ADD3);
        Add3 add3 = follow(main, Add3.class);
        type(add3, R.id.name, "Asha");
        type(add3, R.id.hint2, "goods");
        type(add3, R.id.amount2, "50");
        click(add3, R.id.add3);

        main = follow(add3, MainActivity.class);
        page(main, 0, 1);
        assertEquals("200", text(main, R.id.balance1));
        page(main, 0, 2);
        assertEquals("50", text(main, R.id.balance2));
        page(main, 0, 3);
        assertEquals(asList("Asha -150"), rows(main, R.id.recycle7));
        // A party entered twice on one day still has one balance row.
        assertEquals(asList("Asha 0/-150"), balancesOn(day(0)));
    }

    @Test
    public void formsWithAnEmptyFieldOrAnAmountPastIntSaveNothing() {
        workingDate(day(0));
        Add2 add2 = Robolectric.buildActivity(Add2.class).setup().get();
        type(add2, R.id.customerName, "Asha");
        type(add2, R.id.hint, "cash");
        click(add2, R.id.add2);
        assertEquals("All fields required", toast());
        // A rejected form clears its fields.
        assertEquals("", text(add2, R.id.customerName));

        Add3 add3 = Robolectric.buildActivity(Add3.class).setup().get();
        type(add3, R.id.name, "Asha");
        type(add3, R.id.amount2, "5");
        click(add3, R.id.add3);
        assertEquals("All fields required", toast());
        assertEquals("", text(add3, R.id.amount2));

        type(add2, R.id.customerName, "Asha");
        type(add2, R.id.hint, "cash");
        // 3000000000 is above Integer.MAX_VALUE, 2147483647, so the amount cannot be read as an
        // int.
        type(add2, R.id.amount1, "3000000000");
        click(add2, R.id.add2);
        assertEquals("Amount must be a whole number", toast());
        type(add3, R.id.name, "Asha");
        type(add3, R.id.hint2, "goods");
        type(add3, R.id.amount2, "3000000000");
        click(add3, R.id.add3);
        assertEquals("Amount must be a whole number", toast());
        assertTrue(table(credits, "ROKAD_TABLE_CREDIT_NEW").isEmpty());
        assertTrue(table(debits, "ROKAD_TABLE_NEWWW_nw").isEmpty());
        // A rejected entry creates no balance row for the party either.
        assertTrue(table(balances, "BALANCE_TABLE").isEmpty());
    }

    @Test
    public void entriesOnAnEarlierDateMoveEveryLaterBalance() {
        balance(day(0), "Ben", "0", "0");
        balance(day(-1), "Asha", "5", "5");
        workingDate(day(-2));
        Add2 add2 = Robolectric.buildActivity(Add2.class).setup().get();
        type(add2, R.id.customerName, "Ben");
        type(add2, R.id.hint, "old");
        type(add2, R.id.amount1, "30");
        click(add2, R.id.add2);
        // A new party opens at 0 on the entry date; later dates lose the credit, or start from it.
        assertEquals(asList("Ben 0/-30"), balancesOn(day(-2)));
        // day(-1) had no Ben row, so one is added starting at -30. Today's 0/0 row shifts by -30
        // to -30/-30.
        assertEquals(asList("Asha 5/5", "Ben -30/-30"), balancesOn(day(-1)));
        assertEquals(asList("Ben -30/-30"), balancesOn(day(0)));

        Add3 add3 = Robolectric.buildActivity(Add3.class).setup().get();
        type(add3, R.id.name, "Ben");
        type(add3, R.id.hint2, "paid");
        type(add3, R.id.amount2, "10");
        click(add3, R.id.add3);
        // A known party gets no second row.
        assertEquals(asList("Ben 0/-20"), balancesOn(day(-2)));
        // The debit of 10 moves every balance from day(-2) onward by the same amount: -30 + 10 =
        // -20.
        assertEquals(asList("Asha 5/5", "Ben -20/-20"), balancesOn(day(-1)));
        assertEquals(asList("Ben -20/-20"), balancesOn(day(0)));
    }

    @Test
    public void deletingAnEntryReversesTheClosingBalance() {
        balance(day(0), "Asha", "0", "-150");
        credit(day(0), "Asha", "cash", "200");
        debit(day(0), "Asha", "goods", "50");
        MainActivity main = main();
        page(main, 0, 1);
        clickRow(main, R.id.recycle2, 0);
        D1 d1 = follow(main, D1.class);
        // The detail screen shows the entry text and the amount.
        assertEquals("cash     200", text(d1, R.id.DE1));
        click(d1, R.id.del1);
        // Answering No leaves the credit row in place.
        answer(false);
        assertEquals(1, table(credits, "ROKAD_TABLE_CREDIT_NEW").size());
        click(d1, R.id.del1);
        answer(true);
        assertEquals("Deleted Successfully", toast());
        assertTrue(table(credits, "ROKAD_TABLE_CREDIT_NEW").isEmpty());
        // Removing the 200 credit gives -150 + 200 = 50.
        assertEquals(asList("Asha 0/50"), balancesOn(day(0)));

        main = follow(d1, MainActivity.class);
        page(main, 0, 2);
        clickRow(main, R.id.recycle3, 0);
        D2 d2 = follow(main, D2.class);
        click(d2, R.id.del2);
        answer(true);
        assertTrue(table(debits, "ROKAD_TABLE_NEWWW_nw").isEmpty());
        // Removing the 50 debit gives 50 - 50 = 0, back to the opening balance.
        assertEquals(asList("Asha 0/0"), balancesOn(day(0)));
    }

    @Test
    public void partyStatementListsEarlierEntriesAndDeletesTheDay() {
        balance(day(-2), "Asha", "0", "-30");
        balance(day(0), "Ben", "0", "-5");
        balance(day(0), "Asha", "-30", "-180");
        credit(day(-2), "Asha", "old", "30");
        credit(day(0), "Asha", "cash", "200");
        credit(day(0), "Ben", "other", "5");
        debit(day(0), "Asha", "goods", "50");
        MainActivity main = main();
        // Row 0 is Asha, because a day that already has balances lists them sorted by party.
        clickRow(main, R.id.recycle4, 0);
        Add5 statement = follow(main, Add5.class);
        assertEquals("Asha", statement.getSupportActionBar().getTitle());
        // Credits and debits appear together, with today's entries before the day(-2) credit.
        assertEquals(asList(day(0) + " cash 200", day(0) + " goods 50", day(-2) + " old 30"),
                rows(statement, R.id.recycleView5));

        shadowOf(statement).clickMenuItem(R.id.delete);
        answer(false);
        // Answering No keeps all three balance rows.
        assertEquals(3, table(balances, "BALANCE_TABLE").size());
        shadowOf(statement).clickMenuItem(R.id.delete);
        answer(true);
        assertEquals(asList("Ben 0/-5"), balancesOn(day(0)));
        // Only Asha's rows dated today go. Her day(-2) credit and Ben's credit remain.
        assertEquals(asList(day(-2) + "|Asha|old|30", day(0) + "|Ben|other|5"), table(credits, "ROKAD_TABLE_CREDIT_NEW"));
        assertTrue(table(debits, "ROKAD_TABLE_NEWWW_nw").isEmpty());
        // The statement closes itself after the delete.
        assertTrue(statement.isFinishing());
    }

    @Test
    public void datesStoredInAnotherLanguageAreSkipped() {
        // Rows saved before the phone's language changed keep that language's date text.
        balance(DateFormat.getDateInstance(DateFormat.LONG, Locale.GERMANY).format(new Date()), "Asha", "0", "-10");
        balance(day(-1), "Ben", "4", "4");
        credit(day(-1), "Ben", "old", "3");
        MainActivity main = main();
        // The German-dated row does not equal today's date text, so today counts as empty and
        // Ben's day(-1) closing of 4 is carried forward.
        assertEquals(asList("Ben 4"), rows(main, R.id.recycle4));
        clickRow(main, R.id.recycle4, 0);
        Add5 statement = follow(main, Add5.class);
        // The statement skips the German-dated row and shows only the matching earlier entry.
        assertEquals(asList(day(-1) + " old 3"), rows(statement, R.id.recycleView5));

        Add2 add2 = Robolectric.buildActivity(Add2.class).setup().get();
        type(add2, R.id.customerName, "Ben");
        type(add2, R.id.hint, "cash");
        type(add2, R.id.amount1, "5");
        click(add2, R.id.add2);
        Add3 add3 = Robolectric.buildActivity(Add3.class).setup().get();
        type(add3, R.id.name, "Ben");
        type(add3, R.id.hint2, "goods");
        type(add3, R.id.amount2, "2");
        click(add3, R.id.add3);
        // Opening 4 was carried from day(-1), and the closing balance is 4 - 5 + 2 = 1.
        assertEquals(asList("Ben 4/1"), balancesOn(day(0)));
    }
}
