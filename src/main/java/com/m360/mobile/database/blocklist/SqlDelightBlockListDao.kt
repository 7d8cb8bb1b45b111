/*
 * Module-internal BlockListDao backed by M360Database, adding no members of its own.
 */
package com.m360.mobile.database.blocklist

import com.m360.mobile.database.M360Database
import com.m360.mobile.feed.data.BlockListDao

internal class SqlDelightBlockListDao(private val database: M360Database) : BlockListDao
