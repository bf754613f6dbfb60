package unitsadapter

import units.UnitsManager

/**
 * Gives PrinotroPathBuilder the app's units: settings is the UnitsManager whose pressure unit
 * formats the high and low labels.
 */
class UnitsAdapter(val settings: UnitsManager)
