/*
 * Classroom slot queries; extending Transacter lets callers run work inside a transaction.
 */
package com.m360.mobile.database.classroom

import com.squareup.sqldelight.Transacter

interface ClassroomSlotQueries : Transacter
