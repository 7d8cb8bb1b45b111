package com.m360.android.forum.data.api

import com.m360.android.forum.data.api.entity.ApiMention
import com.m360.mobile.forum.core.entity.Mention

/**
 * isGroup selects the "groups" collection, otherwise "users". disabled is copied as is.
 */
internal fun Mention.toApi() =
    ApiMention(_id = id, collection = if (isGroup) "groups" else "users", disabled = disabled)
