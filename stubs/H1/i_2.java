// Stand-in for the Play services connection failure listener type.
package H1;

public interface i_2 {
}
