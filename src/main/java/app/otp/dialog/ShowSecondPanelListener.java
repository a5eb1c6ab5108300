/*
 * Click handler that switches a four-part panel so only fourthLayout and fourthView are visible;
 * the other three view and layout pairs are set to GONE. It acts only when step, captured once at
 * construction, is null or nonzero.
 */
package app.otp.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ShowSecondPanelListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; a later change to the caller's step is not seen here.
     */
    public final Integer step;
    public final View firstView;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final View secondView;
    public final ConstraintLayout thirdLayout;
    public final View thirdView;
    public final ConstraintLayout fourthLayout;
    public final View fourthView;

    @Override
    public final void onClick(View view) {
        Integer step = this.step;
        View firstView = this.firstView;
        ViewGroup firstLayout = this.firstLayout;
        ViewGroup secondLayout = this.secondLayout;
        View secondView = this.secondView;
        ViewGroup thirdLayout = this.thirdLayout;
        View thirdView = this.thirdView;
        ViewGroup fourthLayout = this.fourthLayout;
        View fourthView = this.fourthView;
        // Example: with step 0 every click is a no-op; with step 2 or null the switch below runs.
        if (step == null || step.intValue() != 0) {
            // GONE rather than INVISIBLE, so the hidden pairs take no layout space.
            firstView.setVisibility(View.GONE);
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
            secondView.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
            fourthLayout.setVisibility(View.VISIBLE);
            fourthView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter order is firstView, firstLayout, secondLayout, secondView, unlike the two
     * sibling panel listeners. Because a ConstraintLayout is also a View, a mixed-up call can
     * still compile.
     */
    public ShowSecondPanelListener(Integer step, View firstView, ConstraintLayout firstLayout, ConstraintLayout secondLayout, View secondView, ConstraintLayout thirdLayout, View thirdView, ConstraintLayout fourthLayout, View fourthView) {
        this.step = step;
        this.firstView = firstView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.secondView = secondView;
        this.thirdLayout = thirdLayout;
        this.thirdView = thirdView;
        this.fourthLayout = fourthLayout;
        this.fourthView = fourthView;
    }
}
