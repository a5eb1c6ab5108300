package app.batch;

/**
 * Declares no members, so an instance carries no state.
 */
public class Total {
}
