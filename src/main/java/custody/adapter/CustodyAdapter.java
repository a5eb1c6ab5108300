/*
 * RecyclerView adapter for custody items. Each row shows the item code, the serial number and an
 * organization name picked by the stored app language, and fades in over 500 ms on every bind. The
 * list is kept by reference and this class never changes it, so a caller that changes the list
 * must notify the adapter.
 */
package custody.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import custody.model.CustodyItem;

import app.settings.SharedPrefs;

import java.util.List;

public final class CustodyAdapter extends RecyclerView.Adapter<CustodyAdapter.CustodyViewHolder> {
    public final Context context;
    public final List<CustodyItem> custodyModel;

    public CustodyAdapter(Context context, List<CustodyItem> custodyModel) {
        this.context = context;
        this.custodyModel = custodyModel;
    }

    /**
     * Inner holder that caches the three text views of an item_custody row, so binding does not
     * search the view tree again.
     */
    public final class CustodyViewHolder extends RecyclerView.ViewHolder {

        public final TextView itemCodeText;
        public final TextView serialNumberText;
        public final TextView organizationText;

        public CustodyViewHolder(View itemView) {
            super(itemView);
            itemCodeText = (TextView) itemView.findViewById(R.id.item_code_text);
            serialNumberText = (TextView) itemView.findViewById(R.id.serial_number_text);
            organizationText = (TextView) itemView.findViewById(R.id.organization_text);
        }
    }

    @Override
    public CustodyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_custody, parent, false);
        return new CustodyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return custodyModel.size();
    }

    @Override
    public void onBindViewHolder(CustodyViewHolder holder, int position) {
        View view = holder.itemView;

        // fade the row in
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500L);
        view.startAnimation(animation);

        CustodyItem item = custodyModel.get(position);
        holder.itemCodeText.setText(item.getItemCode());
        holder.serialNumberText.setText(item.getItemSerial());

        // Binding a row throws RuntimeException while SharedPrefs.instance is null.
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // Only the exact code "ar" selects nameAr; any other language, or null, falls back to
        // nameEn.
        holder.organizationText.setText("ar".equals(prefs.getLanguage())
                ? item.nameAr
                : item.nameEn);
    }
}
