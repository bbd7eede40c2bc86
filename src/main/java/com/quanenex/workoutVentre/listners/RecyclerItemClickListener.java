/*
 * Sits on a RecyclerView as a touch interceptor and reports single taps on rows to the given
 * callback with the row view and its adapter position.
 */
package com.quanenex.workoutVentre.listners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on a row of the list into OnItem(row, position).
 */

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private onItemClickListener listener;
    private GestureDetector gestureDetector;

    public interface onItemClickListener {
        void OnItem(View view, int position);
    }

    public RecyclerItemClickListener(Context context, onItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report true on the up of a tap
                // that stayed in place, the only touch that reaches the callback.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // The position can be NO_POSITION when the row is being removed, so the callback must
            // check it.
            listener.OnItem(child, view.getChildAdapterPosition(child));
            return true;
        }
        // Returning false leaves scrolling and other touches to the RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
