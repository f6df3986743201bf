/*
 * Runs a plain action as a Kotlin coroutine body. create copies the lambda with the same action
 * for each launch, and invoke builds that copy and runs invokeSuspend at once. invokeSuspend runs
 * the action without ever suspending, so the coroutine finishes in one step.
 */
package garden.processor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.minovex.vitacolor.garden.processor.BaseGardenProcessor$Companion$launch$1", f = "BaseGardenProcessor.kt", l = {}, m = "invokeSuspend")
public final class LaunchContinuation extends SuspendLambda implements Function2 {
    public final Function0<Unit> action;

    public LaunchContinuation(Function0<Unit> action, Continuation<? super LaunchContinuation> continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, (Continuation) continuation);
        this.action = action;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LaunchContinuation(this.action, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the action runs.
        ResultKt.throwOnFailure(obj);
        try {
            this.action.invoke();
        } catch (Throwable th) {
            // Any Throwable from the action is printed and swallowed, so the coroutine still
            // completes normally with Unit.
            th.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
