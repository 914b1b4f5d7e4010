/*
 * Shortens stack traces in one of two ways chosen by mode. Mode 0 keeps maxDepth frames taken from
 * the start and end, and any other mode collapses back-to-back repeats of a frame sequence. The
 * no-argument constructor uses mode 2 with a limit of 2.
 */
package infor;

import java.util.HashMap;

public class StackTraceCompactor implements StackTraceFilter {

	public final int mode;

	public int maxDepth;

	public StackTraceCompactor(){
		super();
		this.mode = 2;
		this.maxDepth = 2;
	}

	public StackTraceCompactor( int depth, int mode ){
		super();
		this.mode = mode;
		switch( this.mode ){
			case 1:
				this.maxDepth = depth;
				break;
			case 2:
				this.maxDepth = 2;
				this.maxDepth = depth;
				break;
			default:
				this.maxDepth = depth;
				break;
		}
	}
	@Override
	public StackTraceElement[] transform( StackTraceElement[] ste ){
		switch( this.mode ){
			case 0:
				// keep only the first and last frames, maxDepth in total
				if( ste.length > this.maxDepth ){
					// E.g. maxDepth 5 on 10 frames gives tailLen 2 and headLen 3, keeping frames 0
					// to 2 and 8 to 9; an odd maxDepth favours the head.
					int tailLen = this.maxDepth / 2;
					int headLen = this.maxDepth - tailLen;
					StackTraceElement[] no = new StackTraceElement[this.maxDepth];
					System.arraycopy( ste, 0, no, 0, headLen );
					System.arraycopy( ste, ste.length - tailLen, no, headLen, tailLen );
					ste = no;
				}
				break;
			default:
				// collapse repeated frame sequences, keeping at most maxDepth copies of each
				int maxIgnoredDepth = maxDepth;
				HashMap<StackTraceElement, Integer> h = new HashMap<StackTraceElement, Integer>();
				StackTraceElement[] t1 = new StackTraceElement[ ste.length ];
				int index = 0;
				int count = 1;
				for( int i=0; i<ste.length; i++ ){
					StackTraceElement stn = ste[i];
					Integer x = h.get(stn);
					boolean duplicated = false;
					int next = i;
					if( x != null ){
						int ix = x.intValue();
						int delta = i - ix;
						// A repeat of the span since the earlier occurrence needs that many frames
						// left, which are then compared one by one.
						if( (i+delta) <= ste.length ){
							duplicated = true;
							for( int p=0; p<delta; p++ ){
								if( !ste[ix+p].equals(ste[i+p]) ){
									duplicated = false;
									break;
								}
							}
						}
					}
					if( duplicated ){
						int oldSize = i - x.intValue();
						if( count < maxIgnoredDepth ){
							System.arraycopy( ste, i, t1, index, oldSize );
							index += oldSize;
							count += 1;
						}
						// The rest of the span is skipped whether or not it was copied; e.g. A B A
						// B A B with maxDepth 2 yields A B A B.
						next = i + (oldSize - 1);
					}else{
						t1[index++] = ste[i];
						count = 1;
					}
					h.put( stn, i );
					i = next;
				}
				StackTraceElement[] t2 = new StackTraceElement[index];
				System.arraycopy( t1, 0, t2, 0, index );
				// When nothing was dropped, the input array comes back unchanged.
				if( index < ste.length ){
					ste = t2;
				}
				break;
		}
		return ste;
	}

	public boolean hasFlag(int flag){
		// Tests bits of maxDepth, not of mode.
		return ((this.maxDepth & flag) == flag );
	}
}
