// Stand-in for the consent SDK's cache settings handed to a Bridge.
package caching;

public class CacheSpec {
}
