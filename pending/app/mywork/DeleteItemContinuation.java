/*
 * Coroutine body that removes one item, located by id, from either the allWorks or otherWorks list
 * state of a MyWorkViewModel, then refreshes the works summary and reports the removed index.
 * invoke builds a fresh instance through create and runs invokeSuspend with Unit; every path
 * returns Unit without suspending, so the work finishes in one pass. The count change, item
 * removal and loadTime update all mutate the view model's list states directly, and the
 * main-thread post and adapter notification come after the removal so they see the shortened list.
 */
package app.mywork;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uu.DebugMetadata;
import uu.SuspendLambda;
import su.Continuation;
import tu.CoroutineSingletons;
import ou.ResultKt;
import app.dispatch5.MainThreadRunnable;
import com.minovex.vitacolor.home.library.item.LibraryPaintItem;

@DebugMetadata(c = "com.minovex.vitacolor.home.mywork.MyWorkViewModel$deleteItem$1", f = "MyWorkViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteItemContinuation extends SuspendLambda implements Function2 {
    public final boolean $incrementCounter;
    public final boolean $notifyAdapter;
    public final Function2<Integer, Integer, Unit> $onDeleted;
    public final int $section;
    public final String $itemId;
    public final MyWorkViewModel this$0;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteItemContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        MyWorkViewModel.WorkListState workListState;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Deleting from section 0 with $incrementCounter raises otherWorks' count by one, but only
        // while otherWorks is not loaded and already has a count; e.g. a count of 4 becomes 5.
        if (this.$section == 0 && this.$incrementCounter) {
            MyWorkViewModel myWorkViewModel = this.this$0;
            if (!myWorkViewModel.otherWorks.loaded && this.this$0.otherWorks.getCount() != null) {
                MyWorkViewModel.WorkListState otherWorks = myWorkViewModel.otherWorks;
                Integer count = otherWorks.getCount();
                otherWorks.count = (count != null ? count.intValue() : 0) + 1;
            }
        }
        // Section 0 means allWorks; any other section number means otherWorks.
        if (this.$section == 0) {
            workListState = this.this$0.allWorks;
        } else {
            workListState = this.this$0.otherWorks;
        }
        List<LibraryPaintItem> items = workListState.getItems();
        // A list state with no items yet ends the coroutine without refreshing the summary or
        // calling $onDeleted.
        if (items == null) {
            return Unit.INSTANCE;
        }
        // findIndexById yields -1 when the id is absent; then only the summary is refreshed and
        // $onDeleted is not called.
        int access$findIndexById = MyWorkViewModel.findIndexById(this.this$0, this.$section, this.$itemId);
        if (access$findIndexById != -1) {
            workListState.loadTime = System.currentTimeMillis();
            // The item is read before removal so it can still be marked unbound and handed to the
            // main thread afterwards.
            LibraryPaintItem libraryPaintItem = items.get(access$findIndexById);
            items.remove(access$findIndexById);
            libraryPaintItem.bound = false;
            // The runnable is posted to the main looper, so it runs later on the main thread
            // rather than inside this coroutine.
            new Handler(Looper.getMainLooper()).post(new MainThreadRunnable(libraryPaintItem, 19));
            this.this$0.updateWorksSummary(null);
            // The index reported is the position the item held before removal, which is what
            // notifyItemRemoved expects after the backing list shrank.
            if (this.$notifyAdapter) {
                RecyclerView.Adapter<?> pagedList = workListState.pagedList;
                if (pagedList != null) {
                    pagedList.notifyItemRemoved(access$findIndexById);
                }
            }
            // $onDeleted gets the removed index and -1; e.g. deleting the third item calls it with
            // (2, -1).
            this.$onDeleted.invoke(access$findIndexById, -1);
            return Unit.INSTANCE;
        }
        this.this$0.updateWorksSummary(null);
        return Unit.INSTANCE;
    }

    // Argument order differs from field order: section, incrementCounter, view model, item id,
    // notifyAdapter, callback, then the completion; the 2 passed up is the Function2 arity.
    public DeleteItemContinuation(int i, boolean z, MyWorkViewModel myWorkViewModel, String str, boolean z2, Function2<? super Integer, ? super Integer, Unit> function2, Continuation<? super DeleteItemContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$section = i;
        this.$incrementCounter = z;
        this.this$0 = myWorkViewModel;
        this.$itemId = str;
        this.$notifyAdapter = z2;
        this.$onDeleted = (Function2<Integer, Integer, Unit>) function2;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteItemContinuation(this.$section, this.$incrementCounter, this.this$0, this.$itemId, this.$notifyAdapter, this.$onDeleted, (Continuation) continuation);
    }
}
