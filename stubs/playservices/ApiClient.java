// Stand-in for the Play services API client type.
package playservices;

public interface ApiClient {
}
