/*
 * Defines the reads and the single write for the locally stored account users. Each lookup comes
 * in two forms: one yields DbAccountUser rows, and a generic one hands every column, already
 * typed, to a mapper so a caller can build its own type. A returned Query does nothing until it is
 * executed and can be run again.
 */
package com.m360.mobile.database.account

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface AccountUserQueries : Transacter {
    fun getAll(): Query<DbAccountUser>

    /**
     * The mapper's parameters follow the row's column order, and because T is non-null a mapper
     * cannot return null to drop a row.
     */
    fun <T : Any> getAll(
        mapper: (
            id: String,
            mail: String,
            name: String,
            companyId: String,
            groupIds: List<String>,
            administratedGroupIds: List<String>,
            bCrypt: String,
            hashVersion: Int,
            hasDefaultPassword: Boolean,
            isFromSso: Boolean,
            username: String?,
            noEmail: Boolean,
            syncedAt: Long
        ) -> T
    ): Query<T>

    fun getById(id: String): Query<DbAccountUser>

    fun <T : Any> getById(
        id: String,
        mapper: (
            id: String,
            mail: String,
            name: String,
            companyId: String,
            groupIds: List<String>,
            administratedGroupIds: List<String>,
            bCrypt: String,
            hashVersion: Int,
            hasDefaultPassword: Boolean,
            isFromSso: Boolean,
            username: String?,
            noEmail: Boolean,
            syncedAt: Long
        ) -> T
    ): Query<T>

    /**
     * Matches the exact mail string; the DAO reads the result as one-or-none, so two users sharing
     * a mail would make that read throw.
     */
    fun getByMail(mail: String): Query<DbAccountUser>

    fun <T : Any> getByMail(
        mail: String,
        mapper: (
            id: String,
            mail: String,
            name: String,
            companyId: String,
            groupIds: List<String>,
            administratedGroupIds: List<String>,
            bCrypt: String,
            hashVersion: Int,
            hasDefaultPassword: Boolean,
            isFromSso: Boolean,
            username: String?,
            noEmail: Boolean,
            syncedAt: Long
        ) -> T
    ): Query<T>

    /**
     * Runs immediately instead of returning a Query, so it can be grouped with other writes inside
     * a transaction.
     */
    fun insert(user: DbAccountUser)
}
