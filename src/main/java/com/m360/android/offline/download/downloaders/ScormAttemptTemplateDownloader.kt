/*
 * Injectable class with no members, held by ElementDownloader and DeleteOfflineElement.
 */
package com.m360.android.offline.download.downloaders

import javax.inject.Inject

class ScormAttemptTemplateDownloader @Inject constructor()
