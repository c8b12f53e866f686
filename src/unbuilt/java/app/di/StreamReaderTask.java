/*
 * Callable tasks that read UTF-8 lines from a stream until a line ending in Sentinel.END_MARKER,
 * collecting each line into an optional list. IntReaderTask then reads the line after the marker
 * and parses it as an int, falling back to 1. DrainTask just consumes output up to the marker.
 */
package app.di;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class StreamReaderTask<T> implements Callable<T> {
    public final InputStream inputStream;
    public final List<String> lines;

    public StreamReaderTask(InputStream inputStream, List<String> outputList) {
        this.inputStream = inputStream;
        lines = outputList;
    }

    // Collects lines up to the end marker, then optionally returns the line after it.
    public String readOutput(boolean returnLast) throws IOException {
        String line;
        boolean markerIsSuffix;
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        do {
            line = reader.readLine();
            if (line == null) {
                break;
            }
            // For lines shorter than 36 characters this offset is negative, and startsWith then
            // returns false, so short lines never end the loop.
            int suffixIndex = line.length() - 36;
            markerIsSuffix = line.startsWith(Sentinel.END_MARKER, suffixIndex);
            if (markerIsSuffix) {
                // A line that is exactly the marker is not recorded. The continue jumps to the
                // while test, which sees the flag set and exits.
                if (line.length() == 36) {
                    continue;
                }
                // Text before a trailing marker is kept as the final collected line. For example,
                // "done" followed by the marker adds "done".
                line = line.substring(0, suffixIndex);
            }
            if (lines != null) {
                lines.add(line);
            }
        } while (!markerIsSuffix);

        // Only reads past the marker when asked. If the stream ended without a marker, this read
        // returns null.
        return returnLast ? reader.readLine() : null;
    }

    public static class IntReaderTask extends StreamReaderTask<Object> {
        public IntReaderTask(InputStream inputStream, List<String> outputList) {
            super(inputStream, outputList);
        }

        @Override
        public Object call() throws IOException {
            String output = readOutput(true);
            int result;
            try {
                // A null line, meaning no line after the marker or an early end of stream, and
                // non-numeric text both yield 1.
                result = output == null ? 1 : Integer.parseInt(output);
            } catch (NumberFormatException e) {
                result = 1;
            }
            return result;
        }
    }

    public static class DrainTask extends StreamReaderTask<Object> {
        public DrainTask(InputStream inputStream, List<String> outputList) {
            super(inputStream, outputList);
        }

        @Override
        public Object call() throws IOException {
            readOutput(false);
            return null;
        }
    }
}
