/*
 * Runnable that saves a raw webchat event payload through the config manager under the "webchat"
 * name.
 */
package webchat.tasks;

public final class WebchatEventTask implements Runnable {

    public final WebchatHost owner;
    public final String data;

    public WebchatEventTask(final WebchatHost host, final String data) {
        owner = host;
        this.data = data;
    }

    @Override
    public final void run() {
        owner.configManager.saveConfig("webchat", data);
    }
}
