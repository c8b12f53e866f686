/*
 * Builds a report, encodes it with its generated kotlinx serializer, and checks both the text and
 * the decoded value; the second test deletes one field from valid encoded JSON and expects
 * decoding to throw.
 */
package dralalio.launcher.backend.model.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.UUID;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The usage report that the upload sends is written and read by its own serializers. */
public class UsageReportTest {
    /**
     * A fixed id lets the round trip look for its exact text in the JSON.
     */
    private static final UUID ID = UUID.fromString("123e4567-e89b-12d3-a456-426614174000");

    @Test
    public void reportRoundTripsWithItsUuidAndEntries() {
        UsageReport report = new UsageReport(ID, 710, 5L, 1L, 2L, 60, 3,
                Collections.emptyList(),
                Collections.singletonList(new UsageReport.Launch("com.example.mail", "Main", 1, 4L, 60, 9, 0)),
                Collections.emptyList(), Collections.emptyList());
        String json = Json.Default.encodeToString(UsageReport.Companion.serializer(), report);
        // The id must be written as one quoted string; the JSON itself is the failure message.
        assertTrue(json, json.contains("\"" + ID + "\""));
        // Relies on the report's value equality, so every field, the single launch included, must
        // survive.
        assertEquals(report, Json.Default.decodeFromString(UsageReport.Companion.serializer(), json));
    }

    @Test
    public void reportWithoutAFieldIsRefused() {
        String json = Json.Default.encodeToString(UsageReport.Companion.serializer(), new UsageReport(ID, 710, 5L, 1L,
                2L, 60, 3, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList()));
        // Json.Default writes no spaces, so the field appears exactly in this form; if it did not,
        // replace would change nothing and assertThrows would fail.
        String withoutFlags = json.replace(",\"flags\":3", "");
        assertThrows(MissingFieldException.class,
                () -> Json.Default.decodeFromString(UsageReport.Companion.serializer(), withoutFlags));
    }
}
