/*
 * Koin definition functions: most build one dependency from the resolving Scope, some also read
 * the KoinInitializer for the application, the URL config or the rich-text click listener, and two
 * register several factories straight into a given Module. None reads its params; runtime
 * arguments reach only the presenter factories in appLoginDefinitions, through Koin's parameter
 * destructuring.
 */
package com.m360.android.di

import android.app.Application
import android.content.Context
import com.m360.android.core.account.data.PreferencesAuthenticationDao
import com.m360.android.core.account.data.StoredAccountRepository
import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher
import com.m360.android.core.path.ui.image.PathImageFactory
import com.m360.android.core.resources.data.ResourcesRepository
import com.m360.android.login.core.interactor.ChangePasswordInputChecker
import com.m360.android.login.core.interactor.LoginInteractor
import com.m360.android.login.core.interactor.ResetPasswordInteractor
import com.m360.android.login.ui.login.changepassword.ChangePasswordContract
import com.m360.android.login.ui.login.changepassword.presenter.ChangePasswordPresenter
import com.m360.android.login.ui.login.changepassword.presenter.ChangePasswordUiModelMapper
import com.m360.android.login.ui.login.email.EmailContract
import com.m360.android.login.ui.login.email.presenter.EmailPresenter
import com.m360.android.login.ui.login.email.presenter.EmailUiModelMapper
import com.m360.android.login.ui.login.password.PasswordContract
import com.m360.android.login.ui.login.password.presenter.PasswordPresenter
import com.m360.android.login.ui.login.resetpassword.ResetPasswordContract
import com.m360.android.login.ui.login.resetpassword.presenter.ResetPasswordPresenter
import com.m360.android.richtext.RichTextViewOnClickListener
import com.m360.android.util.AccountUserDataManager
import com.m360.android.util.AnalyticsManager
import com.m360.android.util.AndroidNetworkChecker
import com.m360.android.util.BatchManager
import com.m360.android.util.OfflineServiceManager
import com.m360.android.util.RemoteConfigManager
import com.m360.android.util.apienvironment.ApiEnvironmentRepository
import com.m360.android.util.realm.RealmInitializer
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.interactor.ChangePasswordInteractor
import com.m360.mobile.account.core.interactor.GetLegalUrlsInteractor
import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.account.data.AuthenticationDao
import com.m360.mobile.attempt.data.database.AttemptDao
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.data.database.CorrectionDao
import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.course.data.database.CourseElementDao
import com.m360.mobile.database.course.SqlDelightCorrectionDao
import com.m360.mobile.database.course.SqlDelightCourseElementDao
import com.m360.mobile.database.course.SqlDelightMediaDao
import com.m360.mobile.group.data.GroupDao
import com.m360.mobile.media.data.MediaDao
import com.m360.mobile.util.Id
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.network.NetworkChecker
import com.m360.mobile.util.network.UrlConfig
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

// The definitions KoinInitializer's modules name. Those whose types nothing resolves yet give the plainest instance.

val androidSettingsModule = module { }

/**
 * The repository gets one dependency resolved from the scope by its constructor's parameter type.
 */
fun apiEnvironmentRepositoryDefinition(scope: Scope, params: ParametersHolder) = ApiEnvironmentRepository(scope.get())

/**
 * The URL config comes from the initializer, given one dependency resolved from the scope by
 * getUrlConfig's parameter type.
 */
internal fun urlConfigDefinition(initializer: KoinInitializer, scope: Scope, params: ParametersHolder): UrlConfig =
    initializer.getUrlConfig(scope.get())

/**
 * Network checks use the initializer's application as their context.
 */
internal fun networkCheckerDefinition(initializer: KoinInitializer, scope: Scope, params: ParametersHolder): NetworkChecker =
    AndroidNetworkChecker(initializer.application)

/** Requests carry the stored token; a refused one drops the stored authentication. */
internal fun authenticationDelegateDefinition(
    initializer: KoinInitializer,
    scope: Scope,
    params: ParametersHolder,
): AuthenticationDelegate {
    // Resolved once when the delegate is built; the token getter reads the DAO on every access, so
    // a changed or cleared token is seen without building a new delegate.
    val authenticationDao = scope.get<AuthenticationDao>()
    return object : AuthenticationDelegate {
        override val token: String? get() = authenticationDao.token

        // Any authentication failure clears the whole stored authentication.
        override fun onAuthenticationFailed() = authenticationDao.clear()
    }
}

/**
 * Application and Context both resolve to the same initializer.application object.
 */
internal fun applicationDefinition(initializer: KoinInitializer, scope: Scope, params: ParametersHolder): Application =
    initializer.application

internal fun contextDefinition(initializer: KoinInitializer, scope: Scope, params: ParametersHolder): Context =
    initializer.application

/**
 * With a SupervisorJob, a failing child coroutine cancels neither its siblings nor the scope; work
 * runs on Dispatchers.Default, and each call builds a new scope.
 */
fun coroutineScopeDefinition(scope: Scope, params: ParametersHolder) = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * This and the following managers are built with no dependencies; whether one instance is shared
 * depends on how the module registers the definition.
 */
fun localeRepositoryDefinition(scope: Scope, params: ParametersHolder) = LocaleRepository()

