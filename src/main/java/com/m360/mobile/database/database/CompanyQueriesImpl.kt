/*
 * Connects CompanyQueries to the driver; no statements are declared, so only inherited transaction
 * methods are available.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.company.CompanyQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class CompanyQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CompanyQueries
