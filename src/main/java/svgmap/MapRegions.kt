/*
 * Adds Kotlin names over the vector map. getRegion looks up a path by its name, and color reads
 * and writes that path's fill colour directly.
 */
package svgmap

import app.wrap.TaggedDelegate
import com.devs.vectorchildfinder.VectorDrawableCompat

// The district map's names as MiseFragment calls them: the map is TaggedDelegate's vector map part,
// a region is one of its named paths and its colour the path's fill.

typealias MapController = TaggedDelegate

fun TaggedDelegate.getRegion(name: String): VectorDrawableCompat.VFullPath = findPathByName(name)

var VectorDrawableCompat.VFullPath.color: Int
    get() = fillColor
    set(value) {
        fillColor = value
    }
