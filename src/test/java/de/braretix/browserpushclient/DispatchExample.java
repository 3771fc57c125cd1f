/*
 * Sends one Message through BrowserPushKafkaProducer to a real Kafka cluster from the command line
 * and prints it once dispatched.
 */
package de.braretix.browserpushclient;

import com.google.common.collect.ImmutableSet;

import de.braretix.browserpushclient.model.Message;
import de.braretix.kafka.client.KafkaCleaningProducer;

import java.util.Arrays;
import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.common.serialization.StringSerializer;

/**
 * Dispatches one message. Arguments: bootstrap servers, pushTopic, type, payload, receivers...
 */
public class DispatchExample {

    public static void main(String[] args) {
        Properties config = new Properties();
        config.put(ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, args[0]);
        config.put(ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class);
        config.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, StringSerializer.class);
        // Try-with-resources closes the KafkaProducer, which flushes still-buffered records before
        // main returns.
        try (KafkaProducer<String, String> kafkaProducer = new KafkaProducer<>(config)) {
            BrowserPushProducer producer = new BrowserPushKafkaProducer(
                    new KafkaCleaningProducer<>(kafkaProducer));
            // Receivers are every argument from index 4 on, deduplicated by ImmutableSet, so news
            // alert hello alice bob alice after the servers gives {alice, bob}. With exactly four
            // arguments the set is empty, which dispatchMessage rejects, and with fewer it throws
            // ArrayIndexOutOfBoundsException.
            Message message = new Message(args[1],
                    ImmutableSet.copyOf(Arrays.copyOfRange(args, 4, args.length)), args[2],
                    args[3]);
            producer.dispatchMessage(message);
            System.out.println("Dispatched " + message);
        }
    }

}
