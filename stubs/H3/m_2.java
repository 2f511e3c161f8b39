// Stand-in for Kotlin's StringsKt: e0 is startsWith.
package H3;

public final class m_2 {
    public static boolean e0(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
