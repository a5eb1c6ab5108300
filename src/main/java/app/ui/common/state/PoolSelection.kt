package app.ui.common.state

/**
 * State holder that MyPoolFragment keeps for its pool list; it is only created there.
 */
class PoolSelection
