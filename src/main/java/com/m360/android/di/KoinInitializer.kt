/*
 * Builds the app's Koin dependency graph and starts it from an initializer that is itself created
 * by javax.inject constructor injection. init() hands Koin every feature module plus several local
 * modules that bind network configuration, app services, Realm DAOs, image factories, navigation
 * and rich-text handling. Most local bindings delegate to separate definition functions that
 * receive the Koin scope and call parameters. getUrlConfig and getApiRequestDelegate tie the
 * stored API environment, authentication, locale and minimum-version checks into the
 * ApiRequestDelegate used by network code.
 */
package com.m360.android.di

import android.app.Application
import android.content.Context
import com.m360.android.achievements.di.achievementsAndroidModules
import com.m360.android.analytics.core.analyticsAndroidModule
import com.m360.android.catalog.di.catalogModule
import com.m360.android.classroom.di.classroomAndroidModules
import com.m360.android.core.amplitude.FeatureAnalytics
import com.m360.android.core.course.data.realm.RealmCourseOfflineRepository
import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher
import com.m360.android.core.offline.data.CachedSharedModeRepository
import com.m360.android.core.offline.data.realm.RealmSharedModeSource
import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.android.core.program.data.api.NetworkProgramRepository
import com.m360.android.core.program.data.api.ProgramApi
import com.m360.android.core.program.data.realm.ProgramOfflineRealmRepository
import com.m360.android.dashboard.di.dashboardAndroidModules
import com.m360.android.login.di.loginModules
import com.m360.android.navigation.debug.di.debugModule
import com.m360.android.navigation.feed.main.di.mainFeedModule
import com.m360.android.navigation.feed.user.di.userFeedModule
import com.m360.android.navigation.home.di.homeAndroidModule
import com.m360.android.richtext.RichTextViewOnClickListener
import com.m360.android.util.AccountUserDataManager
import com.m360.android.util.AnalyticsManager
import com.m360.android.util.ApiMinVersionDelegate
import com.m360.android.util.BatchManager
import com.m360.android.util.CrashlyticsLoggerPrinter
import com.m360.android.util.OfflineServiceManager
import com.m360.android.util.RemoteConfigManager
import com.m360.android.util.apienvironment.ApiEnvironment
import com.m360.android.util.apienvironment.ApiEnvironmentRepository
import com.m360.android.util.config.appConfigModule
import com.m360.android.util.realm.AppRealmMigration
import com.m360.android.util.realm.RealmInitializer
import com.m360.android.validations.di.validationAndroidModules
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.AuthenticationDao
import com.m360.mobile.account.di.APPLICATION_SCOPE
import com.m360.mobile.account.di.accountModule
import com.m360.mobile.attempt.data.database.AttemptDao
import com.m360.mobile.attempt.di.attemptModule
import com.m360.mobile.certificate.di.certificateModules
import com.m360.mobile.challenge.di.challengeModules
import com.m360.mobile.company.di.companyModule
import com.m360.mobile.course.data.database.CorrectionDao
import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.course.data.database.CourseElementDao
import com.m360.mobile.course.di.courseModule
import com.m360.mobile.database.di.databaseModule
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.externallink.di.externalLinkModules
import com.m360.mobile.feed.di.feedModule
import com.m360.mobile.group.data.GroupDao
import com.m360.mobile.group.di.groupModule
import com.m360.mobile.history.di.historyModule
import com.m360.mobile.login.di.loginModule
import com.m360.mobile.media.data.MediaDao
import com.m360.mobile.media.di.androidMediaModule
import com.m360.mobile.media.di.mediaModule
import com.m360.mobile.mytrainings.di.myTrainingsModules
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository
import com.m360.mobile.offline.core.boundary.ProgramOfflineRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.offline.di.offlineCommonModules
import com.m360.mobile.path.di.pathModules
import com.m360.mobile.pin.di.pinFeedModule
import com.m360.mobile.platform.di.platformModule
import com.m360.mobile.player.di.playerModules
import com.m360.mobile.profile.di.profileModules
import com.m360.mobile.program.di.programModule
import com.m360.mobile.pushnotifications.di.pushNotificationsModules
import com.m360.mobile.reactions.di.reactionsCommonModules
import com.m360.mobile.training.di.trainingModule
import com.m360.mobile.user.di.userModule
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.di.utilModule
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.network.ApiRequestDelegate
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.network.NetworkChecker
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.workspace.di.workspaceModules
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Boots the Koin DI container for the app.
 */
