/*
 * Gives Dagger's graph instances that Koin defines: each @Provides method looks up its return type
 * in the globally started Koin context and returns what Koin hands back. Koin has to be started
 * before Dagger resolves any of these types, because GlobalContext.get() throws when no Koin
 * application is running. The inner get() fails when Koin has no definition for the type. None of
 * the methods carries a Dagger scope, so Dagger calls them on every injection. Whether callers
 * share one instance is therefore decided by the Koin definition (single or factory), not by
 * Dagger.
 */
package com.m360.android.di

import com.m360.android.core.amplitude.FeatureAnalytics
import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher
import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.interactor.GetLegalUrlsInteractor
import com.m360.mobile.account.core.interactor.GetAccountUserInteractor
import com.m360.mobile.achievements.core.interactor.UpdateAchievementInteractor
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
import com.m360.mobile.group.core.boundary.GroupRepository
import com.m360.mobile.pin.core.boundary.PinFeedRepository
import com.m360.mobile.player.course.ui.CourseUiModelMapper
import com.m360.mobile.reactions.core.boundary.ReactionRepository
import com.m360.mobile.reactions.core.interactor.LikeInteractor
import com.m360.mobile.reactions.core.interactor.UnlikeInteractor
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.cache.CacheContainerRegistry
import com.m360.mobile.util.network.NetworkChecker
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import org.koin.core.context.GlobalContext

/** Hands the running Koin container's instances to Dagger. */
@Module
internal object KoinToDaggerModule {
    /**
     * Koin resolves the instance from the declared return type, so that exact type must be
     * registered in a Koin module, either directly or bound as a secondary type.
     */
    @Provides
    fun getMyPaths(): GetMyPaths = GlobalContext.get().get()

    @Provides
    fun loadDetailedPathInteractor(): LoadDetailedPathInteractor = GlobalContext.get().get()

    /**
     * ScormAppModule receives this UrlConfig and takes its apiUrl as the SCORM base URL.
     */
    @Provides
    fun urlConfig(): UrlConfig = GlobalContext.get().get()

    /**
     * Dagger-built network code gets whatever HttpClient Koin defines, configuration included,
     * rather than one set up on the Dagger side.
     */
    @Provides
    fun httpClient(): HttpClient = GlobalContext.get().get()

    @Provides
    fun cacheContainerRegistry(): CacheContainerRegistry = GlobalContext.get().get()

    @Provides
    fun userRepository(): UserRepository = GlobalContext.get().get()

    @Provides
    fun mediaRepository(): MediaRepository = GlobalContext.get().get()

    @Provides
    fun getAccountUserInteractor(): GetAccountUserInteractor = GlobalContext.get().get()

    @Provides
    fun updateAchievementInteractor(): UpdateAchievementInteractor = GlobalContext.get().get()

    @Provides
    fun likeInteractor(): LikeInteractor = GlobalContext.get().get()

    @Provides
    fun unlikeInteractor(): UnlikeInteractor = GlobalContext.get().get()

    /**
     * PublishPostInteractor's injected constructor asks for a PinFeedRepository; in a component
     * that includes this module, that request is answered by Koin through this method.
     */
    @Provides
    fun pinFeedRepository(): PinFeedRepository = GlobalContext.get().get()

    @Provides
    fun networkChecker(): NetworkChecker = GlobalContext.get().get()

    @Provides
    fun featureAnalytics(): FeatureAnalytics = GlobalContext.get().get()

    @Provides
    fun offlineServiceLauncher(): OfflineServiceLauncher = GlobalContext.get().get()

    @Provides
    fun getLegalUrlsInteractor(): GetLegalUrlsInteractor = GlobalContext.get().get()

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
    fun courseRepository(): CourseRepository = GlobalContext.get().get()

    @Provides
    fun courseElementRepository(): CourseElementRepository = GlobalContext.get().get()

    @Provides
    fun correctionRepository(): CorrectionRepository = GlobalContext.get().get()

    @Provides
    fun attemptRepository(): AttemptRepository = GlobalContext.get().get()

    @Provides
    fun courseUiModelMapper(): CourseUiModelMapper = GlobalContext.get().get()

    @Provides
    fun sessionWorkspaceRepository(): SessionWorkspaceRepository = GlobalContext.get().get()

    @Provides
    fun programRepository(): ProgramRepository = GlobalContext.get().get()

    @Provides
    fun reactionRepository(): ReactionRepository = GlobalContext.get().get()

    @Provides
    fun groupRepository(): GroupRepository = GlobalContext.get().get()

    /**
     * Another Koin type reaches Dagger through one more method of this same one-line form, with
     * the return type naming the type Koin registered.
     */
    @Provides
    fun timeToTextMapper(): TimeToTextMapper = GlobalContext.get().get()
}
