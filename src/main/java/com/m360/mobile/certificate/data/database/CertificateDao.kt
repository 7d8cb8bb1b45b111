/*
 * Storage boundary for certificates; SqlDelightCertificateDao implements it over M360Database.
 */
package com.m360.mobile.certificate.data.database

interface CertificateDao
