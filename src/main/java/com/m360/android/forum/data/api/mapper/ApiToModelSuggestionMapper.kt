/*
 * Converts an API suggestion into a Suggestion, passing id, name and selectable through and
 * reducing the users field to whether it is non-null.
 */
package com.m360.android.forum.data.api.mapper

import com.m360.android.core.utils.mapper.Mapper
import com.m360.android.forum.core.entity.Suggestion
import com.m360.android.forum.data.api.entity.ApiSuggestion

internal class ApiToModelSuggestionMapper : Mapper<ApiSuggestion, Suggestion> {
    override fun map(value: ApiSuggestion): Suggestion {
        return Suggestion(value._id, value.name, value.selectable, value.users != null)
    }
}
