/*
 * Checks both sides of the phrase field: a present value lands in dto.phrase, and an object
 * without the field fails to decode.
 */
package dralalio.launcher.search.web_suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web suggestion answer is read through the DTO's own serializer. */
@RunWith(RobolectricTestRunner.class)
public class DuckDuckGoSuggestionDtoTest {
    @Test
    public void readsThePhraseAndRequiresIt() {
        DuckDuckGoSuggestionDto dto = Json.Default.decodeFromString(
                DuckDuckGoSuggestionDto.Companion.serializer(), "{\"phrase\":\"weather\"}");
        assertEquals("weather", dto.phrase);
        // An empty object has no phrase, so decoding throws MissingFieldException instead of
        // filling in a default.
        assertThrows(MissingFieldException.class, () -> Json.Default.decodeFromString(
                DuckDuckGoSuggestionDto.Companion.serializer(), "{}"));
    }
}
