/*
 * A one-argument callback that takes a Dialog, moves the given ScanItemsFragment's navigation
 * controller up one destination, and returns Unit.
 */
package app.scan.items.listeners;

import android.app.Dialog;

import androidx.navigation.fragment.NavHostFragment;

import com.solsato.zalsavio.plus.features.scanItems.fragments.ScanItemsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public final ScanItemsFragment fragment;

    public DismissDialogAction(ScanItemsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object dialog) {
        // The cast rejects a non-Dialog argument, and the null check rejects null. Apart from
        // these checks the dialog is not used.
        Intrinsics.checkNotNullParameter((Dialog) dialog, "$this$showNormalMessageWithAction");
        NavHostFragment.findNavController(fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
