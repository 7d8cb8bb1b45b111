/*
 * Inserts AccountUser records and reads them back by user id, by mail, or all together.
 */
package com.m360.mobile.account.data

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

interface AccountUserDao {
    fun get(id: Id<User>): AccountUser?
    fun getByMail(mail: String): AccountUser?
    fun getAll(): List<AccountUser>
    fun insert(user: AccountUser)
}
