/*
 * Callback that parses fetched forecast JSON through the repository and, when parsing yields a
 * forecast, writes the raw JSON to a "weather2" file in the app cache directory. The parsed
 * forecast, or null, is returned even when an I/O error stops the write.
 */
package app.di;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class CacheWriteLambda extends Lambda implements Function1 {
    public final WeatherRepository repository;

    public CacheWriteLambda(WeatherRepository weatherRepository) {
        super(1);
        this.repository = weatherRepository;
    }

    @Override
    public Object invoke(Object obj) {
        String json = (String) obj;
        // Parsing comes before writing, so JSON that yields no forecast is never cached. The
        // current wall-clock time is passed along with the text.
        ForecastTimeline forecast = this.repository.parseForecast(json, System.currentTimeMillis());
        if (forecast != null) {
            WeatherRepository weatherRepository = this.repository;
            File file = new File(weatherRepository.context.getCacheDir(), "weather2");
            try {
                BufferedWriter bufferedWriter;
                Charset charset = Charsets.UTF_8;
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), charset);
                if ((Object) outputStreamWriter instanceof BufferedWriter) {
                    bufferedWriter = (BufferedWriter) (Object) outputStreamWriter;
                } else {
                    bufferedWriter = new BufferedWriter(outputStreamWriter, 8192);
                }
                Throwable failure = null;
                try {
                    bufferedWriter.write(json);
                } catch (Throwable th) {
                    failure = th;
                    throw th;
                } finally {
                    // Closes the writer. If the write threw, a failure from closing is attached to
                    // that original exception instead of replacing it.
                    CloseableKt.closeFinally(bufferedWriter, failure);
                }
            } catch (IOException e) {
                // I/O failures while writing are logged and swallowed, so the caller still gets
                // the forecast.
                ErrorLogger.logExceptionWithoutContext(e, null, 1);
            }
        }
        return forecast;
    }
}
