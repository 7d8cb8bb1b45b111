/*
 * Module-internal CertificateDao backed by M360Database, adding no members of its own.
 */
package com.m360.mobile.database.certificate

import com.m360.mobile.database.M360Database
import com.m360.mobile.certificate.data.database.CertificateDao

internal class SqlDelightCertificateDao(private val database: M360Database) : CertificateDao
