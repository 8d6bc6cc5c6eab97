package io.gallero.sdk.entity

/**
 * The databaseId numbers are stored, so renumbering changes the meaning of saved rows.
 */
enum class OcrStatus(private val databaseId: Int) {
    NOT_SCHEDULED(0),
    DONE(1),
    RUNNING(2),
    PENDING(3),
    PENDING_FORCED(4),
    PENDING_ON_CHARGER(5);

    fun getDatabaseId(): Int {
        return databaseId
    }

    /**
     * An unknown or stale id falls back to NOT_SCHEDULED instead of failing.
     */
    companion object {

        /**
         * Get [OcrStatus] by specified `databaseId`.
         *
         * @param databaseId integer value that represents OcrStatus coding from database.
         * @return [OcrStatus]
         */
        @JvmStatic
        fun getByDatabaseId(databaseId: Int) = OcrStatus.values().find { it.databaseId == databaseId } ?: NOT_SCHEDULED
    }
}
