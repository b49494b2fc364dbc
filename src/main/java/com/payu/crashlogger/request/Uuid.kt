package com.payu.crashlogger.request

import java.util.UUID

/**
 * Used to generate random uuid if not provided by the system.
 */
internal class Uuid(uuid: UUID? = null) {
    /**
     * A null argument gets a fresh random UUID, so two default instances almost never match.
     */
    val uuid: UUID = uuid ?: UUID.randomUUID()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, so a subclass instance never equals a Uuid.
        if (other == null || this.javaClass != other.javaClass) return false

        other as Uuid

        if (uuid.compareTo(other.uuid) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * The result has 32 hex characters instead of 36.
     */
    override fun toString(): String {
        // The uuid without its dashes
        return uuid.toString().replace("-", "")
    }

    companion object {
        // this uuid represents Zero UUID  00000000-0000-0000-0000-000000000000
        val ZERO_UUID = Uuid(UUID(0L, 0L))
    }
}
