package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import d.g.config.StateConfig;

/**
 * Stand-in for StateProgressBar (com.kofigyan.stateprogressbar, not served here): only the members
 * the app calls. A row of numbered circles joined by a line, each with its description under it;
 * the states up to the current one are filled. There are as many states as descriptions (five
 * until descriptions are set). Each drawn state is described with the tree's d.g.config state
 * builder: its number (count), its circle radius (size) and which labels it shows.
 */
public class StateProgressBar extends View {

    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int DONE_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int TODO_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] stateDescriptionData = new String[0];
    private StateNumber currentStateNumber = StateNumber.ONE;
    private boolean stateNumberIsDescending;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStateDescriptionData(String[] stateDescriptionData) {
        this.stateDescriptionData = stateDescriptionData == null ? new String[0] : stateDescriptionData.clone();
        requestLayout();
        invalidate();
    }

    public String[] getStateDescriptionData() {
        return stateDescriptionData.clone();
    }

    public void setCurrentStateNumber(StateNumber currentStateNumber) {
        this.currentStateNumber = currentStateNumber;
        invalidate();
    }

    public StateNumber getCurrentStateNumber() {
        return currentStateNumber;
    }

    /** With true, the numbers run from the last state down to 1 (right-to-left languages). */
    public void setStateNumberIsDescending(boolean stateNumberIsDescending) {
        this.stateNumberIsDescending = stateNumberIsDescending;
        invalidate();
    }

    public boolean isStateNumberIsDescending() {
        return stateNumberIsDescending;
    }

    public int getMaxStateNumber() {
        return stateDescriptionData.length > 0 ? stateDescriptionData.length : StateNumber.FIVE.getValue();
    }

    /** The state drawn at position (0-based, left to right): its number, circle radius and labels. */
    private StateConfig.StateBuilder stateAt(int position) {
        int max = getMaxStateNumber();
        int number = stateNumberIsDescending ? max - position : position + 1;
        StateConfig.StateBuilder state = new StateConfig.StateBuilder().setCount(number).setSize(dp(10));
        state.stateNumberVisible = true;
        state.stateDescriptionVisible = !descriptionOf(number).isEmpty();
        return state;
    }

    /** The description of state number (1-based); descriptions are given in state order. */
    private String descriptionOf(int number) {
        String text = number - 1 < stateDescriptionData.length ? stateDescriptionData[number - 1] : null;
        return text == null ? "" : text;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int wanted = (int) (dp(24) + (stateDescriptionData.length > 0 ? dp(22) : 0)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMaxStateNumber();
        float left = getPaddingLeft();
        float cell = (getWidth() - left - getPaddingRight()) / (float) max;
        float cy = getPaddingTop() + dp(12);
        for (int position = 0; position < max; position++) {
            StateConfig.StateBuilder state = stateAt(position);
            boolean done = state.count <= currentStateNumber.getValue();
            float cx = left + cell * (position + 0.5f);
            paint.setStyle(Paint.Style.FILL);
            if (position + 1 < max) {
                boolean nextDone = stateAt(position + 1).count <= currentStateNumber.getValue();
                paint.setColor(done && nextDone ? DONE_COLOR : TODO_COLOR);
                paint.setStrokeWidth(dp(3));
                canvas.drawLine(cx, cy, cx + cell, cy, paint);
            }
            paint.setColor(done ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(cx, cy, state.size, paint);
            paint.setTextAlign(Paint.Align.CENTER);
            if (state.stateNumberVisible) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(11));
                canvas.drawText(String.valueOf(state.count), cx, cy + dp(4), paint);
            }
            if (state.stateDescriptionVisible) {
                paint.setColor(done ? Color.BLACK : Color.GRAY);
                paint.setTextSize(dp(11));
                canvas.drawText(descriptionOf(state.count), cx, cy + state.size + dp(14), paint);
            }
        }
    }
}
