/*
 * Checks BrowserPushKafkaProducer against an in-memory MockProducer. A valid Message must yield
 * exactly one record, whose topic, key and value are checked, and invalid messages must throw
 * before anything reaches the mock's history.
 */
package de.braretix.browserpushclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableSet;

import de.braretix.browserpushclient.model.Message;
import de.braretix.kafka.client.KafkaCleaningProducer;

import java.nio.charset.StandardCharsets;

import org.apache.kafka.clients.producer.MockProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.Test;

class BrowserPushKafkaProducerTest {
    /**
     * With autoComplete set to true, each send future completes at once, so history() already
     * holds the record without a flush.
     */
    private final MockProducer<String, String> _mockProducer = new MockProducer<>(
            true, null, new StringSerializer(), new StringSerializer());

    private final BrowserPushKafkaProducer _producer = new BrowserPushKafkaProducer(
            new KafkaCleaningProducer<>(_mockProducer));

    @Test
    void dispatchesMessageAsJsonToTopic() {
        _producer.dispatchMessage(new Message("news",
                ImmutableSet.of("alice", "bob"), "alert", "hello"));

        assertEquals(1, _mockProducer.history().size());
        ProducerRecord<String, String> record = _mockProducer.history().get(0);
        assertEquals("just.browserpush.dispatch", record.topic());
        assertEquals("message", record.key());
        // The value is read back through MessageSerde, so the test pins the wire format only as
        // far as that serde can turn it back into an equal Message.
        Message read = new MessageSerde().deserialize(record.topic(),
                record.value().getBytes(StandardCharsets.UTF_8));
        assertEquals("news", read.getPushTopic());
        assertEquals(ImmutableSet.of("alice", "bob"), read.getReceivers());
        assertEquals("alert", read.getType());
        assertEquals("hello", read.getPayload());
    }

    @Test
    void refusesMessageWithoutReceiversOrType() {
        // An empty receiver set and a type made only of spaces must each be rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> _producer.dispatchMessage(
                new Message("news", ImmutableSet.of(), "alert", null)));
        assertThrows(IllegalArgumentException.class, () -> _producer.dispatchMessage(
                new Message("news", ImmutableSet.of("alice"), "  ", null)));
        // Rejection must come before sending, so neither failed call may leave a record behind.
        assertTrue(_mockProducer.history().isEmpty());
    }

}
