/*
 * Holds the row's TextView, looked up by the sourceCheckBox id, which ChallengeAdapter restyles,
 * labels and wires to clicks.
 */
package app.filter.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

public final class ChallengeViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public ChallengeViewHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(R.id.sourceCheckBox);
    }
}
