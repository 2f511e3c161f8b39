// Stand-in for OkHttp's Protocol: the two HTTP/1 versions, named by okhttp3.Protocol.
package M3;

public enum x_2 {
    HTTP_1_0(okhttp3.Protocol.HTTP_1_0),
    HTTP_1_1(okhttp3.Protocol.HTTP_1_1);

    public final okhttp3.Protocol protocol;

    x_2(okhttp3.Protocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        return protocol.toString();
    }
}
