/*
 * Click handler that hides the fragment's full-screen image layout. If layoutImageFull has not
 * been set yet, it raises an uninitialized-property error instead.
 */
package app.whatsapp.args;

import android.view.View;
import android.widget.RelativeLayout;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CloseImageListener implements View.OnClickListener {

    public final whatsAppMassageFragment fragment;

    public CloseImageListener(whatsAppMassageFragment whatsappmassagefragment) {
        this.fragment = whatsappmassagefragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        whatsAppMassageFragment whatsappmassagefragment = this.fragment;
        int defaultValue = whatsAppMassageFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(whatsappmassagefragment, "this$0");
        RelativeLayout relativeLayout = whatsappmassagefragment.layoutImageFull;
        if (relativeLayout != null) {
            // GONE rather than INVISIBLE, so the layout also stops taking space and receiving
            // touches.
            relativeLayout.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layoutImageFull");
            throw null;
        }
    }
}
