// Stand-in for a FlatBuffers table over emoji metadata: the table's position, its vtable's start and size, and the buffer.
package flatbuffer;

import java.nio.ByteBuffer;

public class MetadataList {
    public int tablePosition;
    public int vtableStart;
    public int vtableSize;
    public ByteBuffer buffer;
}
