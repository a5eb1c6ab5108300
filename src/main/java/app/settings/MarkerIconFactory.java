/*
 * Draws a Google Maps marker: an icon from resources, tinted and stretched onto a bitmap, with a
 * white bold label centred on it, returned as a BitmapDescriptor. The currency shown comes from
 * the code stored in SharedPrefs. Whether the label shows an amount with currency, an amount with
 * an order label, a distance or a pick-up text depends on the icon, on showDistance and on the
 * stored show-orders setting. SharedPrefs.instance must be set before any call, or a
 * RuntimeException is thrown.
 */
package app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.batch.order.viewmodel.CollectionUtils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class MarkerIconFactory {
    public static final BitmapDescriptor createMarkerIcon(Context context, int iconRes, float amount, String colorCode, Boolean showDistance, String distance) {
        String label;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        Intrinsics.checkNotNullParameter(distance, "distance");
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // Unknown currency codes keep this literal "SAR"; "sar", "bhd", "omr" and "kwd"
        // (lower-case, exact) switch to the matching string resource. Each branch rereads
        // SharedPrefs.instance and throws if it is null.
        String currency = "SAR";
        if (Intrinsics.areEqual(prefs.getCurrencyCode(), "sar")) {
            String string = context.getString(R.string.sar);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.sar)");
            currency = string;
        } else {
            SharedPrefs prefs2 = SharedPrefs.instance;
            if (prefs2 == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            if (Intrinsics.areEqual(prefs2.getCurrencyCode(), "bhd")) {
                String string2 = context.getString(R.string.bhd);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.bhd)");
                currency = string2;
            } else {
                SharedPrefs prefs3 = SharedPrefs.instance;
                if (prefs3 == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                if (Intrinsics.areEqual(prefs3.getCurrencyCode(), "omr")) {
                    String string3 = context.getString(R.string.omr);
                    Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.omr)");
                    currency = string3;
                } else {
                    SharedPrefs prefs4 = SharedPrefs.instance;
                    if (prefs4 == null) {
                        throw new RuntimeException("Please Initialize class first");
                    }
                    if (Intrinsics.areEqual(prefs4.getCurrencyCode(), "kwd")) {
                        String string4 = context.getString(R.string.KWD);
                        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.KWD)");
                        currency = string4;
                    }
                }
            }
        }
        // If getDrawable returns null, each branch below throws NullPointerException through
        // checkNotNull.
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        Drawable tinted;
        // The two named marker drawables keep colorCode as given; every other icon gets an
        // alpha-prefixed colour.
        if (iconRes == R.drawable.ic_marker_unclicked_24dp) {
            Intrinsics.checkNotNull(icon);
            tinted = DrawableCompat.wrap(icon);
        } else if (Integer.valueOf(iconRes).equals(Integer.valueOf((int) R.drawable.ic_batch_unclicked_4786))) {
            Log.d("batch marker", "drawing batch marker");
            Intrinsics.checkNotNull(icon);
            tinted = DrawableCompat.wrap(icon);
        } else {
            Intrinsics.checkNotNull(icon);
            tinted = DrawableCompat.wrap(icon);
            // drop the leading '#' and prefix an 0xCC alpha channel
            StringBuilder trimmed = new StringBuilder(colorCode.length() - 1);
            trimmed.append(colorCode, 0, 0);
            trimmed.append(colorCode, 1, colorCode.length());
            colorCode = Intrinsics.stringPlus("#CC", trimmed.toString());
        }
        tinted.setTint(Color.parseColor(colorCode));
        Bitmap bitmap = null;
        // The icon is stretched to fill the whole bitmap. With no distance (null or false), a
        // 48×48 icon gives a 248×88 bitmap, leaving room for a wide amount label; with a distance
        // it gives 78×78.
        if (showDistance == null || !showDistance.booleanValue()) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth() + 200, icon.getIntrinsicHeight() + 40);
            bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth() + 200, icon.getIntrinsicHeight() + 40, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          \u2026GB_8888\n                )");
        } else if (showDistance.booleanValue()) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth() + 30, icon.getIntrinsicHeight() + 30);
            bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth() + 30, icon.getIntrinsicHeight() + 30, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          \u2026GB_8888\n                )");
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // -1 is 0xFFFFFFFF, opaque white.
        paint.setColor(-1);
        paint.setTextSize(35.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        Canvas canvas = new Canvas(bitmap);
        Drawable background = icon;
        background.draw(canvas);
        // Uses the default Locale, which LocaleHelper.updateLocale sets, so grouping and decimal
        // marks follow the chosen language; in English, 1234.5 gives "1,234.50" before
        // formatAmount.
        String format = String.format("%,.2f", Arrays.copyOf(new Object[]{Float.valueOf(amount)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        String amountText = CollectionUtils.formatAmount(format);
        // The batch icon always shows amount and order text. Otherwise, null showDistance shows
        // amount and currency when the stored show-orders value is "destination" (its default) and
        // the pick-up text for anything else. True shows the distance plus " KM", and false shows
        // amount and currency.
        if (Integer.valueOf(iconRes).equals(Integer.valueOf((int) R.drawable.ic_batch_unclicked_4786))) {
            label = amountText + " " + context.getString(R.string.order_string);
        } else if (showDistance == null) {
            SharedPrefs prefs5 = SharedPrefs.instance;
            if (prefs5 == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            if (!Intrinsics.areEqual(prefs5.getShowOrders(), "destination")) {
                label = context.getString(R.string.pick_up);
            } else {
                label = new StringBuilder().append((Object) amountText).append(' ').append(currency).toString();
            }
        } else if (showDistance.booleanValue()) {
            label = Intrinsics.stringPlus(distance, " KM");
        } else {
            label = new StringBuilder().append((Object) amountText).append(' ').append(currency).toString();
        }
        // The x coordinate is the centre because of Align.CENTER, but y is the text baseline, so
        // the label sits just above the vertical middle.
        canvas.drawText(label, bitmap.getWidth() / 2, bitmap.getHeight() / 2, paint);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        Intrinsics.checkNotNullExpressionValue(descriptor, "fromBitmap(bitmap)");
        return descriptor;
    }
}
