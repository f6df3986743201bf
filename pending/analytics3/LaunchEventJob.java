/*
 * Coroutine body that gathers saved counters, notification state and settings into two analytics
 * events, logs both, then sets a device_level user property. create and invoke each build a fresh
 * instance with the given completion, and invoke then runs invokeSuspend directly. That body has
 * no suspension points, so it finishes within one call and returns Unit.
 */
package analytics3;

import analytics.event2.AnalyticsEvent;
import analytics.event2.AppFlowEvent;
import analytics.event2.ScreenEvent;

import app.base.Prefs;

import com.minovex.vitacolor.ColorApp;
import com.minovex.vitacolor.base.util.MemoryUtil;
import com.minovex.vitacolor.garden.entity.FlowersLocalEntity;

import data.json.AppComponents;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import notifications.NotificationPermissionChecker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tracking.EventTracker;

@DebugMetadata(
  c = "com.minovex.vitacolor.common.analyze.EventSendKt$launchEvent$1",
  f = "EventSend.kt",
  l = {},
  m = "invokeSuspend")
public final class LaunchEventJob extends SuspendLambda implements Function2 {

  public LaunchEventJob(Continuation<? super LaunchEventJob> continuation) {
    super(2, (Continuation) continuation);
  }

  @Override
  @NotNull
  public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) (new LaunchEventJob((Continuation) completion));
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return (new LaunchEventJob((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  @Nullable
  public final Object invokeSuspend(@NotNull Object it) {
    // Rethrows if the value handed in is a failure result, before any work is done.
    ResultKt.throwOnFailure(it);
    // The in-progress count comes from the repository and the finished count from the saved
    // complete_pic_count, which defaults to 0.
    int inProgressCount = AppComponents.AppComponentsHolder.getInstance().getComponentsService().getGameDataRepository().getInProgressCount();
    int completeCount = Prefs.getInt("complete_pic_count", 0);
    AnalyticsEvent event = new ScreenEvent(9);
    int count = Prefs.getInt("free_tip_count", 0);
    event.params.putInt("count_hints", count);
    boolean pushEnabled;
    // A checker that throws is logged and reported as push_state off, so the event is still sent.
    try {
      boolean enabled = (new NotificationPermissionChecker(ColorApp.AppState.getApplication())).isEnabled();
      pushEnabled = enabled;
    } catch (Exception e) {
      e.printStackTrace();
      pushEnabled = false;
    }

    String pushState = pushEnabled ? "on" : "off";
    event.params.putString("push_state", pushState);
    event.params.putInt("count_finish_coloring", completeCount);
    event.params.putInt("count_inprogress_coloring", inProgressCount);
    // count is reused here and now holds hint_consume_count, which is sent as hint_accumulation.
    count = Prefs.getInt("hint_consume_count", 0);
    event.params.putInt("hint_accumulation", count);

    // the value read here is not used
    try {
      Prefs.getInt("complete_pic_count", 0);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    // vita_num is always sent as 0.
    event.params.putInt("vita_num", 0);

    // The entity is built here from constant arguments rather than loaded, and the flower id and
    // level sent below are read from it.
    FlowersLocalEntity flowersLocalEntity = new FlowersLocalEntity("void", 0, 0, 0L, 0L, 28, null);
    try {
      Prefs.getInt("complete_pic_count", 0);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    String flowerId = flowersLocalEntity.getId();
    event.params.putString("current_flower_id", flowerId);

    int vitaFlowerLevel = flowersLocalEntity.getCurrentLevel();
    event.params.putInt("vita_flower_level", vitaFlowerLevel);
    // The screen event is logged before the settings event is built.
    EventTracker.logEvent(event);

    AnalyticsEvent topEvent = new AppFlowEvent(8);

    // Missing settings default to off for auto switch and hidden, and to on for sounds and
    // vibration. Each is sent as on or off.
    boolean autoSwitch = Prefs.getBoolean("settings_auto_switch_color", false);
    String autoSwitchState = autoSwitch ? "on" : "off";
    topEvent.params.putString("auto_switch_color", autoSwitchState);

    // hidden completed
    boolean hidden = Prefs.getBoolean("settings_hidden", false);
    String hiddenSwitch = hidden ? "on" : "off";
    topEvent.params.putString("hidden_completed", hiddenSwitch);

    // sounds
    boolean sounds = Prefs.getBoolean("settings_sounds", true);
    String soundSwitch = sounds ? "on" : "off";
    topEvent.params.putString("sound_effect", soundSwitch);

    // vibrate
    boolean vibrate = Prefs.getBoolean("settings_vibrate", true);
    String vibrateSwitch = vibrate ? "on" : "off";
    topEvent.params.putString("vibration", vibrateSwitch);

    // shadow
    String s = StepAnalytics.getShaderStyle();
    topEvent.params.putString("shadow", s);

    EventTracker.logEvent(topEvent);

    // The memory tier from the lazy value is sent as a decimal string; for example, tier 2 becomes
    // "2".
    EventTracker.setUserProperty("device_level", String.valueOf(((Number) MemoryUtil.tierLazy.getValue()).intValue()));

    return Unit.INSTANCE;
  }

}
