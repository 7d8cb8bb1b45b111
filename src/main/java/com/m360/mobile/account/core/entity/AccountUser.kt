/*
 * Holds one account's identity, company, group and administered-group ids, its bCrypt string with
 * the HashVersion that applies to it, sign-in flags such as SSO and default password, and when it
 * was last synced.
 */
package com.m360.mobile.account.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

/** The signed-in user's account. */
data class AccountUser(
    val id: Id<User>,
    val mail: String,
    val name: String,
    val companyId: Id<Company>,
    val groupIds: List<Id<Group>>,
    val administratedGroupIds: List<Id<Group>>,
    val bCrypt: String,
    val hashVersion: HashVersion,
    val hasDefaultPassword: Boolean,
    val isFromSso: Boolean,
    val username: String?,
    val noEmail: Boolean,
    val syncedAt: Timestamp,
) {
    enum class HashVersion { PBKDF2_BCRYPT_HASH, BCRYPT_HASH }
}
