/*
 * Reads a stored media by id, null when there is none, and stores one.
 */
package com.m360.mobile.media.data

import com.m360.mobile.media.core.entity.Media

interface MediaDao {
    fun get(id: String): Media?

    fun insert(media: Media)
}
