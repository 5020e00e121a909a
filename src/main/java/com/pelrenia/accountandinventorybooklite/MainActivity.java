/*
 * Runs the main screen of a ledger app: a date line above a three-tab pager labelled Balance,
 * Credit and Debit, plus an options menu for help, CSV backup and restore, sharing and store
 * links. onCreate shows today's date, builds the pager through setupPagerAndTabs, and wires a date
 * picker that rewrites the date text and rebuilds the pager. setupPagerAndTabs saves that text to
 * the DATE preferences on every call. Backup writes four SQLite tables to four CSV files in one
 * folder on external storage; restore reads the same four files back, skipping lines whose serial
 * number already exists, then relaunches the activity. Each launch also starts a review-flow
 * request and advances a launch counter kept in preferences.
 */
package com.pelrenia.accountandinventorybooklite;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import balance.BalanceDatabaseHelper;
import balance.BalanceEntry;

import c4.f_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.pelrenia.accountandinventorybooklite.Home.discription;
import com.opencsv.CSVReader;
import com.pelrenia.accountandinvertorybooklite.R;

import credit.CreditDatabaseHelper;
import credit.CreditEntry;

import debit.DebitDatabaseHelper;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import listeners.DateSetListener;
import listeners.ExitConfirmListener;
import listeners.TaskSuccessListener;

import app.ledger.DismissDialogListener2;
import app.ledger.ReportPagerAdapter;

import sharing.ShortLinkListener;

