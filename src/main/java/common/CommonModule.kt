package common

/**
 * The common module the app component is built with. What it provides is made by the
 * component's own provider cases, so the module carries no state.
 */
class CommonModule
