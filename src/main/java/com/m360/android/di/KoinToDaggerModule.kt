package com.m360.android.di

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.mytrainings.core.interactor.helper.GetMyPaths
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor
import com.m360.mobile.util.network.NetworkChecker
import com.m360.mobile.util.network.UrlConfig
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import org.koin.core.context.GlobalContext

/** Hands the running Koin container's instances to Dagger. */
@Module
internal object KoinToDaggerModule {
    @Provides
    fun getMyPaths(): GetMyPaths = GlobalContext.get().get()

    @Provides
    fun loadDetailedPathInteractor(): LoadDetailedPathInteractor = GlobalContext.get().get()

    @Provides
    fun urlConfig(): UrlConfig = GlobalContext.get().get()

    @Provides
    fun httpClient(): HttpClient = GlobalContext.get().get()

    @Provides
    fun networkChecker(): NetworkChecker = GlobalContext.get().get()

    @Provides
    fun accountRepository(): AccountRepository = GlobalContext.get().get()

    @Provides
    fun offlineContentRepository(): OfflineContentRepository = GlobalContext.get().get()

    @Provides
    fun sharedModeRepository(): SharedModeRepository = GlobalContext.get().get()

    @Provides
    fun courseOfflineRepository(): CourseOfflineRepository = GlobalContext.get().get()

    @Provides
    fun mediaContentRepository(): MediaContentRepository = GlobalContext.get().get()

    @Provides
    fun mediaRepository(): MediaRepository = GlobalContext.get().get()

    @Provides
    fun courseRepository(): CourseRepository = GlobalContext.get().get()

    @Provides
    fun courseElementRepository(): CourseElementRepository = GlobalContext.get().get()

    @Provides
    fun correctionRepository(): CorrectionRepository = GlobalContext.get().get()

    @Provides
    fun attemptRepository(): AttemptRepository = GlobalContext.get().get()
}
