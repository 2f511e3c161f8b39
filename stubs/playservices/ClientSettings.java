// Stand-in for the Play services client settings a client is built with.
package playservices;

public class ClientSettings {
}
