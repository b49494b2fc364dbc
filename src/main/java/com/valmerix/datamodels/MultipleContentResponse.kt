/*
 * Holds one HTML string with a private setter; toString, hashCode and equals read it, so calling
 * them before it is initialised throws.
 */
package com.valmerix.datamodels

class MultipleContentResponse {
    lateinit var finalhtml: String
        private set

    override fun toString() = "MultipleContentReponse(finalhtml=$finalhtml)"
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is MultipleContentResponse -> false
        this.finalhtml != other.finalhtml -> false
        else -> true
    }

    override fun hashCode() = finalhtml.hashCode()
}
