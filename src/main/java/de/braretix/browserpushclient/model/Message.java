/*
 * Holds one push notification: a push topic, a set of receivers, a type and an optional payload.
 * Jackson creates it through the annotated constructor and writes it back out through the getters,
 * whose names give the same JSON properties. No field changes after construction.
 */
package de.braretix.browserpushclient.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;

import java.io.Serializable;
import java.util.Set;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class Message implements Serializable {
    /**
     * Fixed value, so Java serialization stays compatible as long as the fields keep their layout.
     */
    private static final long serialVersionUID = 1L;

    private final String _pushTopic;

    private final ImmutableSet<String> _receivers;

    private final String _type;

    private final String _payload;

    @JsonCreator
    public Message(@JsonProperty("pushTopic") String pushTopic,
            @JsonProperty("receivers") Set<String> receivers,
            @JsonProperty("type") String type,
            @Nullable @JsonProperty("payload") String payload) {
        super();
        this._pushTopic = pushTopic;
        // copyOf copies the caller's set, so later changes to it don't show here; it throws on a
        // null set or a null element, and duplicates collapse into one entry.
        this._receivers = ImmutableSet.copyOf(receivers);
        this._type = type;
        this._payload = payload;
    }

    @Nonnull
    public String getPushTopic() {
        return _pushTopic;
    }

    @Nonnull
    public ImmutableSet<String> getReceivers() {
        return _receivers;
    }

    @Nonnull
    public String getType() {
        return _type;
    }

    @CheckForNull
    public String getPayload() {
        return _payload;
    }

    @Override
    public String toString() {
        // The payload appears in full, so logged messages show their whole content.
        return MoreObjects.toStringHelper(this)
                .add("pushTopic", _pushTopic).add("receivers", _receivers)
                .add("type", _type).add("payload", _payload).toString();
    }

}
