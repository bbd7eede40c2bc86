/*
 * Adapts a list of WorkoutData to row_day views for a RecyclerView, showing each day's label and
 * either its rounded-down progress or the rest-day text. The rest rule depends only on the row
 * position, not on the data.
 */
package com.quanenex.workoutVentre.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenex.workoutVentre.R;

import java.util.List;

/**
 * One row per day: its label and its progress, or the rest-day mark.
 */

public class AllDayAdapter extends RecyclerView.Adapter<AllDayAdapter.ViewHolder> {
    private Context context;
    private List<WorkoutData> workoutDataList;

    public AllDayAdapter(Context context, List<WorkoutData> workoutDataList) {
        this.context = context;
        this.workoutDataList = workoutDataList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dayLabel, dayProgress;

        public ViewHolder(View view) {
            super(view);
            dayLabel = view.findViewById(R.id.dayLabel);
            dayProgress = view.findViewById(R.id.dayProgress);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false lets the RecyclerView attach the row itself, while the parent still supplies the
        // row's layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.row_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkoutData workoutData = workoutDataList.get(position);
        holder.dayLabel.setText(workoutData.getDay());
        // every fourth day is a rest day
        if ((position + 1) % 4 == 0) {
            holder.dayProgress.setText(R.string.jour_repos);
        } else {
            // The cast drops decimals: 66.7 shows as "66 %".
            holder.dayProgress.setText((int) workoutData.getProgress() + " %");
        }
    }

    @Override
    public int getItemCount() {
        return workoutDataList.size();
    }
}
