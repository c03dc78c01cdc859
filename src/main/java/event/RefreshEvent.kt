package event

/**
 * Posted on EventBus when the stored user info has changed, so screens showing it reload.
 */
class RefreshEvent
