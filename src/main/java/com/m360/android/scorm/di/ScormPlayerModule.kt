/*
 * Dagger wiring for the SCORM player activity. An activity-scoped offline flag, read from the
 * activity's params extra, chooses which content repository, attempt repository and local server
 * the player gets. Offline play uses the offline content repository and the attempt repository
 * qualified by SCORM_ATTEMPT_REALM_REPOSITORY, and starts a ScormWebServer over the downloaded
 * directory. Online play uses the base-URL and network repositories and provides no server. The
 * activity itself is bound as the view and also supplies its lifecycle and lifecycle scope.
 */
package com.m360.android.scorm.di

import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.m360.android.scorm.core.boundary.ScormAttemptRepository
import com.m360.android.scorm.core.boundary.ScormAttemptTemplateRepository
import com.m360.android.scorm.core.boundary.ScormRepository
import com.m360.android.scorm.core.boundary.ScormServer
import com.m360.android.scorm.data.api.NetworkScormAttemptRepository
import com.m360.android.scorm.data.realm.RealmScormAttemptTemplateRepository
import com.m360.android.scorm.data.realm.ScormUserNameProvider
import com.m360.android.scorm.data.resource.OfflineScormRepository
import com.m360.android.scorm.data.resource.OnlineScormRepository
import com.m360.android.scorm.data.resource.ScormWebServer
import com.m360.android.scorm.ui.player.ScormPlayerContract
import com.m360.android.scorm.ui.player.presenter.ScormPlayerPresenter
import com.m360.android.scorm.ui.player.view.ScormPlayerActivity
import com.m360.android.scorm.ui.player.view.download.DownloadListenerFactory
import com.m360.android.util.di.ActivityScoped
import com.m360.mobile.util.Id
import dagger.Binds
import dagger.Module
import dagger.Provides
import java.io.Serializable
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope

@Module
internal abstract class ScormPlayerModule {

