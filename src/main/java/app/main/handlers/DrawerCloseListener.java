/*
 * Click listener that closes all open drawers of its activity's drawer layout.
 */
package app.main.handlers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.solsato.zalsavio.plus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerCloseListener implements View.OnClickListener {

  public final MainActivity activity;

  public DrawerCloseListener(MainActivity mainActivity) {

    activity = mainActivity;
  }

  @Override
  public final void onClick(View view) {
    final MainActivity mainActivity = this.activity;
    // Static read kept from the original; the value is not used.
    String linkText = MainActivity.cashLinkText;
    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
    // Read on each click rather than stored, so the listener sees whatever layout the activity
    // holds at that moment.
    DrawerLayout drawerLayout = mainActivity.mDrawerLayout;
    if(drawerLayout != null) {
      drawerLayout.closeDrawers();
    } else {
      // A null layout raises Kotlin's uninitialized-property exception naming mDrawerLayout.
      Intrinsics.throwUninitializedPropertyAccessException("mDrawerLayout");
      throw null;
    }
  }
}
