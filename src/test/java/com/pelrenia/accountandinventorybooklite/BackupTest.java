/*
 * Robolectric tests of the main menu's backup and restore across the four books. Backup writes one
 * CSV per table into a folder on external storage, and restore reads those files back into the
 * tables. seededMainWithPermission fills each table with known rows and grants the write
 * permission. tables snapshots every table so a round trip can be compared whole, and wipe deletes
 * the four database files. The tests check the CSV layout, the permission requests, an exact round
 * trip without duplicates, and that a missing file leaves every table untouched.
 */
package com.pelrenia.accountandinventorybooklite;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

import android.Manifest;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.pelrenia.accountandinvertorybooklite.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import balance.BalanceDatabaseHelper;
import credit.CreditDatabaseHelper;
import debit.DebitDatabaseHelper;
import stock.StockDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * TABLES, FILES and helpers are index-aligned: the table at position i lives in the helper at
     * i and is backed up to the file at i.
     */
    private static final String[] TABLES = {"BALANCE_TABLE", "ROKAD_TABLE_CREDIT_NEW", "ROKAD_TABLE_NEWWW_nw", "STOCK_TABLE_NEW"};
    private static final String[] FILES = {"Balance_Backup.csv", "Credit_Backup.csv", "Debit_Backup.csv", "Stock_Backup.csv"};

    private static SQLiteOpenHelper[] helpers() {
        return new SQLiteOpenHelper[]{new BalanceDatabaseHelper(context()), new CreditDatabaseHelper(context()),
                new DebitDatabaseHelper(context()), new StockDatabaseHelper(context())};
    }

    private static List<List<String>> tables() {
        List<List<String>> rows = new ArrayList<>();
        SQLiteOpenHelper[] helpers = helpers();
        for (int i = 0; i < TABLES.length; i++) {
            // Each table is read through a new helper from helpers, so the snapshot reflects the
            // files on disk at that moment.
            rows.add(table(helpers[i], TABLES[i]));
        }
        return rows;
    }

    /** Empties the books the way a fresh install does. */
    private static void wipe() {
        for (String name : asList("Balance.db", "Credit.db", "Debit.db", "Stock.db")) {
            // Once the files are deleted, a helper opened afterwards builds the table again,
            // empty.
            context().deleteDatabase(name);
        }
    }

    private static File backup(String name) {
        // Every backup file sits in this one folder on external storage.
        return new File(Environment.getExternalStorageDirectory() + "/Stock and account book backup", name);
    }

    private static MainActivity seededMainWithPermission() {
        SQLiteOpenHelper[] helpers = helpers();
        // Each table starts empty, so AUTOINCREMENT gives these rows ids 1 and 2 in insertion
        // order. The CSV lines end with those ids.
        insert(helpers[0], TABLES[0], "Date", day(0), "PARTY_NAME", "Asha", "OPENING_BALANCE", "0", "CLOSING_BALANCE", "-150");
        insert(helpers[0], TABLES[0], "Date", day(-1), "PARTY_NAME", "Ben", "OPENING_BALANCE", "9", "CLOSING_BALANCE", "4");
        insert(helpers[1], TABLES[1], "Date", day(0), "NAME", "Asha", "ENTRY_TYPE", "cash", "Amount", "200");
        insert(helpers[2], TABLES[2], "Date", day(0), "type", "Asha", "entry", "goods", "Amount", "50");
        insert(helpers[3], TABLES[3], "Date", day(0), "Model_Name", "Pen", "Model_Quantity", "12", "IN_today", "5", "OUT_today", "3");
        // With the permission granted, the menu items run the backup and restore instead of
        // requesting the permission.
        shadowOf(context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main();
    }

    @Test
    public void backUpWritesEveryRowDateFirstAndIdLast() throws Exception {
        MainActivity main = seededMainWithPermission();
        shadowOf(main).clickMenuItem(R.id.backUp);
        // backup("") names the folder itself, and any trailing slash is stripped so the path
        // matches the message.
        assertEquals("Backup exported to " + backup("").getPath().replaceAll("/$", ""), toast());
        assertEquals(asList("\"" + day(0) + "\",\"Asha\",0,-150,1,", "\"" + day(-1) + "\",\"Ben\",9,4,2,"),
                Files.readAllLines(backup(FILES[0]).toPath()));
        assertEquals(asList("\"" + day(0) + "\",\"Asha\",200,cash,1,"), Files.readAllLines(backup(FILES[1]).toPath()));
        assertEquals(asList("\"" + day(0) + "\",\"Asha\",50,goods,1,"), Files.readAllLines(backup(FILES[2]).toPath()));
        assertEquals(asList("\"" + day(0) + "\",\"Pen\",12,5,3,1,"), Files.readAllLines(backup(FILES[3]).toPath()));
    }

    @Test
    public void withoutPermissionBackUpAndRestoreAskForIt() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.backUp);
        // Backup asks with request code 1 and restore with code 2.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main).clickMenuItem(R.id.restore);
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        // Without the permission, no backup folder is created.
        assertFalse(backup("").exists());
    }

    @Test
    public void restoreBringsBackEveryColumnOnce() {
        MainActivity main = seededMainWithPermission();
        List<List<String>> before = tables();
        shadowOf(main).clickMenuItem(R.id.backUp);
        wipe();
        shadowOf(main).clickMenuItem(R.id.restore);
        assertEquals("Backup restored", toast());
        assertEquals(before, tables());
        assertTrue(main.isFinishing());
        // After restoring, the main screen finishes and starts a new MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.restore);
        // Restoring over tables that already hold the rows leaves them equal to the snapshot, so
        // no row is doubled.
        assertEquals(before, tables());
    }

    @Test
    public void restoreWithAFileMissingTouchesNoTable() {
        MainActivity main = seededMainWithPermission();
        shadowOf(main).clickMenuItem(R.id.backUp);
        wipe();
        // Only the debit file is removed. The other three remain on disk.
        assertTrue(backup(FILES[2]).delete());
        shadowOf(main).clickMenuItem(R.id.restore);
        assertEquals("No backup found", toast());
        for (List<String> rows : tables()) {
            assertTrue(rows.isEmpty());
        }
    }
}
