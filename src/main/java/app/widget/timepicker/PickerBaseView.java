/*
 * Base View holding a public Paint created once per instance, so drawing code can reuse it rather
 * than allocate per frame.
 */
package app.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class PickerBaseView extends View {

    public final Paint paint = new Paint();

    public PickerBaseView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        getWidth();
    }

}
