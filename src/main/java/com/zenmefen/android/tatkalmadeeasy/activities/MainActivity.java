/*
 * Shows the saved forms in a RecyclerView, or an empty-state layout when there are none, and
 * creates new forms through a dialog whose Create button is handled by NewFormListener. The list
 * is re-read in onResume, so it also reflects changes made on other screens. loadForms replaces
 * mFormList and mFormAdapter on each call, and showNewFormDialog hands the listener the ones
 * current when the dialog opens. The DatabaseManager opened in onCreate is shared with the adapter
 * and the listener and closed in onDestroy, and the menu opens the terms page in WebViewActivity.
 */
package com.zenmefen.android.tatkalmadeeasy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.zenmefen.android.tatkalmadeeasy.R;
import com.zenmefen.android.tatkalmadeeasy.adapters.FormAdapter;
import com.zenmefen.android.tatkalmadeeasy.sqlite.DatabaseManager;
import com.zenmefen.android.tatkalmadeeasy.utils.Form;
import com.zenmefen.android.tatkalmadeeasy.utils.NewFormListener;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    private DatabaseManager dbManager;
    private RecyclerView mRecyclerView;
    private LinearLayout mNoFormLayout;
    private FormAdapter mFormAdapter;
    private List<Form> mFormList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dbManager = new DatabaseManager(this);
        dbManager.open();

        mRecyclerView = findViewById(R.id.form_recycler_view);
        mNoFormLayout = findViewById(R.id.no_form_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.new_form_button).setOnClickListener(view -> showNewFormDialog());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first load of the list happens here.
        loadForms();
    }

    private void loadForms() {
        mFormList = dbManager.selectFromFormInfo();
        // A fresh adapter is built around the new list on every reload.
        mFormAdapter = new FormAdapter(mFormList, dbManager, mRecyclerView, mNoFormLayout);
        mRecyclerView.setAdapter(mFormAdapter);
        // Exactly one of the empty layout and the list is visible.
        mNoFormLayout.setVisibility(mFormList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mFormList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showNewFormDialog() {
        // Inflated without a parent because the dialog hosts it.
        View view = getLayoutInflater().inflate(R.layout.dialog_new_form, null);
        TextInputLayout formTitle = view.findViewById(R.id.form_title_layout);

        // The Create button gets a null listener here; the real one is attached after show().
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.str_new_form)
                .setView(view)
                .setPositiveButton(R.string.str_create, null)
                .setNegativeButton(R.string.str_cancel, (dialogInterface, which) -> dialogInterface.cancel())
                .create();
        // getButton returns the button only once the dialog has been shown.
        dialog.show();
        // Set after show() so that an error keeps the dialog open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new NewFormListener(this, dialog,
                formTitle, dbManager, mFormAdapter, mRecyclerView, mFormList, mNoFormLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_terms) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // The page address comes from the terms_url string resource.
            intent.putExtra("URL", getString(R.string.terms_url));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        dbManager.close();
        super.onDestroy();
    }
}
