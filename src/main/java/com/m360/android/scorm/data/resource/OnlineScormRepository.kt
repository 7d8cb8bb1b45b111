/*
 * Serves packages from a remote base URL that gets exactly one trailing slash, e.g. base// becomes
 * base/, and resource paths are relative, e.g. c1/m1/index.html.
 */
package com.m360.android.scorm.data.resource

import com.m360.android.scorm.core.boundary.ScormRepository
import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id

/** Packages are served under scormBaseUrl, at <companyId>/<mediaId>/<resource>. */
class OnlineScormRepository(private val scormBaseUrl: String) : ScormRepository {

    override fun getScormServerBaseUrl() = scormBaseUrl.trimEnd('/') + "/"

    override fun getResourcePath(companyId: Id<Company>, mediaId: Id<Media>, resource: String) =
        "${companyId.raw}/${mediaId.raw}/$resource"
}
