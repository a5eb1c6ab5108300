/*
 * Adapts parallel arrays of device names and addresses into list rows, using addresses for the
 * item count and items and names for each row's label, with the address shown only when
 * showAddress is set.
 */
package d.h.bluetooth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;

public class DeviceListAdapter extends BaseAdapter implements View.OnClickListener {

    public final Context context;
    public final String[] names;
    public final String[] addresses;
    public final boolean showAddress;

    public DeviceListAdapter(Context context, String[] names, String[] addresses, boolean showAddress) {
        this.context = context;
        this.names = names;
        this.addresses = addresses;
        this.showAddress = showAddress;
    }

    @Override
    public int getCount() {
        // A null addresses array gives an empty list; names must be at least as long as addresses,
        // because getView indexes both arrays with the same position.
        return (addresses != null ? addresses.length : 0);
    }

    @Override
    public Object getItem(int position) {
        return addresses[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call: convertView is ignored and the row is not attached
        // to parent.
        @SuppressLint("InflateParams") final View layout = View.inflate(context, R.layout.dialog_devicelistitem, null);
        ((TextView) layout.findViewById(R.id.device_name)).setText(names[position]);
        if (showAddress) {
            ((TextView) layout.findViewById(R.id.device_address)).setText(addresses[position]);
        }
        return layout;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }
}
