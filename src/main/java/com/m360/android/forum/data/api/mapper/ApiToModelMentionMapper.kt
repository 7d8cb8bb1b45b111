/*
 * Converts an API mention into the domain Mention, turning the collection string into a flag that
 * is true only when it equals "groups".
 */
package com.m360.android.forum.data.api.mapper

import com.m360.android.core.utils.mapper.Mapper
import com.m360.android.forum.data.api.entity.ApiMention
import com.m360.mobile.forum.core.entity.Mention
import javax.inject.Inject

internal class ApiToModelMentionMapper @Inject constructor() : Mapper<ApiMention, Mention> {
    override fun map(value: ApiMention): Mention {
        return Mention(value._id, value.collection == "groups", value.disabled)
    }
}
