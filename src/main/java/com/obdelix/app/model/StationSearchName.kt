/*
 * Adds mutable, nullable string properties to the Station base type.
 */
package com.obdelix.app.model

class StationSearchName : Station() {
    var linkRouteId: String? = null
    /**
     * JvmField makes these three public fields without getters or setters.
     */
    @JvmField
    var posx: String? = null
    @JvmField
    var posy: String? = null
    @JvmField
    var shortBstopid: String? = null
    var adminnm: String? = null
    var dongnm: String? = null
}
