/*
 * Checks a push message, turns it into JSON through MessageSerde and publishes it to one fixed
 * Kafka topic under the fixed key "message". The Kafka producer may be null; dispatch then still
 * checks and serializes the message but sends nothing.
 */
package de.braretix.browserpushclient;

import com.google.common.base.Charsets;

import de.braretix.browserpushclient.model.Message;
import de.braretix.kafka.client.KafkaCleaningProducer;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.apache.kafka.clients.producer.ProducerRecord;

@ParametersAreNonnullByDefault
public class BrowserPushKafkaProducer implements BrowserPushProducer {
    public static final String TOPIC = "just.browserpush.dispatch";

    public static final String MESSAGE_KEY = "message";

    private final KafkaCleaningProducer<String, String> _kafkaProducer;

    private final MessageSerde _messageSerde = new MessageSerde();

    public BrowserPushKafkaProducer(
            @Nullable KafkaCleaningProducer<String, String> kafkaProducer) {
        super();
        // Null is kept as given; send checks it each time instead of failing here.
        this._kafkaProducer = kafkaProducer;
    }

    private static boolean isBlank(String str) {
        // A null type would throw a NullPointerException here rather than the
        // IllegalArgumentException below.
        return str.trim().isEmpty();
    }

    @Override
    public void dispatchMessage(Message message) {
        if (message.getReceivers().isEmpty()) {
            throw new IllegalArgumentException(
                    "Message receivers must not be empty.");
        }
        if (isBlank(message.getType())) {
            throw new IllegalArgumentException(
                    "Message type must not be blank.");
        }
        // The serializer returns JSON bytes, which are decoded back into a UTF-8 String because
        // the producer takes String values; every record shares one key.
        send(MESSAGE_KEY, new String(_messageSerde.serialize(TOPIC, message), Charsets.UTF_8));
    }

    private void send(String key, @Nullable String value) {
        // With no producer the record is dropped without notice.
        if (this._kafkaProducer != null) {
            this._kafkaProducer.send(new ProducerRecord<>(TOPIC, key, value));
        }
    }

}
