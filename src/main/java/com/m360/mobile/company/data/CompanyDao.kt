/*
 * Storage boundary for companies; SqlDelightCompanyDao implements it over M360Database.
 */
package com.m360.mobile.company.data

interface CompanyDao
