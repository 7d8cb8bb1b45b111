/*
 * Holds the column adapters that turn an attempt's stored strings into a set and a list.
 */
package com.m360.mobile.database.attempt

import com.squareup.sqldelight.ColumnAdapter

class DbAttempt {
  class Adapter(
    val courseElementIdsAdapter: ColumnAdapter<Set<String>, String>,
    val offlineTimelogsAdapter: ColumnAdapter<List<String>, String>
  )
}
