// Stand-in for the Play services connection failure listener type.
package playservices;

public interface OnConnectionFailedListener {
}
