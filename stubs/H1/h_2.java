// Stand-in for the Play services connected listener type.
package H1;

public interface h_2 {
}
