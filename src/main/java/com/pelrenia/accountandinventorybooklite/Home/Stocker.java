/*
 * Inventory adjustment screen for one model. It shows the model text passed as the MODEL12 extra
 * and offers in and out quantity fields. Both buttons share the StockActionListener class with
 * this activity. The second argument, 0 for the add button and 1 for the delete button, is what
 * lets the listener tell the two apart.
 */
package com.pelrenia.accountandinventorybooklite.Home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrenia.accountandinvertorybooklite.R;

import base.HomeFragment;

import ledger.StockActionListener;

public class Stocker extends HomeFragment {
    public TextView modelInfoText;
    /**
     * Public so that StockActionListener, which holds this activity, can read the typed in and out
     * quantities.
     */
    public EditText inQuantityInput, outQuantityInput;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stcok_manager);
        getSupportActionBar().setTitle("Inventory manager");

        modelInfoText = findViewById(R.id.modelInfo);
        inQuantityInput = findViewById(R.id.inQuantity);
        outQuantityInput = findViewById(R.id.outQuantity2);


        Intent intent = getIntent();
        String modelText = intent.getStringExtra("MODEL12");
        modelInfoText.setText(modelText);

        Button addButton = findViewById(R.id.AddStock);
        addButton.setOnClickListener(new StockActionListener(this, 0));

        Button deleteButton = findViewById(R.id.deleteeterere);
        deleteButton.setOnClickListener(new StockActionListener(this, 1));

    }
}
