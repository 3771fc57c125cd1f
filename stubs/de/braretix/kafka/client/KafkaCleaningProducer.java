// Stand-in for the maker's own Kafka client library, which no registry serves: it hands each
// record on to the kafka-clients Producer that it wraps.
package de.braretix.kafka.client;

import java.util.concurrent.Future;

import javax.annotation.ParametersAreNonnullByDefault;

import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;

@ParametersAreNonnullByDefault
public class KafkaCleaningProducer<K, V> {
    private final Producer<K, V> _producer;

    public KafkaCleaningProducer(Producer<K, V> producer) {
        super();
        this._producer = producer;
    }

    public Future<RecordMetadata> send(ProducerRecord<K, V> record) {
        return this._producer.send(record);
    }

}
