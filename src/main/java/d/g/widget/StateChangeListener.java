/*
 * Callback for a StateProgressBar state change, given the bar, the selected StateConfig, its
 * position and a direction flag.
 */
package d.g.widget;

import com.kofigyan.stateprogressbar.StateProgressBar;

import d.g.config.StateConfig;

public interface StateChangeListener {

    /**
     * Called when the state changes.
     */
    void onStateChanged(StateProgressBar selectedStateProgressBar, StateConfig selectedState, int stateItemPosition,
            boolean direction);
}
