package app.menu2

/**
 * Partial-update payload for a FeatureSelectorHolder row; FeatureSelectorHolder.bindPayload takes it.
 */
class FeatureControlPayload
