/*
 * Holds fixed app identity data (type, version name, version code and store) and compares
 * instances by all four values.
 */
package app.info

import app.windy.core.app.AppStoreName

class AppInfo(val store: AppStoreName) {

  val appType = appType()

  private fun appType(): AppType {
    return AppType.WINDY
  }

  val versionName = "2.1.1"

  val versionCode = 49

  /**
   * With the values above this gives "2.1.1(49)".
   */
  val displayVersion = "$versionName($versionCode)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppInfo) return false
    return appType == other.appType &&
      versionName == other.versionName &&
      versionCode == other.versionCode &&
      store == other.store
  }

  /**
   * Hashes the same four fields that equals compares, using the 31 multiplier, so equal instances
   * hash equally.
   */
  override fun hashCode(): Int {
    var result = appType.hashCode()
    result = 31 * result + versionName.hashCode()
    result = 31 * result + versionCode
    result = 31 * result + store.hashCode()
    return result
  }

  override fun toString(): String =
    "AppInfo(appType=$appType, versionName=$versionName, versionCode=$versionCode, store=$store)"

}
