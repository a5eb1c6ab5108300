/*
 * Row click handler for OptimalRouteAdapter that flips one Shipment's isSelected flag and asks the
 * adapter to redraw.
 */
package app.route.adapter;

import android.view.View;

import app.shipment.model.Shipment;

/**
 * Selection lives on the Shipment, not the row view, so it survives recycling.
 */
public final class ItemSelectListener implements View.OnClickListener{
        public final Shipment shipment;
        public final OptimalRouteAdapter adapter;

        public ItemSelectListener(Shipment item,OptimalRouteAdapter adapter) {
            this.shipment = item;
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View view) {
            Shipment shipment = this.shipment;
            OptimalRouteAdapter adapter = this.adapter;

            shipment.isSelected = !shipment.isSelected;
            // A full refresh rebinds every row, so onBindViewHolder reapplies the colors and the
            // add/delete visibility from each shipment's flag.
            adapter.notifyDataSetChanged();
        }
    }
