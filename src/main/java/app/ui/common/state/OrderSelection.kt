package app.ui.common.state

/**
 * State holder that MyPoolFragment keeps for its selected order; it is only created there.
 */
class OrderSelection
