// Stand-in for okhttp3.OkHttpClient: the real client with its default settings.
package M3;

public final class v_2 extends okhttp3.OkHttpClient {
}
