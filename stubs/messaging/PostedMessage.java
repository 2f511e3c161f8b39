// Stand-in for androidx.webkit's WebMessageCompat: a string (type 0) or array buffer (type 1) message.
package messaging;

public class PostedMessage {
    public final int type;
    public final String text;
    public final byte[] bytes;

    public PostedMessage(String text) {
        this.type = 0;
        this.text = text;
        this.bytes = null;
    }

    public PostedMessage(byte[] bytes) {
        this.type = 1;
        this.text = null;
        this.bytes = bytes;
    }
}
