/*
 * Packs fifteen suspend-lambda bodies into one class, chosen by variant, and runs each one as a
 * resumable state machine. create copies the captured fields into a fresh instance and may store
 * the call's argument in first or second. invoke then starts that copy's invokeSuspend with Unit.
 * Before any call that may return the suspension marker, a body stores its resume point in state
 * and its live locals in first or second, and invokeSuspend is entered again later with the
 * resumed result. The bodies cover cache writes, step running, parallel item work, saving and
 * scheduling event requests, flow forwarding and sharing, ad cleanup, media loading, WebView
 * snapshot comparison and execution under a lock.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import androidx.work.WorkManager
import com.unity3d.ads.core.domain.work.DiagnosticEventJob
import com.unity3d.ads.core.domain.work.OperativeEventJob
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 여러 호출 지점이 공유하는 suspend 람다 — [variant] 값으로 실행할 본문을 고른다. */
class CoroutineTaskLambda : SuspendBlock, TwoArgFunction {
    /** 상태 머신의 재개 지점. */
    @JvmField
    var state: Int = 0

    /**
     * Set at construction and read by both create and invokeSuspend, so a copy always runs the
     * same body as its source; create turns any value outside 0 to 13 into 14.
     */
    @JvmField
    val variant: Int

    /** 람다가 캡처한 값 — first/second는 suspend 지점 사이의 지역 값도 보관한다. */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Never reassigned after construction; each body casts it to its own type, such as the URL in
     * variants 0 and 9, the sender in 4 and 8, or the shared target in 6 and 7.
     */
    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(
        url: String?,
        scope: WorkScope?,
        lookup: LazyValue?,
        cleanup: LazyValue?,
        continuation: Continuation<*>?,
    ) : super(2, continuation) {
        // Variant 9 keeps the URL in third, the scope in first and the two lazy values in second
        // and fourth; create's branch 9 casts them back in the same order, and the body reads
        // third as the id to look up.
        variant = 9
        third = url
        first = scope
        second = lookup
        fourth = cleanup
    }

