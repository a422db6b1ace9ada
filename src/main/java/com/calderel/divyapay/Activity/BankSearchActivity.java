/*
 * Base of the bank list screens. onCreate inflates the shared layout, wires the search box to the
 * adapter's Filter, shows the progress dialog and only then calls the subclass's getBanks.
 * Subclasses must dismiss customProgressBar.dialog in their callbacks, and may set adapter once
 * data arrives.
 */
package com.calderel.divyapay.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.R;

/**
 * A bank list screen: getBanks loads the list while the progress dialog shows, and the search
 * field filters the adapter through its Filter.
 */
public abstract class BankSearchActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    CustomProgressBar customProgressBar;
    /**
     * Assigned by a subclass after its list loads; it stays null when a subclass never assigns it,
     * as in User_BankList.
     */
    Filterable adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        recyclerView = findViewById(R.id.bank_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        EditText search = findViewById(R.id.bank_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the list arrives is not filtered, because the adapter is still
                // null at that point.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The dialog must exist before getBanks runs, since the subclasses' callbacks dismiss
        // customProgressBar.dialog.
        customProgressBar = new CustomProgressBar();
        customProgressBar.show(this, "Please Wait...");
        getBanks();
    }

    protected abstract void getBanks();
}
