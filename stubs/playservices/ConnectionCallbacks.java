// Stand-in for the Play services connected listener type.
package playservices;

public interface ConnectionCallbacks {
}
