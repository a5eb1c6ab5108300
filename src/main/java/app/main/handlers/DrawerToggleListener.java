package app.main.handlers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.solsato.zalsavio.plus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerToggleListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DrawerLayout drawerLayout = this$0.drawerLayout;
        if (drawerLayout != null) {
            // The drawer is looked up by gravity. If none is found, an IllegalArgumentException is
            // thrown instead of ignoring the click.
            View drawerView = drawerLayout.findDrawerWithGravity(8388611);
            if (drawerView != null) {
                drawerLayout.openDrawer(drawerView, true);
                // The bottom sheet is collapsed after the drawer opens.
                this$0.collapseBottomSheet();
                return;
            }
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(8388611));
        }
        // An unset drawerLayout throws the uninitialized-property error, so the throw null is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mDrawerLayout");
        throw null;
    }
}
