/*
 * Runs one task chosen by taskType, and each branch casts target to its own type and then works
 * mostly through app-wide singletons instead of state in this class. Case 8 normalizes attribution
 * values, stores in memory and preferences any that differ from the current public property, and
 * then asks PropertiesManager to insert a dynamic property. Case 10 registers a config consumer
 * with ConfigManager. Case 12 saves a push alarm and its notification contents to PushDatabase and
 * then reschedules the alarm through AlarmUtils. The remaining branches flip UI, playback or debug
 * state on the object passed in.
 */
package app.dispatch5

import android.text.TextUtils
import alarm.AlarmManagerHelper
import alarm.AlarmUtils
import app.base.Prefs
import app.beltavo.BeltaVoController
import app.feedback.LoadingProgress
import app.init2.ConfigConsumer
import app.init2.ConfigManager
import app.learnings.util.LearningsUtils
import app.paint.PushHelper
import app.properties.PropertiesManager
import app.push.data.LocalPushData
import com.minovex.push.local.data.db.NotificationContentEntity
import com.minovex.push.local.data.db.PushDatabase
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.DialogSettingDebugBinding
import com.minovex.vitacolor.home.library.LibraryRecyclerView
import vk.PushRequest
import commonui.dialog.CommonTextImageDialog
import prefs.PreferenceHelper
import preview.DelayedHideAction
import preview.PreviewController
import media.player.ProgressListener
import java.lang.ref.WeakReference
import java.util.Random
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch

/**
 * Runs one of many unrelated tasks chosen by taskType; target must have the type that branch casts
 * to, or run throws ClassCastException. Any taskType not listed does nothing.
 */
class DispatchRunnable2(val target: Any?, val taskType: Int) : Runnable {

