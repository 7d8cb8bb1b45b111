/*
 * Enumerates four column-adapter kinds by the collection each stores.
 */
package com.m360.mobile.database.util

enum class ColumnAdapterType { ID_SET, STRING_SET, STRING_LIST, STRING_PAIR }