import stock.StockDatabaseHelper;
import stock.StockEntry;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the displayed date: onCreate fills it with today's LONG-format date, the picker
     * overwrites it, and setupPagerAndTabs reads it back, so its text is where the selected date
     * lives.
     */
    public TextView dateText;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the one permission that the backup and restore items check and request; it is filled
     * in onCreate before any menu item can be chosen.
     */
    public String[] storagePermissions;
    /**
     * Kept between calls to setupPagerAndTabs so that the mediator tied to the previous adapter
     * can be detached before a new one is attached.
     */
    public TabLayoutMediator mediator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_main);

        //storage permission to access device files
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        dateText = findViewById(R.id.date1);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran just before;
        // the empty title hides the default label.
        getSupportActionBar().setTitle("");

        //Set current date automatically on the date based layout
        Calendar calendar = Calendar.getInstance();
        // LONG style follows the device locale, and the picker callback uses the same style, so
        // the text saved by setupPagerAndTabs has one format whichever way the date was set.
        DateFormat currentDateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        String currentDateString = currentDateFormat.format(calendar.getTime());
        dateText.setText(currentDateString);

        // Must run after the date text is set, since setupPagerAndTabs reads that text and saves
        // it as the selected date.
        setupPagerAndTabs();

        dateText.setOnClickListener(view -> {
            //calender class's instance and get current date , month and year from calender form
            final Calendar c = Calendar.getInstance();
            int y = c.get(Calendar.YEAR); // current year
            int m = c.get(Calendar.MONTH); // current month
            int d = c.get(Calendar.DAY_OF_MONTH); // current day

            // date picker dialog
            DatePickerDialog picker = new DatePickerDialog(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker datePicker, int year1, int monthOfYear, int dayOfMonth) {
                            // The deprecated Date constructor counts years from 1900 and months
                            // from zero, so year1 - 1900 undoes the year offset, while
                            // monthOfYear, already zero-based from the picker, passes straight
                            // through; a picked month of 0 and day 1 give the first of January of
                            // year1.
                            String date = DateFormat.getDateInstance(DateFormat.LONG).format(new Date(year1 - 1900, (monthOfYear), dayOfMonth));

                            //set the date on textViewDate button
                            dateText.setText(date);

                            // Rebuilding after the text changes saves the new date and gives the
                            // tabs a fresh adapter.
                            setupPagerAndTabs();
                        }
                    }, y, m, d);

            picker.show();
        });

        dateSetListener = new DateSetListener(this);

        //create the review manager and listen for the result of its task
        ReviewManager manager = ReviewManagerFactory.create(this);
        // requestReviewFlow runs asynchronously; the listener is called on the main thread once
        // the request completes, whether it succeeded or failed, and is given the manager along
        // with the activity.
        Task<ReviewInfo> task = manager.requestReviewFlow();
        TaskSuccessListener taskListener = new TaskSuccessListener(this, manager);
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, taskListener);

        SharedPreferences sharedPreferences = getSharedPreferences("videoADData", MODE_PRIVATE);
        int count = sharedPreferences.getInt("videoCount", 0);

        // A missing key reads as 0. A stored 50 is reset to 0 before the increment, so stored
        // values cycle from 1 to 50: the first launch stores 1, and the launch after the one that
        // stored 50 stores 1 again.
        if(count==50) {
            count=0;
        }

        count++;
        SharedPreferences.Editor myEdit = sharedPreferences.edit();

        myEdit.putInt("videoCount",count);
        // apply() updates the in-memory value at once and writes to disk in the background, so
        // onCreate does not wait on storage.
        myEdit.apply();



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.help) {
            Intent myIntent = new Intent(MainActivity.this, discription.class);
            startActivity(myIntent);

        } else if (item.getItemId() == R.id.backUp) {

            //check the permission ,if permission is not allowed it will return false
            boolean writeExternalStoragePermission = ContextCompat.checkSelfPermission(MainActivity.this
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            // Backup proceeds only if the write permission is already granted; otherwise it
            // requests the permission with code 1 and writes nothing.
            if (writeExternalStoragePermission) {
                // The folder sits directly under the external storage root, and mkdir creates only
                // this last level; if creation fails, the problem shows up later as a FileWriter
                // exception, caught per table.
                File directory = new File(Environment.getExternalStorageDirectory() + "/Stock and account book backup");
                if (!directory.exists()) {
                    directory.mkdir();
                }

                //for backup report in the Stock and account book backup folder
                String CSV1 = directory + "/Balance_Backup.csv";
                BalanceDatabaseHelper helper1 = new BalanceDatabaseHelper(MainActivity.this);


                ArrayList<BalanceEntry> balanceEntry = new ArrayList<>();

                // Columns are read by position, not by name: 0 is the serial number, then date,
                // party, opening and closing balance. Every value is read as a string and column 0
                // is parsed back to int, so a non-numeric id throws out of this handler, which has
                // no catch around this read.
                Cursor res = helper1.getReadableDatabase().rawQuery("SELECT * FROM BALANCE_TABLE", null);
                if (res.moveToFirst()) {
                    do {
                        BalanceEntry balance = new BalanceEntry();

                        //getting the data of database
                        balance.partyId = Integer.parseInt(res.getString(0));
                        balance.date = res.getString(1);
                        balance.partyName = res.getString(2);
                        balance.openingBalance = res.getString(3);
                        balance.closingBalance = res.getString(4);
                        balanceEntry.add(balance);
                    } while (res.moveToNext());
                }
                res.close();
                // Each table is written inside its own try block, so a failure on one file shows
                // its message in a toast and the next table is still exported.
                try {
                    FileWriter fWriter;
                    // FileWriter without the append flag truncates an earlier file of this name,
                    // so each backup replaces the previous one instead of adding to it.
                    fWriter = new FileWriter(CSV1);
                    for (int i = 0; i < balanceEntry.size(); i++) {
                        // Fields go in the order restore reads them: date, party, opening and
                        // closing balance, then the serial number as the fifth field. Every row
                        // ends with a comma before the newline, so a reader that splits on commas
                        // sees an extra empty last field. The LONG date holds a comma, and a name
                        // may, so both are quoted for the CSV reader.
                        fWriter.append("\"" + balanceEntry.get(i).date + "\"");
                        fWriter.append(",");
                        fWriter.append("\"" + balanceEntry.get(i).partyName + "\"");
                        fWriter.append(",");
                        fWriter.append(balanceEntry.get(i).openingBalance);
                        fWriter.append(",");
                        fWriter.append(balanceEntry.get(i).closingBalance);
                        fWriter.append(",");


                        fWriter.append(String.valueOf(balanceEntry.get(i).partyId));
                        fWriter.append(",");
                        //set the value to the next line of the csv
                        fWriter.append("\n");
                    }
                    //Flush the the created dot csv file
                    //and close the file writer
                    fWriter.flush();
                    fWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                //for backup report in the Stock and account book backup folder
                String CSV2 = directory + "/Credit_Backup.csv";
                CreditDatabaseHelper helper2 = new CreditDatabaseHelper(MainActivity.this);

                ArrayList<CreditEntry> creditEntry = new ArrayList<>();

                // Same positional read as the balance table: column 0 id, 1 date, 2 name, 3 entry
                // type, 4 amount.
                Cursor res2 = helper2.getReadableDatabase().rawQuery("SELECT * FROM ROKAD_TABLE_CREDIT_NEW", null);
                if (res2.moveToFirst()) {
                    do {
                        CreditEntry credit = new CreditEntry();

                        //getting the data of database
                        credit.id = Integer.parseInt(res2.getString(0));
                        credit.date = res2.getString(1);
                        credit.partyName = res2.getString(2);
                        credit.entry = res2.getString(3);
                        credit.amount = res2.getString(4);
                        creditEntry.add(credit);
                    } while (res2.moveToNext());
                }
                res2.close();
                try {
                    FileWriter fWriter;
                    fWriter = new FileWriter(CSV2);
                    // Credit lines are written as date, name, amount, entry type, serial number,
                    // with amount before type (the reverse of the table's column order). Restore
                    // reads fields 2 and 3 in this written order.
                    for (int i = 0; i < creditEntry.size(); i++) {
                        fWriter.append("\"" + creditEntry.get(i).date + "\"");
                        fWriter.append(",");
                        fWriter.append("\"" + creditEntry.get(i).partyName + "\"");
                        fWriter.append(",");
                        fWriter.append(creditEntry.get(i).amount);
                        fWriter.append(",");
                        fWriter.append(creditEntry.get(i).entry);
                        fWriter.append(",");


                        fWriter.append(String.valueOf(creditEntry.get(i).id));
                        fWriter.append(",");
                        //set the value to the next line of the csv
                        fWriter.append("\n");
                    }
                    //Flush the the created dot csv file
                    //and close the file writer
                    fWriter.flush();
                    fWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                //for backup report in the Stock and account book backup folder
                String CSV3 = directory + "/Debit_Backup.csv";
                DebitDatabaseHelper helper3 = new DebitDatabaseHelper(MainActivity.this);

                // Debit rows reuse CreditEntry because the debit table is read by the same five
                // positional columns and written in the same CSV layout as credit.
                ArrayList<CreditEntry> debitEntry = new ArrayList<>();

                Cursor res3 = helper3.getReadableDatabase().rawQuery("SELECT * FROM ROKAD_TABLE_NEWWW_nw", null);
                if (res3.moveToFirst()) {
                    do {
                        CreditEntry credit = new CreditEntry();

                        //getting the data of database
                        credit.id = Integer.parseInt(res3.getString(0));
                        credit.date = res3.getString(1);
                        credit.partyName = res3.getString(2);
                        credit.entry = res3.getString(3);
                        credit.amount = res3.getString(4);
                        debitEntry.add(credit);
                    } while (res3.moveToNext());
                }
                res3.close();
                try {
                    FileWriter fWriter;
                    fWriter = new FileWriter(CSV3);
                    for (int i = 0; i < debitEntry.size(); i++) {
                        fWriter.append("\"" + debitEntry.get(i).date + "\"");
                        fWriter.append(",");
                        fWriter.append("\"" + debitEntry.get(i).partyName + "\"");
                        fWriter.append(",");
                        fWriter.append(debitEntry.get(i).amount);
                        fWriter.append(",");
                        fWriter.append(debitEntry.get(i).entry);
                        fWriter.append(",");


                        fWriter.append(String.valueOf(debitEntry.get(i).id));
                        fWriter.append(",");
                        //set the value to the next line of the csv
                        fWriter.append("\n");
                    }
                    //Flush the the created dot csv file
                    //and close the file writer
                    fWriter.flush();
                    fWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                //for backup report in the Stock and account book backup folder
                String CSV = directory + "/Stock_Backup.csv";
                StockDatabaseHelper helper = new StockDatabaseHelper(MainActivity.this);

                ArrayList<StockEntry> stockEntry = new ArrayList<>();

                // Stock rows have six columns, so the serial number lands in the sixth CSV field,
                // index 5, instead of the fifth as in the other three files; restore reads it from
                // that index.
                Cursor res1 = helper.getReadableDatabase().rawQuery("SELECT * FROM STOCK_TABLE_NEW", null);
                if (res1.moveToFirst()) {
                    do {
                        StockEntry stock = new StockEntry();

                        //getting the data of database
                        stock.id = Integer.parseInt(res1.getString(0));
                        stock.date = res1.getString(1);
                        stock.modelName = res1.getString(2);
                        stock.modelQuantity = res1.getString(3);
                        stock.modelInToday = res1.getString(4);
                        stock.modelOutToday = res1.getString(5);
                        stockEntry.add(stock);
                    } while (res1.moveToNext());
                }
                res1.close();
                try {
                    FileWriter fWriter;
                    fWriter = new FileWriter(CSV);
                    for (int i = 0; i < stockEntry.size(); i++) {
                        fWriter.append("\"" + stockEntry.get(i).date + "\"");
                        fWriter.append(",");
                        fWriter.append("\"" + stockEntry.get(i).modelName + "\"");
                        fWriter.append(",");
                        fWriter.append(stockEntry.get(i).modelQuantity);
                        fWriter.append(",");
                        fWriter.append(stockEntry.get(i).modelInToday);
                        fWriter.append(",");
                        fWriter.append(stockEntry.get(i).modelOutToday);
                        fWriter.append(",");

                        fWriter.append(String.valueOf(stockEntry.get(i).id));
                        fWriter.append(",");
                        //set the value to the next line of the csv
                        fWriter.append("\n");
                    }
                    //Flush the the created dot csv file
                    //and close the file writer
                    fWriter.flush();
                    fWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }


                // Shown once all four tables have been attempted, even when one or more of them
                // failed and showed its own error toast.
                Toast.makeText(this, "Backup exported to " + directory, Toast.LENGTH_SHORT).show();
            } else
                ActivityCompat.requestPermissions(MainActivity.this, storagePermissions, 1);

        } else if (item.getItemId() == R.id.restore) {

            //check the permission ,if permission is not allowed it will return false
            boolean writeExternalStoragePermission = ContextCompat.checkSelfPermission(MainActivity.this
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            // Restore also needs the write permission; without it, the request is made with code
            // 2.
            if (writeExternalStoragePermission) {
                String CSV1 = Environment.getExternalStorageDirectory() + "/Stock and account book backup" + "/Balance_Backup.csv";
                File file1 = new File(CSV1);

                String CSV2 = Environment.getExternalStorageDirectory() + "/Stock and account book backup" + "/Credit_Backup.csv";
                File file2 = new File(CSV2);

                String CSV3 = Environment.getExternalStorageDirectory() + "/Stock and account book backup" + "/Debit_Backup.csv";
                File file3 = new File(CSV3);

                String CSV = Environment.getExternalStorageDirectory() + "/Stock and account book backup" + "/Stock_Backup.csv";
                File file = new File(CSV);

                // Nothing is restored unless all four files exist. Restore then runs the tables in
                // a fixed order (balance, credit, debit, stock) under one try, so an exception in
                // one file stops every table after it, while rows already inserted stay.
                if (file1.exists() && file2.exists() && file3.exists() && file.exists()) {
                    try {

                        // CSVReader strips the quotes that backup wrote, so a LONG date containing
                        // a comma stays one field. The trailing comma on each line yields an extra
                        // empty field, giving six fields for a balance line, with the serial
                        // number at index 4.
                        CSVReader reader1 = new CSVReader(new FileReader(file1.getAbsolutePath()));
                        BalanceDatabaseHelper helper = new BalanceDatabaseHelper(MainActivity.this);
                        String[] nextLine1;

                        while ((nextLine1 = reader1.readNext()) != null) {
                            // nextLine[] is an array of values from the line
                            int serialNumber = Integer.parseInt(nextLine1[4]);

                            //finding matches primary key if matches it will not input in database
                            boolean isNewSerialNumber = true;
                            // For every CSV line the whole table is scanned again, comparing
                            // column 0 with that line's serial number, so the work grows with
                            // lines times rows; a line with serial 7 is skipped when a row with id
                            // 7 is already present.
                            SQLiteDatabase myDataBase = helper.getReadableDatabase();
                            Cursor cursor = myDataBase.rawQuery("SELECT * FROM BALANCE_TABLE", null);

                            if (cursor.moveToFirst()) {
                                do {
                                    if (Integer.parseInt(cursor.getString(0)) == serialNumber) {
                                        //execute when primary match is present
                                        isNewSerialNumber = false;
                                        break;
                                    }
                                } while (cursor.moveToNext());
                            }
                            // The read handle is closed on every line and a writable one is opened
                            // only for a new row, so each line opens and closes the database at
                            // least once.
                            myDataBase.close();
                            cursor.close();

                            if (isNewSerialNumber) {
                                //reading the csv columns
                                String date = nextLine1[0];
                                String party = nextLine1[1];
                                String openingBalance = nextLine1[2];
                                String closingBalance = nextLine1[3];

                                //putting data into table
                                SQLiteDatabase writeDataBase = helper.getWritableDatabase();
                                ContentValues values = new ContentValues();

                                values.put("PARTY_NAME", party);
                                values.put("OPENING_BALANCE", openingBalance);
                                values.put("CLOSING_BALANCE", closingBalance);
                                values.put("Date", date);

                                // insert reports failure by returning -1 instead of throwing, so a
                                // row rejected here does not reach the outer catch.
                                writeDataBase.insert("BALANCE_TABLE", null, values);
                                writeDataBase.close();
                            }
                        }
                        reader1.close();


                        CSVReader reader2 = new CSVReader(new FileReader(file2.getAbsolutePath()));
                        CreditDatabaseHelper helper2 = new CreditDatabaseHelper(MainActivity.this);
                        String[] nextLine2;

                        // Credit lines follow the written order of date, name, amount and entry
                        // type, with the serial number at index 4.
                        while ((nextLine2 = reader2.readNext()) != null) {
                            // nextLine[] is an array of values from the line
                            int serialNumber = Integer.parseInt(nextLine2[4]);

                            //finding matches primary key if matches it will not input in database
                            boolean isNewSerialNumber = true;
                            SQLiteDatabase myDataBase = helper2.getReadableDatabase();
                            Cursor cursor = myDataBase.rawQuery("SELECT * FROM ROKAD_TABLE_CREDIT_NEW", null);

                            if (cursor.moveToFirst()) {
                                do {
                                    if (Integer.parseInt(cursor.getString(0)) == serialNumber) {
                                        //execute when primary match is present
                                        isNewSerialNumber = false;
                                        break;
                                    }
                                } while (cursor.moveToNext());
                            }
                            myDataBase.close();
                            cursor.close();

                            if (isNewSerialNumber) {
                                //reading the csv columns
                                String date = nextLine2[0];
                                String name = nextLine2[1];
                                String amount = nextLine2[2];
                                String type = nextLine2[3];

                                //putting data into table
                                SQLiteDatabase writeDataBase = helper2.getWritableDatabase();
                                ContentValues values = new ContentValues();

                                values.put("NAME", name);
                                values.put("Amount", amount);
                                values.put("Date", date);
                                values.put("ENTRY_TYPE", type);

                                writeDataBase.insert("ROKAD_TABLE_CREDIT_NEW", null, values);
                                writeDataBase.close();
                            }
                        }
                        reader2.close();


                        CSVReader reader3 = new CSVReader(new FileReader(file3.getAbsolutePath()));
                        DebitDatabaseHelper helper3 = new DebitDatabaseHelper(MainActivity.this);
                        String[] nextLine3;

                        // Debit lines have the same layout as credit lines, with the serial number
                        // at index 4.
                        while ((nextLine3 = reader3.readNext()) != null) {
                            // nextLine[] is an array of values from the line
                            int serialNumber = Integer.parseInt(nextLine3[4]);

                            //finding matches primary key if matches it will not input in database
                            boolean isNewSerialNumber = true;
                            SQLiteDatabase myDataBase = helper3.getReadableDatabase();
                            Cursor cursor = myDataBase.rawQuery("SELECT * FROM ROKAD_TABLE_NEWWW_nw", null);

                            if (cursor.moveToFirst()) {
                                do {
                                    if (Integer.parseInt(cursor.getString(0)) == serialNumber) {
                                        //execute when primary match is present
                                        isNewSerialNumber = false;
                                        break;
                                    }
                                } while (cursor.moveToNext());
                            }
                            myDataBase.close();
                            cursor.close();

                            if (isNewSerialNumber) {
                                //reading the csv columns
                                String date = nextLine3[0];
                                String name = nextLine3[1];
                                String amount = nextLine3[2];
                                String type = nextLine3[3];

                                //putting data into table
                                SQLiteDatabase writeDataBase = helper3.getWritableDatabase();
                                ContentValues values = new ContentValues();

                                values.put("type", name);
                                values.put("Amount", amount);
                                values.put("Date", date);
                                values.put("entry", type);

                                writeDataBase.insert("ROKAD_TABLE_NEWWW_nw", null, values);
                                writeDataBase.close();
                            }
                        }
                        reader3.close();

                        CSVReader reader = new CSVReader(new FileReader(file.getAbsolutePath()));
                        StockDatabaseHelper helper4 = new StockDatabaseHelper(MainActivity.this);
                        String[] nextLine;

                        while ((nextLine = reader.readNext()) != null) {
                            // nextLine[] is an array of values from the line
                            int serialNumber = Integer.parseInt(nextLine[5]);

                            //finding matches primary key if matches it will not input in database
                            boolean isNewSerialNumber = true;
                            SQLiteDatabase myDataBase = helper4.getReadableDatabase();
                            Cursor cursor = myDataBase.rawQuery("SELECT * FROM STOCK_TABLE_NEW", null);

                            if (cursor.moveToFirst()) {
                                do {
                                    if (Integer.parseInt(cursor.getString(0)) == serialNumber) {
                                        //execute when primary match is present
                                        isNewSerialNumber = false;
                                        break;
                                    }
                                } while (cursor.moveToNext());
                            }
                            myDataBase.close();
                            cursor.close();

                            if (isNewSerialNumber) {
                                //reading the csv columns
                                String date = nextLine[0];
                                String name = nextLine[1];
                                String quantity = nextLine[2];
                                String inToday = nextLine[3];
                                String outToday = nextLine[4];

                                //putting data into table
                                SQLiteDatabase writeDataBase = helper4.getWritableDatabase();
                                ContentValues values = new ContentValues();

                                values.put("Model_Name", name);
                                values.put("Model_Quantity", quantity);
                                values.put("IN_today", inToday);
                                values.put("OUT_today", outToday);
                                values.put("Date", date);

                                writeDataBase.insert("STOCK_TABLE_NEW", null, values);
                                writeDataBase.close();
                            }
                        }
                        reader.close();

                        Toast.makeText(MainActivity.this, "Backup restored", Toast.LENGTH_SHORT).show();
                        // Starting a fresh MainActivity and finishing this one rebuilds the
                        // screen, so the tabs are created anew after the restored rows are in the
                        // tables.
                        Intent myIntent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(myIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Backup not restored" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(MainActivity.this, "No backup found", Toast.LENGTH_SHORT).show();

            } else
                ActivityCompat.requestPermissions(MainActivity.this, storagePermissions, 2);
        } else if (item.getItemId() == R.id.share) {
            // Connection state picks the share path: when online, a link is assembled and
            // shortened; when offline, the store page is shared as plain text.
            boolean isConnected = false;
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


                // getActiveNetworkInfo returns null when no network is active; the
                // NullPointerException catch leaves isConnected false for any other null along the
                // way.
                NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    isConnected = true;
                }
            } catch (NullPointerException e) {
                isConnected = false;
            }

            if (isConnected) {


                // Constructing the Dynamic Link when a network connection is available
                b4.a_2 builder = b4.b_2.b().a();

                Uri link = Uri.parse("https://www.publisher.example/");
                builder.c.putParcelable("link", link);
                // The domain key is set only when the prefix matches one of the two host patterns;
                // domainUriPrefix is set in every case just after.
                if ("https://share.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                        || "https://share.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
                    builder.b.putString("domain", "https://share.example".replace("https://", ""));
                }
                builder.b.putString("domainUriPrefix", "https://share.example");

                // Open links with this app on Android
                Bundle androidParameters = new Bundle();
                androidParameters.putString("apn", "com.example.stockbook");
                builder.c.putAll(androidParameters);

                // Title, description and image shown when the link is shared
                Bundle socialMetaTagParameters = new Bundle();
                socialMetaTagParameters.putString("st", "Stock & Account Book");
                socialMetaTagParameters.putString("sd", "Maintains your stocks and accounts on few clicks!");
                socialMetaTagParameters.putParcelable("si",
                        Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/images%2Ffinal%20(1).png?alt=media&token=YOUR_ACCESS_TOKEN"));
                builder.c.putAll(socialMetaTagParameters);

                f_2.c(builder.b);
                Bundle builderParameters = builder.b;
                f_2.c(builderParameters);

                // Use the given long link, or build it from the domain prefix and the link parameters
                Uri dynamicLinkUri = builderParameters.getParcelable("dynamicLink");
                if (dynamicLinkUri == null) {
                    Uri.Builder uriBuilder = new Uri.Builder();
                    String domainUriPrefix = builderParameters.getString("domainUriPrefix");
                    // requireNonNull throws a NullPointerException with this message when no
                    // prefix is found, and nothing around it catches that.
                    Objects.requireNonNull(domainUriPrefix, "null reference");
                    Uri prefixUri = Uri.parse(domainUriPrefix);
                    uriBuilder.scheme(prefixUri.getScheme());
                    uriBuilder.authority(prefixUri.getAuthority());
                    uriBuilder.path(prefixUri.getPath());
                    Bundle parameters = builderParameters.getBundle("parameters");
                    if (parameters != null) {
                        for (String key : parameters.keySet()) {
                            Object value = parameters.get(key);
                            if (value != null) {
                                uriBuilder.appendQueryParameter(key, value.toString());
                            }
                        }
                    }
                    dynamicLinkUri = uriBuilder.build();
                }

                b4.a_2 builder2 = b4.b_2.b().a();
                // The long link passes through its string form and is stored as "dynamicLink" in a
                // second builder. The Task listener is scoped to this activity, so it is removed
                // when the activity stops.
                builder2.b.putParcelable("dynamicLink", Uri.parse(String.valueOf(dynamicLinkUri)));
                builder2.a().addOnCompleteListener(this, new ShortLinkListener(this));

            } else {

                // Sharing the Play Store link when there is no network connection
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share Account And Inventory Book Lite");
                String link = "https://play.google.com/store/apps/details?id=com.example.stockbook";
                intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(Uri.parse(link)));
                startActivity(Intent.createChooser(intent, "Share Account And Inventory Book Lite by"));
            }
        } else if (item.getItemId() == R.id.rateUs) {
            // The store, publisher-search and website items each open their address with
            // ACTION_VIEW, leaving the choice of handler to the system.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.stockbook");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(mIntent);
        } else if (item.getItemId() == R.id.otherApps) {
            Uri uri = Uri.parse("https://play.google.com/store/search?q=pub%3AExample%20Publisher&c=apps");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(mIntent);
        } else if (item.getItemId() == R.id.website) {
            Uri uri = Uri.parse("https://www.publisher.example/");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(mIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("Do you want to exit ?").setCancelable(true)
                .setPositiveButton("Yes", new ExitConfirmListener(this))
                .setNegativeButton("No", DismissDialogListener2.DISMISS_MAIN);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.our_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }


    /**
     * Called from onCreate and after every date pick; each call saves the date, builds a fresh
     * adapter and reattaches the tabs.
     */
    public void setupPagerAndTabs() {

        //selected date
        String date = dateText.getText().toString().trim();

        // The trimmed display text is stored as "date" in the DATE preferences before the new
        // adapter is set; apply() updates the in-memory value at once, so later reads of that key
        // in this process see it before the disk write finishes.
        SharedPreferences sharedPreferences = getSharedPreferences("DATE", MODE_PRIVATE);

        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        myEdit.putString("date", date);
        myEdit.apply();

        ViewPager2 viewPager = findViewById(R.id.pager1);

        // below line is used for setting
        // our pager adapter.
        ReportPagerAdapter adapter = new ReportPagerAdapter(this, 1);

        // below line is for setting adapter to
        // our view pager.
        viewPager.setAdapter(adapter);

        TabLayout tablayout = findViewById(R.id.tab1);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Detaching first unregisters the old mediator's listeners on the pager and tab layout
        // before a new mediator registers its own.
        if (mediator != null) {
            mediator.detach();
        }
        mediator = new TabLayoutMediator(tablayout, viewPager, (tab, position) -> {
            // Only positions 0 to 2 get titles, matching the three tabs; any other position would
            // stay blank. The catch branches set the same label through Html.fromHtml, with white
            // font markup for Credit and Debit.
            if (position == 0) {
                try {
                    tab.setText("Balance");
                } catch (NullPointerException e) {
                    tab.setText(Html.fromHtml(("Balance"), Html.FROM_HTML_MODE_COMPACT));
                }

            } else if (position == 1) {
                try {
                    tab.setText("Credit");
                } catch (NullPointerException e) {
                    tab.setText(Html.fromHtml(("<font color='#ffffff'>Credit</font>"), Html.FROM_HTML_MODE_COMPACT));
                }

            } else if (position == 2) {
                try {
                    tab.setText("Debit");
                } catch (NullPointerException e) {
                    tab.setText(Html.fromHtml(("<font color='#ffffff'>Debit</font>"), Html.FROM_HTML_MODE_COMPACT));
                }
            }
        });
        // attach builds the tabs from the adapter's item count and calls the lambda above once for
        // each position.
        mediator.attach();
    }
}
