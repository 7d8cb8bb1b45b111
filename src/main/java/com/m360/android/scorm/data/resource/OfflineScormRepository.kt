package com.m360.android.scorm.data.resource

import android.content.Context
import com.m360.android.scorm.core.boundary.ScormRepository
import com.m360.android.util.di.ActivityScoped
import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id
import java.io.File
import java.net.ServerSocket
import javax.inject.Inject

/**
 * Downloaded packages lie in allScormDirectory/<companyId>/<mediaId>/ and are served by the local
 * server on a port free at creation; a resource's URL path is its absolute file path.
 */
@ActivityScoped
class OfflineScormRepository @Inject constructor(context: Context) : ScormRepository {

    val allScormDirectory = File(context.filesDir, "scorm")

    val port: Int = ServerSocket(0).use { it.localPort }

    override fun getScormServerBaseUrl() = "http://127.0.0.1:$port"

    override fun getResourcePath(companyId: Id<Company>, mediaId: Id<Media>, resource: String): String =
        File(allScormDirectory, "${companyId.raw}/${mediaId.raw}/$resource").absolutePath
}
