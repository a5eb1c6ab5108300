package app.delivery.agent.main.features.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The host activity of the app's screens (MainActivity), as BaseFragment sees it: on each resume a
 * screen tells it which toolbar parts to show, its title, and whether it is busy.
 * The setters MainActivity does not implement change nothing.
 */
public interface AppView {
    /** Shows or hides the shared progress bar. */
    void setClickable(boolean isLoading);

    void setMessage(String title);

    void setSubmitting(boolean isLoading);

    void setEmpty(boolean isLoading);

    void setError(boolean isLoading);

    void setEnabled(boolean isLoading);

    void setChecked(boolean isLoading);

    void setFocusable(boolean isLoading);

    void setKeyboardVisible(boolean isLoading);

    default void setLoading(boolean isLoading) {
    }

    default void setExpanded(boolean isLoading) {
    }

    default void setRefreshing(boolean isLoading) {
    }

    default void setVisible2(boolean isLoading) {
    }

    default void setDismissible(boolean isLoading) {
    }

    default void setSelected(boolean isLoading) {
    }

    default void setOnRetry(Function0<Unit> onRetry) {
    }
}
