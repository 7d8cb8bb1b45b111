/*
 * Company queries; extending Transacter lets callers run work inside a transaction.
 */
package com.m360.mobile.database.company

import com.squareup.sqldelight.Transacter

interface CompanyQueries : Transacter
