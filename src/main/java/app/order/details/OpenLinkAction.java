package app.order.details;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenLinkAction
  extends Lambda
  implements Function1
{
  public final ViewOrderDetailsFragment fragment;
  
  public OpenLinkAction(ViewOrderDetailsFragment paramViewOrderDetailsFragment)
  {
    super(1);
    fragment = paramViewOrderDetailsFragment;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    Intrinsics.checkNotNullParameter((Dialog)paramObject, "$this$showActionsDialog");
    // softPosUrl is parsed as a URI and opened with a VIEW intent. startActivity throws
    // ActivityNotFoundException when no app can handle it.
    if (fragment.softPosUrl.isEmpty()) {
      return Unit.INSTANCE;
    }
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(fragment.softPosUrl));
    fragment.startActivity(localIntent);
    return Unit.INSTANCE;
  }
}