    /**
     * Leaves first null; variants 3 and 6 fill it from create's argument, and 0, 12 and 13 later
     * use it as a slot for a value kept across a suspension. Body 7 also uses this form to build
     * its variant 6 handler.
     */
    constructor(
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        continuation: Continuation<*>?,
        variant: Int,
    ) : super(2, continuation) {
        this.variant = variant
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Leaves first and second null; variants 4, 5, 8 and 14 put create's argument into second.
     */
    constructor(
        thirdValue: Any?,
        fourthValue: Any?,
        continuation: Continuation<*>?,
        variant: Int,
    ) : super(2, continuation) {
        this.variant = variant
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Copies all four fields; variants 1, 2, 7, 10 and 11 use it, and their create ignores the
     * argument.
     */
    constructor(
        firstValue: Any?,
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        continuation: Continuation<*>?,
        variant: Int,
    ) : super(2, continuation) {
        this.variant = variant
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Builds a new instance on every call, so state starts at 0 and the copy's first and second
     * can change without touching this one. For example, variant 4 called with an event list gives
     * a copy with the same third and fourth and the list in second, which the body then reads as
     * the batch contents.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val variant = this.variant
        val fourth = this.fourth
        val third = this.third
        return when (variant) {
            // The argument is ignored; first starts null and the body uses it only to keep the
            // result waiter across a suspension.
            0 -> CoroutineTaskLambda(second, third, fourth, completion, 0)
            1 -> CoroutineTaskLambda(first, second, third, fourth, completion, 1)
            2 -> CoroutineTaskLambda(first, second, third, fourth, completion, 2)
            3 -> {
                val lambda = CoroutineTaskLambda(second, third, fourth, completion, 3)
                // The argument becomes first, which body 3 reads as the work scope and body 6
                // reads as the sharing command.
                lambda.first = value
                lambda
            }
            4 -> {
                val lambda = CoroutineTaskLambda(third, fourth, completion, 4)
                // The argument becomes second, which body 4 reads as the event list; branches 5, 8
                // and 14 do the same for the downstream collector, the operative event and the
                // work scope.
                lambda.second = value
                lambda
            }
            5 -> {
                val lambda = CoroutineTaskLambda(third, fourth, completion, 5)
                lambda.second = value
                lambda
            }
            6 -> {
                val lambda = CoroutineTaskLambda(second, third, fourth, completion, 6)
                lambda.first = value
                lambda
            }
            7 -> CoroutineTaskLambda(first, second, third, fourth, completion, 7)
            8 -> {
                val lambda = CoroutineTaskLambda(third, fourth, completion, 8)
                lambda.second = value
                lambda
            }
            // Variant 9 has its own constructor, so the fields are cast back to the parameter
            // types it takes.
            9 -> CoroutineTaskLambda(
                third as String?,
                first as WorkScope?,
                second as LazyValue?,
                fourth as LazyValue?,
                completion,
            )
            10 -> CoroutineTaskLambda(first, second, third, fourth, completion, 10)
            11 -> CoroutineTaskLambda(first, second, third, fourth, completion, 11)
            // Bodies 12 and 13 start with first null and fill it, with the cache manager or the
            // tracker, before they suspend.
            12 -> CoroutineTaskLambda(second, third, fourth, completion, 12)
            13 -> CoroutineTaskLambda(second, third, fourth, completion, 13)
            else -> {
                // Every variant without its own branch, including 14, becomes 14 with the argument
                // in second.
                val lambda = CoroutineTaskLambda(third, fourth, completion, 14)
                lambda.second = value
                lambda
            }
        }
    }

    /**
     * Builds a fresh copy from the first argument and the continuation, then runs it with Unit as
     * the first result. It returns the body's value, or the suspension marker if the body will
     * finish later through the continuation.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as CoroutineTaskLambda).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Every body follows one pattern. State 0 is the first run. Before each call that may suspend,
     * the body sets state to the step where it will resume, so a later call that passes that
     * step's outcome as result continues there. throwOnFailure rethrows when result carries a
     * failure, and an unknown state reaches the "call to 'resume' before 'invoke'" path. Returning
     * the suspension marker means the work is not finished.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var unit: Any? = UnitValue.INSTANCE
        val fourth = this.fourth
        val suspended: Any? = CoroutineMarker.COROUTINE_SUSPENDED
        val third = this.third
        when (variant) {
            0 -> {
                // Body 0 hashes the URL, runs a cache write task on the store's runner, then
                // awaits the waiter the task was given and returns the awaited value.
                val cacheStore = second as CacheStore
                val waiter: Awaitable
                when (state) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val url = third as String
                        // The task receives the hash and the URL together, along with the optional
                        // file from fourth.
                        val fileChecksum = UrlHasher.hash(url)
                        val resultWaiter = ResultWaiter()
                        val runner = cacheStore.taskRunner
                        val file = fourth as File?
                        val task = CacheWriteTask(cacheStore, file, fileChecksum, url, resultWaiter, null)
                        waiter = resultWaiter
                        // The waiter goes into first because locals do not survive the suspension
                        // inside execute; the state 1 resume reads it back.
                        first = waiter
                        state = 1
                        // If execute finishes without suspending, control falls through to the
                        // same await that the state 1 resume reaches.
                        if (runner.execute(0, task, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        waiter = first as ResultWaiter
                        CoroutineUtils.throwOnFailure(result)
                    }
                    2 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // The await has completed, so its value is the body's result.
                        return result
                    }
                    else -> {
                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // first is cleared before the final await so this instance no longer holds the
                // waiter; at state 2 the body returns whatever the await resumes with.
                first = null
                state = 2
                return waiter.await(this)
            }
            // Body 1 runs one step through StepRunner.runStep, with the runner, step, store and
            // scope taken from the four fields, and returns Unit once the step completes.
            1 -> {
                if (state != 0) {
                    if (state == 1) {
                        CoroutineUtils.throwOnFailure(result)
                    } else {
                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val runner = first as StepRunner?
                    val step = second as TaskStep?
                    val stateStore = third as StateStore?
                    val scope = fourth as WorkScope?
                    state = 1
                    // A return that does not suspend leaves unit as Unit; a resume at state 1 also
                    // returns Unit and drops the step's value.
                    if (StepRunner.runStep(runner, step, stateStore, scope, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Body 2 works like body 1, but second and third are ValueRef holders read when the
            // body starts, so the step and store are whatever the holders contain at that moment.
            2 -> {
                if (state != 0) {
                    if (state == 1) {
                        CoroutineUtils.throwOnFailure(result)
                    } else {
                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val runner = first as StepRunner?
                    val step = (second as ValueRef).value as TaskStep?
                    val stateStore = (third as ValueRef).value as StateStore?
                    val scope = fourth as WorkScope?
                    state = 1
                    if (StepRunner.runStep(runner, step, stateStore, scope, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Body 3 launches one async ProcessItemLambda task per list item, passing the
            // processor, the item and the entry, then awaits them all.
            3 -> {
                var outcome: Any? = null
                if (state != 0) {
                    if (state == 1) {
                        CoroutineUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val scope = first as WorkScope?
                    val items = second as ArrayList<*>
                    val processor = third as EntryProcessor?
                    val entry = fourth as AdEntry?
                    val capacity = CollectionUtils.sizeHint(items)
                    // The list is sized from the items so it does not grow while filling; one
                    // deferred is added per item, in list order, and none for an empty list.
                    val deferreds = ArrayList<Any?>(capacity)
                    val size = items.size
                    var index = 0
                    while (index < size) {
                        val element = items[index]
                        index++
                        val item = element as EntryItem?
                        deferreds.add(
                            Launcher.asyncTask(scope, null, ProcessItemLambda(processor, item, entry, null, 1), 3),
                        )
                    }
                    state = 1
                    // awaitAll's value is the body's result, either now or when resumed at state
                    // 1.
                    outcome = CoroutineSupport.awaitAll(deferreds, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Body 4 wraps the event list from second in a diagnostic batch and builds a request
            // from it. It then either saves the request and schedules a background job to send it,
            // or launches a direct send. State 1 follows request creation, state 2 follows the
            // save and state 3 follows removal after a failure.
            4 -> {
                val sender = third as DiagnosticEventSender
                val pending = state
                lateinit var failure: Throwable
                lateinit var request: MessageBase
                // The nested labelled blocks mark the exits. Leaving enqueueJob runs the job
                // scheduling, leaving discardStored runs the removal of the saved bytes, and
                // leaving reportFailure runs the fallback and failure record at the end.
                run reportFailure@{
                    lateinit var requestId: String
                    run discardStored@{
                        run enqueueJob@{
                            val created: Any?
                            if (pending != 0) {
                                if (pending != 1) {
                                    if (pending != 2) {
                                        if (pending == 3) {
                                            // On the resume after removal, failure and request
                                            // come back from first and second. Any error from the
                                            // removal itself is ignored, since both exits lead to
                                            // failure reporting.
                                            failure = first as Throwable
                                            request = second as RequestMessage
                                            try {
                                                CoroutineUtils.throwOnFailure(result)
                                                return@reportFailure
                                            } catch (e: Throwable) {
                                                return@reportFailure
                                            }
                                        }
                                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    // On the resume after saving, the id and request come back
                                    // from first and second; a failed save goes on to removal,
                                    // with its error as the failure.
                                    requestId = first as String
                                    request = second as RequestMessage
                                    try {
                                        CoroutineUtils.throwOnFailure(result)
                                        return@enqueueJob
                                    } catch (e: Throwable) {
                                        failure = e
                                        return@discardStored
                                    }
                                }
                                // On the resume after the request factory, its value is the
                                // request.
                                CoroutineUtils.throwOnFailure(result)
                                created = result
                            } else {
                                CoroutineUtils.throwOnFailure(result)
                                val events = second as List<*>
                                val payloadBuilder = RequestPayload.newBuilder()
                                val batchBuilder = DiagnosticBatch.newBuilder()
                                Collections.unmodifiableList((batchBuilder.instance as DiagnosticBatch).getEvents())
                                // copyOnWrite is called before each change to a builder's
                                // instance, and the batch is built before it is set on the
                                // payload.
                                batchBuilder.copyOnWrite()
                                DiagnosticBatch.addAllEvents(batchBuilder.instance as DiagnosticBatch, events)
                                val batch = batchBuilder.build() as DiagnosticBatch
                                payloadBuilder.copyOnWrite()
                                RequestPayload.setDiagnosticBatch(payloadBuilder.instance as RequestPayload, batch)
                                val payload = payloadBuilder.build() as RequestPayload
                                val factory = sender.requestFactory
                                state = 1
                                // The factory may suspend; the state 1 resume then receives the
                                // request as result.
                                created = factory.create(payload, this)
                                if (created === suspended) {
                                    return suspended
                                }
                            }
                            request = created as RequestMessage
                            // The request is saved only when storage is not blocked and a worker
                            // registry instance exists. Otherwise it is sent directly and the body
                            // returns Unit without recording a failure.
                            if (!sender.failureReporter.isStorageBlocked()) {
                                if (WorkerRegistry.instance != null) {
                                    // A fresh random id keys the saved bytes and is also the value
                                    // put into the job's input.
                                    requestId = UUID.randomUUID().toString()
                                    try {
                                        val store = sender.requestStore
                                        val bytes = request.toByteArray()
                                        val data: ByteSlice = ByteData.copyOf(0, bytes.size, bytes)
                                        // Request and id go into second and first before the save,
                                        // because the state 2 resume restores them from there.
                                        second = request
                                        first = requestId
                                        state = 2
                                        // A save that finishes without suspending goes straight on
                                        // to job scheduling, the same as a resume at state 2.
                                        if (store.save(requestId, data, this) === suspended) {
                                            return suspended
                                        }
                                        return@enqueueJob
                                    } catch (e: Throwable) {
                                        failure = e
                                        return@discardStored
                                    }
                                }
                            }
                            // This direct send is used whenever saving is skipped.
                            Launcher.launchTask(sender.scope, null, null, RequestTaskLambda(sender, request, null, 12), 3)
                            return unit
                        }
                        // 저장된 요청을 백그라운드 작업으로 전송 예약한다.
                        try {
                            // The job input holds only the request id, under "universalRequestId",
                            // and the request carries a fixed tag; encode runs on the input before
                            // it is assigned to the spec. Any error here leads to removal of the
                            // saved bytes.
                            val jobs = sender.backgroundJobs
                            val builder = JobRequestBuilder(DiagnosticEventJob::class.java)
                            val inputMap = HashMap<String, Any?>()
                            inputMap["universalRequestId"] = requestId
                            val inputData = JobInputData(inputMap)
                            JobInputData.encode(inputData)
                            (builder.spec as JobSpec).input = inputData
                            (builder.tags as HashSet<String>).add("UnityAdsBackgroundWorker")
                            val jobRequest = builder.build()
                            (jobs.workManager.value as WorkManager).a(jobRequest)
                            return unit
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // 예약에 실패하면 저장된 요청을 지운다.
                    try {
                        // Request and failure are kept in second and first so the state 3 resume
                        // can still report them; an error thrown by remove is swallowed and
                        // reporting continues.
                        val store = sender.requestStore
                        second = request
                        first = failure
                        state = 3
                        if (store.remove(requestId, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                    }
                }
                // Even when saving or scheduling failed, the request is sent directly if the
                // config enables the fallback.
                if ((sender.failureReporter.configSource as ConfigProvider).config().isFallbackEnabled()) {
                    Launcher.launchTask(sender.scope, null, null, RequestTaskLambda(sender, request, null, 12), 3)
                }
                val reporter = sender.failureReporter
                // Every failure path ends here and records "enqueue_failed" with a description of
                // the failure.
                reporter.record("enqueue_failed", FailureReporter.describe(failure))
                return unit
            }
            // Body 5 collects the upstream flow into a ForwardingCollector built from the
            // transform and the downstream collector in second. An AbortFlowException raised by
            // that same collector ends the collection normally.
            5 -> {
                val downstream = second as ValueCollector?
                val collector: ForwardingCollector
                val abort: AbortFlowException
                if (state != 0) {
                    if (state != 1) {
                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    collector = first as ForwardingCollector
                    try {
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    } catch (e: AbortFlowException) {
                        abort = e
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val upstream = third as Flow<*>
                    val transform = fourth as ValueTransform?
                    collector = ForwardingCollector(transform, downstream, 5)
                    try {
                        // second is cleared once the downstream has been handed to the collector;
                        // first keeps the collector so the state 1 resume can compare it with the
                        // abort's owner.
                        second = null
                        first = collector
                        state = 1
                        if (collectWith(upstream, collector, this) === suspended) {
                            unit = suspended
                        }
                        return unit
                    } catch (e: AbortFlowException) {
                        abort = e
                    }
                }
                // An abort owned by another collector is rethrown unchanged.
                if (abort.owner !== collector) {
                    throw abort
                }
                // After a matching abort, the body still checks its own context for cancellation
                // before returning Unit.
                ContextUtils.ensureActive(context)
                return unit
            }
            // Body 6 handles one sharing command, taken from first, by the command's ordinal.
            6 -> {
                val target = third as SharedTarget
                val command = first as SharingCommand?
                if (state != 0) {
                    if (state == 1) {
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    // Ordinal 0 collects the upstream into the target and ordinal 1 does nothing.
                    // Ordinal 2 resets the target's replay when fourth is the NO_VALUE sentinel
                    // and otherwise emits fourth. Any other ordinal goes to the no-branch error.
                    val ordinal = command!!.ordinal
                    if (ordinal == 0) {
                        val upstream = second as Flow<*>
                        first = null
                        state = 1
                        if (collectWith(upstream, target, this) === suspended) {
                            unit = suspended
                        }
                        return unit
                    }
                    if (ordinal == 1) {
                        return unit
                    }
                    if (ordinal == 2) {
                        // fourth is the initial value that body 7 passes when it builds this
                        // handler.
                        if (fourth === CoroutineSupport.NO_VALUE) {
                            target.resetReplay()
                            return unit
                        }
                        target.emitNow(fourth)
                        return unit
                    }
                    WhenErrors.noBranch()
                }
                return null
            }
            // Body 7 starts sharing the upstream into the target according to the start policy in
            // first. EAGER collects at once (state 1). LAZY waits for subscribers first (state 2,
            // then state 3). Any other policy is driven by its own command flow (state 4).
            7 -> {
                val upstream = second as Flow<*>
                val target = third as SharedTarget
                if (state != 0) {
                    if (state == 1) {
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    if (state != 2) {
                        if (state != 3 && state != 4) {
                            ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val policy = first as StartPolicy
                    if (policy === StartPolicies.EAGER) {
                        state = 1
                        if (collectWith(upstream, target, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    if (policy !== StartPolicies.LAZY) {
                        // The policy turns the target's subscription count into a flow of
                        // commands, which is wrapped in DistinctFlow unless it is already a
                        // StateLikeFlow or a DistinctFlow.
                        val commands = policy.commandFlow((target as AbstractSharedTarget).subscriptionCount())
                        val distinctCommands =
                            if (commands !is StateLikeFlow && commands !is DistinctFlow) DistinctFlow(commands) else commands
                        val initial = this.fourth
                        // The handler is body 6, with the upstream in second, the target in third
                        // and the initial value in fourth; when called with a command, its create
                        // stores that command in first.
                        val handler = CoroutineTaskLambda(upstream, target, initial, null, 6)
                        state = 4
                        // Each command passes through LatestTransformLambda over the handler. The
                        // resulting channel flow, with a zero buffer, is collected into
                        // DiscardingCollector, so only the handler's effects matter.
                        val transform = LatestTransformLambda(handler, null, 0)
                        val overflow = OverflowPolicy.SUSPEND
                        val emptyContext = EmptyContext.INSTANCE
                        var collected = collectWith(
                            FlowOps.withBuffer(ChannelTransformFlow(transform, distinctCommands, emptyContext, -2, overflow), 0),
                            DiscardingCollector.INSTANCE,
                            this,
                        )
                        if (collected !== suspended) {
                            collected = unit
                        }
                        if ((if (collected !== suspended) unit else collected) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // 구독자가 생길 때까지 기다린 뒤 수집을 시작한다.
                    val subscriptions = (target as AbstractSharedTarget).subscriptionCount()
                    // The count flow is awaited until CountPredicateLambda accepts a value; both
                    // the immediate return and the state 2 resume then fall through to collection.
                    val predicate = CountPredicateLambda(2, null)
                    state = 2
                    if (FlowOps.awaitFirst(subscriptions, predicate, this) === suspended) {
                        return suspended
                    }
                }
                // The LAZY path starts collecting here; the state 3 resume returns Unit.
                state = 3
                if (collectWith(upstream, target, this) !== suspended) {
                    return unit
                }
                unit = suspended
                return unit
            }
            8 -> {
                // Body 8 follows body 4, but the payload carries one operative event from second,
                // and a diagnostic event is sent just before the job is scheduled.
                val sender = third as OperativeEventSender
                val pending = state
                lateinit var failure: Throwable
                lateinit var request: MessageBase
                run reportFailure@{
                    lateinit var requestId: String
                    run discardStored@{
                        run enqueueJob@{
                            val created: Any?
                            if (pending != 0) {
                                if (pending != 1) {
                                    if (pending != 2) {
                                        if (pending == 3) {
                                            // On the state 3 resume, failure and request are
                                            // restored, and any error from the removal is ignored.
                                            failure = first as Throwable
                                            request = second as RequestMessage
                                            try {
                                                CoroutineUtils.throwOnFailure(result)
                                                return@reportFailure
                                            } catch (e: Throwable) {
                                                return@reportFailure
                                            }
                                        }
                                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    // On the state 2 resume after the save, a failed save leads to
                                    // removal, with its error as the failure.
                                    requestId = first as String
                                    request = second as RequestMessage
                                    try {
                                        CoroutineUtils.throwOnFailure(result)
                                        return@enqueueJob
                                    } catch (e: Throwable) {
                                        failure = e
                                        return@discardStored
                                    }
                                }
                                CoroutineUtils.throwOnFailure(result)
                                created = result
                            } else {
                                CoroutineUtils.throwOnFailure(result)
                                val event = second as OperativeEvent
                                val payloadBuilder = RequestPayload.newBuilder()
                                payloadBuilder.copyOnWrite()
                                // The event is set directly on the payload after copyOnWrite; the
                                // factory call that follows may suspend at state 1.
                                RequestPayload.setOperativeEvent(payloadBuilder.instance as RequestPayload, event)
                                val payload = payloadBuilder.build() as RequestPayload
                                val factory = sender.requestFactory
                                state = 1
                                created = factory.create(payload, this)
                                if (created === suspended) {
                                    return suspended
                                }
                            }
                            request = created as RequestMessage
                            // As in body 4, the request is sent directly unless storage is
                            // unblocked and a worker registry instance exists.
                            if (!sender.failureReporter.isStorageBlocked()) {
                                if (WorkerRegistry.instance != null) {
                                    requestId = UUID.randomUUID().toString()
                                    try {
                                        val store = sender.requestStore
                                        val bytes = request.toByteArray()
                                        val data: ByteSlice = ByteData.copyOf(0, bytes.size, bytes)
                                        second = request
                                        first = requestId
                                        state = 2
                                        if (store.save(requestId, data, this) === suspended) {
                                            return suspended
                                        }
                                        return@enqueueJob
                                    } catch (e: Throwable) {
                                        failure = e
                                        return@discardStored
                                    }
                                }
                            }
                            Launcher.launchTask(sender.scope, null, null, RequestTaskLambda(sender, request, null, 21), 3)
                            return unit
                        }
                        // 저장된 요청을 백그라운드 작업으로 전송 예약한다.
                        try {
                            // Reports that a saved operative event is being sent, with the
                            // optional arguments left null.
                            DiagnosticReporting.sendEvent(
                                sender.diagnosticReporter,
                                DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_SAVED_OPERATIVE_EVENT_SENT,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                254,
                            )
                            val jobs = sender.backgroundJobs
                            // The job targets OperativeEventJob, with the request id as its only
                            // input; any error in this block, including one from the report above,
                            // moves on to removing the saved bytes.
                            val builder = JobRequestBuilder(OperativeEventJob::class.java)
                            val inputMap = HashMap<String, Any?>()
                            inputMap["universalRequestId"] = requestId
                            val inputData = JobInputData(inputMap)
                            JobInputData.encode(inputData)
                            (builder.spec as JobSpec).input = inputData
                            (builder.tags as HashSet<String>).add("UnityAdsBackgroundWorker")
                            val jobRequest = builder.build()
                            (jobs.workManager.value as WorkManager).a(jobRequest)
                            return unit
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // 예약에 실패하면 저장된 요청을 지운다.
                    try {
                        // Request and failure stay in second and first for the state 3 resume, and
                        // an error from remove is swallowed.
                        val store = sender.requestStore
                        second = request
                        first = failure
                        state = 3
                        if (store.remove(requestId, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                    }
                }
                // The direct-send fallback runs only when the config enables it, after saving or
                // scheduling has failed.
                if ((sender.failureReporter.configSource as ConfigProvider).config().isFallbackEnabled()) {
                    Launcher.launchTask(sender.scope, null, null, RequestTaskLambda(sender, request, null, 21), 3)
                }
                val reporter = sender.failureReporter
                reporter.record("enqueue_failed", FailureReporter.describe(failure))
                return unit
            }
            // Body 9 looks up an entry by the id in third, converted to bytes, through the lazily
            // created lookup; if one exists, it hands the entry to the lazily created cleanup.
            9 -> {
                if (state != 0) {
                    if (state != 1) {
                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val lookup = (second as LazyValue).value as AdLookup
                    val adId = third as String
                    val entry = lookup.repository.findById(ByteData.fromString(adId))
                    if (entry != null) {
                        val cleanup = (fourth as LazyValue).value as AdCleanup
                        state = 1
                        if (cleanup.handle(entry, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // The scope in first is cancelled on every normal completion: when no entry was
                // found, when cleanup finished at once, and after a resume at state 1.
                ScopeUtils.cancel(first as WorkScope?, null)
                return unit
            }
            // Body 10 loads a bitmap through the handler for the request in second and the value
            // in third, then delivers either the bitmap or an error to the callback in fourth.
            10 -> {
                val callback = fourth as BitmapCallback?
                val handler = first as MediaRequestHandler
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2 && state != 3) {
                            ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    CoroutineUtils.throwOnFailure(result)
                    // On resume the loaded value arrives wrapped in an OutcomeBox and is unwrapped
                    // before the check below.
                    loaded = (result as OutcomeBox).value
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val request = second as MediaRequest?
                    state = 1
                    loaded = handler.loadBitmap(request, third, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // An OutcomeFailure and a null result both count as failure here.
                val bitmap = (if (loaded !is OutcomeFailure) loaded else null) as Bitmap?
                if (bitmap != null) {
                    state = 2
                    if (MediaRequestHandler.deliverBitmap(handler, callback, bitmap, this) !== suspended) {
                        return unit
                    }
                } else {
                    val cause = OutcomeBox.exceptionOf(loaded)
                    // If exceptionOf finds no exception, the callback gets a LoadError that wraps
                    // Exception("Unknown error").
                    val error = cause ?: Exception("Unknown error")
                    val loadError = LoadError(error)
                    state = 3
                    // Both delivery calls may suspend; a resume at state 2 or 3 just returns Unit.
                    if (MediaRequestHandler.deliverBitmapError(handler, callback, loadError, this) !== suspended) {
                        return unit
                    }
                }
                unit = suspended
                return unit
            }
            // Body 11 is the same as body 10 for a Uri, using loadUri and the Uri delivery and
            // error calls.
            11 -> {
                val callback = fourth as UriCallback?
                val handler = first as MediaRequestHandler
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2 && state != 3) {
                            ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    CoroutineUtils.throwOnFailure(result)
                    loaded = (result as OutcomeBox).value
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val request = second as MediaRequest?
                    state = 1
                    loaded = handler.loadUri(request, third, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val uri = (if (loaded !is OutcomeFailure) loaded else null) as Uri?
                if (uri != null) {
                    state = 2
                    if (MediaRequestHandler.deliverUri(handler, callback, uri, this) !== suspended) {
                        return unit
                    }
                } else {
                    val cause = OutcomeBox.exceptionOf(loaded)
                    val error = cause ?: Exception("Unknown error")
                    val loadError = LoadError(error)
                    state = 3
                    if (MediaRequestHandler.deliverUriError(handler, callback, loadError, this) !== suspended) {
                        return unit
                    }
                }
                unit = suspended
                return unit
            }
            // Body 12 finds a cached file for the file list in third and returns its Uri inside an
            // OutcomeBox, or an OutcomeBox holding an OutcomeFailure.
            12 -> {
                val handler = second as MediaRequestHandler
                val cacheManager: MediaFileCacheManager
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    cacheManager = first as MediaFileCacheManager
                    CoroutineUtils.throwOnFailure(result)
                    loaded = (result as OutcomeBox).value
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    // The cache manager comes from a lazy holder; when it is null, the body
                    // returns a failure at once without suspending.
                    val manager = handler.cacheManager.value as MediaFileCacheManager?
                    if (manager == null) {
                        val e = Exception("`MediaFileCacheManager` not found, check initialization")
                        val failure = OutcomeFailure(e)
                        return OutcomeBox(failure)
                    }
                    cacheManager = manager
                    val files = third as List<*>?
                    first = cacheManager
                    state = 1
                    loaded = cacheManager.getCachedFile(files, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val file = (if (loaded is OutcomeFailure) null else loaded) as File?
                var outcome: Any? = null
                if (file != null) {
                    // An error from Uri.fromFile is swallowed, so outcome stays null and the
                    // failure branch below is used.
                    try {
                        val uri = Uri.fromFile(file)
                        outcome = uri
                    } catch (e: Throwable) {
                    }
                }
                if (outcome != null) {
                    // Only a successful Uri leads to track, called with the file and the value in
                    // fourth.
                    cacheManager.track(file, fourth)
                } else {
                    val cause = OutcomeBox.exceptionOf(loaded)
                    // When exceptionOf yields null, for example, the result is
                    // OutcomeBox(OutcomeFailure(Exception("Unknown error"))).
                    val error = cause ?: Exception("Unknown error")
                    outcome = OutcomeFailure(error)
                }
                return OutcomeBox(outcome)
            }
            // Body 13 waits 50 ms and captures the WebView in third. If a bitmap comes back, it
            // compares it with the reference bitmap in fourth and stores the score as the
            // tracker's similarity. State 1 follows the delay, state 2 the capture and state 3 the
            // comparison.
            13 -> {
                val tracker = second as WebViewSnapshotTracker
                val comparer = tracker.snapshotter
                val captured: Any?
                if (state == 2) {
                    CoroutineUtils.throwOnFailure(result)
                    captured = result
                } else {
                    when (state) {
                        0 -> {
                            CoroutineUtils.throwOnFailure(result)
                            // 캡처 전에 WebView가 그려질 시간을 잠시 준다.
                            val delayMillis = ContextUtils.toDuration(50L, DurationUnitKind.MILLISECONDS)
                            state = 1
                            if (ContinuationUtils.delayFor(delayMillis, this) === suspended) {
                                return suspended
                            }
                        }
                        // After the delay resumes, control falls through to the capture below, the
                        // same as when the delay did not suspend.
                        1 -> CoroutineUtils.throwOnFailure(result)
                        3 -> {
                            // The tracker was kept in first before the comparison suspended, and
                            // it receives the resumed score.
                            val resumedTracker = first as WebViewSnapshotTracker
                            CoroutineUtils.throwOnFailure(result)
                            resumedTracker.similarity = (result as Number).toDouble()
                            return unit
                        }
                        else -> {
                            ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val view = third as WebView?
                    state = 2
                    captured = comparer.capture(view, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                val bitmap = captured as Bitmap?
                if (bitmap == null) {
                    // A null capture skips the comparison and leaves similarity unchanged.
                    return unit
                }
                val reference = fourth as Bitmap?
                first = tracker
                state = 3
                val score = comparer.compare(reference, bitmap, this)
                if (score === suspended) {
                    return suspended
                }
                tracker.similarity = (score as Number).toDouble()
                return unit
            }
            else -> {
                // Body 14 runs the block in fourth while holding the executor's lock. State 0
                // waits for the lock, state 1 runs the block and state 2 receives its result; the
                // handle is released after the block returns or throws.
                if (state != 0) {
                    if (state != 1) {
                        // At state 2 the block's result arrives here, and the handle is released
                        // before the result is returned or its failure rethrown.
                        val handle = second as LockHandle
                        val value = try {
                            CoroutineUtils.throwOnFailure(result)
                            result
                        } catch (e: Throwable) {
                            LockHandle.release(handle)
                            throw e
                        }
                        LockHandle.release(handle)
                        return value
                    }
                    // At state 1 the turn has been granted, so the block runs in a scope with this
                    // as its continuation; the handle stays in second for the state 2 resume.
                    val block = (first as SuspendBlock) as TwoArgFunction
                    val handle = second as LockHandle
                    CoroutineUtils.throwOnFailure(result)
                    val value = try {
                        second = handle
                        first = null
                        state = 2
                        ScopeUtils.runScoped(block, this)
                    } catch (e: Throwable) {
                        LockHandle.release(handle)
                        throw e
                    }
                    if (value === suspended) {
                        return suspended
                    }
                    LockHandle.release(handle)
                    return value
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    // The scope's context is checked for cancellation before the body waits for
                    // the lock.
                    ContextUtils.ensureActive((second as WorkScope).workContext())
                    val executor = third as SerialExecutor
                    val block = fourth as TwoArgFunction?
                    val lock = executor.lock as QueueLock
                    // The lock and block go into second and first, replacing the scope, so the
                    // state 1 resume can find them.
                    second = lock
                    first = block as SuspendBlock?
                    state = 1
                    // 잠금 차례를 바로 얻으면 직접 재개를 예약한다.
                    if (ContinuationUtils.awaitTurn(LockPolicy.DEFAULT, lock, this) !== suspended) {
                        (ContinuationUtils.intercepted(this) as Continuation<Any?>)
                            .resumeWith(Result.success(UnitValue.INSTANCE))
                    }
                    // Even when the turn is granted at once, the body returns the marker and
                    // continues at state 1 through the interceptor's dispatch rather than inline.
                    return suspended
                }
            }
        }
    }

    /** 명시적 continuation으로 [Flow.collect]를 실행한다 — 중단되면 중단 표식을 반환한다. */
    @Suppress("UNCHECKED_CAST")
    private fun collectWith(flow: Flow<*>, collector: Any?, continuation: Continuation<*>): Any? {
        // The block calls collect with the given collector and is started without interception on
        // the caller's continuation. A suspension inside collect therefore resumes that
        // continuation, which re-enters the state machine at the state set just before the call.
        // The return value is the suspension marker or the block's Unit.
        val block: suspend () -> Unit = { (flow as Flow<Any?>).collect(collector as FlowCollector<Any?>) }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
