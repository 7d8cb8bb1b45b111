/*
 * Certificate outline queries; extending Transacter lets callers run work inside a transaction.
 */
package com.m360.mobile.database.certificate

import com.squareup.sqldelight.Transacter

interface CertificateOutlineQueries : Transacter
