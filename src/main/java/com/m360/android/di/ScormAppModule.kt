package com.m360.android.di

import com.m360.android.scorm.core.boundary.ScormAttemptRepository
import com.m360.android.scorm.data.realm.RealmScormAttemptRepository
import com.m360.mobile.util.network.UrlConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ScormAppModule {
    companion object {
        /** Named as ScormPlayerModule.SCORM_BASE_URL. */
        @JvmStatic
        @Provides
        @Named("scormBaseUrl")
        fun provideScormBaseUrl(urlConfig: UrlConfig): String = urlConfig.apiUrl

        /** Named as ScormPlayerModule.SCORM_ATTEMPT_REALM_REPOSITORY: the attempts played offline. */
        @JvmStatic
        @Provides
        @Named("scormAttemptRealmRepository")
        fun provideScormAttemptRealmRepository(repository: RealmScormAttemptRepository): ScormAttemptRepository = repository
    }
}
