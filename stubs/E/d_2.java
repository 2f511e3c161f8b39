// Stand-in for OkHttp's StatusLine (protocol, code, message) and, built with a kind, Play Billing's
// subscription update parameters (c_2 old purchase token, b replacement mode, d_3 external transaction id).
package E;

public class d_2 {
    public int kind;
    public M3.x_2 protocol;
    public int code;
    public String message;
    public String c_2;
    public int b;
    public String d_3;

    public d_2(int kind) {
        this.kind = kind;
    }

    public d_2(M3.x_2 protocol, int code, String message) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }
}
