package abtests

/**
 * Source of the A/B test values that ConfigHolder wraps for AppConfigDataStore.
 */
class ConfigStore
