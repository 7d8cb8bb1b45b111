/*
 * Holds one account-user row as stored, with ids as raw strings, the hash version as an Int and
 * the sync time as a Long; the DAO converts it to and from AccountUser.
 */
package com.m360.mobile.database.account

import com.squareup.sqldelight.ColumnAdapter

data class DbAccountUser(
    val id: String,
    val mail: String,
    val name: String,
    val companyId: String,
    val groupIds: List<String>,
    val administratedGroupIds: List<String>,
    val bCrypt: String,
    val hashVersion: Int,
    val hasDefaultPassword: Boolean,
    val isFromSso: Boolean,
    val username: String?,
    val noEmail: Boolean,
    val syncedAt: Long
) {
    override fun toString(): String = """
  |DbAccountUser [
  |  id: $id
  |  mail: $mail
  |  name: $name
  |  companyId: $companyId
  |  groupIds: $groupIds
  |  administratedGroupIds: $administratedGroupIds
  |  bCrypt: $bCrypt
  |  hashVersion: $hashVersion
  |  hasDefaultPassword: $hasDefaultPassword
  |  isFromSso: $isFromSso
  |  username: $username
  |  noEmail: $noEmail
  |  syncedAt: $syncedAt
  |]
  """.trimMargin()

    /**
     * Supplies the codecs for the two list columns, which are stored as single strings; the
     * database factory needs one instance of this class.
     */
    class Adapter(
        val groupIdsAdapter: ColumnAdapter<List<String>, String>,
        val administratedGroupIdsAdapter: ColumnAdapter<List<String>, String>
    )
}
