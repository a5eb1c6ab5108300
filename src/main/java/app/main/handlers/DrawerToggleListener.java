/*
 * On click, opens the activity's navigation drawer with animation, then collapses the bottom
 * sheet.
 */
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
        DrawerLayout drawerLayout = this$0.mDrawerLayout;
        // mDrawerLayout is a property set later by the activity; a click before it is set throws
        // an uninitialized-property exception instead of being ignored.
        if (drawerLayout != null) {
            // 8388611 is the value of Gravity.START, so the drawer opens from the start edge.
            drawerLayout.openDrawer(8388611, true);
            this$0.collapseBottomSheet();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDrawerLayout");
        throw null;
    }
}
