/*
 * Confirmation screen for deleting a debit entry. It inflates its layout and passes the delete
 * button's clicks to ConfirmDeleteTransactionListener.
 */
package com.pelrenia.accountandinventorybooklite.Home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.pelrenia.accountandinvertorybooklite.R;

import base.HomeFragment;

import app.ledger.ConfirmDeleteTransactionListener;

public class D2 extends HomeFragment {
    public Button deleteButton;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2);
        getSupportActionBar().setTitle("Delete Debit");

        deleteButton = findViewById(R.id.del2);
        Intent intent = getIntent();
        intent.getStringExtra("ENTY");
        intent.getStringExtra("AMOUNT");

        // The listener receives this activity, which gives it access to the intent that carries
        // the ENTY and AMOUNT extras.
        deleteButton.setOnClickListener(new ConfirmDeleteTransactionListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
