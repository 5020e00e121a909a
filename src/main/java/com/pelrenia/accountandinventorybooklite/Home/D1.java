/*
 * Confirmation screen for deleting a credit entry. It shows the customer name and amount passed as
 * the ENTY and AMOUNT extras, and routes the delete button to ConfirmDeleteListener.
 */
package com.pelrenia.accountandinventorybooklite.Home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.pelrenia.accountandinvertorybooklite.R;

import base.HomeFragment;

import app.ledger.ConfirmDeleteListener;

    public class D1 extends HomeFragment {
        public Button deleteButton;
        public TextView detailsText;

        public static final int DEFAULT_VALUE = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.d1);
            getSupportActionBar().setTitle("Delete credit");

            detailsText = findViewById(R.id.DE1);
            deleteButton = findViewById(R.id.del1);

            Intent intent = getIntent();
            String customerName = intent.getStringExtra("ENTY");
            String amount = intent.getStringExtra("AMOUNT");
            // Name and amount are joined on one line with five spaces between them. A missing
            // extra shows as the text null, because string concatenation renders null that way.
            String detailsString = customerName + "     " + amount;
            detailsText.setText(detailsString);

            // The listener is given this activity, so it can act on the screen, its intent and its
            // views.
            deleteButton.setOnClickListener(new ConfirmDeleteListener(this));

        }

        @Override
        public void onPause() {
            super.onPause();
        }
    }
