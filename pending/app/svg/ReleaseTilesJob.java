/*
 * Runs as a coroutine body that returns tile bitmaps from a list to the bitmap pool held by an
 * SvgData object. invoke asks create for a fresh instance carrying the same list and SvgData, then
 * runs its invokeSuspend at once. invokeSuspend logs the list size and releases each non-null
 * bitmap in list order. It never suspends and finishes with Unit.
 */
package app.svg;

import android.graphics.Bitmap;

import app.bitmap.BitmapPool;
import app.util.LogUtils;

import com.minovex.paintcolor.svg.entity.SvgData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kv.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ou.ResultKt;

import su.Continuation;

import tu.CoroutineSingletons;

import uu.DebugMetadata;
import uu.SuspendLambda;

/**
 * Hands the tile bitmaps released by the SVG view back to the bitmap pool.
 */
@DebugMetadata(c = "com.minovex.paintcolor.svg.view.SvgEditView$releaseTiles$2", f = "SvgEditView.kt", l = {}, m = "invokeSuspend")
public final class ReleaseTilesJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Tiles to hand back to the pool; null entries are allowed and skipped. The list is only read
    // here, never cleared.
    public final ArrayList<Bitmap> $bitmapCache;
    public final SvgData $svgData;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The scope argument is not kept; only the captured list and SvgData are carried into the
        // new instance.
        return ((ReleaseTilesJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public ReleaseTilesJob(ArrayList<Bitmap> arrayList, SvgData svgData, Continuation<? super ReleaseTilesJob> continuation) {
        // Arity 2 matches the two inputs of Function2: scope and continuation.
        super(2, (Continuation) continuation);
        this.$bitmapCache = arrayList;
        this.$svgData = svgData;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReleaseTilesJob(this.$bitmapCache, this.$svgData, (Continuation) continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed value before any bitmap is touched.
        ResultKt.throwOnFailure(obj);
        LogUtils.logDebugFormatted("decodeRegion_tile", new Object[]{"put cache size: " + this.$bitmapCache.size()});
        for (Bitmap bitmap : this.$bitmapCache) {
            if (bitmap != null) {
                // The pool is read again for each bitmap. While it is null, bitmaps are passed
                // over and not released.
                BitmapPool mBitmapPool = this.$svgData.getBitmapPool();
                if (mBitmapPool != null) {
                    mBitmapPool.release(bitmap);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
