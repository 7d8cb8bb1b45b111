/*
 * Launches whatever activity the launcher intent names and waits for its loading view to hide. It
 * then renders the window to a PNG and dumps the view tree, one view per line, indented two spaces
 * per level.
 */
package com.m360.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would, under Robolectric (the Application comes from the manifest), on the backend
 * stand-in: `mvn -B -q test -Dtest=StartApp`. Writes target/screens/start.png and prints the view tree.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val backend = startBackend(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The component only carries a class name, so the class is loaded by reflection and cast
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        val root = activity.window.decorView
        // Needs a view with id loading in the launched screen; without one the wait fails instead
        // of ending.
        idleUntil { root.findViewById<View>(R.id.loading).visibility == View.GONE }
        // NATIVE graphics mode makes draw produce real pixels. The bitmap takes the laid-out decor
        // view's size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        File("target/screens").mkdirs()
        // Quality 100 is ignored for lossless PNG.
        File("target/screens/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        print(root, "")
        backend.stop()
    }

    private fun print(view: View, indent: String) {
        // getResourceEntryName throws for ids with no resource entry, such as generated ones, so
        // those print without a name.
        val id = if (view.id == View.NO_ID) "" else runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        // Produces lines such as `  EditText #email "hello"`: class, optional #id, and text only
        // for TextViews and their subclasses.
        println("$indent${view.javaClass.simpleName}$id${(view as? TextView)?.text?.let { " \"$it\"" } ?: ""}")
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { print(group.getChildAt(it), "$indent  ") } }
    }
}
