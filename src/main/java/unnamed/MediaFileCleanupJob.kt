/*
 * Deletes cached media files whose retention score falls below a threshold, using a cleanup rule
 * picked by current free disk space. Each file that is not in use and has readable metadata is
 * scored on age since last access, access frequency and size. Video files are sized by a separate
 * scorer. Afterwards, the metadata store's in-memory entries are cleared.
 */
package unnamed

class MediaFileCleanupJob(
    val config: CacheConfig,
    val cacheManager: MediaFileCacheManager,
) {

    suspend fun cleanUp() {
        val rules = config.cleanup.rules
        if (rules.isEmpty()) {
            cacheManager.logger.log("MediaFileCacheManager") { "No cleanup rules configured" }
            return
        }

        val freeSpace = cacheManager.storage.monitor.freeSpace()
        // Pick the rule whose free space range matches, or the one with the highest lower bound if unknown
        val rule = if (freeSpace != null) {
            val size = freeSpace.size
            // The first rule in list order wins. Its range includes minFreeSpace and excludes
            // maxFreeSpace, so with rules [0,100) and [100,500) a size of 100 picks the second.
            rules.firstOrNull { it.minFreeSpace <= size && size < it.maxFreeSpace }
        } else {
            rules.maxByOrNull { it.minFreeSpace }
        }
        if (rule == null) {
            cacheManager.logger.log("MediaFileCacheManager") { "No cleanup rule for free space $freeSpace" }
            return
        }

        var removedCount = 0
        val mediaFileFilter = MediaFileFilter(cacheManager)
        val files = cacheManager.cacheDir.listFiles(mediaFileFilter)
        if (files != null) {
            for (file in files) {
                // Files currently listed in filesInUse are skipped; the check is made under the
                // manager's lock.
                val isBusy = synchronized(cacheManager.lock) { cacheManager.filesInUse[file.path] != null }
                if (isBusy) continue

                val metaData = cacheManager.metadataStore.read(file) ?: continue
                val age = System.currentTimeMillis() - metaData.lastAccess.time
                val timeScore = rule.ageScorer.score(age)
                val accessScoring = rule.accessScoring
                // A zero unit would divide by zero, so frequency then contributes nothing.
                // Otherwise, with say 6 accesses and unit 2, the ratio 3.0 is passed to wl7.h and
                // scaled by the weight.
                val frequencyScore = if (accessScoring.unit == 0L) {
                    0.0
                } else {
                    wl7.h(metaData.accessCount.toDouble() / accessScoring.unit) * accessScoring.weight
                }
                val slash = metaData.mimeType.indexOf('/')
                // For "video/mp4" this is "video"; a MIME type with no slash gives null and is
                // scored as an image.
                val mediaType = if (slash == -1) null else metaData.mimeType.substring(0, slash)
                val typeScore = if ("video" == mediaType) {
                    rule.videoScorer.score(metaData.size)
                } else {
                    rule.imageScorer.score(metaData.size)
                }

                // A total strictly below minScore removes the file's metadata before deleting the
                // file itself. The busy check is made again under the manager's lock, held through
                // the removal, so a file taken into use meanwhile is kept.
                if (timeScore + frequencyScore + typeScore < rule.minScore) {
                    synchronized(cacheManager.lock) {
                        if (cacheManager.filesInUse[file.path] != null) continue
                        cacheManager.metadataStore.remove(file)
                        file.deleteQuietly()
                    }
                    removedCount++

                    cacheManager.logger.log("MediaFileCacheManager") { "Removed cached file ${file.path}" }
                }
            }
        }

        cacheManager.logger.log("MediaFileCacheManager") { "Cleanup removed $removedCount files" }

        val store = cacheManager.metadataStore
        synchronized(store.lock) {
            store.entries.clear()
        }
    }

}
