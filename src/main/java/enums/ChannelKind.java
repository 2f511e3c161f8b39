/*
 * Clamps an int to a kind code that is also used as a table index: 5 stays 5, while 0, 9 or -1 all
 * become 0.
 */
package enums;

/**
 * Kind codes 1..8; anything else is kind 0.
 */
public final class ChannelKind {
    public static int code(int value) {
        return value >= 1 && value <= 8 ? value : 0;
    }

    // Position in per-kind tables such as ConsentMapper.table.
    public static int indexOf(int value) {
        return code(value);
    }
}
