/*
 * A learning path as the core code uses it. Its ids are typed by what they point to, and it holds
 * a name and description per language with a default.
 */
package com.m360.mobile.path.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

data class Path(
    val id: Id<Path>,
    val companyId: Id<Company>,
    val authorId: Id<User>,
    val translations: Translations<Localized>,
    val libraryImage: String?,
    val certificateOutlineId: String?,
) {
    /** description is rich text. */
    data class Localized(val name: String, val description: String)
}
