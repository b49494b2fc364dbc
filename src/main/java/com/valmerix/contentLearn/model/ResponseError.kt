/*
 * Groups a response object with an optional error message and a param string, and treats two
 * instances as equal when all three match.
 */
package com.valmerix.contentLearn.model

class ResponseError(
    val resp: Any,
    val error: String?,
    val param: String
) {
    override fun toString(): String {
        return "ResponseError(resp=$resp, error=$error, param=$param)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseError) return false

        // resp is typed Any, so this comparison uses the runtime class's own equals, and an object
        // that does not override it compares by identity.
        if (resp != other.resp) return false
        if (error != other.error) return false
        if (param != other.param) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resp.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + param.hashCode()
        return result
    }


}
