/*
 * Enumerates export formats, each carrying the file extension that its string form returns.
 */
package app.di;

public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    ExportFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return extension;
    }

}
