/*
 * Gson adapter that keeps the concrete SegmentModel subclass through JSON. Reading takes the
 * integer type field and hands the same element back to the context with the matching subclass.
 * Writing picks the subclass with instanceof and delegates the same way, so every field of that
 * subclass is written, including the inherited type code that reading later depends on. Adding a
 * subclass means adding a branch in both methods and a new constant in SegmentModel.
 */
package io.dortatia.apt.core.routes.details.models.segments;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SegmentModelSerializer implements JsonSerializer<SegmentModel>, JsonDeserializer<SegmentModel> {

    @Override
    public SegmentModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Fails before any branch if the element is not an object, or if it has no type field,
        // since get then returns null and getAsInt throws. For example, {"type":3,...} is read as
        // PublicTransportSegmentModel.
        final int segmentType = json.getAsJsonObject().get("type").getAsInt();
        if (segmentType == SegmentModel.FIRST) {
            return context.deserialize(json, FirstSegmentModel.class);
        } else if (segmentType == SegmentModel.LAST) {
            return context.deserialize(json, LastSegmentModel.class);
        } else if (segmentType == SegmentModel.NEUTRAL) {
            return context.deserialize(json, NeutralSegmentModel.class);
        } else if (segmentType == SegmentModel.PUBLIC_TRANSPORT) {
            return context.deserialize(json, PublicTransportSegmentModel.class);
        } else if (segmentType == SegmentModel.SHARING_TRANSPORT) {
            return context.deserialize(json, SharingTransportSegmentModel.class);
        } else if (segmentType == SegmentModel.SINGLE) {
            return context.deserialize(json, SingleSegmentModel.class);
        } else if (segmentType == SegmentModel.STATIONARY) {
            return context.deserialize(json, StationarySegmentModel.class);
        } else {
            // Any code outside 0 to 6, such as 7 or -1, stops parsing with this exception.
            throw new JsonParseException("Unknown Type");
        }
    }

    @Override
    public JsonElement serialize(SegmentModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Each of the seven subclasses extends SegmentModel directly, so at most one instanceof
        // branch can match and the order of the checks does not change the result.
        if (src instanceof FirstSegmentModel) {
            return context.serialize(src, FirstSegmentModel.class);
        } else if (src instanceof LastSegmentModel) {
            return context.serialize(src, LastSegmentModel.class);
        } else if (src instanceof NeutralSegmentModel) {
            return context.serialize(src, NeutralSegmentModel.class);
        } else if (src instanceof PublicTransportSegmentModel) {
            return context.serialize(src, PublicTransportSegmentModel.class);
        } else if (src instanceof SharingTransportSegmentModel) {
            return context.serialize(src, SharingTransportSegmentModel.class);
        } else if (src instanceof SingleSegmentModel) {
            return context.serialize(src, SingleSegmentModel.class);
        } else if (src instanceof StationarySegmentModel) {
            return context.serialize(src, StationarySegmentModel.class);
        } else {
            // Reached for a null src or for a subclass outside the seven, and it throws the same
            // exception type that reading uses.
            throw new JsonParseException("Unknown Type");
        }
    }

}
