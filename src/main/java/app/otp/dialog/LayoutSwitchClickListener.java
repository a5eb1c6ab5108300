/*
 * A click handler that moves the screen from one state to another by changing visibility. It keeps
 * eight views and layouts from construction, plus a state value. On each click, unless the state
 * is 0, it hides the primary view and layout, shows the secondary view and layout, and hides the
 * other four. Nothing here makes the primary views visible again, so clicking again leaves the
 * same result.
 */
package app.otp.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutSwitchClickListener implements View.OnClickListener {

    public final Integer layoutState;
    public final View primaryView;
    public final View secondaryView;
    public final ConstraintLayout primaryLayout;
    public final ConstraintLayout secondaryLayout;
    public final ConstraintLayout tertiaryLayout;
    public final View fourthView;
    public final ConstraintLayout fourthLayout;
    public final View fifthView;

    public LayoutSwitchClickListener(Integer num, View view, View view2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View view3, ConstraintLayout constraintLayout4, View view4) {
        this.layoutState = num;
        this.primaryView = view;
        this.secondaryView = view2;
        this.primaryLayout = constraintLayout;
        this.secondaryLayout = constraintLayout2;
        this.tertiaryLayout = constraintLayout3;
        this.fourthView = view3;
        this.fourthLayout = constraintLayout4;
        this.fifthView = view4;
    }

    @Override
    public final void onClick(View view) {
        Integer num = this.layoutState;
        View view2 = this.primaryView;
        View view3 = this.secondaryView;
        ViewGroup viewGroup = this.primaryLayout;
        ViewGroup viewGroup2 = this.secondaryLayout;
        ViewGroup viewGroup3 = this.tertiaryLayout;
        View view4 = this.fourthView;
        ViewGroup viewGroup4 = this.fourthLayout;
        View view5 = this.fifthView;
        // Only a state of exactly 0 blocks the switch. A null state or any other value, for
        // example 2, lets it run.
        if (num != null && num.intValue() == 0) {
            return;
        }
        // GONE rather than INVISIBLE, so the hidden views give up their space in the
        // ConstraintLayout.
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);
        viewGroup.setVisibility(View.GONE);
        viewGroup2.setVisibility(View.VISIBLE);
        viewGroup3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        viewGroup4.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);
    }
}
