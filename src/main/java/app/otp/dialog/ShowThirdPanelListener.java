/*
 * Click handler that switches a four-part panel so only firstView and firstLayout are visible; the
 * second, third and fourth pairs are set to GONE. It acts only when step, captured once at
 * construction, is null or nonzero.
 */
package app.otp.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ShowThirdPanelListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; a later change to the caller's step is not seen here.
     */
    public final Integer step;
    public final View firstView;
    public final View secondView;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final View thirdView;
    public final ConstraintLayout fourthLayout;
    public final View fourthView;

    @Override
    public final void onClick(View view) {
        Integer step = this.step;
        View firstView = this.firstView;
        View secondView = this.secondView;
        ViewGroup firstLayout = this.firstLayout;
        ViewGroup secondLayout = this.secondLayout;
        ViewGroup thirdLayout = this.thirdLayout;
        View thirdView = this.thirdView;
        ViewGroup fourthLayout = this.fourthLayout;
        View fourthView = this.fourthView;
        // Example: with step 0 every click is a no-op; with step 2 or null the switch below runs.
        if (step == null || step.intValue() != 0) {
            firstView.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden pairs take no layout space.
            secondView.setVisibility(View.GONE);
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
            fourthLayout.setVisibility(View.GONE);
            fourthView.setVisibility(View.GONE);
        }
    }

    /**
     * A ConstraintLayout is also a View, so a layout passed into a View slot still compiles; keep
     * the argument order matched to the fields.
     */
    public ShowThirdPanelListener(Integer step, View firstView, View secondView, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, View thirdView, ConstraintLayout fourthLayout, View fourthView) {
        this.step = step;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.thirdView = thirdView;
        this.fourthLayout = fourthLayout;
        this.fourthView = fourthView;
    }
}
