/*
 * Supplies two named bindings to the SCORM player module: the base URL string, read from
 * UrlConfig.apiUrl, and the Realm-backed attempt repository exposed under its
 * ScormAttemptRepository interface.
 */
package com.m360.android.di

import com.m360.android.scorm.core.boundary.ScormAttemptRepository
import com.m360.android.scorm.data.realm.RealmScormAttemptRepository
import com.m360.android.scorm.di.ScormPlayerModule
import com.m360.mobile.util.network.UrlConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ScormAppModule {
    companion object {
        @JvmStatic
        @Provides
        @Named(ScormPlayerModule.SCORM_BASE_URL)
        fun provideScormBaseUrl(urlConfig: UrlConfig): String = urlConfig.apiUrl

        /** The attempts played offline. */
        @JvmStatic
        @Provides
        @Named(ScormPlayerModule.SCORM_ATTEMPT_REALM_REPOSITORY)
        fun provideScormAttemptRealmRepository(repository: RealmScormAttemptRepository): ScormAttemptRepository = repository
    }
}
