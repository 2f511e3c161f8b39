// Stand-in for a FlatBuffers table over emoji metadata: a table start, b vtable start, c vtable size, d the buffer.
package W;

public class b_2 {
    public int a;
    public int b;
    public int c;
    public Object d;
}
