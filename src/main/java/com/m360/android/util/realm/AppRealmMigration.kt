/*
 * Its constructor takes a Context, a RealmInitializer and a RealmSharedModeSource, and keeps none
 * of them.
 */
package com.m360.android.util.realm

import android.content.Context
import com.m360.android.core.offline.data.realm.RealmSharedModeSource

class AppRealmMigration(context: Context, realmInitializer: RealmInitializer, sharedModeSource: RealmSharedModeSource)
