/*
 * Contract for sending a named event together with a Bundle of parameters.
 */
package analytics.event;

import android.os.Bundle;

public interface EventSender {

    void sendEvent(String eventName, Bundle bundle);

}
