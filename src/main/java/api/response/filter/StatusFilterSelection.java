package api.response.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The status ids picked for the my-pool request. Static, so the choice outlives any one screen.
 */
public final class StatusFilterSelection {
    public static List<String> selectedIds = new ArrayList<>();

    private StatusFilterSelection() {
    }
}
