/*
 * Contract for publishing one push Message to the dispatch channel.
 */
package de.braretix.browserpushclient;

import de.braretix.browserpushclient.model.Message;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface BrowserPushProducer {
    void dispatchMessage(Message message);
}
