/*
 * Holds the suspended state of SurveyRequestTask.fetchSurvey; on resumption it stores the
 * delivered result, marks label and calls fetchSurvey again with itself as the continuation.
 */
package app.startup.task;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uu.ContinuationImpl;
import uu.DebugMetadata;
import su.Continuation;

@DebugMetadata(c = "com.minovex.vitacolor.common.dispatcher.task.UserSurveyRequestTask", f = "UserSurveyRequestTask.kt", l = {58}, m = "loadUserSurvey")
public final class UserSurveyLoadContinuation extends ContinuationImpl {
    public Object result;
    public final SurveyRequestTask this$0;
    public int label;

    public UserSurveyLoadContinuation(SurveyRequestTask surveyRequestTask, Continuation<? super UserSurveyLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = surveyRequestTask;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit flags this as a resumed call; the lower bits of label keep the
        // saved state number.
        this.label |= Integer.MIN_VALUE;
        // The middle argument is null on re-entry; the continuation carries the state instead.
        return SurveyRequestTask.fetchSurvey(this.this$0, null, this);
    }
}
