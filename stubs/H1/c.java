// Stand-in for the Play services API client type.
package H1;

public interface c {
}