internal class KoinInitializer @Inject constructor(
    val application: Application,
    val richTextViewOnClickListener: Provider<RichTextViewOnClickListener>,
) {
    /**
     * Registers all modules in one startKoin block and returns the started application; startKoin
     * sets up a global container, so this should run once per process. Definitions call get() only
     * when they are resolved, not when loaded, so a module may depend on types bound in modules
     * listed after it.
     */
    fun init(): KoinApplication {
        return startKoin {
            modules(
                apiModule(),
                appModule(),
                appConfigModule(),
                imageFactories(),
                navigationModule(),
                richTextModule(),
            )
            // utilModule(false) in the next group receives a flag whose meaning is set inside that
            // module.
            modules(databaseModule, realmModule())
            modules(
                accountModule(),
                androidSettingsModule,
                attemptModule,
                catalogModule(),
                companyModule,
                courseModule,
                appLoginModule(),
                groupModule,
                feedModule(),
                historyModule(),
                homeAndroidModule(),
                loginModule(),
                mainFeedModule(),
                mediaModule(),
                androidMediaModule(),
                platformModule,
                pinFeedModule(),
                programModule,
                utilModule(false),
                trainingModule,
                userModule,
                userFeedModule(),
            )
            // These feature packages are added with separate modules() calls; each call appends to
            // the same definition set as the calls above.
            modules(achievementsAndroidModules)
            modules(analyticsAndroidModule)
            modules(certificateModules)
            modules(challengeModules)
            modules(classroomAndroidModules)
            modules(dashboardAndroidModules)
            modules(externalLinkModules)
            modules(loginModules)
            modules(myTrainingsModules)
            modules(offlineCommonModules)
            modules(pathModules)
            modules(playerModules)
            modules(profileModules)
            modules(pushNotificationsModules)
            modules(reactionsCommonModules)
            modules(validationAndroidModules)
            modules(workspaceModules)
            modules(debugModule())
            // Binds the injected Application as Koin's Android context, which is what
            // androidContext()/androidApplication() lookups inside feature modules resolve to.
            androidContext(this@KoinInitializer.application)
        }
    }

    /**
     * Suppresses the CyclomaticComplexMethod static-analysis rule for this builder; the same
     * annotation sits on the other builders below.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun apiModule() =
        module {
            // A factory, so the repository is rebuilt on every lookup; getUrlConfig and
            // getApiRequestDelegate read the environment through the instance they are given.
            factory<ApiEnvironmentRepository> { apiEnvironmentRepositoryDefinition(this, it) }

            // As a single, this UrlConfig is created once, on first lookup, and kept afterwards.
            // By contrast, the apiUrl getter in getApiRequestDelegate calls getUrlConfig again on
            // every read.
            single<UrlConfig> { urlConfigDefinition(this@KoinInitializer, this, it) }

            factory<NetworkChecker> { networkCheckerDefinition(this@KoinInitializer, this, it) }

            // The same AuthenticationDelegate instance backs the token and the failure callback of
            // every ApiRequestDelegate built below.
            single<AuthenticationDelegate> { authenticationDelegateDefinition(this@KoinInitializer, this, it) }
            // Takes the context straight from the injected Application rather than resolving
            // Context from Koin.
            factory { ApiMinVersionDelegate(application.applicationContext) }
            // The four get() calls resolve by the parameter types of getApiRequestDelegate in
            // order: ApiEnvironmentRepository, AuthenticationDelegate, ApiMinVersionDelegate,
            // LocaleRepository. A missing binding for any of them fails at lookup time.
            factory { getApiRequestDelegate(get(), get(), get(), get()) }
        }

    @Suppress("CyclomaticComplexMethod")
    private fun appModule() =
        module {
            single<Application> { applicationDefinition(this@KoinInitializer, this, it) }

            single<Context> { contextDefinition(this@KoinInitializer, this, it) }

            // Qualified with APPLICATION_SCOPE, so consumers must ask for CoroutineScope with that
            // qualifier; being a factory, the definition runs on each such lookup.
            factory<CoroutineScope>(APPLICATION_SCOPE) { coroutineScopeDefinition(this, it) }

            single<LocaleRepository> { localeRepositoryDefinition(this, it) }

            factory<AnalyticsManager> { analyticsManagerDefinition(this, it) }

            factory<BatchManager> { batchManagerDefinition(this, it) }

            factory<OfflineServiceManager> { offlineServiceManagerDefinition(this, it) }

            factory<RemoteConfigManager> { remoteConfigManagerDefinition(this, it) }

            factory<AccountUserDataManager> { accountUserDataManagerDefinition(this, it) }

            single<OfflineServiceLauncher> { offlineServiceLauncherDefinition(this, it) }

            factory<AuthenticationDao> { authenticationDaoDefinition(this, it) }

            single<AccountRepository> { accountRepositoryDefinition(this, it) }

            // Both offline repositories are constructed with no arguments, so they take nothing
            // from the container.
            factory<CourseOfflineRepository> { RealmCourseOfflineRepository() }
            factory<ProgramOfflineRepository> { ProgramOfflineRealmRepository() }
            // ProgramApi is built here from a resolved dependency and is not itself bound, so
            // other code cannot look it up.
            factory<ProgramRepository> { NetworkProgramRepository(ProgramApi(get()), get()) }
            factory<SharedModeRepository> { CachedSharedModeRepository(get(), get(), get()) }
            // CrashlyticsLoggerPrinter is referenced without a constructor call, so every lookup
            // returns that same object despite the factory binding.
            factory<Logger.Printer> { CrashlyticsLoggerPrinter }

            factory { ErrorUiModelMapper() }
            factory { FeatureAnalytics(get(), get()) }
        }

    @Suppress("CyclomaticComplexMethod")
    private fun imageFactories() =
        module {
            // Adds the definitions to this module through the shared helper, keeping the DSL calls
            // outside the module builder.
            imageFactoryDefinitions(this)
        }

    private fun appLoginModule() = module { appLoginDefinitions(this) }

    @Suppress("CyclomaticComplexMethod")
    private fun navigationModule() =
        module {
            navigationDefinitions(this)
        }

    @Suppress("CyclomaticComplexMethod")
    private fun richTextModule() =
        module {
            // Passes the initializer itself, so the definition can reach its public application
            // and the injected richTextViewOnClickListener provider.
            single<RichTextViewOnClickListener> { richTextViewOnClickListenerDefinition(this@KoinInitializer, this, it) }
        }

    @Suppress("CyclomaticComplexMethod")
    private fun realmModule() =
        module {
            // Realm setup and migration are factories, so each lookup creates a new instance from
            // the current container state.
            factory<RealmInitializer> { realmInitializerDefinition(this, it) }
            factory { AppRealmMigration(get(), get(), get()) }

            // Bound under the "realm_course_dao" name; an unqualified CourseDao lookup does not
            // match this binding and needs the same named() qualifier.
            factory<CourseDao>(named("realm_course_dao")) { courseDaoDefinition(this, it) }
            factory<CourseElementDao> { courseElementDaoDefinition(this, it) }
            factory<CorrectionDao> { correctionDaoDefinition(this, it) }
            factory<AttemptDao> { attemptDaoDefinition(this, it) }
            factory<MediaDao> { mediaDaoDefinition(this, it) }
            factory<GroupDao> { groupDaoDefinition(this, it) }

            // Built without arguments and bound under its concrete type, so it must be requested
            // as RealmSharedModeSource.
            factory { RealmSharedModeSource() }
        }

    /**
     * Reads the stored environment once per call and maps it to a UrlConfig. Container variants
     * carry their port, for example a Container whose port is 3000 yields
     * UrlConfig.Container(3000), while a missing environment falls back to production.
     */
    fun getUrlConfig(apiEnvironmentRepository: ApiEnvironmentRepository): UrlConfig {
        val apiEnvironment = apiEnvironmentRepository.apiEnvironment
        return when (apiEnvironment) {
            ApiEnvironment.Production -> UrlConfig.Production()
            ApiEnvironment.Staging -> UrlConfig.Staging()
            is ApiEnvironment.Container -> UrlConfig.Container(apiEnvironment.port)
            is ApiEnvironment.MoocContainer -> UrlConfig.MoocContainer(apiEnvironment.port)
            // No stored environment falls back to production.
            null -> UrlConfig.Production()
        }
    }

    /**
     * Returns an anonymous ApiRequestDelegate whose dynamic values are getters, so each request
     * sees the current environment, language and token rather than values captured at creation.
     */
    private fun getApiRequestDelegate(
        apiEnvironmentRepository: ApiEnvironmentRepository,
        authenticationDelegate: AuthenticationDelegate,
        minVersionDelegate: ApiMinVersionDelegate,
        localeRepository: LocaleRepository,
    ): ApiRequestDelegate = object : ApiRequestDelegate {
        // Recomputes the URL through getUrlConfig on every read, so switching the stored
        // environment changes the base URL without rebuilding this delegate.
        override val apiUrl: String
            get() = getUrlConfig(apiEnvironmentRepository).apiUrl
        // Both user-agent fields are fixed strings set when the object is created.
        override val userAgentOs: String = "android"
        override val userAgentAppVersionName: String = "7.43.0"
        // Read from the locale repository on every access.
        override val globalizationLanguage: String
            get() = localeRepository.currentLanguage
        // Nullable; whatever the authentication delegate currently holds is returned on each read.
        override val token: String?
            get() = authenticationDelegate.token

        // Forwards authentication failures to the shared AuthenticationDelegate, the same single
        // that supplies the token.
        override fun onAuthenticationFailed() = authenticationDelegate.onAuthenticationFailed()

        // Forwards the server's minimum-version number to ApiMinVersionDelegate, which holds the
        // application context needed for the check.
        override fun isAppCompatibleWithApi(minVersion: Int): Boolean = minVersionDelegate.isAppCompatibleWithApi(minVersion)
    }
}
