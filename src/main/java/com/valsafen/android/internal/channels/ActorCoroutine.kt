/*
 * Runs an actor's block lazily over a channel coroutine: the block is prepared at construction but
 * started only by the first send, trySend, offer or onSend select, or by cancel. Each of these
 * starts the coroutine before handing off to the channel code.
 */
package com.valsafen.android.internal.channels

import com.valsafen.android.internal.intrinsics.startCoroutineCancellable
import com.valsafen.android.internal.selects.RegistrationFunction
import com.valsafen.android.internal.selects.SelectClause2
import com.valsafen.android.internal.selects.SelectImplementation
import com.valsafen.android.internal.selects.SelectInstance
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

private class ActorCoroutine<E>(
    parentContext: CoroutineContext, channel: Channel<E>, block: suspend ProducerScope<E>.() -> Unit,
) :
    ChannelCoroutine<E>(parentContext, channel, active = false) {
   /**
    * Created unintercepted with this coroutine as both receiver and completion, so the block runs
    * as this ProducerScope and its outcome completes the actor.
    */
   private var continuation = block.createCoroutineUnintercepted(receiver = this, completion = this)

   /**
    * Starts the block before passing registration to the parent clause, so a select on onSend also
    * launches the actor.
    */
   private fun onSendRegFunction(select: SelectInstance<*>, element: Any?) {
      onStart()
      super.onSend.regFunc(this, select, element)
   }

   override fun onStart() = continuation.startCoroutineCancellable(this)

   override suspend fun send(element: E) {
      start() // start the coroutine at the first attempt to send
      super.send(element)
   }

   /**
    * A new clause is built on each read. It keeps the parent's result processing but routes
    * registration through onSendRegFunction.
    */
   override val onSend: SelectClause2<E, SendChannel<E>>
      get() = SelectImplementation(
         clauseObject = this,
         regFunc = ActorCoroutine<*>::onSendRegFunction as RegistrationFunction,
         processResFunc = super.onSend.processResFunc,
      )

   @Suppress("DEPRECATION_ERROR")
   @Deprecated(
      level = DeprecationLevel.ERROR,
      message = "Deprecated in the favour of 'trySend' method",
      replaceWith = ReplaceWith("trySend(element).isSuccess"),
   )
   override fun offer(element: E): Boolean {
      start() // start the coroutine at the first attempt to send
      return super.offer(element)
   }

   override fun trySend(element: E): ChannelResult<Unit> {
      start()  // start the coroutine at the first attempt to send
      return super.trySend(element)
   }

   override fun cancel(cause: Throwable?): Boolean {
      // Cancellation is recorded before start() runs, so the block begins already cancelled.
      val result = super.cancel(cause)
      start() // start the coroutine so that it can discover cancellation and cleanup up
      return result
   }
}
