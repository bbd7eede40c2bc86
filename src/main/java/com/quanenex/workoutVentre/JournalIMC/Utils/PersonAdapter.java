/*
 * Binds a list of Person records to rows of the poids_row layout for a RecyclerView and opens the
 * edit screen for a tapped row. The adapter keeps the list and RecyclerView it is given and reads
 * that list on each bind and count, so a change to the list shows only after the caller notifies
 * the adapter. The click listener looks up the tapped row's position in the stored RecyclerView,
 * so that view must be the one this adapter is attached to.
 */
package com.quanenex.workoutVentre.JournalIMC.Utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenex.workoutVentre.JournalIMC.UpdateRecordActivity;
import com.quanenex.workoutVentre.JournalIMC.model.Person;
import com.quanenex.workoutVentre.R;

import java.util.List;

/**
 * Journal rows: weight, date and comment of each record. A tap opens UpdateRecordActivity for
 * that record through the "USER_ID" extra.
 */
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {

    private List<Person> mPeopleList;
    private Context mContext;
    private RecyclerView mRecyclerV;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView poidsTxtV;
        public TextView dateTxtV;
        public TextView commentaireTxtV;

        public ViewHolder(View v) {
            super(v);
            poidsTxtV = v.findViewById(R.id.poidsRow);
            dateTxtV = v.findViewById(R.id.dateRow);
            commentaireTxtV = v.findViewById(R.id.commentaireRow);
        }
    }

    public PersonAdapter(List<Person> myDataset, Context context, RecyclerView recyclerView) {
        mPeopleList = myDataset;
        mContext = context;
        mRecyclerV = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.poids_row, parent, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row tapped gives the record to edit.
                int position = mRecyclerV.getChildAdapterPosition(view);
                // RecyclerView gives NO_POSITION for a row that is being removed or not yet laid
                // out; without this return, get(-1) would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(mContext, UpdateRecordActivity.class);
                // The record's database id, not its list position, travels in the extra, so the
                // edit screen loads the right row even if the list order differs there.
                intent.putExtra("USER_ID", mPeopleList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Person person = mPeopleList.get(position);
        holder.poidsTxtV.setText(person.getAge());
        holder.dateTxtV.setText(person.getOccupation());
        holder.commentaireTxtV.setText(person.getName());
    }

    @Override
    public int getItemCount() {
        return mPeopleList.size();
    }
}
