// Stand-in for the measurement SDK's consent sources; code is the character written per key.
package consent;

public enum ConsentState {
    UNSET('0'), MANIFEST('1'), INITIALIZATION('2'), API('3'), TCF('4');

    public final char code;

    ConsentState(char code) {
        this.code = code;
    }
}
