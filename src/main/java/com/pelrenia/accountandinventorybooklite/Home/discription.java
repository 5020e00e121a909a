/*
 * Help screen where choosing an item in a spinner shows the matching answer text from the
 * answerArray string resource.
 */
package com.pelrenia.accountandinventorybooklite.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrenia.accountandinvertorybooklite.R;

import base.HomeFragment;

public class discription extends HomeFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.discription);
        Spinner spinner = findViewById(R.id.spinner);
        TextView contactText = findViewById(R.id.conatct2);
        String[] answer = getResources().getStringArray(R.array.answerArray);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes the answer array directly, so the array needs at
                // least as many items as the spinner, in the same order.
                contactText.setText(answer[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
