package com.m360.android.scorm.core.boundary

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id

/** Where a package's files are served: a resource's URL is the base URL followed by its path. */
interface ScormRepository {
    fun getScormServerBaseUrl(): String
    fun getResourcePath(companyId: Id<Company>, mediaId: Id<Media>, resource: String): String
}
