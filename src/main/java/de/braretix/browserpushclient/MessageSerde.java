/*
 * Converts Message to and from JSON bytes with one shared Jackson mapper, as both a Kafka
 * serializer and deserializer. The topic argument is ignored in both directions. Errors are
 * handled unevenly: serializing throws, while deserializing logs and returns null, so readers must
 * expect null for bad input.
 */
package de.braretix.browserpushclient;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import de.braretix.browserpushclient.model.Message;

import java.io.IOException;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.kafka.common.serialization.Deserializer;
import org.apache.kafka.common.serialization.Serializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageSerde implements Serializer<Message>, Deserializer<Message> {
    private static final Logger LOG = LoggerFactory
            .getLogger(MessageSerde.class);

    /**
     * One static mapper serves every instance and call; JavaTimeModule lets it handle java.time
     * values.
     */
    private static final ObjectMapper JSON_MAPPER = new ObjectMapper().registerModule(new JavaTimeModule());

    public MessageSerde() {
        super();
    }

    @Override
    public void configure(Map<String, ?> configs, boolean isKey) {
        // not needed
    }

    @Override
    public byte[] serialize(String topic, Message data) {
        try {
            return JSON_MAPPER.writeValueAsBytes(data);
        } catch (JsonProcessingException e) {
            // Wraps the checked Jackson error so it fits the Serializer signature.
            throw new IllegalStateException("Failed to serialize message", e);
        }
    }

    @Nullable
    @Override
    public Message deserialize(String topic, byte[] data) {
        try {
            // Jackson builds the result through Message's @JsonCreator constructor, so JSON field
            // names must match its @JsonProperty names.
            return JSON_MAPPER.readValue(data, Message.class);
        } catch (IOException e) {
            // Malformed JSON or a failing constructor (for example, missing receivers) ends here
            // and yields null.
            LOG.warn("Failed to deserialize data to message.", e);
            return null;
        }
    }

    @Override
    public void close() {
        // not needed
    }

}
