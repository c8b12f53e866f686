package dralalio.launcher.util

/**
 * Thrown by a when/switch that meets a value none of its branches handles; carries that value.
 */
class SwitchCaseException(val value: Any?) : IllegalStateException("Unhandled case: $value")
