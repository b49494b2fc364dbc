/*
 * Declares a binder interface for registering and unregistering invalidation callbacks and for
 * broadcasting table invalidations. Its Stub turns incoming transactions into calls on those
 * methods. Stub.onTransact checks the interface token, unmarshals each call's arguments in the
 * order the sender wrote them, calls the matching abstract method and writes any result to the
 * reply.
 */
package androidx.room

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

/** Binder interface of [MultiInstanceInvalidationService]. */
interface IMultiInstanceInvalidationService : IInterface {

  /** Local-side IPC implementation stub class. */
  abstract class Stub : Binder(), IMultiInstanceInvalidationService {
    override fun asBinder(): IBinder {
      return this
    }

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
      val descriptor: String = DESCRIPTOR
      // Only user-defined transaction codes carry the interface token.
      if (code >= 1 && code <= 0x00ffffff) {
        data.enforceInterface(descriptor)
      }
      // Interface queries are answered with the descriptor string.
      if (code == IBinder.INTERFACE_TRANSACTION) {
        reply!!.writeString(descriptor)
        return true
      }
      when (code) {
        1 -> {
          var callback: IMultiInstanceInvalidationCallback? = null
          // A binder from this process resolves to its local callback object, and a remote one is
          // wrapped in CallbackProxy with the binder as its remote. A null binder leaves callback
          // null.
          val b = data.readStrongBinder()
          if (b != null) {
            val lb = b.queryLocalInterface(IMultiInstanceInvalidationCallback.DESCRIPTOR)
            if (lb != null && lb is IMultiInstanceInvalidationCallback) {
              callback = lb
            } else {
              callback = CallbackProxy()
              callback.remote = b
            }
          }
          val result = registerCallback(callback, data.readString())
          reply!!.writeNoException()
          // The exception status is written before the result, the order in which a reader
          // consumes them.
          reply.writeInt(result)
          return true
        }
        2 -> {
          var callback: IMultiInstanceInvalidationCallback? = null
          val b = data.readStrongBinder()
          if (b != null) {
            val lb = b.queryLocalInterface(IMultiInstanceInvalidationCallback.DESCRIPTOR)
            if (lb != null && lb is IMultiInstanceInvalidationCallback) {
              callback = lb
            } else {
              callback = CallbackProxy()
              callback.remote = b
            }
          }
          unregisterCallback(callback, data.readInt())
          reply!!.writeNoException()
          return true
        }
        3 -> {
          // The client id is read before the table array, so the sender must write them in that
          // order even though the method takes tables first. Nothing is written to reply.
          val clientId = data.readInt()
          val tables = data.createStringArray()
          broadcastInvalidation(tables, clientId)
          return true
        }
      }
      // Any other code goes to Binder's default handling.
      return super.onTransact(code, data, reply, flags)
    }
  }

  @Throws(RemoteException::class)
  fun registerCallback(
    callback: IMultiInstanceInvalidationCallback?,
    name: String?
  ): Int

  @Throws(RemoteException::class)
  fun unregisterCallback(callback: IMultiInstanceInvalidationCallback?, clientId: Int)

  @Throws(RemoteException::class)
  fun broadcastInvalidation(tables: Array<String>?, clientId: Int)

  companion object {
    /** Interface descriptor used for binder transactions. */
    val DESCRIPTOR: String = "androidx.room.IMultiInstanceInvalidationService"
  }
}
