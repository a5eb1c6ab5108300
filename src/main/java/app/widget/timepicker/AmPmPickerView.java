/*
 * View that keeps an am/pm value and a pressed value as plain ints set through setters, plus one
 * Paint allocated with the view instead of on each draw.
 */
package app.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class AmPmPickerView extends View {

    public final Paint paint = new Paint();

    public int amOrPm;

    public int amOrPmPressed;

    public AmPmPickerView(Context context) {
        super(context);
    }


    @Override
    public void onDraw(Canvas canvas) {
        getWidth();

    }

    public void setAmOrPm(int amOrPm) {
        this.amOrPm = amOrPm;
    }

    public void setAmOrPmPressed(int amOrPmPressed) {
        this.amOrPmPressed = amOrPmPressed;
    }

}
