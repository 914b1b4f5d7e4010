/*
 * Holds two map field schemas created once at class load. The full one is built reflectively when
 * com.google.protobuf.MapFieldSchemaFull can be loaded and instantiated; the lite one is always
 * created.
 */
package infor;

import java.lang.reflect.Constructor;

public final class MapFieldSchemas {

	static {
		MapFieldSchemaLite mapFieldSchemaFull;

		try {
			Class<?> mapFieldSchemaFullClass = Class.forName("com.google.protobuf.MapFieldSchemaFull");
			Constructor<?> constructor = mapFieldSchemaFullClass.getDeclaredConstructor();

			mapFieldSchemaFull = (MapFieldSchemaLite) constructor.newInstance();
		} catch (Exception exc) {
			mapFieldSchemaFull = null;
		}

		fullSchema = mapFieldSchemaFull;

		MapFieldSchemaLite mapFieldSchemaLite = new MapFieldSchemaLite();
		liteSchema = mapFieldSchemaLite;
	}

	public static final MapFieldSchemaLite fullSchema;

	public static final MapFieldSchemaLite liteSchema;
}
