/*
 * Module-internal CompanyDao backed by M360Database, adding no members of its own.
 */
package com.m360.mobile.database.company

import com.m360.mobile.database.M360Database
import com.m360.mobile.company.data.CompanyDao

internal class SqlDelightCompanyDao(private val database: M360Database) : CompanyDao
