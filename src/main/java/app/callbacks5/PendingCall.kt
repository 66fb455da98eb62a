/*
 * Defers one of several fixed method calls until invoked. The constructor stores a receiver, an
 * argument, an optional third value and an integer kind, and invoke() uses the kind to pick the
 * static target method. It casts each stored value to the type that target expects. Because the
 * instance is a () -> Any?, it can be handed to anything that accepts a no-argument function.
 */
package app.callbacks5

import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import com.moengage.core.Properties
import com.moengage.inapp.internal.model.StatModel
import com.moengage.inapp.internal.repository.InAppCache
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.internal.repository.local.LocalRepositoryImpl
import com.moengage.pushbase.internal.action.ClickHandler
import com.moengage.pushbase.model.NotificationPayload
import kotlin.jvm.internal.Ref

/**
 * Deferred call whose target is chosen by [kind].
 */
public class PendingCall public constructor(
    public open val receiver: Any?,
    public val kind: Int,
    public open val argument: Any?,
    public open val extra: Any?
) : () -> Any? {
  /**
   * Takes the third value as a String and puts kind last, then forwards to the primary constructor
   * in its own order.
   */
  public constructor(
    receiver: Any?,
    extra: String,
    argument: Any?,
    kind: Int
  ) : this(
    receiver,
    kind,
    argument,
    extra
  )

  /**
   * A stored value of the wrong type throws ClassCastException before the target runs, and any
   * kind other than 0 to 4 falls through to the LocalRepositoryImpl branch.
   */
  public override fun invoke(): Any? = when (kind) {
    0 -> ClickHandler.f(receiver as ClickHandler,
        argument as NotificationPayload, extra as String)
    1 -> Properties.b(receiver as Properties, extra as String, argument)
    2 -> {
      val workManager: WorkManagerImpl = receiver as WorkManagerImpl
      val workName: String = extra as String
      // Unlike the other branches, this target takes the argument first and the receiver second.
      WorkerUpdater.a(argument as WorkRequest, workManager, workName)
    }
    3 -> InAppCache.b(receiver as InAppCache, extra as String, argument as String)
    4 -> InAppFileManager.o(receiver as InAppFileManager, extra as String,
        argument as String)
    else -> LocalRepositoryImpl.g(receiver as LocalRepositoryImpl,
        argument as Ref.LongRef, extra as StatModel)
  }
}
