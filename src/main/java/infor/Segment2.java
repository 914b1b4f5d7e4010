/*
 * Fixed 8192-byte chunk of a byte buffer, linked to other chunks through next and prev in a
 * circular doubly linked list. The readable bytes lie between pos and limit. shared means another
 * segment reads the same array, and owner means this segment may append to it. sharedCopy hands
 * out a view of the same bytes that is not the owner. writeTo moves bytes into an owning sink and
 * compacts the sink first when the bytes would not fit.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class Segment2
{
	public final byte[] data;
	
	public int pos;
	
	public int limit;
	
	public boolean shared;
	
	public boolean owner;
	
	public Segment2 next;
	
	public Segment2 prev;
	
	public Segment2()
	{
		data = new byte[8192];
		owner = true;
		shared = false;
	}
	
	// Remove the current segment from the ring buffer chain
	public final Segment2 pop()
	{
		// Returns null when this is the only segment in the ring, because its next points to
		// itself.
		var result = next == this ? null : next;
		Intrinsics.checkNotNull(prev);
		prev.next = next;
		Intrinsics.checkNotNull(next);
		next.prev = prev;
		next = null;
		prev = null;
		return result;
	}
	
	// Insert the given segment after this one in the ring buffer chain.
	public final Segment2 push(final Segment2 segment)
	{
		segment.prev = this;
		segment.next = next;
		Intrinsics.checkNotNull(next);
		next.prev = segment;
		next = segment;
		return segment;
	}
	
	public final Segment2 sharedCopy()
	{
		// This segment is also marked shared, so writeTo will refuse to compact it as a sink while
		// both segments read the array.
		shared = true;
		return new Segment2(data, pos, limit, true, false);
	}
	
	// Move the specified number of bytes from this segment to the sink.
	public final void writeTo(final Segment2 sink, int byteCount)
	{
		if(!sink.owner)
			throw new IllegalStateException("only owner can write".toString());
		// If the bytes do not fit after limit, the unread bytes are shifted to the front. With pos
		// 100, limit 8100 and byteCount 150, 8250 exceeds 8192 but 8150 fits, so limit becomes
		// 8000 and then 8150.
		if(sink.limit + byteCount > 8192)
		{
			if(sink.shared) throw new IllegalArgumentException();
			if((sink.limit + byteCount - sink.pos) > 8192) throw new IllegalArgumentException();
			var sinkData = sink.data;
			System.arraycopy(sinkData, sink.pos, sinkData, 0, sink.limit - sink.pos);
			sink.limit -= sink.pos;
			sink.pos = 0;
		}
		System.arraycopy(this.data, pos, sink.data, sink.limit, byteCount);
		sink.limit += byteCount;
		pos += byteCount;
	}
	
	public Segment2(final byte[] data, final int pos, final int limit, final boolean shared, final boolean owner)
	{
		Intrinsics.checkNotNullParameter(data, "data");
		this.data = data;
		this.pos = pos;
		this.limit = limit;
		this.shared = shared;
		this.owner = owner;
	}
}
