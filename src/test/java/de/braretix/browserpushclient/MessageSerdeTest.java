/*
 * Shows that MessageSerde.deserialize returns null instead of throwing, both for text that is not
 * JSON and for a JSON object holding only pushTopic and type.
 */
package de.braretix.browserpushclient;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class MessageSerdeTest {

    @Test
    void givesNullForBytesThatAreNoMessage() {
        MessageSerde serde = new MessageSerde();
        assertNull(serde.deserialize("just.browserpush.dispatch",
                "not json".getBytes(StandardCharsets.UTF_8)));
        assertNull(serde.deserialize("just.browserpush.dispatch",
                "{\"pushTopic\":\"news\",\"type\":\"alert\"}".getBytes(StandardCharsets.UTF_8)));
    }

}
