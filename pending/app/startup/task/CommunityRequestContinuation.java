/*
 * Holds the suspended state of CommunityTask.requestCommunity; on resumption it stores the
 * delivered result, marks label and re-enters requestCommunity with itself as the continuation.
 */
package app.startup.task;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uu.ContinuationImpl;
import uu.DebugMetadata;
import su.Continuation;

@DebugMetadata(c = "com.minovex.vitacolor.common.dispatcher.task.CommunityTask", f = "CommunityTask.kt", l = {75}, m = "requestCommunity")
public final class CommunityRequestContinuation extends ContinuationImpl {
    public Object result;
    public final CommunityTask this$0;
    public int label;

    public CommunityRequestContinuation(CommunityTask communityTask, Continuation<? super CommunityRequestContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = communityTask;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit flags this as a resumed call while the lower bits of label, the
        // saved state number, stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return CommunityTask.requestCommunity(this.this$0, this);
    }
}
