// Stand-in for the ads SDK's content URL of an ad request.
package n1;

public class N_2 {
}
