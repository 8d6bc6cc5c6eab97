/*
 * Lists image operations, each carrying a fixed integer code from 0 to 4 returned by getType.
 */
package io.gallero.sdk.process;

public enum OperationType {
    RESIZE(0),
    CROP(1),
    FILTER(2),
    TUNE(3),
    ROTATE(4);

    private final int type;

    private OperationType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
