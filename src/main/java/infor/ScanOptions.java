/*
 * Serializable option set that defaults to level ONE and enabled true, with compressed and cached
 * false; the copy constructor copies all four fields.
 */
package infor;

import java.io.Serializable;

public class ScanOptions implements Serializable {

	public PinDelayOption level = PinDelayOption.ONE;

	public boolean compressed;

	public boolean enabled = true;
	
	public boolean cached;
	
	public ScanOptions() {
	}

	/**
	 * This marker overload sets nothing, so every field keeps its default.
	 */
	public ScanOptions(kotlin.jvm.internal.DefaultConstructorMarker source) {
	}
	
	/**
	 * The copy constructor.
	 * @param options The options to copy from.
	 */
	public ScanOptions(ScanOptions options) {
		this.level = options.level;
		this.compressed = options.compressed;
		this.enabled = options.enabled;
		this.cached = options.cached;
	}
}