    override fun run() {
        // Branches keep no state between runs, so running the same instance again repeats its
        // work; for case 12 the second run finds the alarm by event id and schedules it again.
        when(taskType){








            // A null map is accepted here, and all four values then become 'unset' and are
            // compared like real values.
            8->{
                val map = target as Map<String, Any>?

                val pm = PropertiesManager.InstanceHolder.INSTANCE

                var afStatus : String? = null
                var mediaSource : String? = null
                var campaignId: String? = null
                var campaignName: String? = null

                if (null != map) {
                    // Each value is cast to String?, so a non-string value under any of these keys
                    // throws ClassCastException before anything is stored.
                    afStatus = map["af_status"] as String?
                    mediaSource = map["media_source"] as String?
                    campaignId = map["campaign_id"] as String?
                    campaignName = map["campaign_name"] as String?
                }


                // A missing or empty value becomes the literal 'unset'; for example, a stored
                // mediaSource of 'x' followed by a map without media_source ends with mediaSource
                // 'unset'.
                if(TextUtils.isEmpty(afStatus)){
                    afStatus = "unset"
                }

                if(TextUtils.isEmpty(mediaSource)){
                    mediaSource = "unset"
                }

                if(TextUtils.isEmpty(campaignId)){
                    campaignId = "unset"
                }

                if(TextUtils.isEmpty(campaignName)){
                    campaignName = "unset"
                }
                // Without a public property nothing is compared or saved, and the normalized
                // values are dropped.
                val appConfig = pm.publicProperty ?: return
                var update = 0
                // A field is rewritten only when the stored value is empty or differs from the
                // incoming one; an equal value skips the memory write, the preference write and
                // the log.
                if (TextUtils.isEmpty(appConfig.afStatus) || appConfig.afStatus != afStatus) {
                    update = 1
                    appConfig.afStatus = afStatus
                    // The preference copy is written together with the in-memory field, so the two
                    // hold the same value after this branch.
                    PreferenceHelper.PrefsHolder.INSTANCE.putString(appConfig.context, "key_af_status", afStatus)

                    if (LearningsUtils.isLoggingEnabled()) {
                        LearningsUtils.logWithLevel(
                            5,
                            "PublicProperty",
                            "afStatus has Changed. afStatus = $afStatus"
                        )
                    }
                }

                if (TextUtils.isEmpty(appConfig.mediaSource) || appConfig.mediaSource != mediaSource) {
                    update = 1

                    appConfig.mediaSource = mediaSource
                    PreferenceHelper.PrefsHolder.INSTANCE.putString(appConfig.context, "key_mediaSource", mediaSource)

                    if (LearningsUtils.isLoggingEnabled()) {
                        LearningsUtils.logWithLevel(
                            5,
                            "PublicProperty",
                            "mediaSource has Changed. mediaSource = $mediaSource"
                        )
                    }
                }

                if (TextUtils.isEmpty(appConfig.campaignId) || appConfig.campaignId != campaignId) {
                    update = 1

                    appConfig.campaignId = campaignId
                    PreferenceHelper.PrefsHolder.INSTANCE.putString(appConfig.context, "key_campaignId", campaignId)

                    if (LearningsUtils.isLoggingEnabled()) {
                        LearningsUtils.logWithLevel(
                            5,
                            "PublicProperty",
                            "campaignId has Changed. campaignId = $campaignId"
                        )
                    }
                }

                if (TextUtils.isEmpty(appConfig.campaignName) || appConfig.campaignName != campaignName) {
                    update = 1

                    appConfig.campaignName = campaignName
                    PreferenceHelper.PrefsHolder.INSTANCE.putString(appConfig.context, "key_campaignName", campaignName)

                    if (LearningsUtils.isLoggingEnabled()) {
                        LearningsUtils.logWithLevel(
                            5,
                            "PublicProperty",
                            "campaignName has Changed. campaignName = $campaignName"
                        )
                    }
                }
                // update only records that at least one of the four fields changed, so one
                // insertDynamicProperty call covers any number of changes and none happens when
                // all four matched.
                if(update != 0){
                    // Unlike the per-field logs, this summary is not gated by isLoggingEnabled.
                    LearningsUtils.logWithLevel(3, "PropertiesManager","PublicProperty update AfConversionData.  " +
                        "afStatus = $afStatus mediaSource = $mediaSource campaignId = $campaignId campaignName = $campaignName")
                    pm.insertDynamicProperty()
                }
            }

            10->{
                // A null target is ignored, and a consumer already present is neither added again
                // nor handed the config again, so repeated runs deliver the config to it only
                // once.
                val consumer = target as ConfigConsumer?
                val manager = ConfigManager.Holder.INSTANCE
                if (consumer != null) {
                    val consumers = manager.consumers
                    // register once and hand over the current config
                    if (!consumers.contains(consumer)) {
                        consumers.add(consumer)
                        consumer.apply(manager.config)
                    }
                }
            }

            // A null target is tolerated here, and onComplete is called only on a non-null
            // listener.
            11->(target as ProgressListener?)?.onComplete()

            12->{
                // The cast is to a non-null type, so unlike case 11 a null target throws.
                val localPushData = target as PushRequest

                val alarmManager = AlarmManagerHelper.instance

                PushHelper.logDebug("saveAlarm localPushData = $localPushData")

                val eventId = localPushData.localData.g

                // A failing lookup is recorded and treated as no match, which leads to a fresh
                // insert and a new id below.
                val alarm = try{
                    PushDatabase.Companion.getInstance().pushDao().getByEventId(eventId)
                }catch(t: Throwable){
                    PushHelper.recordException(t)
                    null
                }

                val pushWrapper = localPushData.localData
                // A match for the same event keeps that alarm's id. Otherwise the id is whatever
                // the insert returns, narrowed to Int.
                if(null != alarm){
                    // Unlike the lookup, these inserts are not wrapped in try, so a failure here
                    // ends run before contents are saved or an alarm is set.
                    PushHelper.logDebug("update alarm.")
                    pushWrapper.b = alarm.b
                    PushDatabase.getInstance().pushDao().insert(pushWrapper)
                }else{
                    PushHelper.logDebug("add alarm.")
                    pushWrapper.b = PushDatabase.getInstance().pushDao().insert(pushWrapper).toInt()
                }

                val contents = localPushData.contents
                // With null or empty contents the alarm row is still saved, but no alarm is
                // cancelled or set.
                if(contents.isNullOrEmpty()){
                    PushHelper.logError("contents is empty when save alarm.")
                }else{
                    val context = alarmManager.context
                    // store resource names next to the resource ids
                    for(type in contents.keys){
                        contents[type]?.apply{
                            // A zero id leaves its name field as it was, and a lookup that throws
                            // sets the name to null; the same rule holds for the i/j and r/s
                            // pairs.
                            if(f != 0){
                                g = try{
                                    context.resources.getResourceName(f)
                                }catch (e: Throwable){
                                    e.printStackTrace()
                                    null
                                }
                            }
                            if(i != 0){
                                j = try{
                                    context.resources.getResourceName(i)
                                }catch (e: Throwable){
                                    e.printStackTrace()
                                    null
                                }
                            }
                            if(r != 0){
                                s = try{
                                    context.resources.getResourceName(r)
                                }catch (e: Throwable){
                                    e.printStackTrace()
                                    null
                                }
                            }
                        }

                    }

                    // All entries are inserted in one batch, and a failure is recorded while
                    // scheduling still continues.
                    val contentsList = ArrayList<NotificationContentEntity>(contents.values)

                    try{
                        PushDatabase.Companion.getInstance().pushDao().insertContents(contentsList)
                    }catch(e: Throwable){
                        PushHelper.recordException(e)
                    }

                    val intent = AlarmUtils.buildIntent(alarmManager.context)

                    // Cancelling by the same id first means a re-saved event replaces its earlier
                    // schedule instead of adding a second one.
                    AlarmUtils.cancelAlarm(alarmManager.context, intent, pushWrapper.b)
                    // random offset within the alarm's range
                    val rdmTime = if (pushWrapper.f > 0) Random().nextInt(pushWrapper.f.toInt()).toLong() else 0L
                    PushHelper.logDebug(
                        "add alarm success:" + pushWrapper.toString() + "  realTime:" + (pushWrapper.d + rdmTime)
                    )
                    // With d = 1000 and f = 600 the trigger falls between 1000 and 1599; an f of 0
                    // or less fires exactly at d.
                    AlarmUtils.setAlarm(alarmManager.context, pushWrapper.b, intent, pushWrapper.d + rdmTime)

                }

            }
            13->{
                // Writing tabLiveData.value must happen on the main thread, and it notifies
                // observers again even when the value stays the same.
                val activity = target as HomeActivity

                // The tab falls back to 0 (Library) when none is set.
                activity.viewModel.tabLiveData.value = activity.viewModel.tabLiveData.value ?: 0
            }
            14->{
                val progress = target as LoadingProgress

                // Each step is skipped when its target is null: the callback, the collapse, and
                // the handler cleanup.
                progress.onStartCallback?.invoke()
                progress.thumbAnimator?.isExpanded = false
                // Removing spanHelper cancels any post of it that has not run yet.
                progress.thumbAnimator?.run { mainHandler.value.removeCallbacks(spanHelper) }
            }
            15->{
                val ctrl = target as BeltaVoController
                // The tip is shown only when no hint is pending.
                if (!ctrl.pendingHint) {
                    ctrl.showPickColorTip()
                }
            }
            17-> {
                val controller = target as PreviewController
                // The replay starts with a DelayedHideAction bound to this same controller.
                controller.replayHelper.startPlay(
                    DelayedHideAction(
                        controller
                    )
                )
            }
            18->(target as CommonTextImageDialog).mBehavior.setState(3)
            // Turns nested scrolling back on for the library list.
            19->(target as LibraryRecyclerView).isNestedScrollingEnabled = true
            20-> with(target as DialogSettingDebugBinding) {
                // The switch is flipped first and then its new state is saved under debug_garden,
                // so after the run the preference matches the switch.
                gardenDebug.setChecked(!gardenDebug.isChecked(), true)
                Prefs.putBoolean("debug_garden", gardenDebug.isChecked())
            }
        }
    }



}
