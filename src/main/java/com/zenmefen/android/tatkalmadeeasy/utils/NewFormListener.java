/*
 * Handles the confirm click of a new-form dialog. It rejects a blank or already-used title,
 * inserts the form row, opens CreateTicketActivity with the new id under "TICKET_ID", and rebuilds
 * the form list and its adapter. The dialog is dismissed only after a successful insert, so a
 * blank or duplicate title leaves it open for another try.
 */
package com.zenmefen.android.tatkalmadeeasy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenmefen.android.tatkalmadeeasy.activities.CreateTicketActivity;
import com.zenmefen.android.tatkalmadeeasy.adapters.FormAdapter;
import com.zenmefen.android.tatkalmadeeasy.sqlite.DatabaseManager;

import java.util.List;

public class NewFormListener implements View.OnClickListener {
    private Dialog dialog;
    private TextInputLayout mFormTitle;
    private DatabaseManager dbManager;
    private Activity activity;
    private FormAdapter mFormAdapter;
    private RecyclerView mRecyclerView;
    private List<Form> mFormList;
    private LinearLayout mNoFormLayout;
    /**
     * Holds the id of the most recently created form and is overwritten on each successful click.
     */
    private int formId;

    /**
     * Takes an AlertDialog but keeps it as a plain Dialog, because only dismiss() is needed.
     */
    public NewFormListener(Activity activity, AlertDialog dialog, TextInputLayout mFormTitle, DatabaseManager dbManager, FormAdapter mFormAdapter, RecyclerView mRecyclerView, List<Form> mFormList, LinearLayout mNoFormLayout) {
        this.dialog = dialog;
        this.mFormTitle = mFormTitle;
        this.dbManager = dbManager;
        this.activity = activity;
        this.mFormAdapter = mFormAdapter;
        this.mRecyclerView = mRecyclerView;
        this.mFormList = mFormList;
        this.mNoFormLayout = mNoFormLayout;
    }

    @Override
    public void onClick(View view) {
        String formTitle = mFormTitle.getEditText().getText().toString();
        // Trimming here rejects whitespace-only titles, but the title is stored untrimmed below.
        if (formTitle.trim().length() < 1) {
            mFormTitle.setError("Please enter a form title.");
            mFormTitle.requestFocus();
        } else {
            // The duplicate check trims its input before comparing, so it looks up a trimmed title
            // against stored titles.
            if (dbManager.checkForFormTitle(formTitle)) {
                Toast.makeText(view.getContext(), "Form title is already exist. Please try a different title.", Toast.LENGTH_SHORT).show();
            } else {
                // The row id returned by insert is a long and is narrowed to int for the intent
                // extra.
                formId = (int) dbManager.insertIntoFormInfo(formTitle);
                Intent intent = new Intent(activity, CreateTicketActivity.class);
                intent.putExtra("TICKET_ID", formId);
                activity.startActivity(intent);
                // Clears the list object shared with the caller, then points this field at a fresh
                // query result. The caller's own reference is left holding the emptied list.
                mFormList.clear();
                mFormList = dbManager.selectFromFormInfo();
                if (mFormList.size() > 0) {
                    mNoFormLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mNoFormLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                // A new adapter replaces the previous one on the RecyclerView instead of the old
                // one being refreshed in place.
                mFormAdapter = new FormAdapter(mFormList, dbManager, mRecyclerView, mNoFormLayout);
                mRecyclerView.setAdapter(mFormAdapter);
                mFormAdapter.notifyDataSetChanged();

                Toast.makeText(view.getContext(), "New form is created successfully.", Toast.LENGTH_SHORT).show();
                //close the dialog once everything go well.
                dialog.dismiss();
            }
        }
    }
}