    companion object {
        /**
         * PLAY_OFFLINE is private, so only this module can request the flag. SCORM_BASE_URL and
         * SCORM_ATTEMPT_REALM_REPOSITORY are consumed here but not provided here, so the component
         * must bind them elsewhere.
         */
        private const val PLAY_OFFLINE = "play_offline"
        const val ACTIVITY_SCOPE = "activityScope"
        const val SCORM_BASE_URL = "scormBaseUrl"
        const val SCORM_ATTEMPT_REALM_REPOSITORY = "scormAttemptRealmRepository"

        /**
         * Activity scope means the intent is parsed once per activity, and every consumer of the
         * flag sees the same value.
         */
        @ActivityScoped
        @Provides
        @Named(PLAY_OFFLINE)
        fun provideOffline(activity: ScormPlayerActivity): Boolean {
            val intent = activity.intent
            // paramsClass is fixed at compile time, so only one branch can ever run. If the extra
            // is missing, the primitive branches return their sentinel defaults and the Id branch
            // throws on !!. The String, Parcelable and Serializable branches yield null, which the
            // cast to the non-null Params type then rejects.
            val paramsClass: Class<*> = ScormPlayerActivity.Params::class.java
            // Reads the activity params extra according to its declared type
            val params: ScormPlayerActivity.Params = when {
                paramsClass == Boolean::class.javaObjectType ->
                    intent.getBooleanExtra(ScormPlayerActivity.KEY_PARAMS, false) as ScormPlayerActivity.Params
                paramsClass == Int::class.javaObjectType ->
                    intent.getIntExtra(ScormPlayerActivity.KEY_PARAMS, Int.MIN_VALUE) as ScormPlayerActivity.Params
                paramsClass == Long::class.javaObjectType ->
                    intent.getLongExtra(ScormPlayerActivity.KEY_PARAMS, Long.MIN_VALUE) as ScormPlayerActivity.Params
                paramsClass == Float::class.javaObjectType ->
                    intent.getFloatExtra(ScormPlayerActivity.KEY_PARAMS, Float.NaN) as ScormPlayerActivity.Params
                paramsClass == Double::class.javaObjectType ->
                    intent.getDoubleExtra(ScormPlayerActivity.KEY_PARAMS, Double.NaN) as ScormPlayerActivity.Params
                paramsClass == String::class.java ->
                    intent.getStringExtra(ScormPlayerActivity.KEY_PARAMS) as ScormPlayerActivity.Params
                paramsClass == Id::class.java ->
                    Id<Any>(intent.getStringExtra(ScormPlayerActivity.KEY_PARAMS)!!) as ScormPlayerActivity.Params
                Parcelable::class.java.isAssignableFrom(paramsClass) ->
                    intent.getParcelableExtra<Parcelable>(ScormPlayerActivity.KEY_PARAMS) as ScormPlayerActivity.Params
                Serializable::class.java.isAssignableFrom(paramsClass) ->
                    intent.getSerializableExtra(ScormPlayerActivity.KEY_PARAMS) as ScormPlayerActivity.Params
                else -> throw IllegalArgumentException(
                    "Extra key_params of class ${ScormPlayerActivity.Params::class} is not supported"
                )
            }
            // Only playOffline is used; the other params are ignored here.
            return params.playOffline
        }

        @Provides
        @Named(ACTIVITY_SCOPE)
        fun provideCoroutineScope(activity: ScormPlayerActivity): CoroutineScope = activity.lifecycleScope

        @Provides
        fun provideLifecycle(lifecycleOwner: ScormPlayerActivity): Lifecycle {
            return lifecycleOwner.lifecycle
        }

        @ActivityScoped
        @Provides
        internal fun provideOnlineScormRepository(@Named(SCORM_BASE_URL) scormBaseUrl: String) =
            OnlineScormRepository(scormBaseUrl)

        /**
         * Dagger builds both repositories before this choice, so the unused one is still
         * constructed.
         */
        @ActivityScoped
        @Provides
        internal fun provideScormRepository(
            onlineRepository: OnlineScormRepository,
            offlineRepository: OfflineScormRepository,
            @Named(PLAY_OFFLINE) offline: Boolean
        ): ScormRepository = if (offline) offlineRepository else onlineRepository

        /**
         * The network repository is created even in offline mode, for the same reason, although
         * only one repository is returned.
         */
        @ActivityScoped
        @Provides
        internal fun provideScormAttemptRepository(
            networkRepository: NetworkScormAttemptRepository,
            @Named(SCORM_ATTEMPT_REALM_REPOSITORY) realmRepository: ScormAttemptRepository,
            @Named(PLAY_OFFLINE) offline: Boolean
        ): ScormAttemptRepository = if (offline) realmRepository else networkRepository

        @ActivityScoped
        @Provides
        fun provideScormAttemptTemplateRepository(userNameProvider: ScormUserNameProvider): ScormAttemptTemplateRepository {
            return RealmScormAttemptTemplateRepository(userNameProvider)
        }

        /**
         * Nullable by design: online play gets null, so consumers must handle a missing server.
         */
        @ActivityScoped
        @Provides
        fun provideScormServer(
            @Named(PLAY_OFFLINE) offline: Boolean,
            offlineScormRepository: OfflineScormRepository
        ): ScormServer? {
            // The server's root is the absolute path of the offline directory, so request URIs
            // must begin with that same absolute path to be served.
            return if (offline) with(offlineScormRepository) {
                ScormWebServer(allScormDirectory.absolutePath, port)
            } else {
                null
            }
        }

        @ActivityScoped
        @Provides
        fun provideDownloadListenerFactory(@Named(PLAY_OFFLINE) offline: Boolean): DownloadListenerFactory {
            return DownloadListenerFactory(offline)
        }
    }

    /**
     * The activity instance itself satisfies the view contract for the presenter.
     */
    @Binds
    abstract fun bindView(view: ScormPlayerActivity): ScormPlayerContract.View

    @Binds
    internal abstract fun bindPresenter(presenter: ScormPlayerPresenter): ScormPlayerContract.Presenter
}
