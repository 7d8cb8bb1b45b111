/*
 * Achievement queries; extending Transacter lets callers run work inside a transaction.
 */
package com.m360.mobile.database.achievements

import com.squareup.sqldelight.Transacter

interface AchievementQueries : Transacter
