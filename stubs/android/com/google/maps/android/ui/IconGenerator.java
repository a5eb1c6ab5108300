package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stand-in for android-maps-utils' IconGenerator (not the library; it belongs to the map utilities
 * whose map needs Google Play services, which cannot run here): draws a text label on a filled
 * rounded box and returns it as a Bitmap for a marker icon.
 */
public class IconGenerator {
    private final float density;
    private int color = Color.WHITE;

    public IconGenerator(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Bitmap makeIcon(CharSequence text) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        String label = text == null ? "" : text.toString();
        float padding = 8 * density;
        int width = (int) Math.ceil(textPaint.measureText(label) + 2 * padding);
        int height = (int) Math.ceil(textPaint.getTextSize() + 2 * padding);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setColor(color);
        canvas.drawRoundRect(0, 0, width, height, 4 * density, 4 * density, boxPaint);
        canvas.drawText(label, width / 2f, height / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        return bitmap;
    }
}
