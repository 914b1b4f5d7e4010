/*
 * Captures the Config of a ServiceClientHolder at construction time.
 */
package infor;

public final class ConfigHolder4 {

	public final Config config;

	public ConfigHolder4(ServiceClientHolder scanner) {
		this.config = scanner.config;
	}
}
