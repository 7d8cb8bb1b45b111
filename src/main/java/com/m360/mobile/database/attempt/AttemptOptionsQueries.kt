/*
 * Attempt options queries; extending Transacter lets callers run work inside a transaction.
 */
package com.m360.mobile.database.attempt

import com.squareup.sqldelight.Transacter

interface AttemptOptionsQueries : Transacter