fun analyticsManagerDefinition(scope: Scope, params: ParametersHolder) = AnalyticsManager()

fun batchManagerDefinition(scope: Scope, params: ParametersHolder) = BatchManager()

fun offlineServiceManagerDefinition(scope: Scope, params: ParametersHolder) = OfflineServiceManager()

fun remoteConfigManagerDefinition(scope: Scope, params: ParametersHolder) = RemoteConfigManager()

fun accountUserDataManagerDefinition(scope: Scope, params: ParametersHolder) = AccountUserDataManager()

/**
 * An object implementing the interface without overriding anything, so it uses only the
 * interface's own member bodies.
 */
fun offlineServiceLauncherDefinition(scope: Scope, params: ParametersHolder) = object : OfflineServiceLauncher {}

/**
 * Authentication is stored by PreferencesAuthenticationDao, built from one resolved dependency.
 */
fun authenticationDaoDefinition(scope: Scope, params: ParametersHolder): AuthenticationDao =
    PreferencesAuthenticationDao(scope.get())

/**
 * A factory definition, so each resolution builds a new PathImageFactory.
 */
fun imageFactoryDefinitions(module: Module) {
    module.factory { PathImageFactory(get(), get()) }
}

/**
 * Every definition here is a factory, so each resolution builds a new instance. Presenters take
 * their view, flow controller, UI scope and, except the email one, the mail as runtime parameters
 * destructured by position, so callers must pass them in that order and with those types;
 * everything else is resolved from Koin.
 */
fun appLoginDefinitions(module: Module) {
    module.factory<EmailContract.Presenter> { (view: EmailContract.View, flowController: EmailContract.FlowController, uiScope: CoroutineScope) ->
        EmailPresenter(view, flowController, uiScope, get(), get(), get(), get(), get())
    }
    module.factory { EmailUiModelMapper(get(), get()) }
    // mail is the fourth parameter, so resolving this presenter with fewer than four values fails.
    module.factory<PasswordContract.Presenter> { (view: PasswordContract.View, flowController: PasswordContract.FlowController, uiScope: CoroutineScope, mail: String) ->
        PasswordPresenter(view, flowController, uiScope, mail, get(), get())
    }
    module.factory { LoginInteractor(get(), get(), get(), get()) }
    module.factory { ResourcesRepository(get()) }
    module.factory<ChangePasswordContract.Presenter> { (view: ChangePasswordContract.View, flowController: ChangePasswordContract.FlowController, uiScope: CoroutineScope, mail: String) ->
        ChangePasswordPresenter(view, flowController, uiScope, mail, get(), get(), get(), get(), get())
    }
    module.factory { ChangePasswordUiModelMapper(get(), get()) }
    module.factory { ChangePasswordInputChecker() }
    module.factory { ChangePasswordInteractor(get()) }
    module.factory { GetLegalUrlsInteractor(get()) }
    module.factory { AccountApi(get()) }
    // Besides the four parameters, only one dependency is resolved from Koin.
    module.factory<ResetPasswordContract.Presenter> { (view: ResetPasswordContract.View, flowController: ResetPasswordContract.FlowController, uiScope: CoroutineScope, mail: String) ->
        ResetPasswordPresenter(view, flowController, uiScope, mail, get())
    }
    module.factory { ResetPasswordInteractor(get()) }
}

/**
 * Registers nothing; the given module is left unchanged.
 */
fun navigationDefinitions(module: Module) = Unit

/**
 * Calls get() on the initializer's richTextViewOnClickListener each time this definition runs.
 */
internal fun richTextViewOnClickListenerDefinition(
    initializer: KoinInitializer,
    scope: Scope,
    params: ParametersHolder,
): RichTextViewOnClickListener = initializer.richTextViewOnClickListener.get()

fun realmInitializerDefinition(scope: Scope, params: ParametersHolder) = RealmInitializer()

/**
 * Course elements, corrections and media each use a SQLDelight-backed DAO built from one resolved
 * dependency.
 */
fun courseElementDaoDefinition(scope: Scope, params: ParametersHolder): CourseElementDao = SqlDelightCourseElementDao(scope.get())

fun correctionDaoDefinition(scope: Scope, params: ParametersHolder): CorrectionDao = SqlDelightCorrectionDao(scope.get())

/**
 * Like the group DAO below, an object of the interface with nothing overridden.
 */
fun attemptDaoDefinition(scope: Scope, params: ParametersHolder) = object : AttemptDao {}

fun mediaDaoDefinition(scope: Scope, params: ParametersHolder): MediaDao = SqlDelightMediaDao(scope.get())

fun groupDaoDefinition(scope: Scope, params: ParametersHolder) = object : GroupDao {}

/**
 * Both constructor arguments are resolved from the scope by their parameter types.
 */
fun accountRepositoryDefinition(scope: Scope, params: ParametersHolder): AccountRepository =
    StoredAccountRepository(scope.get(), scope.get())

/** Courses are kept in the SQL database (SqlDelightCourseDao): none in Realm. */
fun courseDaoDefinition(scope: Scope, params: ParametersHolder) = object : CourseDao {
    // Ignores id and freshness and always returns null, so every lookup misses; insert drops the
    // course.
    override fun get(id: Id<Course>, freshness: Duration): Course? = null

    override fun insert(course: Course) = Unit
}
