package app.di

/** One stored app's package and the serial number of the user it belongs to. */
data class PackageInfo(val packageName: String, val userId: Long)
