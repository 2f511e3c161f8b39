// Stand-in for the ads SDK's content URL of an ad request.
package ads;

public class ContentUrl {
}
