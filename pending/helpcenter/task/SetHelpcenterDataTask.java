/*
 * Hands the given string to the bridge's ConfigManager under the "helpcenter" key when run, with
 * no emptiness or JSON check, unlike the additional-data tasks.
 */
package helpcenter.task;

import config.ConfigManager;

public final class SetHelpcenterDataTask implements Runnable {

    private final HelpCenterBridge holder;
    private final String value;

    public SetHelpcenterDataTask(HelpCenterBridge holder, String value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void run() {
        ConfigManager host = holder.configManager;
        host.saveValue(
                "helpcenter",
                value);
    }
}
