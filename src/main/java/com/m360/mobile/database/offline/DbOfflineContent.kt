/*
 * Row model for offline content, with an Adapter holding the column adapters that convert its two
 * list fields to and from stored strings. equals and hashCode cover all four fields, so lists
 * compare element by element and in order.
 */
package com.m360.mobile.database.offline

import com.squareup.sqldelight.ColumnAdapter

data class DbOfflineContent(
  val id: String,
  val type: String,
  val dependencies: List<String>,
  val downloadedBy: List<String>,
) {
  class Adapter(
    val dependenciesAdapter: ColumnAdapter<List<String>, String>,
    val downloadedByAdapter: ColumnAdapter<List<String>, String>,
  )

  override fun toString(): String = """
  |DbOfflineContent [
  |  id: $id
  |  type: $type
  |  dependencies: $dependencies
  |  downloadedBy: $downloadedBy
  |]
  """.trimMargin()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DbOfflineContent) return false

    if (id != other.id) return false
    if (type != other.type) return false
    if (dependencies != other.dependencies) return false
    if (downloadedBy != other.downloadedBy) return false

    return true
  }

  /**
   * List hashCode is order-sensitive, so ["a","b"] and ["b","a"] usually hash differently.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + dependencies.hashCode()
    result = 31 * result + downloadedBy.hashCode()
    return result
  }
}
