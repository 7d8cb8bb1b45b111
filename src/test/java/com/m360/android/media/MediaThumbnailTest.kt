/*
 * Checks that MediaThumbnailFactory gives each MediaType its thumbnail. Each view's drawable is
 * drawn onto a recording Canvas, and the colors it paints are compared with colors read from
 * resources. One attached ImageView is built per type and filled at once, so the first check sees
 * only what is shown before any image loads. The Video view is then followed until its request
 * completes, to check the URL it asked for and the drawable left in place.
 */
package com.m360.android.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.result
import com.m360.android.idleUntil
import com.m360.android.media.ui.R
import com.m360.android.media.ui.image.MediaThumbnailFactory
import com.m360.android.startBackend
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaType
import com.m360.mobile.util.Id
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaThumbnailTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `each media type shows its thumbnail with its placeholder, or its icon on its color`() {
        // Starts the backend before GlobalContext.get() is used: the factory's dependency comes
        // from the Koin container, and tearDown's stopKoin closes it after the test.
        val backend = startBackend(context)
        val factory = MediaThumbnailFactory(GlobalContext.get().get())
        // Expected lists hold colors in draw order, background then icon; color() reads drawable
        // ids as their ColorDrawable color.
        val video = listOf(R.color.transparentBlack_33, R.drawable.ic_play)
        val file = listOf(R.color.transparentBlack_33, R.drawable.ic_default)
        // getValue throws for a missing key, so every MediaType must have an entry here. Image
        // expects an empty list, meaning nothing is painted. Slideshow expects only an icon color,
        // with no background.
        val expected = mapOf(
            MediaType.Image to emptyList(), MediaType.Video to video, MediaType.Youtube to video,
            MediaType.Dailymotion to video, MediaType.Vimeo to video, MediaType.Attachment to file, MediaType.Embed to file,
            MediaType.Slideshow to listOf(R.drawable.ic_powerpoint),
            MediaType.Scorm to listOf(R.color.doc_background_sco, R.drawable.ic_scorm),
            MediaType.Word to listOf(R.color.doc_background_doc, R.drawable.ic_word),
            MediaType.Pdf to listOf(R.color.doc_background_img, R.drawable.ic_pdf),
            MediaType.Slideshare to listOf(R.color.white, R.drawable.ic_slideshare),
            MediaType.Excel to listOf(R.color.doc_background_xls, R.drawable.ic_excel),
            MediaType.Flash to listOf(R.color.doc_background_swf, R.drawable.ic_flash),
            MediaType.Googledoc to listOf(R.color.doc_background_doc, R.drawable.ic_google_docs),
        )
        // The Media id is built from the enum name, so Video's id is "m-Video", the one checked in
        // the URL below.
        val views = MediaType.entries.associateWith { type ->
            imageView().also { factory.getThumbnail(Media(Id("m-$type"), type, null)).showInto(it) }
        }
        // The message is the type name, so a failure shows which type's colors differ.
        views.forEach { (type, view) -> assertEquals(type.name, expected.getValue(type).map(::color), drawn(view.drawable)) }

        val video404 = views.getValue(MediaType.Video)
        // Polls until Coil sets the view's result, which means the request has finished.
        idleUntil { video404.result != null }
        // The width parameter 300 matches the 300-pixel width that imageView lays the view out at.
        assertEquals("${backend.url}medias/m-Video/thumbnail?w=300", video404.result!!.request.data)
        // Even after the request has finished, the view still paints the video background and play
        // icon.
        assertEquals(video.map(::color), drawn(video404.drawable))
        backend.stop()
    }

    /** Laid out in a shown screen: images load into attached views only. */
    private fun imageView() = ImageView(context).also {
        // Each view gets its own activity, taken through create, start and resume by setup(), with
        // content sized 300×200.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(it, ViewGroup.LayoutParams(300, 200))
        // Running the main looper lets layout and attach complete before a thumbnail is shown into
        // the view.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Any resource type other than color must be a ColorDrawable; anything else fails the cast.
     */
    private fun color(resId: Int) = when (context.resources.getResourceTypeName(resId)) {
        "color" -> ContextCompat.getColor(context, resId)
        else -> (ContextCompat.getDrawable(context, resId) as ColorDrawable).color
    }

    /** The colors painted by drawable: its background, then its icon. */
    private fun drawn(drawable: Drawable?): List<Int> {
        val colors = mutableListOf<Int>()
        // The bitmap matches the view's 300×200 size. Only drawColor and drawRect are recorded, so
        // other draw calls add nothing, and a null drawable gives an empty list.
        drawable?.draw(object : Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawColor(color: Int) {
                colors += color
            }

            override fun drawRect(r: Rect, paint: Paint) {
                colors += paint.color
            }
        })
        return colors
    }
}
