/*
 * Block list queries; extending Transacter lets callers run work inside a transaction.
 */
package com.m360.mobile.database.blocklist

import com.squareup.sqldelight.Transacter

interface BlockListQueries : Transacter
