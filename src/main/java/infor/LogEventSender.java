package infor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Consumes log payloads and sends each one through the JSON or the protocol buffer transport,
 * chosen by the configuration id.
 */
public final class LogEventSender implements DataConsumer {
    /**
     * Transport that lazily sends JSON encoded log events.
     */
    @Nullable
    public ValueSupplier3<Transport<byte[]>> jsonTransport;

    /**
     * Transport that lazily sends protocol buffer encoded log events.
     */
    @NonNull
    public final ValueSupplier3<Transport<byte[]>> protoTransport;

    /**
     * The service configuration
     */
    @NonNull
    public final SelectionInfo config;

    /**
     * Sets up the lazily created transports.
     *
     * @param applicationContext The application context.
     * @param config             The service configuration.
     */
    public LogEventSender(Context applicationContext, @NonNull SelectionInfo config) {
        this.config = config;
        EncodingSettings settings = EncodingSettings.DEFAULT;
        // The factory must be initialized before getInstance is used on the next line.
        CctTransportFactory.initialize( applicationContext );
        TaggedWorker transportFactory = CctTransportFactory.getInstance().newTransport( settings );


        // jsonTransport stays null unless JSON is a supported encoding. In that case accept drops
        // JSON-variant payloads without sending anything.
        if (EncodingSettings.supportedEncodings.contains(new EncodingType("json"))) {
            this.jsonTransport = new LazyValueSupplier<>(new TransportFactoryProvider(transportFactory, 4));
        }

        this.protoTransport = new LazyValueSupplier<>(
                new TransportFactoryProvider(transportFactory, 5)
        );
    }

    /**
     * Encodes the payload and returns it as an event.
     * If the configuration id is 0, the message is encoded as JSON, otherwise as protocol buffers.
     *
     * @param config The service configuration.
     * @param data   The log data.
     * @return The event.
     */
    @NonNull
    public static Event2<byte[]> encodeLogs(@NonNull SelectionInfo config, @NonNull DataHolder2 data) {
        // Id 0 selects JSON. Every other id, including negative ones, selects protocol buffers.
        boolean isJsonVariant = config.getId() == 0;

        var settings = (LogConfig) data.configHolder;
        // This mutates the caller's config holder. The snapshot below is taken after both flags
        // are set, so it carries them.
        settings.thirdPartyEncoderConfig = isJsonVariant;
        settings.enabled = Boolean.FALSE;
        ((LogPayload) data.target).config = new LogConfigSnapshot(settings);

        byte[] body = null;
        LogEncoders.init();
        var componentBundle = new ComponentBundle2( (LogPayload) data.target );
        try {
            if (isJsonVariant) {
                var jsonConfig = new JsonEncoderConfig();
                ((TypeAdapterRegistry) TypeAdapterRegistry.INSTANCE).registerAdapters(jsonConfig);
                jsonConfig.ignoreNullValues = true;
                var writer = new StringWriter();

                try {
                    var jsonWriter = new JsonObjectWriter(writer, jsonConfig.factories, jsonConfig.typedFactories,
                            jsonConfig.fallbackFactory, jsonConfig.ignoreNullValues);
                    jsonWriter.add(componentBundle, false);
                    jsonWriter.close();
                    jsonWriter.jsonWriter.flush();
                } catch (IOException ignored) { }

                body = writer.toString().getBytes("utf-8");
            }
            else {
                var serializerRegistry = new SerializerRegistry();
                ((TypeAdapterRegistry) TypeAdapterRegistry.INSTANCE).registerAdapters(serializerRegistry);
                // The maps are copied into new HashMaps, so the encoder works on its own maps
                // rather than the registry's.
                var factories = new HashMap<>(serializerRegistry.factories);
                var typedFactories = new HashMap<>(serializerRegistry.typedFactories);
                var fallbackFactory = serializerRegistry.fallbackFactory;
                var outputStream = new ByteArrayOutputStream();

                try {
                    new ProtoEncoder(outputStream, factories, typedFactories, fallbackFactory).encode(componentBundle);
                } catch (IOException ignored) { }

                body = outputStream.toByteArray();
            }
        }
        catch (UnsupportedEncodingException uee) {
            // Only the JSON branch can reach this, through getBytes("utf-8").
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", uee);
        }

        return new SimpleEvent<>(
                null, body, Priority.VERY_LOW
        );
    }

    /**
     * Encodes logs and sends them through the matching transport.
     *
     * @param data The payload.
     */
    @Override
    public void accept(DataHolder2 data) {
        // This uses the same id test as encodeLogs, so each transport only ever receives the
        // encoding it was created for.
        if (this.config.getId() == 0) {
            if(jsonTransport != null) {
                jsonTransport.get().send( encodeLogs(this.config, data) );
            }
        } else {
            this.protoTransport.get().send( encodeLogs(this.config, data) );
        }
    }
}
