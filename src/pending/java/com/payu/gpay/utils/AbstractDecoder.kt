/*
 * Base decoder whose primitive decode methods throw SerializationException by default, so
 * subclasses override only the kinds they support. Serializable values are decoded by handing this
 * decoder to the deserializer, and element decoding ignores the descriptor and uses that same
 * path. The companion logs verbose messages under one tag, and resolveTypeArgument reads a generic
 * type argument through reflection.
 */
package com.payu.gpay.utils

import android.util.Log
import androidx.compose.ui.modifier.c
import androidx.compose.ui.modifier.j
import com.payu.socketverification.util.SocketSettings
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.serialization.SerializationException
import kotlinx.serialization.a
import kotlinx.serialization.descriptors.e

abstract class AbstractDecoder() {
    /**
     * The mode argument is ignored; this builds the same state as the no-argument constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") mode: Int) : this()

    companion object {
        private const val TAG = "PAYU"

        @JvmStatic
        @Synchronized
        fun log(message: String) {
            // Messages are written only when verbose logging is enabled for the tag.
            if (Log.isLoggable(
                    TAG,
                    Log.VERBOSE
                )
            ) {
                Log.v(TAG, message)
            }
        }
    }

    abstract fun getSettings(): SocketSettings

    abstract fun decodeElementIndex(descriptor: e): Int

    /**
     * The Nothing return type lets each primitive decoder return this call directly.
     */
    open fun throwUnsupported(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    open fun decodeBoolean(): Boolean {
        return throwUnsupported()
    }

    open fun decodeChar(): Char {
        return throwUnsupported()
    }

    open fun decodeDouble(): Double {
        return throwUnsupported()
    }

    open fun decodeFloat(): Float {
        return throwUnsupported()
    }

    open fun decodeInt(): Int {
        return throwUnsupported()
    }
    open fun decodeLong(): Long {
        return throwUnsupported()
    }
    /**
     * Reports a non-null mark by default, so nullable values are read as present unless a subclass
     * overrides this.
     */
    open fun decodeNotNullMark(): Boolean {
        return true
    }

    open fun decodeString(): String {
        return throwUnsupported()
    }

    open fun resolveTypeArgument(): Type {
        val genSuper = javaClass.genericSuperclass
        // Fails unless the subclass supplies a type argument
        androidx.appcompat.content.res.a.o(genSuper is ParameterizedType, "%s isn't parameterized", genSuper)
        // Only the first type argument of the runtime class's direct superclass is returned.
        val typeArgument: Type = (genSuper as ParameterizedType).actualTypeArguments[0]
        return typeArgument
    }




    abstract fun decodeValue(value: j): Any?

    open fun decodeSerializableValue(deserializer: a<*>): Any? {
        val value = deserializer.e(this)
        return value
    }

    open fun decodeSerializableElement(
        descriptor: e,

        deserializer: a<*>): Any? {

        val value = decodeSerializableValue(deserializer)
        return value
    }

    abstract fun matchesKey(key: c): Boolean

    /**
     * Returns this same instance, so nested structures share this decoder's state.
     */
    open fun beginStructure(descriptor: e): AbstractDecoder {
        return this
    }
}
