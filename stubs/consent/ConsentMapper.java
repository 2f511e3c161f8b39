// Stand-in for the compiler's switch map over ChannelKind: channel index -> sink (1 primary, 2 counts,
// 3 errors, 4 secondary, 0 other).
package consent;

public final class ConsentMapper {
    public static final int[] table = {0, 1, 2, 3, 4, 0, 0, 0, 0};
}
