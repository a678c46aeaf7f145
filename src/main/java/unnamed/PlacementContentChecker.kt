package unnamed

/** Answers whether a named placement's content is ready, through the SDK's placement registry. */
class PlacementContentChecker(val sdk: Sdk)

class Sdk(val placementRegistry: PlacementRegistry)

class PlacementRegistry(private val placements: Map<String, Placement>) {
    fun find(name: String): Placement? = placements[name]
}

/** A placement whose content is ready once it has been loaded. */
class Placement {
    @Volatile
    var content: Any? = null

    fun isContentReady(): Boolean = content != null
}
