/*
 * Binds a list of saved Form objects to rows that show each title. Tapping a row opens
 * CreateTicketActivity with that form's id, and a row's button offers a delete after confirmation.
 * A delete goes through DatabaseManager, removes the entry from the in-memory list, and then shows
 * either the RecyclerView or the empty-state layout depending on whether any forms remain. The
 * Context used for dialogs, toasts and intents comes from a ViewHolder's view, so it is unset
 * until RecyclerView creates a holder.
 */
package com.zenmefen.android.tatkalmadeeasy.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmefen.android.tatkalmadeeasy.R;
import com.zenmefen.android.tatkalmadeeasy.activities.CreateTicketActivity;
import com.zenmefen.android.tatkalmadeeasy.sqlite.DatabaseManager;
import com.zenmefen.android.tatkalmadeeasy.utils.Form;

import java.util.List;

public class FormAdapter extends RecyclerView.Adapter<FormAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's list reference, so removals here change that same list
     * object.
     */
    private List<Form> mFormList;
    /**
     * Set by every ViewHolder constructor, not by the adapter's constructor.
     */
    private Context mContext;
    private LinearLayout mNoFormLayout;
    private RecyclerView mRecyclerView;
    private DatabaseManager dbManager;

    public FormAdapter(List<Form> formList, DatabaseManager databaseManager, RecyclerView recyclerView,
                       LinearLayout noFormLayout) {
        mFormList = formList;
        dbManager = databaseManager;
        mRecyclerView = recyclerView;
        mNoFormLayout = noFormLayout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_form, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.mFormTitleView.setText(mFormList.get(position).getTitle());
        // Both listeners capture the position at bind time; notifyDataSetChanged after a delete
        // rebinds every row, so their positions match the list again.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CreateTicketActivity.class);
            intent.putExtra("TICKET_ID", mFormList.get(position).getId());
            mContext.startActivity(intent);
        });

        holder.mDeleteButton.setOnClickListener(view -> showDeleteAlertDialog(position));
    }

    private void showDeleteAlertDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.str_delete_form);
        builder.setMessage("Are you sure you want to delete this form?")
                .setCancelable(false)
                .setPositiveButton(R.string.str_yes, (dialogInterface, which) -> {
                    // The form's id is read from the list item, so the database row must be
                    // deleted before the list entry at this position is dropped.
                    dbManager.deleteFromFormInfo(mFormList.get(position).getId());
                    mFormList.remove(position);
                    notifyDataSetChanged();
                    // Example: deleting the only remaining form leaves size 0, so the empty layout
                    // is shown and the list is hidden.
                    if (mFormList.size() > 0) {
                        mNoFormLayout.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mNoFormLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    Toast.makeText(mContext, "Form is deleted successfully.", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(R.string.str_cancel, (dialogInterface, which) -> dialogInterface.cancel());

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return mFormList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mFormTitleView;
        private ImageButton mDeleteButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mFormTitleView = itemView.findViewById(R.id.form_name_text_view);
            mDeleteButton = itemView.findViewById(R.id.form_delete_button);
        }
    }
}
