/*
 * Shows a timer panel with a time label, a description label and a progress indicator, switching
 * which ones are visible through a small state machine. The constructor inflates widget_main into
 * this frame, binds the children with ButterKnife, and moves to the Timer state; changeState
 * records the new state and runs the matching show method, each of which sets visibility and text
 * and then invalidates. setTextRepresentationToTimeTextView formats a millisecond count into the
 * time label unless the view is in the Progress state.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorbevex.client.R;
import com.dorbevex.client.helpers.HLog;

public class TimerView extends FrameLayout {
    private final static String TAG = TimerView.class.getSimpleName();

    /**
     * Starts as Unknown so that the constructor's first changeState call always differs and runs
     * its show method.
     */
    private State state = State.Unknown;

    @InjectView(R.id.timer_view) TextView timerView;
    @InjectView(R.id.timer_description) TextView timerDescription;
    @InjectView(R.id.progress_bar) View progressBar;

    public enum State {
        Unknown,
        Disconnected,
        Connecting,
        Invisible,
        Timer,
        Pro,
        Progress,
    }

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot true adds the inflated layout as a child of this FrameLayout, which
        // ButterKnife then searches.
        LayoutInflater.from(context).inflate(R.layout.widget_main, this, true);

        // Must follow inflation; changeState below touches the injected fields, which are null
        // until this call.
        ButterKnife.inject(this);

        changeState(State.Timer);

        timerDescription.setTextColor(getResources().getColor(R.color.text_green));
        timerView.setTextColor(getResources().getColor(R.color.text_black));
    }

    public void changeState(State newState) {
        HLog.d(TAG, "New state: " + newState + ", currentState = " + state);
        // Repeating the current state does nothing, so show methods run only on a transition.
        // Unknown has no case, so switching to it only records the state.
        if (state != newState) {
            state = newState;
            switch (newState) {
                case Disconnected:
                    showDisconnectedState();
                    break;
                case Connecting:
                    showConnectingState();
                    break;
                case Invisible:
                    showInvisibleState();
                    break;
                case Timer:
                    showTimerState();
                    break;
                case Pro:
                    showProState();
                    break;
                case Progress:
                    showProgressState();
                    break;
            }
        }
    }

    private void showConnectingState() {
        timerView.setText(getContext().getString(R.string.null_time));
        progressBar.setVisibility(INVISIBLE);
        timerView.setVisibility(VISIBLE);
        timerDescription.setText(R.string.today);
        invalidate();
    }

    private void showDisconnectedState() {
        timerView.setText(getContext().getString(R.string.off));
        timerDescription.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        timerDescription.setText(R.string.tap_to_connect);
        invalidate();
    }

    private void showTimerState() {
        HLog.d(TAG, "setTimerState");
        timerView.setVisibility(VISIBLE);
        timerDescription.setVisibility(VISIBLE);
        // The description is set to the resource's text as it stands; no date is formatted into it
        // here.
        timerDescription.setText(R.string.pro_date_month_day_format);
        progressBar.setVisibility(INVISIBLE);
        invalidate();
    }

    private void showInvisibleState() {
        HLog.d(TAG, "setInvisibleState");
        timerDescription.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        timerView.setVisibility(INVISIBLE);
        invalidate();
    }

    private void showProState() {
        timerView.setText(getContext().getString(R.string.pro));
        HLog.d(TAG, "setProState");
        timerDescription.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        timerView.setVisibility(VISIBLE);
        invalidate();
    }

    private void showProgressState() {
        HLog.d(TAG, "setProgressState");
        timerView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        timerDescription.setVisibility(INVISIBLE);
        invalidate();
    }

    public void setTextRepresentationToTimeTextView(long time) {
        // Updates are ignored while the progress indicator shows; in every other state, including
        // Invisible, the text is still set.
        if (state != State.Progress) {
            long secondsFull = time / 1000;
            // Hours are not reduced modulo 24: 90,000,000 ms is 25 h and yields "25:00:00".
            long hoursRepresentation = secondsFull / 3600;
            long minutesRepresentation = (secondsFull / 60) % 60;
            long secondsRepresentation = secondsFull % 60;
            // Hours, minutes and seconds are zero-padded to two digits. Example: 3,725,000 ms is
            // 3725 s, which gives 1 h, 2 min, 5 s and the string "01:02:05".
            String formattedTime = String.format("%s%d:%s%d:%s%d", hoursRepresentation < 10 ? "0" : "", hoursRepresentation,
                    minutesRepresentation < 10 ? "0" : "", minutesRepresentation,
                    secondsRepresentation < 10 ? "0" : "", secondsRepresentation);
            // remaining_time is a format resource that receives the padded string as its argument.
            timerView.setText(getResources().getString(R.string.remaining_time, formattedTime));
        }
    }

    public State getCurrentState() {
        return state;
    }
}
