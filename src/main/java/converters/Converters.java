package converters;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import time.PostTimestamp;

/**
 * Dates in the database: a fixed-width UTC text ("2024-05-01T12:00:00.000Z"), so that ordering by
 * the text orders by time.
 */
public class Converters {
    private static final DateTimeFormatter FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    public String fromDate(PostTimestamp date) {
        return date == null ? null : FORMAT.format(Instant.ofEpochMilli(date.getMillis()));
    }

    public PostTimestamp toDate(String value) {
        return value == null ? null : PostTimestamp.parse(value);
    }
}
