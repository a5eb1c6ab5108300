/*
 * Holds the views of one general-pool list row so an adapter can fill them without searching the
 * layout on every bind. The constructor looks up each child once by resource ID and keeps it in a
 * public field. An adapter then writes the order text and progress states into these fields and
 * attaches click handlers to the three buttons.
 */
package app.pool.adapter.general;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralPoolViewHolder extends RecyclerView.ViewHolder {
    public TextView orderIdText;
    public TextView customerNameText;
    public TextView commissionText;
    public StateProgressBar stateProgressBar;
    public StateProgressBar batchStateProgressBar;
    public Button viewButton;
    public Button optionsButton;
    public Button actionButton;
    public View separatorView;

    public GeneralPoolViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");

        // findViewById returns null for an ID that is not in the inflated layout, so any of these
        // fields can be null if the row layout lacks that ID.
        orderIdText = view.findViewById(R.id.generalpool_OrderID);
        customerNameText = view.findViewById(R.id.generalpool_CustomerName);
        commissionText = view.findViewById(R.id.generalpool_Commission);
        stateProgressBar = view.findViewById(R.id.state_prograssbar);
        batchStateProgressBar = view.findViewById(R.id.state_prograssbar_batch);
        viewButton = view.findViewById(R.id.generalPoolViewBtn);
        optionsButton = view.findViewById(R.id.generalPoolOptionsBtn);
        actionButton = view.findViewById(R.id.generalPoolActionBtn);
        separatorView = view.findViewById(R.id.view);
    }
}
