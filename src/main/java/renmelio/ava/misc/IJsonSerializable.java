/*
 * Contract for objects that write their state into a Gson JsonObject and restore it from a
 * JsonElement.
 */
package renmelio.ava.misc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface IJsonSerializable<T>
{
    void writeToJson(JsonObject tag);
    void readFromJson(JsonElement element);
}
