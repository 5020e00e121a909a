/*
 * Collects a stock model name and quantity from a form. On save it writes them as one new row of
 * the stock table, stamped with the working date kept in shared preferences, and then returns to
 * the main screen. The click listener is the only path to the database. The two input views are
 * kept as fields so the listener can read them.
 */
package com.pelrenia.accountandinventorybooklite.Home;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelrenia.accountandinventorybooklite.MainActivity;
import com.pelrenia.accountandinvertorybooklite.R;

import base.HomeFragment;

import java.util.Objects;

public class Add1 extends HomeFragment {
    public EditText stockInput, quantityInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add1);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Add Inventory");

        stockInput = findViewById(R.id.aStock);
        quantityInput = findViewById(R.id.aQuantity);

        Button saveButton = findViewById(R.id.add1);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String date;
                String modelName = stockInput.getText().toString().trim();
                String modelQuantity = quantityInput.getText().toString().trim();
                // Both fields are trimmed before the check, so input of only spaces counts as
                // empty. In that case nothing is written and both fields are cleared, even the one
                // that was filled.
                if (TextUtils.isEmpty(modelQuantity) || TextUtils.isEmpty(modelName)) {

                    Toast.makeText(Add1.this, "All fields required", Toast.LENGTH_SHORT).show();
                    stockInput.setText("");
                    quantityInput.setText("");

                } else {

                    SharedPreferences preferences = getSharedPreferences("DATE", MODE_PRIVATE);
                    // The date is read at save time, not when the screen opens. If no date was
                    // ever stored, the row gets an empty string as its date.
                    date = preferences.getString("date", "");
                    SQLiteDatabase db = new stock.StockDatabaseHelper(Add1.this).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("Model_Name", modelName);
                    values.put("Model_Quantity", modelQuantity);
                    // A new model starts with zero moved in and zero moved out today, stored as
                    // text like the quantity.
                    values.put("IN_today", "0");
                    values.put("OUT_today", "0");
                    values.put("Date", date);

                    db.insert("STOCK_TABLE_NEW", null, values);
                    // The database is closed right after the insert. A fresh main screen is then
                    // started, and finish() drops this form from the back stack.
                    db.close();
                    Toast.makeText(Add1.this, "Added successfully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Add1.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
