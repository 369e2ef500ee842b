/*
 * Immutable pair of an on-disk version and a code version, equal when both numbers match; toString
 * labels it Report.
 */
package app.expense;

public final class VersionPair {
    public final int codeVersion;
    public final int onDiskVersion;

    @Override
    public final String toString() {
        return "Report(onDiskVersion=" + this.onDiskVersion + ", codeVersion=" + this.codeVersion + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times onDiskVersion plus codeVersion, so (2, 3) hashes to 65.
        return (Integer.hashCode(this.onDiskVersion) * 31) + Integer.hashCode(this.codeVersion);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionPair)) {
            return false;
        }
        VersionPair report = (VersionPair) other;
        if (this.onDiskVersion != report.onDiskVersion) {
            return false;
        }
        return this.codeVersion == report.codeVersion;
    }

    /**
     * onDiskVersion comes first, the reverse of the field order, so VersionPair(2, 3) has
     * codeVersion 3.
     */
    public VersionPair(int onDiskVersion2, int codeVersion2) {
        this.onDiskVersion = onDiskVersion2;
        this.codeVersion = codeVersion2;
    }
}
