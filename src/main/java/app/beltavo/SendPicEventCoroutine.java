/*
 * Coroutine body that reads coloring progress from Prefs and sends milestone analytics events. It
 * first raises color_pic_day once for each new day, counted since first launch, on which it runs.
 * It then compares the stored completed-picture count with fixed milestones, each limited to the
 * early days, and sends the matching event with the count attached under "count". create and
 * invoke each build a fresh instance for the given completion.
 */
package app.beltavo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base.DateUtils;
import app.base.Prefs;
import analytics.event2.AnalyticsEvent;
import analytics.event2.AppFlowEvent;
import analytics.event2.ColoringActionEvent;
import analytics.event2.PictureActionEvent;
import analytics.event2.ScreenEvent;
import tracking.EventTracker;

@DebugMetadata(
  c = "com.minovex.vitacolor.color.color.ColorEventManager$sendPicEvent$1",
  f = "ColorEventManager.kt",
  l = {},
  m = "invokeSuspend"
)
public final class SendPicEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      ResultKt.throwOnFailure($result);
      int picNum = Prefs.getInt("complete_pic_count", 0);
      int days = DateUtils.daysSinceFirstLaunch();
      int lastCompleteDay = Prefs.getInt("last_complete_pic_day", -1);
      int colorPicDay = Prefs.getInt("color_pic_day", 0);
      // This takes effect only on the first run of a later day. On day 0 with nothing stored, -1 <
      // 0 stores 0 and raises color_pic_day from 0 to 1. A second run that day sees 0 < 0 and
      // skips. The incremented local is not read again.
      if (lastCompleteDay < days) {
         Prefs.putInt("last_complete_pic_day", days);
         Prefs.putInt("color_pic_day", ++colorPicDay);
      }

      if (days < 7) {
         // Each milestone here and below needs an exact count match, and nothing prevents the same
         // event from being sent again when a later run sees an unchanged count.
         if (days <= 2 && picNum == 6) {
            AnalyticsEvent event = new ScreenEvent(4);
            event.params.putInt("count", picNum);
            EventTracker.send(event);
         }

         if (picNum != 10) {
            if (picNum == 30) {
               AnalyticsEvent event = new PictureActionEvent(4);
               event.params.putInt("count", picNum);
               EventTracker.send(event);
            }
         } else {
            AnalyticsEvent event = new AppFlowEvent(3);
            event.params.putInt("count", picNum);
            EventTracker.send(event);
         }
      }

      // This check is separate from the block above: on days 0 to 2, a count of exactly 3 sends
      // the coloring event.
      if (days < 3 && picNum == 3) {
         AnalyticsEvent event = new ColoringActionEvent(4);
         event.params.putInt("count", picNum);
         EventTracker.send(event);
      }

      return Unit.INSTANCE;
   }

   @NotNull
   public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new SendPicEventCoroutine((Continuation) completion);
   }

   public final Object invoke(Object value, Object completion) {
      // This runs invokeSuspend directly on a new instance with Unit as the result; the body has
      // no suspension points, so the work finishes within this call.
      return new SendPicEventCoroutine((Continuation) completion).invokeSuspend(Unit.INSTANCE);
   }

   public SendPicEventCoroutine(Continuation<? super SendPicEventCoroutine> completion) {
      // The 2 is the lambda's arity, matching Function2.
      super(2, (Continuation) completion);
   }
}
