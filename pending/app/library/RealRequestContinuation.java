/*
 * Continuation object for the suspending library-list request: fields that can carry state between
 * resumptions, plus the view model the request belongs to. When the suspended work completes,
 * invokeSuspend stores the delivered result and re-enters LibraryViewModel.fetchLibraryList,
 * passing this object as the continuation so the call can pick up from where it stopped.
 */
package app.library;

import app.net.CacheConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutine.Continuation;
import coroutineimpl.ContinuationImpl;
import coroutineimpl.DebugMetadata;

@DebugMetadata(c = "com.minovex.vitacolor.home.library.viewmodel.LibraryViewModel", f = "LibraryViewModel.kt", l = 200, m = "realRequest")
public final class RealRequestContinuation extends ContinuationImpl {
    public LibraryViewModel savedViewModel;
    public CacheConfig savedConfig;
    public int savedValue;
    public Object response;
    public int resumeState;
    /**
     * The view model that invokeSuspend hands back to fetchLibraryList on every resumption.
     */
    public final LibraryViewModel owner;

    public RealRequestContinuation(LibraryViewModel libraryViewModel, Continuation<? super RealRequestContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = libraryViewModel;
    }

    @Override
    @Nullable
    public Object invokeSuspend(@NotNull Object obj) {
        // The result must be stored before re-entering, since only this object is passed back in.
        this.response = obj;
        // Integer.MIN_VALUE is the sign bit alone, so OR-ing it in makes resumeState negative
        // while keeping its low bits unchanged.
        this.resumeState |= Integer.MIN_VALUE;
        // The null, null and 0 arguments are placeholders; only the owner and this continuation
        // are meaningful here.
        return LibraryViewModel.fetchLibraryList(this.owner, null, null, 0, this);
    }
}
